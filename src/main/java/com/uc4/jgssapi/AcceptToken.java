/*
 * Builds, encrypts and parses a fixed 100-byte accept token for a SecContext. constructAcceptToken
 * checks that the context is still initializing, sets up ENCAES with the session key, and fills
 * the template through buildAcceptToken. It then writes an MD5 digest of bytes 19..99 into the
 * hash field and passes the range from offset 3 to ENCAES.CMNEncrypt. splitAcceptToken checks a
 * received token's header and reference code and copies its fields into the public m_ members.
 */
package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

public class AcceptToken extends TokenBase
  {
    /**
     * Field layout: 0..1 header, 2 ERRCODE, 3..18 HASH, 19 RCODE, 23 TCODE, 24..27 DCONT_ID,
     * 28..31 TSEQ_ID, 32 COD_RCODE, 36..67 COD_IV, 68..83 PI_HASH and 84..99 SPARE; AT_CRYPTLEN
     * equals the literal 96 used in the encrypt call.
     */
    static final int AT_LEN            = 100;
    static final int AT_OFF_ERRCODE    = 2;
    static final int AT_OFF_HASH       = 3;
    static final int AT_OFF_RCODE      = 19;
    static final int AT_OFF_TCODE      = 23;
    static final int AT_OFF_DCONT_ID   = 24;
    static final int AT_OFF_TSEQ_ID    = 28;
    static final int AT_OFF_COD_RCODE  = 32;
    static final int AT_OFF_COD_IV     = 36;
    static final int AT_OFF_PI_HASH    = 68;
    static final int AT_OFF_SPARE      = 84;
    static final int AT_CRYPTLEN       = 96;
    
    /**
     * Values for the byte at AT_OFF_ERRCODE; constructAcceptToken passes 0, which equals
     * AT_ERR_CODE_OK.
     */
    static final byte AT_ERR_CODE_OK   = (byte)0x00;
    static final byte AT_ERR_CODE_NOK  = (byte)0xFF;

    /**
     * This template is exactly AT_LEN bytes long (three groups of 32 plus 4); buildAcceptToken
     * copies it first, and splitAcceptToken checks the first two bytes of a received token against
     * it.
     */
    static final byte[] ACCEPTTOKENBUFFER = 
    {   (byte)0x03, (byte)0x62,   (byte)0xFF, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x43, (byte)0x52, (byte)0x59, (byte)0x31,   (byte)0x02, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x01, 

        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 

        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 
        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,   (byte)0x00, 

        (byte)0x00, (byte)0x00,   (byte)0x00, (byte)0x00
    }; 

      public byte m_ErrCode;
      public byte[] m_codIV;
      public byte[] m_PIHash;
      public byte[] m_Hash;
      public long   m_SeqNr;
      public long   m_DestCtxId;

      /**
       * Fields not written here keep their template bytes, and the hash field is filled later by
       * the caller. Both reference code slots take REFCODE, the sequence number is 0, and errCode
       * is written last, so it overrides the template byte at offset 2. InitVect needs at least 32
       * bytes and PIHash at least 16, otherwise arraycopy throws.
       */
      public byte[] buildAcceptToken(byte[] InitVect, byte[] ActiveCodRc, byte[] AccCodRc, int DClientCtxId, byte[] PIHash, byte errCode) throws GSSException
      {
          long dClientCtxId = DClientCtxId;
          byte[] lAcceptToken = new byte[AT_LEN];

          System.arraycopy(ACCEPTTOKENBUFFER, 0, lAcceptToken, 0, ACCEPTTOKENBUFFER.length);

          System.arraycopy(InitVect,  0, lAcceptToken, AT_OFF_COD_IV,  32);
          System.arraycopy(REFCODE, 0, lAcceptToken, AT_OFF_RCODE, REFCODE.length);
          System.arraycopy(REFCODE,  0, lAcceptToken, AT_OFF_COD_RCODE,  REFCODE.length);
          System.arraycopy(PIHash, 0, lAcceptToken, AT_OFF_PI_HASH, 16);

          uInt32ToTrans(dClientCtxId, lAcceptToken, AT_OFF_DCONT_ID);

          uInt32ToTrans(0, lAcceptToken, AT_OFF_TSEQ_ID);

          lAcceptToken[AT_OFF_ERRCODE] = errCode;
          return lAcceptToken;
      }

      /**
       * Requires secContext.m_State to be INITIALIZING and m_InitVect to hold at least 32 bytes.
       * The digest covers the plaintext from offset 19, so it is taken after buildAcceptToken and
       * before the encrypt call; the hash field itself lies outside the hashed range.
       */
      public byte[] constructAcceptToken(SecContext secContext, byte[] GssBuffer) throws GSSException
      {
          byte[] AcceptToken;
          AES      ENCAES;                          // Cryptography is used   
          byte[] lEncIV = new byte[32];
          byte[] lIV    = new byte[32];
          byte lErrCode = 0;

          if (secContext.m_State != SecContext.STATE.INITIALIZING)
          {
            throw new GSSException(5, 1009, "wrong connection state");
          }

          byte[] l_PIHash = new byte[16];
          ENCAES =  new AES();

          ENCAES.InitializeEnc(secContext.m_SessionKey, 32, AES.Mode.ECB);    // Verschlüsselung vorbereiten

          System.arraycopy(secContext.m_InitVect, 0, lIV, 0, lIV.length);    // Total copy of the IV

          ENCAES.CMNEncrypt(lIV, 0, lIV.length, lEncIV);

          AcceptToken = buildAcceptToken(lIV, REFCODE, REFCODE, secContext.m_CtxId, l_PIHash, lErrCode);

          byte[] md5Hash;
          try 
          {
             //...Building the MD5 hash of the token
              md5Hash = CmnEnc.md5Generate(AcceptToken, AT_OFF_RCODE, AT_LEN - AT_OFF_RCODE);
          }
          catch (Exception e)
          {
              throw new GSSException(11, 1006, "cant MD5 hash");
          }

          // MD5 yields 16 bytes, exactly the span from 3 to 18 that ends at AT_OFF_RCODE.
          System.arraycopy(md5Hash, 0, AcceptToken, AT_OFF_HASH, md5Hash.length);

          // Offset 3 and length 96 match AT_OFF_HASH and AT_CRYPTLEN; bytes 0..2, the header and
          // error code, lie before this range.
          ENCAES.CMNEncrypt(AcceptToken, 3, 96, lEncIV);
                
          ENCAES.EncFree();

          return AcceptToken;
      }

      /**
       * Both the caller's AcceptTokenLength and the bytes left after offset must reach AT_LEN; for
       * example, a 103-byte array with offset 4 leaves 99 bytes and is rejected.
       */
      public void splitAcceptToken(byte[] AcceptToken, int offset, int AcceptTokenLength) throws GSSException
      {
          if (AcceptTokenLength < AT_LEN || offset < 0 || AcceptToken.length - offset < AT_LEN)
          {
              throw new GSSException(5, 1009, "wrong token length");
          }

          if ( !GssHelper.compareBAry( AcceptToken, offset, ACCEPTTOKENBUFFER, 0, AT_OFF_ERRCODE) )
          {
              throw new GSSException(5, 1009, "unknown token");
          }

          // This is read before the reference code check, so m_ErrCode changes even when the token
          // is then rejected.
          m_ErrCode = AcceptToken[offset + AT_OFF_ERRCODE];

          if (!GssHelper.compareBAry(REFCODE, 0, AcceptToken, offset + AT_OFF_RCODE, REFCODE.length)) 
          {
              throw new GSSException(5, 1009, "wrong reference code");
          }

          m_codIV = new byte[32];
          System.arraycopy(AcceptToken, offset + AT_OFF_COD_IV, m_codIV, 0, m_codIV.length);

          m_PIHash = new byte[16];
          System.arraycopy(AcceptToken, offset + AT_OFF_PI_HASH, m_PIHash, 0, m_PIHash.length);

          m_Hash = new byte[16];
          System.arraycopy(AcceptToken, offset + AT_OFF_HASH, m_Hash, 0, m_Hash.length);

          m_SeqNr       = transToUInt32( AcceptToken, offset + AT_OFF_TSEQ_ID);
          m_DestCtxId   = transToUInt32( AcceptToken, offset + AT_OFF_DCONT_ID);
      }
  }
