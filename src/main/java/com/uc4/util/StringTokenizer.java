package com.uc4.util;

import java.util.NoSuchElementException;

public class StringTokenizer
{
   private String text;
   private String deli;
   private int pos = 0;
   private char escape;

   public StringTokenizer(String text, String delim)
   {
      if (text.length() == 0)
      {
         // Empty text means no tokens: hasMoreTokens is false from the start.
         pos = -1;
      }
      this.text = text;
      this.deli = delim;
      escape = 0;
   }

   /**
    * Creates a new instance of StringTokenizer with removing the escape character
    * @param text The text to split at each delim
    * @param delim The delim where to split the text
    * @param escapeChar The escape character. Chars in text directly behind the
    *                   escape character will be handled as a normal char and not as
    *                   delim.
    */
   public StringTokenizer(String text, String delim, char escapeChar)
   {
      if (text.length() == 0)
      {
         pos = -1;
      }
      this.text = text;
      this.deli = delim;
      this.escape = escapeChar;
   }

   public boolean hasMoreTokens()
   {
      if (pos == -1)
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   public String nextToken()
   {
      int ipos = text.indexOf(deli, pos);
      if (escape != 0)
      {
         // A delimiter directly after the escape char is not a split point; the search moves on to
         // the next delimiter.
         if ((ipos > 0) && (text.charAt(ipos - 1) == escape))
         {
            while ((ipos != -1) && (text.charAt(ipos - 1) == escape))
            {
               ipos = text.indexOf(deli, ipos + 1);
            }
         }
      }

      if (ipos == -1)
      {
         if (pos + ipos == text.length())
         {
            throw new NoSuchElementException();
         }
         else
         {
            int ppos = pos;
            pos = -1;
            return unescape(text.substring(ppos), escape);
         }
      }
      else
      {
         int ppos = pos;
         // pos advances past the whole delimiter. A delimiter at the very end ends tokenizing,
         // so "a,b," yields "a" and "b", while "a,,b" yields "a", "", "b".
         pos = ipos + deli.length();
         if (text.length() == pos)
         {
            pos = -1;
         }

         return unescape(text.substring(ppos, ipos), escape);
      }
   }

   public String rest()
   {
      if (pos == -1)
      {
         return "";
      }

      return text.substring(pos);
   }

   public int countTokens()
   {
      int ans = 1;
      int lpos = 0;
      int npos;
      boolean endsOnDelim = (text.length() == 0);

      while ((npos = text.indexOf(deli, lpos)) != -1)
      {
         lpos = npos + deli.length();
         // Escaped delimiters are not counted.
         if ((escape == 0) || (npos == 0) || (escape != text.charAt(npos - 1)))
         {
            ans++;
            endsOnDelim = (lpos == text.length());
         }
      }

      if (endsOnDelim)
      {
         ans--;
      }

      return ans;
   }

   public static String unescape(String text, char escape)
   {
      StringBuffer sbuf = new StringBuffer(text.length());
      int lastskip = -10;
      int n = text.length();
      for (int i = 0; i < n; i++)
      {
         // Each escape char is removed, but one directly after a removed escape is kept: with
         // '\\', `a\,b` gives `a,b` and `a\\b` gives `a\b`. With escape 0 any NUL chars are
         // removed.
         if ((lastskip + 1 != i) && (text.charAt(i) == escape))
         {
            lastskip = i;
         }
         else
         {
            sbuf.append(text.charAt(i));
         }
      }

      return sbuf.toString();
   }
}
