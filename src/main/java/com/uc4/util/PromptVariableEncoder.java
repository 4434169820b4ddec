package com.uc4.util;

/**
 * Turns a script variable name such as "&VAR#" into a legal XML element name and back. Letters,
 * and digits after the first character, stay as they are; every other character, '_' included,
 * becomes '_' followed by its code as four hex digits: "&VAR#" gives "_0026VAR_0023".
 */
public class PromptVariableEncoder
{
   private static final char ESCAPE = '_';

   public static String encodeVariableName(String name)
   {
      StringBuilder sb = new StringBuilder(name.length() + 8);
      for (int i = 0; i < name.length(); i++)
      {
         char c = name.charAt(i);
         if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (i > 0 && c >= '0' && c <= '9'))
         {
            sb.append(c);
         }
         else
         {
            String hex = Integer.toHexString(c).toUpperCase();
            sb.append(ESCAPE).append("0000", hex.length(), 4).append(hex);
         }
      }
      return sb.toString();
   }

   /**
    * An escape that is not followed by four upper-case hex digits is kept as it is, so a plain name
    * such as "VAR1" comes back unchanged.
    */
   public static String decodeVariableName(String name)
   {
      StringBuilder sb = new StringBuilder(name.length());
      int i = 0;
      while (i < name.length())
      {
         char c = name.charAt(i);
         if (c == ESCAPE && i + 5 <= name.length() && name.substring(i + 1, i + 5).matches("[0-9A-F]{4}"))
         {
            sb.append((char) Integer.parseInt(name.substring(i + 1, i + 5), 16));
            i += 5;
            continue;
         }
         sb.append(c);
         i++;
      }
      return sb.toString();
   }
}
