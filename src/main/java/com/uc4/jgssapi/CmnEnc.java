/*
 * Derives 32-byte keys and IVs from a secret and restXKey by iterated MD5, and provides the MD5
 * helpers AcceptToken uses for its hash. generateKeyFromBytes calls getKeyValue once per output,
 * with a different key-type byte for each. getKeyValue pads both inputs to 64-byte multiples,
 * joins them, and in each of two runs hashes 512 times, keeping 16 bytes per run and adding that
 * digest back into the material. Working buffers are zeroed before it returns.
 */
package com.uc4.jgssapi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.ietf.jgss.GSSException;

public class CmnEnc 
{
	private static final byte  CMN_KEYTYPE_ENCDEC = 1;
	private static final byte  CMN_KEYTYPE_IV     = 2;
	private static final int CMN_ITERATION_COUNT  = 512;
	private static final int CMN_MAX_BUFLEN       = 1024;
	private static final int CMN_KEYLEN           = 32;
	private static final int CMN_HASHLEN          = 16;

	public static byte[] md5Generate(byte[] Buffer )
	{
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(Buffer);
			byte[] digest = md5.digest();
			return digest;
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Copies the Length-byte slice starting at Start, then hashes it; a range past the end of the
	 * array throws IndexOutOfBoundsException.
	 */
	public static byte[] md5Generate(byte[] Buffer, int Start, int Length) throws NoSuchAlgorithmException 
	{
	    byte[] lTempBuffer = new byte[Length] ;

	    System.arraycopy(Buffer, Start, lTempBuffer, 0, Length);

	    return md5Generate(lTempBuffer);
	}
	
	/**
	 * Zeros an array of bytes
	 * @param <b>pBuffer</b>  The byte array
	 */
	private static void zeroMemory( byte[] pBuffer )
	{
	
	  Arrays.fill( pBuffer, (byte) 0 );
	
	}

	/**
	 * Fills pAIV first when one is given, then returns a new 32-byte key. Both derivations take
	 * the same inputs and differ only in the key-type byte. A pAIV longer than 32 bytes makes
	 * getKeyValue throw a GSSException.
	 */
	public static byte[] generateKeyFromBytes(byte[] secret, byte[] restXKey, byte[] pAIV) throws GSSException 
	{
		byte[] pKeyData = new byte[CMN_KEYLEN];

		if( pAIV != null )
		{
		  getKeyValue(CMN_KEYTYPE_IV, CMN_ITERATION_COUNT, restXKey, secret, pAIV);
		}

		getKeyValue(CMN_KEYTYPE_ENCDEC, CMN_ITERATION_COUNT, restXKey, secret, pKeyData);

		return pKeyData;
	}

	private static void getKeyValue(byte KeyType, int Iteration, byte[] restXKey, byte[] Secret, byte[] ValueBuffer) throws GSSException
	{
		// block length the inputs are padded to
		int blockLen = 64;
		byte[] TmpBuffer = new byte[CMN_MAX_BUFLEN];
		byte[] ProKey = new byte[CMN_MAX_BUFLEN];
		byte[] ProSecret = new byte[CMN_MAX_BUFLEN];
		byte[] OrgKey = new byte[CMN_MAX_BUFLEN];
		byte[] Result = new byte[CMN_MAX_BUFLEN];
		int Keyoffset = 0;

		int Protokolllenght1 = padKey(restXKey, restXKey.length, blockLen, ProKey);

		int Protokolllenght2 = padKey(Secret, Secret.length, blockLen, ProSecret);

		if ((Protokolllenght1 + Protokolllenght2) > OrgKey.length) 
		{
			throw new GSSException(11, 1002, "ValueBuffer to small");
		}

		System.arraycopy(ProKey, 0, OrgKey, 0, Protokolllenght1);
		System.arraycopy(ProSecret, 0, OrgKey, Protokolllenght1, Protokolllenght2);

		int OrgKeyLength = Protokolllenght1 + Protokolllenght2;

		zeroMemory(ProSecret);
		zeroMemory(ProKey);

		// runs = (32 + 15) / 16 = 2, so two 16-byte digests make the 32-byte output and Keyoffset
		// ends at 32.
		int runs = (CMN_KEYLEN + CMN_HASHLEN - 1) / CMN_HASHLEN;
		
		byte[] lProBuffer;
		int i;

		for (int j = 1; j <= runs; j++) 
		{
			lProBuffer = new byte[CMN_HASHLEN];
			byte[] lTempTextBuffer = new byte[1024];

			Arrays.fill(TmpBuffer, (byte) 0);

			for (i = 0; i < blockLen; i++)
				TmpBuffer[i] = KeyType;

			System.arraycopy(OrgKey, 0, TmpBuffer, i, OrgKeyLength);
			i += OrgKeyLength;
			
			// Now iterated MD5...
			for (int k = 0; k < Iteration; k++) 
			{
				// The first pass hashes 64 + OrgKeyLength bytes; once i is reset to 16, each later
				// pass hashes only the previous digest.
				byte[] lTempBuffer = new byte[i];
				System.arraycopy(TmpBuffer, 0, lTempBuffer, 0, i);
				try 
				{
					lProBuffer = md5Generate(lTempBuffer);
				}

				catch (Exception e) 
				{
					throw new GSSException(11, 1006, "MD5  error while getKeyValue");
				}

				System.arraycopy(lProBuffer, 0, TmpBuffer, 0, CMN_HASHLEN);
				i = CMN_HASHLEN;
			}
			    
			//---------
			// Now copy result into "Result"
			//---------

			System.arraycopy(TmpBuffer, 0, Result, Keyoffset, i);
			Keyoffset += i;

			// pad the hash to the block length
			padKey(TmpBuffer, i, blockLen, lTempTextBuffer);

			// now merge res and key for the next cycle
			for (int l = 0; l < OrgKeyLength; l += blockLen) 
			{
				// Adds the repeated digest into each 64-byte block of OrgKey as a big-endian sum
				// with an initial carry of 1, so the next run hashes changed material.
				// OrgKeyLength is a sum of 64-byte multiples, so the blocks align exactly.
				modifyInputBuffer(OrgKey, l, lTempTextBuffer, (byte)1, blockLen);
			}
			
			// finally clean up memory
			zeroMemory(lProBuffer);
			zeroMemory(lTempTextBuffer);
		}
		
		// A ValueBuffer longer than the 32 bytes produced is refused after the buffers are wiped.
		if (Keyoffset < ValueBuffer.length)
		{
			zeroMemory(OrgKey);
			zeroMemory(TmpBuffer);
			throw new GSSException(11, 1005, "CMN Enc error");
		}
		
		System.arraycopy(Result, 0, ValueBuffer, 0, ValueBuffer.length);
		    
		// Last memory cleaning
		zeroMemory(OrgKey);
		zeroMemory(Result);
		zeroMemory(TmpBuffer);
	}

	private static int padKey(byte[] Msg, int KeyMsg, int PadKeyMsg, byte[] ProMsg) 
	{
		int counter = 0;
		
		// Rounds KeyMsg up to a multiple of PadKeyMsg and fills that many bytes by repeating Msg.
		// For example, a 20-byte key with block 64 gives 20+20+20+4 = 64 bytes, and a 0-byte key
		// gives 0 and copies nothing.
		int InLen = (KeyMsg + PadKeyMsg - 1) / PadKeyMsg * PadKeyMsg;
		
		if (InLen > 0)
		{
			while (counter < InLen) 
			{
				if (InLen - counter >= KeyMsg) {
				    System.arraycopy(Msg, 0, ProMsg, counter, KeyMsg);
				    counter += KeyMsg;
				} 
				else 
				{
				    System.arraycopy(Msg, 0, ProMsg, counter, InLen - counter);
				    counter += InLen - counter;
				}
			}
		}

		return counter;
	}

	private static void modifyInputBuffer(byte[] Input, int offset, byte[] Key, byte carry, int KeyLength) 
	{
		int SumVal;
		for (int i = KeyLength - 1; i >= 0; i--) 
		{
			// Example: input 0xFF, key 0x01 and carry 1 sum to 0x101, which stores 0x01 and
			// carries 1 to the byte on the left; a carry out of index 0 is dropped.
			SumVal = (Input[i + offset] & 0xff) + (Key[i] & 0xff) + carry;

			Input[i + offset] = (byte) (SumVal & 0xff);
			carry = (byte) ((SumVal >> 8) & 0xff);
		}
	}
}
