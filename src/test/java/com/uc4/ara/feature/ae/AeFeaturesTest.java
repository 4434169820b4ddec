/*
 * Runs the ae features in-process against an EngineStandIn on a local port, started once for the
 * class and closed after all tests. Each run passes host, port, client, user, department and
 * password ahead of the feature's own arguments. admin fills in the user constants of
 * EngineStandIn. The server's state is shared by all tests, so tests that create a client or user
 * delete it again. Runs give 0 on success and 999 for a refused login or an error message from the
 * server.
 */
package com.uc4.ara.feature.ae;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.uc4.ara.feature.FeatureRun;

import engine.EngineStandIn;

class AeFeaturesTest {

	static EngineStandIn standIn;
	static String port;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 is passed, and the port actually used is read back with getPort.
		standIn = new EngineStandIn(0);
		port = Integer.toString(standIn.getPort());
	}

	@AfterAll
	static void stop() throws Exception {
		standIn.close();
	}

	static FeatureRun ae(String feature, String client, String user, String department, String password,
			String... args) {
		// The head takes the first eight slots: ae, the feature, then host, port, client, user,
		// department and password. Extra arguments follow from index 8.
		String[] all = new String[8 + args.length];
		String[] head = { "ae", feature, "127.0.0.1", port, client, user, department, password };
		System.arraycopy(head, 0, all, 0, 8);
		System.arraycopy(args, 0, all, 8, args.length);
		return FeatureRun.run(all);
	}

	static FeatureRun admin(String feature, String client, String... args) {
		return ae(feature, client, EngineStandIn.USER, EngineStandIn.DEPARTMENT, EngineStandIn.PASSWORD, args);
	}

	@Test
	void generalInfo() {
		FeatureRun run = admin("GeneralInfo", "100");
		assertEquals(0, run.rc);
		// run.out is passed as the failure message so the whole output shows when a check fails.
		assertTrue(run.out.contains("Server: STANDIN#CP001 at 127.0.0.1:" + port), run.out);
		assertTrue(run.out.contains("Client: System"), run.out);
		assertTrue(run.out.contains(", DEV_INTERNAL: Folder"), run.out);
		assertTrue(run.out.contains("User: 100: ADMIN/ARA at "), run.out);
		assertTrue(run.out.contains("Template: _FLOWS.COMPONENT_FLOW"), run.out);
	}

	@Test
	void wrongPasswordGivesTheLoginMessage() {
		// The refused login is reported with EngineStandIn's message and exit code 999.
		FeatureRun run = ae("GeneralInfo", "100", "ADMIN", "ARA", "wrong");
		assertEquals(999, run.rc);
		assertTrue(run.out.contains("Login was not successful: " + EngineStandIn.LOGIN_REFUSED), run.out);
	}

	@Test
	void messageBoxFailsTheJob() {
		// DeleteUser takes the department before the user, while the message prints
		// user/department, so NOBODY and NONE come out swapped as NONE/NOBODY.
		FeatureRun run = admin("DeleteUser", "100", "NOBODY", "NONE");
		assertEquals(999, run.rc);
		assertTrue(run.out.contains(EngineStandIn.NOT_FOUND + ": NONE/NOBODY"), run.out);
	}

	@Test
	void clientCreatedGetsAUserAndIsDeleted() {
		// Client 7 is created from client 0 and then given a user. A login as that user on client
		// 7 works until the client is deleted, after which the same login gives 999.
		assertEquals(0, admin("CreateClient", "0", "7").rc);
		assertEquals(0, admin("CreateUser", "0", "DEV", "JOE", "secret", "7").rc);
		FeatureRun info = ae("GeneralInfo", "7", "JOE", "DEV", "secret");
		assertEquals(0, info.rc);
		assertTrue(info.out.contains("User: 7: JOE/DEV"), info.out);
		assertEquals(0, admin("DeleteClient", "0", "7").rc);
		assertEquals(999, ae("GeneralInfo", "7", "JOE", "DEV", "secret").rc);
	}

	@Test
	void userCreatedChangedAndDeleted() {
		assertEquals(0, admin("CreateUser", "100", "DEV", "ANN", "first").rc);
		assertEquals(0, admin("ChangePassword", "100", "DEV", "ANN", "second").rc);
		// After ChangePassword the old password is refused and the new one accepted; once the user
		// is deleted, the new one is refused too.
		assertEquals(999, ae("ResumeCurrentClient", "100", "ANN", "DEV", "first").rc);
		assertEquals(0, ae("ResumeCurrentClient", "100", "ANN", "DEV", "second").rc);
		assertEquals(0, admin("DeleteUser", "100", "DEV", "ANN").rc);
		assertEquals(999, ae("ResumeCurrentClient", "100", "ANN", "DEV", "second").rc);
	}

	@Test
	void executeObject() {
		// All prompt values go in one argument, with pairs split by | and each pair written as
		// name=value.
		FeatureRun run = admin("ExecuteObject", "100", "ARA.SAMPLE.JOB", "&TARGET#=web01|&VERSION#=1.2");
		assertEquals(0, run.rc);
		assertTrue(run.out.contains("Setting Promptset &TARGET# to 'web01'"), run.out);
		assertTrue(run.out.contains("Setting Promptset &VERSION# to '1.2'"), run.out);
		assertTrue(run.out.contains("&TARGET#='web01'"), run.out);
		assertTrue(run.out.contains("Job ARA.SAMPLE.JOB (run "), run.out);
		// A name without =value makes ExecuteObject return 4.
		assertEquals(4, admin("ExecuteObject", "100", "ARA.SAMPLE.JOB", "&TARGET#").rc);
	}
}
