/*
 * Runs the collabnet features through Main.run against a CollabNetStandIn started fresh for each
 * test on a port read back from it. The server holds release rel1 with two files, one user and
 * artifact artf1001. GetFileRelease is checked by the files on disk. The update features are
 * checked by logging in through the SOAP proxies and reading the artifact back. Expected codes are
 * 0 on success, 999 for a refused login or unknown session id, 16 when the target folder cannot be
 * created and 32 with the usage for missing options.
 */
package com.uc4.ara.feature.collabnet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;
import com.uc4.ara.feature.Main;

import collabnet.CollabNetStandIn;
import net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO;

class CollabnetTest {

	@TempDir
	Path dir;
	private CollabNetStandIn standIn;
	private String url;
	/**
	 * Content of app.bin, compared byte for byte after the download.
	 */
	private final byte[] binary = { 0, 1, 2, (byte) 255, 13, 10, 45, 45 };

	@BeforeEach
	void start() throws Exception {
		Files.createDirectories(dir.resolve("releases/rel1"));
		Files.write(dir.resolve("releases/rel1/app.bin"), binary);
		Files.writeString(dir.resolve("releases/rel1/notes.txt"), "release notes\n");
		// The releases folder is the file store; the last three arguments are the user, its
		// password and a token the UpdateStatus test passes in the password's place.
		standIn = new CollabNetStandIn(0, dir.resolve("releases").toFile(), "admin", "secret", "token42");
		// The artifact starts out Open, which the tests that do not close it read back.
		standIn.addArtifact("artf1001");
		url = "http://127.0.0.1:" + standIn.getPort();
	}

	@AfterEach
	void stop() {
		standIn.stop();
	}

	private ArtifactSoapDO readBack() throws Exception {
		// Logs in with the password to read the artifact as the server holds it after the run.
		String session = new CollabNetSoapProxy(url + "/ce-soap50/services/CollabNet").login("admin", "secret");
		return new TrackerAppSoapProxy(url + "/ce-soap50/services/TrackerApp").getArtifactData(session, "artf1001");
	}

	@Test
	void getFileReleaseDownloadsEveryFile() throws Exception {
		// out/sub does not exist yet, so GetFileRelease must create both levels.
		File target = dir.resolve("out/sub").toFile();
		// The empty argument after the password gives no session id, so the feature logs in
		// itself; the test with stale shows a given id is used as is.
		assertEquals(0, Main.run(new String[] { "collabnet", "GetFileRelease", url, "admin", "secret", "", "rel1",
				target.getPath() }));
		assertArrayEquals(binary, Files.readAllBytes(target.toPath().resolve("app.bin")));
		assertEquals("release notes\n", Files.readString(target.toPath().resolve("notes.txt")));
	}

	@Test
	void updateStatusLogsInWithTokenAfterLoginFault() throws Exception {
		assertEquals(0, Main.run(new String[] { "collabnet", "UpdateStatus", "-u", url, "-un", "admin", "-p", "token42",
				"-s", "Closed", "-a", "artf1001", "-c", "done" }));
		assertEquals("Closed", readBack().getStatus());
		// Without status, artifact and password the run gives 32 and prints the help with its
		// description and examples.
		FeatureRun missing = FeatureRun.run("collabnet", "UpdateStatus", "-u", url, "-un", "admin");
		assertEquals(32, missing.rc);
		assertTrue(missing.out.contains("Updates an artifact status") && missing.out.contains("Examples:"), missing.out);
	}

	@Test
	void updateArtifactDataSetsGivenFields() throws Exception {
		// Long option names here, short ones in the other tests; only title, assignee, priority
		// and actual hours are set, so the status stays Open.
		assertEquals(0, Main.run(new String[] { "collabnet", "UpdateArtifactData", "--url", url, "--username", "admin",
				"--password", "secret", "--artifact", "artf1001", "-t", "New title", "-at", "jdoe", "-py", "1", "-ah",
				"5" }));
		ArtifactSoapDO artifact = readBack();
		assertEquals("New title", artifact.getTitle());
		assertEquals("jdoe", artifact.getAssignedTo());
		assertEquals(1, artifact.getPriority());
		assertEquals(5, artifact.getActualHours());
		assertEquals("Open", artifact.getStatus());
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		assertEquals(999, Main.run(new String[] { "collabnet", "UpdateStatus", "-u", url, "-un", "admin", "-p", "wrong",
				"-s", "Closed", "-a", "artf1001" }));
		// The refused login leaves the artifact's status untouched.
		assertEquals("Open", readBack().getStatus());
	}

	@Test
	void getFileReleaseWithAGivenSessionIdNeedsAValidOne() throws Exception {
		assertEquals(999, Main.run(new String[] { "collabnet", "GetFileRelease", url, "admin", "secret", "stale", "rel1",
				dir.resolve("out").toString() }));
	}

	@Test
	void getFileReleaseFailsWhenTheTargetCannotBeCreated() throws Exception {
		// A plain file named file sits where a folder is needed, so file/sub cannot be created and
		// the run gives 16.
		Files.writeString(dir.resolve("file"), "");
		assertEquals(16, Main.run(new String[] { "collabnet", "GetFileRelease", url, "admin", "secret", "", "rel1",
				dir.resolve("file/sub").toString() }));
	}
}
