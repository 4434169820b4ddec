package com.uc4.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * RC4 with the key its callers build from the user idnr and the session id (SecretText.set8ByteString of
 * each). Every call starts the key stream afresh, so decrypt with the same key undoes encrypt.
 */
public class RC4
{
   private final byte[] key;

   private RC4(byte[] key)
   {
      this.key = key;
   }

   public static RC4 getRC4Instance(String key)
   {
      return new RC4(key.getBytes(StandardCharsets.ISO_8859_1));
   }

   /**
    * Encrypts the text in the connection's character set; the result is written as SecretText.toText
    * does (hex digits when hex is true).
    */
   public String encrypt(String text, boolean hex)
   {
      return SecretText.toText(rc4(text.getBytes(Charset.forName(Encoding.getName()))), hex);
   }

   public String decrypt(String text, boolean hex)
   {
      return new String(rc4(SecretText.fromText(text, hex)), Charset.forName(Encoding.getName()));
   }

   private byte[] rc4(byte[] data)
   {
      int[] s = new int[256];
      for (int i = 0; i < 256; i++)
      {
         s[i] = i;
      }
      for (int i = 0, j = 0; i < 256; i++)
      {
         j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
         int t = s[i];
         s[i] = s[j];
         s[j] = t;
      }
      byte[] out = new byte[data.length];
      for (int n = 0, i = 0, j = 0; n < data.length; n++)
      {
         i = (i + 1) & 0xFF;
         j = (j + s[i]) & 0xFF;
         int t = s[i];
         s[i] = s[j];
         s[j] = t;
         out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
      }
      return out;
   }
}
