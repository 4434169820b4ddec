package engine;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.ietf.jgss.GSSException;

import com.uc4.jgssapi.AES;
import com.uc4.jgssapi.CmnEnc;
import com.uc4.jgssapi.GssHelper;
import com.uc4.jgssapi.KeyManagementCalls;

/**
 * Stand-in for the engine's side of the com.uc4.jgssapi mechanism (the engine mints these tokens
 * natively): holding the same keys as the caller's KeyManagementCalls, it issues the initial
 * context token that hands a user a context with an executor, in the layouts that
 * com.uc4.jgssapi.InitToken and CredToken read.
 */
public class GssTokenIssuer {
	private static final int INIT_LEN = 151;
	private static final int CRED_LEN = 255;
	private static final byte[] REFCODE = { 'C', 'R', 'Y', '1' };

	private final KeyManagementCalls keys;
	private final SecureRandom random = new SecureRandom();

	public GssTokenIssuer(KeyManagementCalls keys) {
		this.keys = keys;
	}

	/**
	 * A token for the user \host\alias\domain (INIT_LEN + CRED_LEN bytes) that delegates to it a
	 * context with the executor: the user's acceptSecContext yields getDelegCred(), whose context
	 * initiates with the executor under the given request flags.
	 */
	public byte[] delegate(String host, String alias, String domain, String executor, int reqFlags)
			throws GSSException {
		byte[] guiKey = keys.getKeyGUI(host, alias, domain);
		int ctxId = random.nextInt();
		byte[] sessionKey = randomBytes(32);
		byte[] inner = initToken(keys.getKeyEX(executor), sessionKey, ctxId, reqFlags, host, false);

		byte[] cred = new byte[CRED_LEN];
		cred[0] = 0x03;
		cred[1] = (byte) 0x81;
		cred[2] = (byte) 0xdc;
		System.arraycopy(REFCODE, 0, cred, 19, 4);
		cred[23] = 0x04;
		putInt(ctxId, cred, 24);
		cred[31] = 0x01;
		putInt(reqFlags, cred, 32);
		putName(executor, cred, 40);
		System.arraycopy(sessionKey, 0, cred, 72, 32);
		System.arraycopy(inner, 0, cred, 104, INIT_LEN);
		System.arraycopy(CmnEnc.md5Generate(Arrays.copyOfRange(cred, 19, CRED_LEN)), 0, cred, 3, 16);
		encrypt(guiKey, cred, 31, CRED_LEN - 31);

		byte[] token = new byte[INIT_LEN + CRED_LEN];
		byte[] outer = initToken(guiKey, randomBytes(32), random.nextInt(), reqFlags | 1, "ENGINE", true);
		System.arraycopy(outer, 0, token, 0, INIT_LEN);
		System.arraycopy(cred, 0, token, INIT_LEN, CRED_LEN);
		return token;
	}

	private byte[] initToken(byte[] key, byte[] sessionKey, int ctxId, int reqFlags, String initiator, boolean deleg)
			throws GSSException {
		byte[] t = new byte[INIT_LEN];
		t[0] = 0x03;
		t[1] = (byte) 0x81;
		t[2] = (byte) (INIT_LEN - 3);
		System.arraycopy(GssHelper.STDMECH.getDER(), 0, t, 3, 12);
		t[15] = (byte) (deleg ? 1 : 0);
		t[17] = 0x01;
		System.arraycopy(REFCODE, 0, t, 34, 4);
		putInt(ctxId, t, 38);
		putInt(reqFlags, t, 42);
		System.arraycopy(sessionKey, 0, t, 46, 32);
		putName(initiator, t, 78);
		encrypt(key, t, 46, 32);
		encrypt(key, t, 78, 32);
		System.arraycopy(CmnEnc.md5Generate(Arrays.copyOfRange(t, 34, INIT_LEN)), 0, t, 18, 16);
		encrypt(key, t, 18, 128);
		return t;
	}

	private static void encrypt(byte[] key, byte[] buf, int off, int len) {
		AES aes = new AES();
		aes.InitializeEnc(key, 32, AES.Mode.ECB);
		aes.CMNEncrypt(buf, off, len, new byte[32]);
		aes.EncFree();
	}

	private byte[] randomBytes(int len) {
		byte[] b = new byte[len];
		random.nextBytes(b);
		return b;
	}

	private static void putInt(int v, byte[] b, int off) {
		for (int i = 0; i < 4; i++)
			b[off + i] = (byte) (v >>> (24 - 8 * i));
	}

	private static void putName(String name, byte[] b, int off) {
		byte[] n = name.getBytes(StandardCharsets.ISO_8859_1);
		System.arraycopy(n, 0, b, off, Math.min(n.length, 32));
	}
}
