/*
 * Holds fixed version and change identifier strings as public constants.
 */
package com.uc4;

public class UCVersion
{
public static final String VERSION   = "9.00A229-250";
public static final String CHANGE    = "626491";
  
}
