package com.uc4.jgssapi;

import java.util.Arrays;

/**
 * The initial context token that SecContext.acceptSecContext takes, IT_LEN bytes:
 * 0 tag 0x03 0x81 and length, 3 the mechanism's oid (DER, 12 bytes), 15 delegation flag
 * (1: a CredToken of CredToken.CT_LEN bytes follows at IT_LEN), 17 token type 0x01,
 * 18 MD5 of bytes 34 to IT_LEN, 34 reference code, 38 source context id, 42 request flags,
 * 46 session key, 78 name of the initiator, 110 plug-in name, 142 spare.
 * Bytes 18 to 145 come encrypted with the acceptor's transfer key, session key and name once
 * more within (each encryption from a zero vector).
 */
public class InitToken extends TokenBase {
	static final int IT_LEN = 151;
	static final int IT_OFF_DELEG = 15;
	static final int IT_OFF_HASH = 18;
	static final int IT_OFF_RCODE = 34;
	static final int IT_OFF_SRC_CTX_ID = 38;
	static final int IT_OFF_REQ_FLAGS = 42;
	static final int IT_OFF_SESSIONKEY = 46;
	static final int IT_OFF_CODNAME = 78;
	static final int IT_OFF_PLUGIN = 110;
	static final int IT_NAME_SIZE = 32;

	byte[] m_pHashCode;
	byte[] m_pRefCode;
	byte[] m_pSessionKey;
	byte[] m_pCodName;
	byte[] m_pPlugInName;
	long m_SrcCtxID;
	long m_Req_Flags;
	CredToken m_CredToken;

	/** reads the decrypted token; the CredToken is decrypted and split later (getCredFromToken) */
	void parseToken(byte[] buffer, int pos, int len) {
		m_pHashCode = field(buffer, pos + IT_OFF_HASH, 16);
		m_pRefCode = field(buffer, pos + IT_OFF_RCODE, REFCODE.length);
		m_SrcCtxID = transToUInt32(buffer, pos + IT_OFF_SRC_CTX_ID);
		m_Req_Flags = transToUInt32(buffer, pos + IT_OFF_REQ_FLAGS);
		m_pSessionKey = field(buffer, pos + IT_OFF_SESSIONKEY, 32);
		m_pCodName = field(buffer, pos + IT_OFF_CODNAME, IT_NAME_SIZE);
		m_pPlugInName = field(buffer, pos + IT_OFF_PLUGIN, IT_NAME_SIZE);
		m_CredToken = len >= IT_LEN + CredToken.CT_LEN && buffer[pos + IT_OFF_DELEG] == 1 ? new CredToken() : null;
	}

	private static byte[] field(byte[] buffer, int pos, int len) {
		return Arrays.copyOfRange(buffer, pos, pos + len);
	}
}
