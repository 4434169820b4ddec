package com.uc4.util;

/**
 * Told by an ArrayListDecorator when its content changes.
 */
public interface IChangeListener
{
   void update();
}
