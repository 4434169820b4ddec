/*
 * Static helpers for byte-range comparison, key derivation from strings, random values and
 * password-based encryption of a token stream, built on CmnEnc and AES.
 */
package com.uc4.jgssapi;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

public class GssHelper {
	/**
	 * Holds null if the OID string fails to parse, since getInstance swallows the exception.
	 */
	public final static Oid STDMECH = getInstance("1.3.6.1.4.1.27333.1.3");
	
	public static boolean compareBAry(byte[] ary1, int pos1, byte[] ary2, int pos2, int len){
		
		// A range that runs past either array gives false, not an exception; len 0 gives true.
		if(pos1+len > ary1.length) return false;
		if(pos2+len > ary2.length) return false;
		
		for(int i = 0; i < len; ++i) {
			if(ary1[pos1+i] != ary2[pos2+i]) {
				return false;
			}
		}		
		return true;
	}
	
	private static Oid getInstance(String oid) {
		Oid dummyOid = null;
		
		try {
			dummyOid = new Oid(oid);
		} catch (GSSException e) { }
		return dummyOid;	
	}
	
	
	
	public static byte[] defKeyConstuct(String psw1,String psw1_wdh,String psw2,String psw2_wdh, String usr1, String usr1_wdh, String usr2, String usr2_wdh, String toc) throws GSSException {	
		// The arguments are interleaved into two strings, with null treated as empty: pwd_buf is
		// psw1, psw2_wdh, usr1, toc and name is psw1_wdh, psw2, usr1_wdh, usr2. Both are encoded
		// as ISO-8859-1 before key generation.
		String pwd_buf = String.format("%s%s%s%s",
				psw1 == null ? "" : psw1, psw2_wdh == null ? "" : psw2_wdh, usr1 == null ? "" : usr1, toc == null ? "" : toc); 
		
		String name = String.format("%s%s%s%s",
				psw1_wdh == null ? "" : psw1_wdh, psw2 == null ? "" : psw2, usr1_wdh == null ? "" : usr1_wdh, usr2 == null ? "" : usr2);
		
		try {
			return CmnEnc.generateKeyFromBytes(pwd_buf.getBytes("ISO-8859-1"),name.getBytes("ISO-8859-1"), null);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static byte[] gssConstructKey(String apath, String exname, String user,  String toc) throws GSSException {
		String file_path = String.format("%s%s%s%s", 
				apath == null ? "" : apath,exname == null ? "" : exname, user, toc == null ? "" : toc);
		try {
			return CmnEnc.generateKeyFromBytes(file_path.getBytes("ISO-8859-1"), user.getBytes("ISO-8859-1"), null);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void getRandom(byte[] buffer) {
		Random rnd = new SecureRandom();
		rnd.nextBytes(buffer);	
	}
	
	public static long getRandomLong() {
		// Unlike getRandom, this and getRandomInt use java.util.Random, not SecureRandom.
		Random rnd = new Random();
		long val = rnd.nextLong();
		// Maps a 0 draw to 1, so callers never receive 0.
		if(val == 0) return 1L;
		return val;
	}	
		
	public static int getRandomInt() {
		Random rnd = new Random();
		return rnd.nextInt();		
	}
	
	public static void gss_PWEncrypt(byte[] initialTokenStream, byte[] usrpwd) throws NoSuchAlgorithmException {
		// The 16-byte MD5 digest of the password becomes the AES key for ECB encryption of the
		// whole stream from offset 0.
		byte[] pwKey = CmnEnc.md5Generate(usrpwd);
		AES aesEnc = new AES();		
		try {
			aesEnc.InitializeEnc(pwKey, pwKey.length, AES.Mode.ECB);
			aesEnc.CMNEncrypt(initialTokenStream, 0, initialTokenStream.length, new byte[16*2]);
		} finally {
			aesEnc.EncFree();
		}
	}
}
