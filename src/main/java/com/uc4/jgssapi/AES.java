package com.uc4.jgssapi;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the chaining of the CMN calls: the block cipher runs in the given mode on single
 * 16-byte blocks, and CMNEncrypt/CMNDecrypt chain the blocks of one call as CBC, started from the
 * first block of the 32-byte vector. The vector is left unchanged, so each call starts from it.
 */
public class AES {
	public enum Mode { ECB }

	static final int BLOCKSIZE = 16;

	private Cipher m_Enc;
	private Cipher m_Dec;

	/** key: the first keyLen (16, 24 or 32) bytes */
	public void InitializeEnc(byte[] key, int keyLen, Mode mode) {
		SecretKeySpec spec = new SecretKeySpec(key, 0, keyLen, "AES");
		try {
			m_Enc = Cipher.getInstance("AES/" + mode + "/NoPadding");
			m_Enc.init(Cipher.ENCRYPT_MODE, spec);
			m_Dec = Cipher.getInstance("AES/" + mode + "/NoPadding");
			m_Dec.init(Cipher.DECRYPT_MODE, spec);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/** encrypts buf[off, off+len) in place, len a multiple of 16 */
	public void CMNEncrypt(byte[] buf, int off, int len, byte[] iv) {
		byte[] chain = Arrays.copyOf(iv, BLOCKSIZE);
		for (int pos = off; pos < off + len; pos += BLOCKSIZE) {
			for (int i = 0; i < BLOCKSIZE; i++)
				buf[pos + i] ^= chain[i];
			block(m_Enc, buf, pos);
			System.arraycopy(buf, pos, chain, 0, BLOCKSIZE);
		}
	}

	/** decrypts buf[off, off+len) in place, len a multiple of 16 */
	public void CMNDecrypt(byte[] buf, int off, int len, byte[] iv) {
		byte[] chain = Arrays.copyOf(iv, BLOCKSIZE);
		byte[] cipherBlock = new byte[BLOCKSIZE];
		for (int pos = off; pos < off + len; pos += BLOCKSIZE) {
			System.arraycopy(buf, pos, cipherBlock, 0, BLOCKSIZE);
			block(m_Dec, buf, pos);
			for (int i = 0; i < BLOCKSIZE; i++)
				buf[pos + i] ^= chain[i];
			byte[] swap = chain;
			chain = cipherBlock;
			cipherBlock = swap;
		}
	}

	public void EncFree() {
		m_Enc = null;
		m_Dec = null;
	}

	private static void block(Cipher cipher, byte[] buf, int pos) {
		try {
			cipher.doFinal(buf, pos, BLOCKSIZE, buf, pos);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
