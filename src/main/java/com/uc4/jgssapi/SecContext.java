/*
 * Implements both sides of a GSS-API security context on byte-array tokens, then protects and
 * checks messages with AES and MD5 helpers. An acceptor calls acceptSecContext once with an
 * initial token. It takes the session key and partner name carried in that token, draws a fresh
 * context id and vector, and returns an accept token, ending ACCEPTED, or DENIED with a reject
 * token. An initiator calls initSecContext with null to get its credential's import token, then
 * again with the accept token, which yields the shared vector and partner id and ends CONNECTED.
 * wrap and unwrap then use m_SessionKey, m_InitVect, m_ReqFlags and the two message counters, and
 * refuse any state but ACCEPTED or CONNECTED.
 */
package com.uc4.jgssapi;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.ietf.jgss.ChannelBinding;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;

public class SecContext implements GSSContext {
	
	static final int GSS_SESSION_KEYSIZE = 32;
	static final int GSS_IV_SIZE = 32;
	
    static final int GSS_NAME_SIZE =32;
    
    static final int GSS_HASH_SIZE =16;
    static final int GSS_AES_BLOCKSIZE=16;
    
    static final int GSS_CTX_DELEG_FLAG=1;
    
	/**
	 * NEW after construction, INITIALIZING while a handshake step runs, ACCEPTED on the acceptor
	 * or CONNECTED on the initiator once established, and DENIED after a rejected or failed
	 * handshake.
	 */
	enum STATE { NEW,
		ACCEPTED,
		INITIALIZING,
		CONNECTED,
		CLOSED,
		DENIED
	};
	STATE m_State;
	
	int m_Usage;
	/**
	 * The acceptor fills this from the initial token; the initiator replaces the whole array with
	 * its credential's session key.
	 */
	byte []m_SessionKey = new byte[GSS_SESSION_KEYSIZE];
	byte []m_InitVect = new byte[GSS_IV_SIZE];
	/**
	 * Zero-padded partner name; a zero first byte means no name, which getSrcName and getTargName
	 * test.
	 */
	byte []m_PartnerName = new byte[GSS_NAME_SIZE];
	
	int m_CtxId;
	int m_PartnerCtxID;
	
	int m_InMsgCounter;
	int m_OutMsgCounter;
	byte m_CtxState;
	byte[] out;
	
	/**
	 * Flags are read from the initial token on the acceptor only: 1 asks for delegation, 8 for
	 * sequence checking and 16 for confidentiality. The initiator leaves this at 0.
	 */
	int m_ReqFlags;
	boolean m_isInitiator;
	
    Credentials m_CtxCred ;
    /**
     * Set only when the acceptor finds a delegated credential in a 406-byte initial token;
     * getCredDelegState reports whether it is non-null.
     */
    GSSCredential m_DelegCred = null;
	
	static final int GSS_C_SEQUENCE_FLAG=8;
	static final int GSS_C_CONF_FLAG=16;
	
	/**
	 * The random id is provisional: acceptSecContext draws a new one and initSecContext takes the
	 * credential's. The cast fails with ClassCastException unless a Credentials instance is
	 * passed.
	 */
	public SecContext( GSSCredential i_Credentials)throws GSSException {
		m_State=STATE.NEW;
		m_CtxCred = (Credentials) i_Credentials;
		m_CtxId = GssHelper.getRandomInt();
		m_CtxState=0;
	}
	public void acceptSecContext(InputStream in, OutputStream out)
	throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	
	public byte[] acceptSecContext(byte[] InToken, int offset, int len)
	throws GSSException {
		byte[]  IV = new byte[GSS_IV_SIZE];
		int			cnt=0;
		InitToken it = new InitToken();
		AcceptToken at = new AcceptToken();
		m_isInitiator=false;
		Credentials cred = m_CtxCred;
		AES aes = new AES();

		// A DENIED context may be retried with a new token; any other state after NEW is refused.
		if ( m_State!=STATE.NEW && m_State!=STATE.DENIED )
				throw new GSSException(GSSException.BAD_STATUS, 1009, "wrong conversion state");
		
		if (cred == null ) throw new GSSException( GSSException.DEFECTIVE_CREDENTIAL, 1009, "no credential given");
		
		// check for correct length
		if ( !( (len == 151 && InToken[offset+15] == 0) || (len == 406 && InToken[offset+15] == 1) ) )
				throw new GSSException(GSSException.FAILURE, 1009, "wrong buffer length");
		

		byte []decInToken;
		// At most two passes run. Each pass takes a fresh copy of the token, runs the transfer key
		// of the current credential over bytes 18..145 and looks for REFCODE at byte 34. If the
		// first pass misses and the credential name is NT_USER_NAME, the second pass uses a
		// credential created for the same name as NT_ANONYMOUS; otherwise it repeats with the same
		// one. A miss on the second pass returns a reject token instead of throwing.
		do
		{
			/*Descrypt the first header */
			aes.InitializeEnc(cred.getTransferKey(), GSS_SESSION_KEYSIZE,AES.Mode.ECB);
			// Copying on each pass leaves InToken untouched, so the second pass starts again from
			// the bytes as received.
			decInToken =new byte[len];
			System.arraycopy(InToken, offset, decInToken, 0, len);
			aes.CMNDecrypt(decInToken, 18, 128, IV);
			
			/*check if RefCode is "CRY1" */
			if (GssHelper.compareBAry(decInToken, 34, TokenBase.REFCODE, 0, TokenBase.REFCODE.length ) ==true  )
				 cnt=2;
			else
			{
				if (  ++cnt < 2
						&& cred.getCredName().getStringNameType().toString().compareTo(GSSName.NT_USER_NAME.toString())==0)
				{
			         GSSName name = cred.getManager().createName(cred.getCredName().toString(), GSSName.NT_ANONYMOUS);
					
					
			         cred = (Credentials) cred.getManager().createCredential(name,
							 							GSSCredential.DEFAULT_LIFETIME,
							 							GssHelper.STDMECH,
							 							GSSCredential.ACCEPT_ONLY);
					
					
					aes.EncFree();
				}
				 // send back message because of wrong RefCode
				if (cnt>=2)
				{
					// In the reject token, MD5 over bytes 19..99 is written into bytes 3..18 and
					// bytes 3..98 are then encrypted. The state ends DENIED, so the caller may
					// retry.
					byte []phase4token = new byte[16];
					m_State=STATE.INITIALIZING;
					out=at.buildAcceptToken(IV, TokenBase.REFCODE, TokenBase.REFCODE, m_CtxId, phase4token, (byte)255);
					byte Hash[] ;
					try {
						Hash = CmnEnc.md5Generate(out, 19, 81);
					} catch (Exception e1) {
						throw new GSSException( GSSException.FAILURE, 1006, "cant MD5 hash");
					}
					
					System.arraycopy(Hash, 0,out, 3, 16 );
					aes.CMNEncrypt(out, 3, 96, IV);
					m_State=STATE.DENIED;
					return out;
				}
			}
		}while (cnt<2);
		
		byte[] hash1;
		try {
			// The hash covers bytes 34..150 (117 bytes). For a 406-byte token, the delegation
			// bytes from 151 on are not included.
			hash1 = CmnEnc.md5Generate(decInToken, 34, 117);
		} catch (Exception e1) {
			throw new GSSException( GSSException.FAILURE, 1002, "cant MD5 hash");
		}
		
		it.parseToken(decInToken, 0, decInToken.length);
		
		// check hash code
		if (!GssHelper.compareBAry(it.m_pHashCode, 0, hash1, 0, hash1.length ))
			throw new GSSException( GSSException.FAILURE, 1006,"wrong hash code");
		
		//check refcode
		if (!GssHelper.compareBAry(it.m_pRefCode, 0, TokenBase.REFCODE, 0, TokenBase.REFCODE.length ))
				throw new GSSException( GSSException.FAILURE, 1004,"wrong RefCode code");
		
		// decrypt Inial CBC data inside buffer
		aes.CMNDecrypt(it.m_pSessionKey, 0, it.m_pSessionKey.length, IV);
		// The session key and name fields go through the same aes instance and IV as the header
		// did.
		aes.CMNDecrypt(it.m_pCodName, 0, it.m_pCodName.length, IV);
		
		// store client session key and partner name
		System.arraycopy(it.m_pSessionKey, 0, m_SessionKey, 0, m_SessionKey.length );
		System.arraycopy(it.m_pCodName, 0, m_PartnerName, 0, m_PartnerName.length );
		
		// This side's new id is sent back in the accept token; the initiator's id from the token
		// becomes m_PartnerCtxID.
		m_CtxId = GssHelper.getRandomInt();
		
		//generate vector
		GssHelper.getRandom(m_InitVect);
		
		m_PartnerCtxID = (int) it.m_SrcCtxID;
		// The initiator's first wrapped message carries sequence 2, the next after this counter,
		// and this side's first wrap sends 1.
		m_InMsgCounter=1;
		m_OutMsgCounter=0;
	
		m_CtxCred=cred;
		m_State=STATE.INITIALIZING ;
		m_ReqFlags = (int)it.m_Req_Flags;
		
		// This step runs after the key, vector, ids and flags are stored, because the accept token
		// is built from this context.
		out = at.constructAcceptToken(this, it.m_pPlugInName);
		
		aes.EncFree();
		if (((m_ReqFlags & GSS_CTX_DELEG_FLAG) == GSS_CTX_DELEG_FLAG) 
				&& decInToken.length == 406 && it.m_CredToken!=null)
		{
			// The delegated credential is read from bytes 151..405 (255 bytes) with the accepting
			// credential's transfer key; a 151-byte token never yields one.
			m_DelegCred= it.m_CredToken.getCredFromToken(m_CtxCred.getTransferKey(), 32, decInToken,151,255 , m_CtxCred.getManager());
		}
		m_State = STATE.ACCEPTED;
		return out;
	}
	
	public void dispose() throws GSSException {
		return;
	}
	public byte[] export() throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	public boolean getAnonymityState() {
		
		throw new UnsupportedOperationException();
	}
	public boolean getConfState() {
		throw new UnsupportedOperationException();
		
	}
	public boolean getIntegState() {
		throw new UnsupportedOperationException();
		
	}
	public int getLifetime() {
		return Integer.MAX_VALUE;
	}
	public void getMIC(InputStream inStream, OutputStream outStream,
			MessageProp msgProp) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
		
	}
	public byte[] getMIC(byte[] inMsg, int offset, int len, MessageProp msgProp)
			throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	public Oid getMech() throws GSSException {
		throw new UnsupportedOperationException();
	}
	public boolean getMutualAuthState() {
		throw new UnsupportedOperationException();
	}
	public boolean getReplayDetState() {
		throw new UnsupportedOperationException();
	}
	public boolean getSequenceDetState() {
		throw new UnsupportedOperationException();
	}
	/**
	 * On the acceptor with a received partner name, the initiator named in the token is the
	 * source; in every other case the source is this context's own credential name.
	 */
	public GSSName getSrcName() throws GSSException {
		if (!m_isInitiator && m_PartnerName[0] !=0)
			return m_CtxCred.getManager().createName(m_PartnerName, GSSName.NT_MACHINE_UID_NAME);
		return m_CtxCred.getCredName();
	}
	/**
	 * Null when no partner name was received, as on the initiator, whose path never fills
	 * m_PartnerName.
	 */
	public GSSName getTargName() throws GSSException {
		GSSName name =  null;
		if (m_PartnerName[0] !=0)
		     name = m_CtxCred.getManager().createName(m_PartnerName, GSSName.NT_MACHINE_UID_NAME);
		return name;
	}
	public int getWrapSizeLimit(int qop, boolean confReq, int outputSize)
			throws GSSException {
		throw new UnsupportedOperationException();
	}
	public int initSecContext(InputStream inStream, OutputStream outStream)
			throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	
	public byte[] initSecContext(byte[] inToken, int offset, int len)
			throws GSSException {
		m_isInitiator=true;
		//first call ?
		if (inToken == null){
			
			if (m_CtxCred == null )
				throw new GSSException ( GSSException.UNAVAILABLE, 1002, "only delegation calls are supported");
			
			Credentials cred = m_CtxCred;
			m_CtxId = (int) cred.getContextID();
			m_SessionKey = cred.getSessionKey();
			
			m_Usage = cred.getUsageCode();
			m_InMsgCounter=0;
			// The initiator's first wrap sends sequence 2, and it expects the acceptor's first
			// message as 1.
			m_OutMsgCounter=1;
			m_State = STATE.INITIALIZING;
			return cred.getImportContToken();
		}else{
			procAT(inToken,offset, len);
			return null;
		}
		
	}
	/**
	 * The accept token is checked with the session key taken in the first call, so
	 * initSecContext(null, ...) must come first.
	 */
	private void procAT( byte []token, int offset, int len )throws GSSException
	{
		byte[] IV= new byte[32];
		AES aes = new AES();
		AcceptToken at = new AcceptToken();
		// Tokens shorter than AcceptToken.AT_LEN, or that would run past the array end, are
		// refused before any decryption.
		if (len < AcceptToken.AT_LEN || offset < 0 || token.length - offset < AcceptToken.AT_LEN)
			throw new GSSException(5, 1009, "wrong token length");
		// decrypt Inial CBC data inside buffer
		aes.InitializeEnc(m_SessionKey, GSS_SESSION_KEYSIZE, AES.Mode.ECB);
		// Bytes offset+3..offset+98 are changed in place in the caller's array before
		// splitAcceptToken parses them.
		aes.CMNDecrypt(token, offset+3, 96, IV);
		at.splitAcceptToken(token,offset,len);
		
		
		// check ErrCode 
		if (at.m_ErrCode !=0)
		{
			Integer err = new Integer (at.m_ErrCode);
	
			throw new  GSSException( GSSException.DEFECTIVE_TOKEN, 1009, "accept returned client err code:" + err.toString());
		}
		// From here until success the state is DENIED, so a hash mismatch leaves the context
		// DENIED.
		m_State = 	STATE.DENIED;
		byte Hash[] ;
		try {
			// The hash of 81 bytes from offset+19 must equal the hash field parsed from the token.
			Hash = CmnEnc.md5Generate(token, offset+19, 81);
		} catch (Exception e1) {
			throw new GSSException( GSSException.FAILURE, 1006, "cant MD5 hash");
		}
		
		if( GssHelper.compareBAry(at.m_Hash, 0, Hash, 0, Hash.length ) == false )
		{
			throw new GSSException( GSSException.FAILURE, 1006, "wrong MD5 hash");
		}
		
		aes.CMNDecrypt(at.m_codIV, 0, at.m_codIV.length, IV);
		System.arraycopy(at.m_codIV, 0, m_InitVect, 0, m_InitVect.length); // the acceptor's vector, which wrap and unwrap start from
		
		m_PartnerCtxID = (int) at.m_DestCtxId;
		m_State=STATE.CONNECTED;
		aes.EncFree();
	}
	public boolean isEstablished() {
		
		return (m_State== STATE.ACCEPTED || m_State == STATE.CONNECTED);
	}
	public boolean isInitiator() throws GSSException {
		return m_isInitiator;
	}
	public boolean isProtReady() {
		throw new UnsupportedOperationException();
	}
	public boolean isTransferable() throws GSSException {
		throw new UnsupportedOperationException();
	}
	public void requestAnonymity(boolean state) throws GSSException {
		throw new UnsupportedOperationException();
		
	}
	public void requestConf(boolean state) throws GSSException {
		throw new UnsupportedOperationException();
		
	}
	public void requestCredDeleg(boolean state) throws GSSException {
		throw new UnsupportedOperationException();
		
	}
	public boolean getCredDelegState() {
		if (m_DelegCred ==null)
			return false;
		return true;
	}
	public GSSCredential getDelegCred() throws GSSException {
		return m_DelegCred;
	}
	public void requestInteg(boolean state) throws GSSException {
		throw new UnsupportedOperationException();
		
	}
	public void requestLifetime(int lifetime) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	public void requestMutualAuth(boolean state) throws GSSException {
		throw new UnsupportedOperationException();
		
	}
	public void requestReplayDet(boolean state) throws GSSException {
		
		throw new UnsupportedOperationException();
		
	}
	public void requestSequenceDet(boolean state) throws GSSException {
		
		throw new UnsupportedOperationException();
		
	}
	public void setChannelBinding(ChannelBinding cb) throws GSSException {
		
		throw new GSSException(GSSException.UNAVAILABLE);
		
	}
	public void unwrap(InputStream inStream, OutputStream outStream,
			MessageProp msgProp) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
		
	}
	public byte[] unwrap(byte[] inBuf, int offset, int len, MessageProp msgProp)
			throws GSSException {
		MsgToken msg = new MsgToken();
		if( m_State != STATE.ACCEPTED && m_State != STATE.CONNECTED)
			throw new GSSException( GSSException.BAD_STATUS, 1002, "wrong connection state (not connected !)");
		
		byte[] buf = msg.splitSealedMsg(Arrays.copyOfRange(inBuf, offset, offset + len), m_SessionKey, m_InitVect);
		// With sequence checking, only the next number is accepted: with the counter at 4, 5
		// passes, 4 or lower throws DUPLICATE_ELEMENT and 6 or higher throws UNSEQ_TOKEN.
		if ( (m_ReqFlags & GSS_C_SEQUENCE_FLAG)  == GSS_C_SEQUENCE_FLAG){
			if (msg.m_seqNr < m_InMsgCounter +1 )
				throw new GSSException(GSSException.DUPLICATE_ELEMENT);
			if (msg.m_seqNr > m_InMsgCounter +1 )
				throw new GSSException(GSSException.UNSEQ_TOKEN);
		}
		// Confidentiality needs QOP 2 or more, the same rule wrap applies.
		if ( (m_ReqFlags & GSS_C_CONF_FLAG)  == GSS_C_CONF_FLAG)
		{
			if (msg.m_qop < 2)
				throw new GSSException( GSSException.BAD_QOP);
		}
		// A QOP of 0 returns the first m_dataLen bytes without decryption, and msgProp is left
		// unchanged.
		if ( msg.m_qop==0 ) {
			// Integrity only , no qop handling needed
			m_InMsgCounter = (int)msg.m_seqNr;
			byte [] ret = new byte[(int)msg.m_dataLen];
			System.arraycopy(buf, 0, ret, 0	, ret.length);
			return ret;
		}
		int keyLen;
		// QOP 1 uses key length 16, QOP 2 uses 24, and anything higher uses 32; wrap makes the
		// same choice.
		if (msg.m_qop == 1) keyLen=16;
		else if(msg.m_qop == 2 ) keyLen=24;
		else keyLen = 32;
		AES aes = new AES();
		aes.InitializeEnc(m_SessionKey, keyLen, AES.Mode.ECB);
		// m_blockSize bytes are decrypted in place, but only m_dataLen are returned, so the rest
		// of the last block is dropped.
		aes.CMNDecrypt(buf, 0, (int) msg.m_blockSize, m_InitVect);
		/*---set msgProp--*/
		if (msg.m_qop > 0)
			msgProp.setPrivacy(true);
		else
			msgProp.setPrivacy(false);
		msgProp.setQOP(msg.m_qop);
		
		// The counter advances only after the message is processed, so any earlier exception
		// leaves it unchanged.
		m_InMsgCounter = (int)msg.m_seqNr;
		
		aes.EncFree();
		byte [] ret = new byte[(int)msg.m_dataLen];
		System.arraycopy(buf, 0, ret, 0	, ret.length);
		return ret;
	}
	public void verifyMIC(InputStream tokStream, InputStream msgStream,
			MessageProp msgProp) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
		
	}
	
	public void verifyMIC(byte[] token, int tokOffset, int tokLen,
			byte[] msg, int msgOffset, int msgLen, MessageProp msgProp)
			throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	
	public byte[] wrap(byte[] buf, int offset, int len, MessageProp msgProp)
			throws GSSException {
		AES aes = new AES();
		MsgToken token = new MsgToken();
		// QOP above 4 is refused; when confidentiality was requested it must also be at least 2.
		if (msgProp.getQOP() > 4 )
			throw new GSSException(GSSException.BAD_QOP, 1002, "QOP out of range");
		
		if ( (m_ReqFlags & GSS_C_CONF_FLAG)  == GSS_C_CONF_FLAG)
		{
			if (msgProp.getQOP() < 2)
				throw new GSSException(GSSException.BAD_QOP, 1002, "QOP lower than static defined min QOP( "+ 2+")");
		}
		
		if( m_State != STATE.ACCEPTED && m_State != STATE.CONNECTED)
			throw new GSSException( GSSException.BAD_STATUS, 1002, "Wrong connection state");
		
		// The sequence number is the next after the last one sent. The counter advances only at
		// the end, so a failed wrap reuses the number.
		byte[] msg=	token.buildMsg(buf, offset, len, m_PartnerCtxID, m_OutMsgCounter+1);
		
		// Offsets below count from headerSize: the MD5 goes into +1..+16, the hashed range runs
		// from +17 to the end, +21 holds the QOP, and the body to encrypt starts at +34.
		int headerSize =(int)( token.m_wholeSize - token.m_innerBufSize);
		// encrypt buffer
		
		int keyLen;
		if (msgProp.getQOP() == 1) keyLen=16;
		else if(msgProp.getQOP() == 2 ) keyLen=24;
		else keyLen = 32;
		aes.InitializeEnc(m_SessionKey, keyLen,AES.Mode.ECB);
		
		// Where confidentiality was requested, the message is encrypted even if privacy is off.
		if( msgProp.getPrivacy() || (m_ReqFlags & GSS_C_CONF_FLAG)  == GSS_C_CONF_FLAG) {
			// The QOP byte is written after encryption, and 0 marks a body left unencrypted.
			aes.CMNEncrypt(msg, headerSize + 2+ 32, (int)token.m_blockSize, m_InitVect);
			msg[ headerSize +16+5] = (byte)msgProp.getQOP();
		}
		else
			msg[ headerSize +16+5] = (byte)0;
		byte[] Hash;
		try {
			// The hashed range includes the QOP byte and the body as already encrypted.
			Hash = CmnEnc.md5Generate(msg, headerSize +16+1, (int)token.m_wholeSize - headerSize - 16-1);
		} catch (Exception e) {
			throw new GSSException( GSSException.FAILURE, 1006, "Error building MD5");
		}
		System.arraycopy(Hash, 0, msg, headerSize+1, Hash.length);
		aes.EncFree();
		aes.InitializeEnc(m_SessionKey, GSS_SESSION_KEYSIZE, AES.Mode.ECB);
		// The 32 bytes holding the hash are then encrypted with the full 32-byte key, whatever the
		// QOP.
		aes.CMNEncrypt(msg, headerSize+1, 32 , m_InitVect);
		aes.EncFree();
		m_OutMsgCounter++;
		return msg;
	}
	public void wrap(InputStream inStream, OutputStream outStream,
			MessageProp msgProp) throws GSSException {
		
		throw new UnsupportedOperationException();
	}
	
}
