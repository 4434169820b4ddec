package com.uc4.util;

import java.util.Iterator;

/**
 * Hands out the elements of another iterator but refuses remove, so callers cannot change the
 * collection behind it.
 */
public class NoRemoveIterator<T> implements Iterator<T>
{
   private final Iterator<T> iterator;

   public NoRemoveIterator(Iterator<T> iterator)
   {
      this.iterator = iterator;
   }

   @Override
   public boolean hasNext()
   {
      return iterator.hasNext();
   }

   @Override
   public T next()
   {
      return iterator.next();
   }

   @Override
   public void remove()
   {
      throw new UnsupportedOperationException("remove is not supported");
   }
}
