/*
 * Runs the agentinstall features through Main.run against an SSH server from FileServers, started
 * once for the class on a port read back from it. Windows targets are checked through the folders
 * under SHARES. Each test gets a fresh source folder holding an executable ucxjlx6, a
 * ucxjlx6.ori.ini and an empty sub folder. SSH tests check file names and permissions in the
 * target, Windows tests the copy under SHARES. errors expects 4 for a port with no listener and 32
 * for a source that is a file.
 */
package com.uc4.ara.feature.agentinstall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.sshd.server.SshServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.uc4.ara.feature.Main;

import fileservers.FileServers;

/**
 * The agentinstall jobs against Apache MINA sshd on 127.0.0.1, and their Windows paths against the
 * net.exe and powershell.exe stand-ins in stubs/windows, which the pom puts on the tests' PATH.
 */
class AgentInstallTest {
	private static final File SHARES = new File("/tmp/windows-stand-in");
	private static SshServer server;

	@TempDir
	Path dir;
	File source;

	@BeforeAll
	static void start() throws IOException {
		// Port 0; every SSH run below passes the same user and password.
		server = FileServers.ssh(0, "ara", "secret");
	}

	@AfterAll
	static void stop() throws IOException {
		server.stop();
	}

	@BeforeEach
	void source() throws IOException {
		source = dir.resolve("source").toFile();
		// The sub folder is left empty, and neither the SSH nor the Windows copy is expected to
		// contain it.
		new File(source, "sub").mkdirs();
		Files.writeString(source.toPath().resolve("ucxjlx6"), "binary");
		// The executable bit is set on the source; the SSH check then expects rwxr-xr-x on the
		// target.
		source.toPath().resolve("ucxjlx6").toFile().setExecutable(true);
		Files.writeString(source.toPath().resolve("ucxjlx6.ori.ini"), "[GLOBAL]");
	}

	@ParameterizedTest
	@ValueSource(strings = { "AgentInstall", "AgentServiceManager" })
	void overSsh(String job) throws IOException {
		File target = dir.resolve("target").toFile();
		assertEquals(0, run(job, source.getPath(), "ae.invalid:2217", "127.0.0.1", "ara", "secret", target + "/",
				"linux", "agenthost", "" + server.getPort()));
		// Over SSH the ini arrives as ucxjlx6.ini, without ori in its name, and the binary and the
		// ini get rwxr-xr-x and rw-r--r--.
		assertEquals("[ucxjlx6, ucxjlx6.ini]", sorted(target));
		assertEquals("rwxr-xr-x", perms(new File(target, "ucxjlx6")));
		assertEquals("rw-r--r--", perms(new File(target, "ucxjlx6.ini")));
	}

	@ParameterizedTest
	@ValueSource(strings = { "AgentInstall", "AgentServiceManager" })
	void windows(String job) throws IOException {
		File copied = new File(SHARES, "127.0.0.1/c/ara-" + job);
		try {
			assertEquals(0, run(job, source.getPath(), "ae.invalid:2217", "127.0.0.1", "ara", "secret",
					"C:\\ara-" + job, "windows", "agenthost", ""));
			// On Windows both files keep their source names, and nothing may appear under
			// SHARES/Z.
			assertEquals("[ucxjlx6, ucxjlx6.ori.ini]", sorted(copied));
			assertFalse(new File(SHARES, "Z").exists());
		} finally {
			// The copy lies outside the temp folder, so it is removed here; reverse order deletes
			// files before their folders.
			Files.walk(copied.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	@ParameterizedTest
	@ValueSource(strings = { "", "sudo-password" })
	void serviceManagerStart(String sudoPassword) throws IOException {
		File script = dir.resolve("start.sh").toFile();
		// The script writes a file named started next to itself, so that file's content proves the
		// script ran; the test runs both with and without a sudo password.
		Files.writeString(script.toPath(), "#!/bin/sh\necho started > \"$(dirname \"$0\")/started\"\n");
		assertEquals(0, run("ServiceManagerStart", "127.0.0.1", "ara", "secret", "" + server.getPort(), "",
				dir.toString(), "start.sh", sudoPassword));
		assertTrue(script.canExecute());
		assertEquals("started\n", Files.readString(dir.resolve("started")));
	}

	@Test
	void serviceManagerStartLeavesTheScriptWritableByItsOwnerOnly() throws IOException {
		File script = dir.resolve("start.sh").toFile();
		Files.writeString(script.toPath(), "#!/bin/sh\n");
		assertEquals(0, run("ServiceManagerStart", "127.0.0.1", "ara", "secret", "" + server.getPort(), "",
				dir.toString(), "start.sh"));
		// The script must end up exactly rwxr-xr-x, writable by its owner only.
		assertEquals("rwxr-xr-x", perms(script));
	}

	@Test
	void errors() throws IOException {
		// freePort closes its socket before returning, so nothing listens on that port and each
		// connection attempt gives 4.
		String closed = "" + freePort();
		assertEquals(4, run("AgentInstall", source.getPath(), "", "127.0.0.1", "ara", "secret", "/tmp/x", "linux", "h", closed));
		assertEquals(4, run("AgentServiceManager", source.getPath(), "", "127.0.0.1", "ara", "secret", "/tmp/x", "linux", "h", closed));
		assertEquals(4, run("ServiceManagerStart", "127.0.0.1", "ara", "secret", closed, "", "/tmp", "start.sh"));
		String file = source + "/ucxjlx6";
		// A file as source, instead of a folder, gives 32, not the 4 that the closed port would
		// give.
		assertEquals(32, run("AgentInstall", file, "", "127.0.0.1", "ara", "secret", "/tmp/x", "linux", "h", closed));
	}

	/**
	 * Prefixes the package and the feature name and calls Main.run directly, without capturing
	 * output.
	 */
	private static int run(String job, String... args) {
		String[] all = new String[args.length + 2];
		all[0] = "agentinstall";
		all[1] = job;
		System.arraycopy(args, 0, all, 2, args.length);
		return Main.run(all);
	}

	private static String sorted(File folder) {
		// list returns null for a missing folder, and Arrays.sort then throws, failing the test.
		String[] names = folder.list();
		Arrays.sort(names);
		return Arrays.toString(names);
	}

	private static String perms(File file) throws IOException {
		return PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath()));
	}

	private static int freePort() throws IOException {
		// Binding port 0 gets a free port from the system, and closing the socket frees it again.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
