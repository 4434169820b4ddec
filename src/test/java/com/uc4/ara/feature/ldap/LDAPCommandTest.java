/*
 * Runs the ldap feature's LDAPCommand job through FeatureRun against an in-memory UnboundID
 * directory on 127.0.0.1. The server is built once with the base dc=example,dc=com, an ou=people
 * branch holding one person, and an extra bind of cn=admin with secret, then listens on a port the
 * system picks. ldap() puts the address, that port and the bind in front of each command's own
 * arguments.
 */
package com.uc4.ara.feature.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.uc4.ara.feature.FeatureRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/** The ldap commands against UnboundID's in-memory directory server on 127.0.0.1 and a free port. */
class LDAPCommandTest {

	static InMemoryDirectoryServer server;

	@BeforeAll
	static void start() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// cn=admin needs no entry in the tree: additional bind credentials let the job bind with
		// it anyway.
		config.addAdditionalBindCredentials("cn=admin", "secret");
		config.setListenerConfigs(
				InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
		server = new InMemoryDirectoryServer(config);
		server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		server.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
		server.add("dn: uid=jdoe,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: jdoe",
				"cn: John Doe", "sn: Doe", "mail: jdoe@example.com");
		server.startListening();
	}

	@AfterAll
	static void stop() {
		// true also closes client connections that are still open.
		server.shutDown(true);
	}

	static FeatureRun ldap(String... commandArgs) {
		String[] args = { "ldap", "LDAPCommand", "127.0.0.1", String.valueOf(server.getListenPort()), "cn=admin",
				"secret" };
		return FeatureRun.run(Stream.concat(Arrays.stream(args), Arrays.stream(commandArgs)).toArray(String[]::new));
	}

	@Test
	void checkAttribute() {
		String dn = "uid=jdoe,ou=people,dc=example,dc=com";
		// A matching attribute value gives rc 0 and "LDAP-RESULT: 1"; a different value gives rc 4
		// and "LDAP-RESULT: 0".
		FeatureRun match = ldap("CheckAttribute", dn, "mail", "jdoe@example.com", "yes");
		assertEquals(0, match.rc);
		assertTrue(match.out.contains("LDAP-RESULT: 1"));
		FeatureRun mismatch = ldap("CheckAttribute", dn, "mail", "other@example.com", "yes");
		assertEquals(4, mismatch.rc);
		assertTrue(mismatch.out.contains("LDAP-RESULT: 0"));
		// Rename given only the DN and the flag gives 32.
		assertEquals(32, ldap("Rename", dn, "yes").rc);
	}

	@Test
	void delete() throws Exception {
		// An entry with children can't be deleted: 4, not the 0 or 16 of a missing entry.
		assertEquals(4, ldap("Delete", "ou=people,dc=example,dc=com", "yes").rc);
		// An entry without children, added straight on the server. Deleting it works, and the
		// second delete of the now missing entry gives 16.
		server.add("dn: uid=gone,dc=example,dc=com", "objectClass: account", "uid: gone");
		assertEquals(0, ldap("Delete", "uid=gone,dc=example,dc=com", "yes").rc);
		assertNull(server.getEntry("uid=gone,dc=example,dc=com"));
		assertEquals(16, ldap("Delete", "uid=gone,dc=example,dc=com", "yes").rc);
	}
}
