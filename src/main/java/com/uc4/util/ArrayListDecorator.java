package com.uc4.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An ArrayList that tells its listener about every change made after the listener is set: adds,
 * removes and clears, also a remove through its iterator. Changes made before setListener, such as
 * the adds while an object is loaded, are not reported.
 */
public class ArrayListDecorator<E> extends ArrayList<E>
{
   private static final long serialVersionUID = 1L;

   private transient IChangeListener listener;

   public void setListener(IChangeListener listener)
   {
      this.listener = listener;
   }

   private void changed()
   {
      if (listener != null)
      {
         listener.update();
      }
   }

   @Override
   public boolean add(E e)
   {
      super.add(e);
      changed();
      return true;
   }

   /**
    * Only a removal that found the element is reported.
    */
   @Override
   public boolean remove(Object o)
   {
      boolean removed = super.remove(o);
      if (removed)
      {
         changed();
      }
      return removed;
   }

   @Override
   public void clear()
   {
      super.clear();
      changed();
   }

   @Override
   public E remove(int index)
   {
      E removed = super.remove(index);
      changed();
      return removed;
   }

   @Override
   public void add(int index, E element)
   {
      super.add(index, element);
      changed();
   }

   @Override
   public boolean addAll(Collection<? extends E> c)
   {
      boolean added = super.addAll(c);
      if (added)
      {
         changed();
      }
      return added;
   }

   @Override
   public boolean addAll(int index, Collection<? extends E> c)
   {
      boolean added = super.addAll(index, c);
      if (added)
      {
         changed();
      }
      return added;
   }

   @Override
   public Iterator<E> iterator()
   {
      final Iterator<E> it = super.iterator();
      return new Iterator<E>()
      {
         @Override
         public boolean hasNext()
         {
            return it.hasNext();
         }

         @Override
         public E next()
         {
            return it.next();
         }

         @Override
         public void remove()
         {
            it.remove();
            changed();
         }
      };
   }
}
