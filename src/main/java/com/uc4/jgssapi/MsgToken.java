package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

/**
 *
 * this class do handle the GSSAPI message tokens used for wrap and unwrap
 *
 * The structure of these tokens is <token id><length><inner msg>.
 */
public class MsgToken extends TokenBase
{
    /**
     * A constant indicating that integrity only is desired otherwise the maximum
     * level of privacy is wanted
     */
    final static int MIN_QOP_LEVEL = 2;
    /**
     * A constant giving the maximum possible level of Qop (Quality of protection)
     */
    final static int MAX_QOP = 4;
    /**
     * offset of hash in innerMsg
     */
    final static int IM_OFF_HASH    = 1;
    /**
     * offset of reference code in inner msg
     */
    final static int IM_OFF_RCODE   = 17;
    /**
     * offset of token id inner msg
     */
    final static int IM_OFF_TCODE   = 0;
    /**
     * offset of quality of protection in inner msg
     */
    final static int IM_OFF_QOP     = 21;
    /**
     * offset of content id in inner msg
     */
    final static int IM_OFF_DCONT_ID     = 30;
    /**
     * offset of transfer seqence id in inner msg
     */
    final static int IM_OFF_TSEQ_ID     = 26;
    /**
     * offset of length of data part
     */
    final static int IM_OFF_DATALEN = 22;
    /**
     * offset of message data
     */
    final static int IM_OFF_DATA    = 34;
    /**
     * number of header bytes that are decrypted first
     */
    static final int CRYPT_HDR_SIZE = 32;
    /**
     * the content of the inner msg before the crypted message starts
     */
    static final byte[] INNERMSGBUF =
    {
            3,                                  //type
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,    //hash
            'C','R','Y','1',                    //reference code
            0,                                  //qop
            0,0,0,0,                            //data length
            0,0,0,1,                            //sequence id
            0,0,0,0                             //content id
    };
    
    /************************ variables that will be calculated ********************/
    
    /**
     * quality of protection
     */
    int  m_qop;
    /**
     * context id
     */
    long m_ctxID;
    /**
     * the sequence number of the message
     */
    long m_seqNr;
    /**
     * length of the data part as given in the message
     */
    long m_dataLen;
    /**
     * length of block after transport to wrap/unwrap (must be an equiv multiple
     * of block size 16)
     */
    long m_blockSize;
    /**
     * size of the inner msg (block size plus the part before the data)
     */
    int m_innerBufSize;
    /**
     * total length of the inner msg together with its size info header
     */
    long m_wholeSize;
    /**
     * the total length of the unencrypted whole Msg which is given in the first bytes
     */
    long m_msgLen;
    
    
    /***********************************************************************************/
    /**
     * this method calculates the sizes of the message and builds its size info header
     *
     * @param offs size of the message data
     * @throws org.ietf.jgss.GSSException
     * @return  the token code and size info bytes that precede the inner msg
     */
    byte[] calcMsgSize(int offs) throws GSSException
    {
        if(offs == 0) throw new GSSException(GSSException.FAILURE, 1002, "input buffer size == 0");
        
        //could be one of tokens: CONTENT_PRIV,     CONTENT_INTRITY
        byte[]retBuf = null;
        
        //called with the needed size for the additional hash/pad
        m_blockSize = ((offs -1)/ 16 +1) * 16;
        //add INNERMSGBUF size (before data)
        m_innerBufSize = (int)m_blockSize + IM_OFF_DATA;
        
        if(m_innerBufSize < 0x7F)
        {//two bytes size info
            m_wholeSize     = m_innerBufSize + 2;
            
            retBuf = new byte[(int)(m_wholeSize - m_innerBufSize)];
            retBuf[0] = 3;
            retBuf[1] = (byte)(m_innerBufSize&0x7F);
            
        }
        else if(m_innerBufSize < 0xFF)
        {//three bytes size info
            //size of next part
            m_wholeSize     = m_innerBufSize + 3;
            
            retBuf = new byte[(int)(m_wholeSize - m_innerBufSize)];
            retBuf[0] = 3;
            retBuf[1] = (byte)0x81;
            retBuf[2] = (byte)(m_innerBufSize&0xFF);
            
        }
        else if(m_innerBufSize < 0xFFFF)
        {//four bytes size info
            int len = m_innerBufSize;
            //size of next part
            m_wholeSize     = m_innerBufSize + 4;
            
            retBuf = new byte[(int)(m_wholeSize - m_innerBufSize)];
            retBuf[0]   = 3;
            retBuf[1] = (byte)0x82;
            
            retBuf[3] = (byte)(  len  &0xFF);
            retBuf[2] = (byte)(( len >> 8)&0xFF);
        }
        else if(m_innerBufSize < 0xFFFFFF)
        {//five bytes size info
            int len = m_innerBufSize;
            
            //size of next part
            m_wholeSize     = m_innerBufSize + 5;
            
            retBuf = new byte[(int)(m_wholeSize - m_innerBufSize)];
            retBuf[0] = 3;
            retBuf[1] = (byte)0x83;
            
            retBuf[4] =  (byte)(   len      &0xFF);
            retBuf[3] =  (byte)((( len >> 8) &0xFF));
            retBuf[2] =  (byte)((( len >> 16)&0xFF));
        }
        else if(m_innerBufSize < 0xFFFFFFFe)
        {//six bytes size iformation - we support only long much much less than this
            long len = m_innerBufSize;
            
            //size of next part
            m_wholeSize     = m_innerBufSize + 6;
            
            retBuf = new byte[(int)(m_wholeSize - m_innerBufSize)];
            retBuf[0] = 3;
            retBuf[1] = (byte)0x84;
            
            
            retBuf[5] = (byte)(  (int)(  len        &0xFF));
            retBuf[4] = (byte)(  (int)(( len >> 8)  &0xFF));
            retBuf[3] = (byte)(  (int)(( len >> 16) &0xFF));
            retBuf[2] = (byte)(  (int)(( len >> 24) &0xFF));
        }
        
        return retBuf;
    }
    
    
    /**
     * this method initialize some variable (will be calculated) and builds the message
     *
     * @param inArray inArray the authentification messageData
     * @param myOffs the offset in the messageData
     * @param mySize the size of messageData
     * @param contID the content id
     * @param reqID the transfer sequence id
     * @throws org.ietf.jgss.GSSException
     * @return the whole unencrypted message
     */
    byte[] buildMsg(byte[]inArray, int myOffs, int mySize, int contID, int reqID) throws GSSException
    {
        byte[] retBuf = calcMsgSize(mySize);
        byte[] retArray = new byte[(int)m_wholeSize];
        
        int Offs = retBuf.length;
        System.arraycopy(retBuf, 0, retArray, 0, Offs);
        
        //content id
        uInt32ToTrans(contID, retArray, Offs+IM_OFF_DCONT_ID);
        //sequence id
        uInt32ToTrans(reqID,  retArray, Offs+IM_OFF_TSEQ_ID);
        //length of data part
        uInt32ToTrans(mySize, retArray, Offs+IM_OFF_DATALEN);
                 
        retArray[Offs + IM_OFF_TCODE] = 3;
        
        System.arraycopy(REFCODE,0,retArray, Offs + 17, REFCODE.length);
        System.arraycopy(inArray, myOffs, retArray, Offs + IM_OFF_DATA, mySize);
        
        return retArray;
    }
    
    /**
     * supply data, test if it is data for wrap/Unwrap
     *
     * @param authMsg the incoming token received from client
     * @throws org.ietf.jgss.GSSException
     * @return the rest of the message befor check of content
     */
    public byte[] testMsgHdr(byte[] authMsg)throws GSSException
    {
        if(authMsg == null)
        {
             throw new GSSException(GSSException.DEFECTIVE_TOKEN,
                1002,
                "No input buffer");
        }
        int len = authMsg.length;
        
        if(len < 3)
                throw new GSSException(GSSException.DEFECTIVE_TOKEN,
                1002,
                "input buffer to small");
        if(authMsg[0] != 3)
                throw new GSSException(GSSException.DEFECTIVE_TOKEN,
                1002,
                "input buffer wrong format");
        
        //the array to return
        byte[] retArray = null;
        int sizIsz = 0;
        
        if(Util.unSign( authMsg[1] ) < Util.unSign((byte)0x80) )
        {//copy "one byte size info
            m_msgLen = authMsg[1];
            
            //alloc data
            retArray = new byte[len -2];
            //copy actual imformation to return array
            System.arraycopy(authMsg, 2, retArray, 0,len -2);
        }
        else
        {
            //calculate the size info size
            
            m_msgLen = 0;
            sizIsz = authMsg[1] - (byte)0x80;          
            if(sizIsz > len - 2)
                throw new GSSException(GSSException.DEFECTIVE_TOKEN, 1002, "wrong token size");
            int i;
            for(i = 0;i < sizIsz -1;++i)
            {
                m_msgLen |= (authMsg[2 + i] & 0xFF);
                m_msgLen <<= 8;
            }
            m_msgLen |= (authMsg[2 + i] & 0xFF);
            
            //alloc data
            retArray = new byte[len -2 - sizIsz];
            //copy actual imformation to return array
            System.arraycopy(authMsg, 2 + sizIsz , retArray, 0,len -2 - sizIsz);
            
        }
        
        if(retArray.length == 0 || retArray[0] != 3)
            throw new GSSException(GSSException.DEFECTIVE_TOKEN, 1002, "wrong token format");
        
        m_blockSize = m_msgLen - IM_OFF_DATA;
        //test size informaton
        if(m_blockSize%16 != 0 || (m_msgLen + sizIsz + 2 != len) )
            throw new GSSException(GSSException.DEFECTIVE_TOKEN, 1002, "wrong token size");
        
        return retArray;
    }
    
    /**
     * decrypt the submitted message and split the contained sub messages to
     * community fields
     *
     * @param sealedMsg the complete received message
     * @param key the token session master key
     * @param iv the vector to start the decryption with
     * @throws org.ietf.jgss.GSSException
     * @return decrypted data, seperated from all cummonity fields
     */
    byte[] splitSealedMsg(byte[] sealedMsg, byte[] key, byte[] iv)throws GSSException
    {
        byte[]intBuf = null;
        
        AES aesCryptCtx = new AES();
        
        intBuf = testMsgHdr(sealedMsg);
        
        //build context (will be deleted)
        aesCryptCtx.InitializeEnc(key, key.length, AES.Mode.ECB);
        
        //decrypt the first two blocks to test the key
        aesCryptCtx.CMNDecrypt(intBuf, 1, CRYPT_HDR_SIZE, iv);
        
        aesCryptCtx.EncFree();
        
        //test the key use right with the message
        
            if(!GssHelper.compareBAry(intBuf, IM_OFF_RCODE, REFCODE, 0, REFCODE.length))
                throw new GSSException(GSSException.DEFECTIVE_TOKEN, 1002, "error decoding token - wrong key?");
        
        byte[] hashArray = null;
        try
        {
            hashArray = CmnEnc.md5Generate(intBuf, IM_OFF_RCODE,(int)m_msgLen - IM_OFF_RCODE);
        }
        catch (Exception e)
        {
            throw new GSSException(GSSException.DEFECTIVE_TOKEN, 1002, "error building MD5 hashcode");
        }
        if(!GssHelper.compareBAry(intBuf, IM_OFF_HASH, hashArray, 0, hashArray.length))
            throw new GSSException(GSSException.DEFECTIVE_TOKEN, 1006, "hashing error on msg");
        
        m_qop = intBuf[IM_OFF_QOP];
        
        m_ctxID = transToUInt32(intBuf, IM_OFF_DCONT_ID);
        m_seqNr = transToUInt32(intBuf, IM_OFF_TSEQ_ID);
        
        m_dataLen = transToUInt32(intBuf, IM_OFF_DATALEN);
        
        if((m_blockSize < m_dataLen) || (m_blockSize -16 > m_dataLen) || (m_blockSize%16 != 0) )
            throw new GSSException(GSSException.DEFECTIVE_TOKEN,
                1002,
                "wrong sizeinfo in msg");
        
        byte[] retBuf = new byte[(int)m_blockSize];
        
        System.arraycopy(intBuf, IM_OFF_DATA, retBuf, 0, (int)m_blockSize);
        
        return retBuf;
    }
    
}
