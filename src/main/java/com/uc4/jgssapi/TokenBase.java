/*
 * Holds the reference code and text encoding shared by tokens, plus big-endian conversion between
 * byte arrays and unsigned 32- and 64-bit values held in a long.
 */
package com.uc4.jgssapi;

public abstract class TokenBase {
	public static final String ENCODING = "ISO-8859-1";
	static final byte[] REFCODE = {'C','R','Y','1'};
	/**
	 * Four bytes are read big-endian and unsigned, so 00 00 01 02 gives 258.
	 */
	public static long transToUInt32( byte []inarray, int offset){
		long out=0L;
		int i=1;
		for(i=0;i<3;i++){
			out = (out + (inarray[offset+i] & 0xFFL)) <<8;
		}
		out += (inarray[offset+i] & 0xFFL);
		return out;
		
	}
	/**
	 * The low 32 bits are written big-endian and any higher bits are dropped.
	 */
	protected  void uInt32ToTrans(long inval ,byte []chToinit, int offset){
		   	long myInt = inval;
		    int i = 1;
		    for (i=3;i>=0;i--){

		        byte bt =(byte)(myInt & 0xFFL );
		        myInt >>=8;
		        chToinit[offset+i] = bt;

		    }

		}
	/**
	 * A first byte of 0x80 or more yields a negative long.
	 */
	public static long transToUInt64(byte []inarray, int offset)
	{
		long out=0L;
		int i=0;
		for(i=0; i < 7; i++){
			out |=Util.unSign(inarray[i+offset]);
			out <<=8;
		}
		out |=Util.unSign(inarray[i+offset]);
		return out;
	}
	public static void uInt64ToTrans(long inval ,byte []chToinit, int offset)
	{
		long myInt = inval;
		for (int i=7;i>=0;i--){
	        byte bt =(byte)(myInt & 0xFFL );
	        myInt >>=8;
	        chToinit[i+offset] = bt;
		}
	}
}
