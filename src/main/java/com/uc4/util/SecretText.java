package com.uc4.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Pads, cuts and encodes the texts sent to the server: the key parts of RC4 and the login password.
 */
public class SecretText
{
   /**
    * Makes one 8-character part of an RC4 key: a shorter value is left-padded with '0' ("1234" gives
    * "00001234"), a longer one keeps its last 8 characters.
    */
   public static String set8ByteString(String value)
   {
      if (value.length() >= 8)
      {
         return value.substring(value.length() - 8);
      }
      return "00000000".substring(value.length()) + value;
   }

   /**
    * Appends fill until the text is len characters long. A text of len or more characters is
    * returned unchanged.
    */
   public static String fillString(String s, String fill, int len)
   {
      StringBuilder sb = new StringBuilder(s);
      while (sb.length() < len)
      {
         sb.append(fill);
      }
      sb.setLength(Math.max(len, s.length()));
      return sb.toString();
   }

   /**
    * Encodes the text in the given character set (null: the connection's, see Encoding) and writes
    * the bytes as text, see toText.
    */
   public static String encode(String text, boolean hex, String charset)
   {
      return toText(text.getBytes(Charset.forName(charset == null ? Encoding.getName() : charset)), hex);
   }

   /**
    * Writes bytes as text: two upper-case hex digits per byte, or with hex false one character per
    * byte (ISO-8859-1). fromText reads both forms back.
    */
   static String toText(byte[] bytes, boolean hex)
   {
      if (!hex)
      {
         return new String(bytes, StandardCharsets.ISO_8859_1);
      }
      StringBuilder sb = new StringBuilder(bytes.length * 2);
      for (byte b : bytes)
      {
         sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
         sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
      }
      return sb.toString();
   }

   static byte[] fromText(String text, boolean hex)
   {
      if (!hex)
      {
         return text.getBytes(StandardCharsets.ISO_8859_1);
      }
      byte[] bytes = new byte[text.length() / 2];
      for (int i = 0; i < bytes.length; i++)
      {
         bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
      }
      return bytes;
   }
}
