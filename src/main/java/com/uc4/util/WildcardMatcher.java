/*
 * Translates a wildcard pattern, where ? stands for any one character and * for any run, into a
 * regular expression compiled once, then tests whole strings against it without regard to letter
 * case.
 */
package com.uc4.util;

import java.io.Serializable;
import java.util.regex.Pattern;

public class WildcardMatcher   implements Serializable
{
   private static final long serialVersionUID = 1L;
   private final static String SPECIAL_CHARACTER = "\\()+[]$.^{}|";
   private Pattern reg;

   public WildcardMatcher(String pattern)
   {
      StringBuffer ptmp = new StringBuffer(pattern.length());

      char c;
      for (int i = 0; i < pattern.length(); i++)
      {
         c = pattern.charAt(i);
         if (c == '?')
         {
            ptmp.append('.');
         }
         else if (c == '*')
         {
            ptmp.append(".*");
         }
         else if (SPECIAL_CHARACTER.indexOf(c) != -1)
         {
            ptmp.append('\\');
            ptmp.append(c);
         }
         else
         {
            // Plain letters are lowercased here and the input is lowercased in matches, so Job*.x
            // becomes job.*\.x and matches JOB_1.X.
            ptmp.append(Character.toLowerCase(c));
         }
      }

      reg = Pattern.compile(ptmp.toString());
   }

   public boolean matches(String job)
   {
      return reg.matcher(job.toLowerCase()).matches();
   }
}
