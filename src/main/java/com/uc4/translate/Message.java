package com.uc4.translate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates message numbers into text. The repository holds no message catalogue, so a text
 * carries the number and the inserts themselves: 4005927 with insert "12:00|1" gives
 * "4005927: 12:00|1", and 1900 without insert gives "1900". reverse reads the number back.
 */
public class Message
{
   private static final Pattern NUMBER = Pattern.compile("\\d{1,9}(?!\\d)");

   public String messageWithoutType(int nr, String insert)
   {
      if (insert == null || insert.length() == 0)
      {
         return Integer.toString(nr);
      }
      return nr + ": " + insert;
   }

   /**
    * @return the number that the text starts with, or -1 when it starts with none or the number
    *         lies outside from..to
    */
   public int reverse(String text, int from, int to)
   {
      Matcher m = NUMBER.matcher(text);
      if (!m.lookingAt())
      {
         return -1;
      }
      int nr = Integer.parseInt(m.group());
      return nr >= from && nr <= to ? nr : -1;
   }
}
