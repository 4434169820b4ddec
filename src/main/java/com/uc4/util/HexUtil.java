package com.uc4.util;

/**
 * Hex string utilities.
 *
 */
public class HexUtil
{
   /**
    * This method takes the byte array and returns a string with each
    * byte written as hex numbers.
    *
    * @param bin the byte array
    * @return string with the hex bytes
    */
   public static String binToHexString(byte[] bin)
   {
      // bin.length is read before any null check, so a null array throws here, although the
      // StringBuilder overload ignores null.
      return binToHexString(bin, bin.length);
   }

   public static byte[] hexStringToByteArray(String hex)
   {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < hex.length(); ++i)
      {
         char c = hex.charAt(i);
         // Every non-alphanumeric character is dropped, so "0a:ff" gives {0x0a, 0xff}. Letters
         // outside a-f remain and make parseInt throw.
         if (Character.isLetterOrDigit(c))
         {
            sb.append(c);
         }
      }
      hex = sb.toString();

      // An odd digit count returns null rather than throwing.
      if (hex.length() % 2 != 0)
      {
         return null;
      }

      byte[] bin = new byte[hex.length() / 2];
      int j = 0;
      for (int i = 0; i < hex.length(); i += 2)
      {
         bin[j++] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
      }

      return bin;
   }

   /**
    * This method takes the byte array and returns a string with each
    * byte written as hex numbers.
    *
    * @param bin the byte array
    * @param sizeToHandle the number of bytes to convert
    * @return string with the hex bytes
    */
   public static String binToHexString(byte[] bin, int sizeToHandle)
   {
      StringBuilder sb = new StringBuilder();
      binToHexString(sb, bin, sizeToHandle);
      return sb.toString();
   }

   /**
    * This method takes the byte array and appends each byte written as
    * hex numbers to the string builder.
    *
    * @param sb the string builder for the output
    * @param bin the byte array
    * @param sizeToHandle the number of bytes to convert
    */
   public static void binToHexString(StringBuilder sb, byte[] bin, int sizeToHandle)
   {
      if (bin == null)
      {
         return;
      }
      if (bin.length < sizeToHandle)
      {
         sizeToHandle = bin.length;
      }
      for (int i = 0; i < sizeToHandle; i++)
      {
         // Masking maps the signed byte to 0..255 (-1 becomes "ff"), and single digits are padded,
         // so 10 becomes "0a".
         String s = Integer.toHexString(0xFF & bin[i]);
         if (s.length() == 1)
         {
            sb.append('0');
         }
         sb.append(s);
      }
      // "..." marks output cut short by sizeToHandle.
      if (bin.length != sizeToHandle)
      {
         sb.append("...");
      }
   }
}
