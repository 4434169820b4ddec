/*
 * Byte helpers: unsigned conversion, reading a zero-terminated string, and hex conversion both
 * ways.
 */
package com.uc4.jgssapi;

public class Util {
	public static int unSign( byte inByte)
	{
		return ((inByte) & 0xFF);
	}
	/**
	 * Reading stops at a zero byte or the array end; each byte becomes the char with the same
	 * code, 0..255.
	 */
	public static String getString( byte arr[], int offset)
	{
		int i=0;
		StringBuffer out = new StringBuffer();
		while( (offset+i<arr.length) && arr[offset+i]!= 0)
		{
			out.append((char)(unSign(arr[offset+i++])));
		}
		return out.toString();
	}
	/**
	 * Two hex digits make each byte, so "3f0A" gives 0x3F, 0x0A. An odd last digit is ignored, and
	 * a non-hex pair throws NumberFormatException.
	 */
	public static byte[] hexToByteArray( String Str)
	{
		
		byte arr[]= new byte[ Str.length()/2 ];
		
		for(int i=0; i < arr.length; i++ )
		{
			arr[i]= (byte)Integer.parseInt(Str.substring(2*i, 2*i+2), 16 );
		}
		return arr;
	}
	/**
	 * Each byte becomes two uppercase digits, so 0x3F gives "3F".
	 */
	public static String byteArrayToHex( byte arr[])
	{
		StringBuilder OutString= new StringBuilder();
		for ( byte ch: arr)
		{
			int ich = unSign(ch);
			if (ich/16 < 10)
				OutString.append(Integer.toString(ich/16));
			else{
				OutString.append((char)('A'+ (int)(ich/16 -10)));
			}
			if (ich%16 < 10)
				OutString.append(Integer.toString(ich%16));
			else{
				OutString.append((char)('A'+ (int)(ich%16 -10)));
			}
		}
		return OutString.toString();
	}
}
