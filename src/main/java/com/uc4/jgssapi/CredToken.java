/*
 * Parses and checks a fixed 255-byte credential token and turns it into a delegated GSSCredential.
 * getCredFromToken first AES-decrypts the tail of the token with a caller-supplied key.
 * splitCredToken then checks the size, header bytes, reference code, token type and MD5 hash, and
 * copies the context ID, sequence number, request flags, target name, session key and inner token
 * into fields. Those fields go to Credentials.buildDelegCred, so splitCredToken must run before
 * any of them is read.
 */
package com.uc4.jgssapi;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;

public class CredToken extends TokenBase {
	/**
	 * Minimum token length; getCredFromToken also requires a 151-byte inner token, which with
	 * CT_OFF_IC_TOKEN at 104 pins the length to exactly 255 (104 + 151).
	 */
	static final int CT_LEN = (255);	
	
	/**
	 * The stored hash at 3..18 covers bytes 19..254; from offset 31 on the token is encrypted, so
	 * getCredFromToken decrypts before any parsing.
	 */
	static final int CT_OFF_HASH = 3; //md5
	static final int CT_OFF_RCODE = 19; //refcode
	static final int CT_OFF_TCODE = CT_OFF_RCODE+4; //token type
	static final int CT_OFF_CTX_ID = CT_OFF_TCODE+1; //ctx-id	
	static final int CT_OFF_TSEQ_NR = CT_OFF_CTX_ID+4; //token seq nr
	static final int CT_OFF_DOCRYPT = CT_OFF_TSEQ_NR+3; //start of the encrypted part
	static final int CT_OFF_REQ_FLAGS = CT_OFF_DOCRYPT + 1; //reqflags
	static final int CT_OFF_ECODE = CT_OFF_REQ_FLAGS + 4; //ecode
	static final int CT_OFF_TARGETNAME = CT_OFF_ECODE + 4; //target Name (executor)
	static final int CT_OFF_SESSIONKEY = CT_OFF_TARGETNAME + 32; //AES Sessionkey	
	static final int CT_OFF_IC_TOKEN = CT_OFF_SESSIONKEY+32; //Initial Inner Token
	static final int CT_CRYPTLEN = 96;
	
	/**
	 * Template for the token layout; only its first three bytes are compared, as the expected
	 * header.
	 */
	final byte[] CREDTOKEN = {
			0x03, (byte)0x81, (byte)0xdc, // ASN.1 tagging
			0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0, //MD5 Hash
			(byte)0x43, (byte)0x52, (byte)0x59, (byte)0x31, // Reference code
			0x04, //Token type
			0x00, 0x00, 0x00, 0x00, //Context ID
			0x00, 0x00, 0x00, //Token sequence number
			0x01, // Crypt flag
			0,0,0,0, // ReqFlags
			0,0,0,0, //ECODE
			0,0,0,0, 0,0,0,0,  	0,0,0,0,   0,0,0,0,//Target Name
			0,0,0,0, 0,0,0,0,  	0,0,0,0,   0,0,0,0,
			0,0,0,0, 0,0,0,0, 		0,0,0,0,   0,0,0,0,// Session Key
			0,0,0,0, 0,0,0,0,		0,0,0,0,   0,0,0,0,
	};	
	byte[] m_TargetName;
	byte[] m_SessionKey;
	byte[] m_InitialToken;	
	int m_IT_Size;
	
	long m_CtxId;
	long m_SeqNr;
	
	int	 m_ReqFlags;	
	
	void splitCredToken(byte[] buffer , int pos, int len) throws GSSException {
		byte [] hash;		
		// Rejects a declared length under 255, or a buffer too short to hold len bytes after pos.
		if(len < CT_LEN || buffer.length - pos < len) {
			throw new GSSException(GSSException.FAILURE,1006,"wrong token size");
		}
		if(!GssHelper.compareBAry(CREDTOKEN, 0, buffer, pos, 3)) {
			throw new GSSException(GSSException.FAILURE,1006,"unknown token format");
		}
			
		// Reference Code check
		if(!GssHelper.compareBAry(REFCODE, 0, buffer, pos+ CT_OFF_RCODE, REFCODE.length)) {
			throw new GSSException(GSSException.FAILURE,1006,"wrong reference code");
		}
		
		m_CtxId = transToUInt32(buffer, pos+CT_OFF_CTX_ID);
		m_SeqNr = transToUInt32(buffer, pos+CT_OFF_TSEQ_NR);
		m_ReqFlags = (int)transToUInt32(buffer, pos+CT_OFF_REQ_FLAGS);
		
		if(buffer[pos+ CT_OFF_TCODE] != 0x04 )
		{
			throw new GSSException(GSSException.FAILURE,1006,"wrong token type");
		}
		
		// MD5 Hash
		try {
			// Hashes 236 bytes, from the reference code at 19 up to offset 255, and compares the
			// digest with the 16 stored bytes at offset 3.
			hash = CmnEnc.md5Generate(buffer, pos+ CT_OFF_RCODE, CT_LEN - CT_OFF_RCODE);
		} catch (Exception e) {
			throw new GSSException(GSSException.FAILURE,1006,"cant MD5 hash");
		}
		
		if(!GssHelper.compareBAry(hash, 0, buffer, pos + CT_OFF_HASH, hash.length)) {
			throw new GSSException(GSSException.FAILURE,1006,"wrong MD5 Hash code");
		}		
		
		// Everything from offset 104 up to len is the inner token; for len 255 that is 151 bytes.
		m_IT_Size = len - CT_OFF_IC_TOKEN;
		
		m_InitialToken = new byte[m_IT_Size];
		System.arraycopy(buffer, pos+CT_OFF_IC_TOKEN, m_InitialToken, 0, m_IT_Size);
		
		m_SessionKey = new byte[32];
		System.arraycopy(buffer, pos+CT_OFF_SESSIONKEY, m_SessionKey, 0, m_SessionKey.length);
		
		m_TargetName = new byte[32];
		System.arraycopy(buffer, pos+CT_OFF_TARGETNAME, m_TargetName, 0, m_TargetName.length);
		
	}	
	
	GSSCredential getCredFromToken(byte[] tkey, int tkey_pos, byte[] inBuffer, int _pos, int len, GSSManager mgr) throws GSSException  {
	
		byte[] outBuffer = new byte[32];
		
		AES aes = new AES();		
		aes.InitializeEnc(tkey, tkey_pos, AES.Mode.ECB);
		GSSName TargetName;
		try {
			// Decrypts the 224 bytes from offset 31 to the end of the 255-byte token, before
			// splitCredToken hashes and parses them.
			aes.CMNDecrypt(inBuffer, _pos + CredToken.CT_OFF_DOCRYPT , CredToken.CT_LEN - CredToken.CT_OFF_DOCRYPT, outBuffer);		
		
			splitCredToken(inBuffer, _pos, len);
				
			if(m_IT_Size != 151 ) {
				throw new GSSException(GSSException.FAILURE,1006,"wrong init-token size");	
			}
		
			TargetName = mgr.createName(m_TargetName, GSSName.NT_MACHINE_UID_NAME);
		
		} finally {
			// Releases the AES state whether parsing succeeds or throws.
			aes.EncFree();
		}
		
		return Credentials.buildDelegCred(TargetName,m_SessionKey, m_InitialToken,m_CtxId, mgr);
	}
}
