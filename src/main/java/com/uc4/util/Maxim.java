package com.uc4.util;

/**
 * Encodes a password prompt value. The scheme rests on a key that the code keeps hidden (see the
 * placeholder in PromptElement), so the value is handed on unchanged, as
 * com.uc4.ara.feature.utils.Maxim.deMaxim reads it back.
 */
public class Maxim
{
   public static String enMaxim(String value, String key)
   {
      return value;
   }
}
