/*
 * Sets up the mechanism's contexts end to end and checks what they accept, protect and refuse. A
 * GssTokenIssuer built on the same key callbacks as the manager produces a delegation token, a
 * user context accepts it, and the delegated credential yields the initiator; an acceptor for
 * AGENT01 completes a two-token handshake with it. Further tests wrap and unwrap in both
 * directions, flip single bits in tokens and wrapped messages, and send a truncated accept token
 * to check how each is refused.
 */
package com.uc4.jgssapi;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;
import org.junit.jupiter.api.Test;

import engine.GssTokenIssuer;

class SecContextTest {
	/** the caller's keys, here derived from the names */
	static final KeyManagementCalls KEYS = new KeyManagementCalls() {
		public byte[] getKeyGUI(String host, String alias, String domain) throws GSSException {
			return GssHelper.gssConstructKey(host, alias, domain, null);
		}

		public byte[] getKeyEX(String executorName) throws GSSException {
			return GssHelper.gssConstructKey("/opt/agent/", executorName, "ara", null);
		}

		public byte[] getDefKeyGUI(String host, String alias, String domain) throws GSSException {
			return GssHelper.gssConstructKey(host, "", domain, null);
		}
	};

	/**
	 * Each test instance gets its own manager bound to the same callbacks.
	 */
	private final GSSManager manager = Manager.getInstance(KEYS);

	private GSSContext acceptor(String name, Oid type) throws GSSException {
		// An accept-only credential for the given name in the mechanism, wrapped in a new context.
		return manager.createContext(manager.createCredential(manager.createName(name, type),
				GSSCredential.DEFAULT_LIFETIME, Manager.GSS_MECH_CPSD_UC4, GSSCredential.ACCEPT_ONLY));
	}

	/** The user accepts the engine's token; the context delegated to it initiates with AGENT01. */
	private GSSContext initiator() throws GSSException {
		byte[] token = new GssTokenIssuer(KEYS).delegate("host1", "alias1", "domain1", "AGENT01",
				SecContext.GSS_C_SEQUENCE_FLAG | SecContext.GSS_C_CONF_FLAG);
		GSSContext user = acceptor(Name.prepareGUIName("host1", "alias1", "domain1"), GSSName.NT_USER_NAME);
		user.acceptSecContext(token, 0, token.length);
		return manager.createContext(user.getDelegCred());
	}

	@Test
	void contextSetUpThenMessagesWrappedAndUnwrapped() throws GSSException {
		GSSContext initiator = initiator();
		GSSContext agent = acceptor("AGENT01", GSSName.NT_MACHINE_UID_NAME);
		byte[] init = initiator.initSecContext(null, 0, 0);
		byte[] accept = agent.acceptSecContext(init, 0, init.length);
		// The initiator sends the first token, the agent answers, and the initiator returns null
		// after taking the answer: the handshake has exactly two tokens.
		assertNull(initiator.initSecContext(accept, 0, accept.length));
		assertTrue(initiator.isEstablished() && agent.isEstablished());

		byte[] message = "start JOBS.DEPLOY.WEBAPP on AGENT01".getBytes(ISO_8859_1);
		byte[] wrapped = initiator.wrap(message, 0, message.length, new MessageProp(4, true));
		// The wrapped bytes must not contain the plain text, so the message was encrypted.
		assertFalse(new String(wrapped, ISO_8859_1).contains("JOBS.DEPLOY"));
		MessageProp prop = new MessageProp(0, false);
		assertArrayEquals(message, agent.unwrap(wrapped, 0, wrapped.length, prop));
		// unwrap overwrites the caller's MessageProp and reports that privacy was applied.
		assertTrue(prop.getPrivacy());

		byte[] reply = "ended ok".getBytes(ISO_8859_1);
		byte[] wrappedReply = agent.wrap(reply, 0, reply.length, new MessageProp(2, true));
		// The agent can wrap for the initiator as well, here with QOP 2.
		assertArrayEquals(reply, initiator.unwrap(wrappedReply, 0, wrappedReply.length, new MessageProp(0, false)));
	}

	@Test
	void tamperedTokensAreRefused() throws GSSException {
		GSSContext initiator = initiator();
		byte[] init = initiator.initSecContext(null, 0, 0);
		byte[] tampered = init.clone();
		// Flips one bit at offset 120 of the first token; the acceptor must refuse it with a hash
		// error.
		tampered[120] ^= 1;
		GSSContext refusing = acceptor("AGENT01", GSSName.NT_MACHINE_UID_NAME);
		assertTrue(assertThrows(GSSException.class, () -> refusing.acceptSecContext(tampered, 0, tampered.length))
				.getMessage().contains("wrong hash code"));

		// A fresh acceptor is used for the untampered token, because the refusing context is not
		// reused.
		GSSContext agent = acceptor("AGENT01", GSSName.NT_MACHINE_UID_NAME);
		byte[] accept = agent.acceptSecContext(init, 0, init.length);
		initiator.initSecContext(accept, 0, accept.length);
		byte[] wrapped = initiator.wrap(new byte[20], 0, 20, new MessageProp(4, true));
		// Flipping the last bit of a wrapped message must make unwrap fail with a hashing error.
		wrapped[wrapped.length - 1] ^= 1;
		assertTrue(assertThrows(GSSException.class, () -> agent.unwrap(wrapped, 0, wrapped.length, new MessageProp(0, false)))
				.getMessage().contains("hashing error"));
	}

	@Test
	void confidentialityRefusesPlainMessagesAndEncryptsWithPrivacyOff() throws GSSException {
		GSSContext initiator = initiator();
		GSSContext agent = acceptor("AGENT01", GSSName.NT_MACHINE_UID_NAME);
		byte[] init = initiator.initSecContext(null, 0, 0);
		byte[] accept = agent.acceptSecContext(init, 0, init.length);
		initiator.initSecContext(accept, 0, accept.length);
		byte[] plain = initiator.wrap(new byte[20], 0, 20, new MessageProp(2, false));
		// With confidentiality agreed, a message wrapped without privacy is refused with BAD_QOP.
		assertEquals(GSSException.BAD_QOP, assertThrows(GSSException.class,
				() -> agent.unwrap(plain, 0, plain.length, new MessageProp(0, false))).getMajor());
		byte[] reply = "JOB ENDED".getBytes(ISO_8859_1);
		byte[] sealed = agent.wrap(reply, 0, reply.length, new MessageProp(2, false));
		// The agent's own wrap still encrypts even though privacy was not requested.
		assertFalse(new String(sealed, ISO_8859_1).contains("JOB ENDED"));
		assertArrayEquals(reply, initiator.unwrap(sealed, 0, sealed.length, new MessageProp(0, false)));
	}

	@Test
	void shortAcceptTokenRefused() throws GSSException {
		GSSContext initiator = initiator();
		byte[] init = initiator.initSecContext(null, 0, 0);
		byte[] accept = acceptor("AGENT01", GSSName.NT_MACHINE_UID_NAME).acceptSecContext(init, 0, init.length);
		// Only the first 50 bytes of a valid accept token are given, which the initiator must
		// refuse.
		assertThrows(GSSException.class, () -> initiator.initSecContext(Arrays.copyOf(accept, 50), 0, 50));
	}
}
