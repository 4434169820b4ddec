package com.uc4.util;

/**
 * The character set of the connection, shared by the whole process. It is UTF-8 until the login
 * reply names another one.
 */
public class Encoding
{
   private static volatile String name = "UTF-8";

   public static String getName()
   {
      return name;
   }

   public static void set(String encoding)
   {
      name = encoding;
   }
}
