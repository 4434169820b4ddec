package com.uc4.ara.feature.dirfilehandling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.ftpserver.FtpServer;
import org.apache.sshd.server.SshServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.sun.net.httpserver.HttpServer;
import com.uc4.ara.feature.Main;

import fileservers.FileServers;

/** GetFiles against real servers on 127.0.0.1; SMB uses the samba share that .ci/run starts. */
class GetFilesTest {
	/**
	 * Modification time in milliseconds set on a.txt; the fetch must carry it over to the local
	 * copy.
	 */
	private static final long MODIFIED = 1577880000000L;

	@TempDir
	Path dir;
	File remote;
	File local;

	@BeforeEach
	void tree() throws IOException {
		remote = dir.resolve("remote").toFile();
		// local is not created here; tree fetches create it themselves, and assertFile makes it
		// first for single-file fetches.
		local = dir.resolve("local").toFile();
		write(new File(remote, "tree/a.txt"), "alpha");
		write(new File(remote, "tree/b.txt"), "beta");
		write(new File(remote, "tree/sub/c.txt"), "gamma");
		// Only a.txt gets the fixed time, so only its local copy is checked against MODIFIED.
		new File(remote, "tree/a.txt").setLastModified(MODIFIED);
	}

	@ParameterizedTest
	@ValueSource(strings = { "SCP", "SFTP" })
	void ssh(String protocol) throws Exception {
		// Each protocol run starts its own server on port 0 and stops it in finally, even when a
		// check fails.
		SshServer server = FileServers.ssh(0, "ara", "secret");
		try {
			assertTree(protocol, "" + server.getPort(), "secret", remote + "/tree");
			// A missing remote folder and a wrong password both give 4.
			assertEquals(4, getFiles(protocol, "" + server.getPort(), "secret", remote + "/missing"));
			assertEquals(4, getFiles(protocol, "" + server.getPort(), "wrong", remote + "/tree"));
		} finally {
			server.stop();
		}
	}

	@Test
	void sshHostKeyListedOtherwise() throws Exception {
		SshServer server = FileServers.ssh(0, "ara", "secret");
		String home = System.getProperty("user.home");
		try {
			ByteArrayOutputStream key = new ByteArrayOutputStream();
			// A newly made key for this host and port can't match the server's key, so known_hosts
			// under the temporary user.home lists a different one and the run stops with 999.
			KeyPair.genKeyPair(new JSch(), KeyPair.ECDSA, 521).writePublicKey(key, "other");
			write(new File(dir.toFile(), ".ssh/known_hosts"), "[127.0.0.1]:" + server.getPort() + " " + key);
			System.setProperty("user.home", dir.toString());
			assertEquals(999, getFiles("SCP", "" + server.getPort(), "secret", remote + "/tree"));
		} finally {
			// user.home is a JVM-wide property, so it is put back before other tests run.
			System.setProperty("user.home", home);
			server.stop();
		}
	}

	@ParameterizedTest
	@ValueSource(strings = { "FTP", "FTPS" })
	void ftp(String protocol) throws Exception {
		// FileServers.ftp is given a concrete port, looked up first, since no port is read back
		// from the FTP server; the keystore serves FTPS.
		int port = freePort();
		FtpServer server = FileServers.ftp(port, remote, "ara", "secret", FileServers.keystore(dir.toFile()));
		try {
			assertTree(protocol, "" + port, "secret", "/tree");
			assertEquals(4, getFiles(protocol, "" + port, "wrong", "/tree"));
			assertEquals(4, getFiles(protocol, "" + port, "secret", "/missing"));
		} finally {
			server.stop();
		}
	}

	@Test
	void ftpRelativeFolder() throws Exception {
		int port = freePort();
		FtpServer server = FileServers.ftp(port, remote, "ara", "secret", FileServers.keystore(dir.toFile()));
		try {
			// A folder given without a leading slash must fetch the same tree.
			assertTree("FTP", "" + port, "secret", "tree");
		} finally {
			server.stop();
		}
	}

	@Test
	void smb() throws Exception {
		// The tree is moved into a new rwxr-xr-x folder under /tmp/ara-smb, and the SMB path is
		// ara followed by that folder's name.
		File share = Files.createTempDirectory(Path.of("/tmp/ara-smb"), "getfiles",
				PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwxr-xr-x"))).toFile();
		try {
			Files.move(remote.toPath().resolve("tree"), share.toPath().resolve("tree"));
			// SMB runs with an empty port argument.
			assertTree("SMB", "", "ara", "ara/" + share.getName() + "/tree");
			assertEquals(4, getFiles("SMB", "", "ara", "ara/" + share.getName() + "/missing"));
			assertEquals(4, getFiles("SMB", "", "wrong", "ara/" + share.getName() + "/tree"));
		} finally {
			// Reverse path order deletes the deepest entries before their folders.
			Files.walk(share.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
		}
	}

	@Test
	void http() throws Exception {
		HttpServer server = FileServers.http(0, remote, "ara", "secret", null);
		String port = "" + server.getAddress().getPort();
		try {
			// HTTP fetches a single file, not a tree, so assertFile checks only a.txt.
			assertFile("HTTP", port, "/tree/a.txt");
			assertEquals(4, getFiles("HTTP", port, "secret", "/tree/missing.txt"));
			// through the proxy, which here is the same server: the target host is never looked up
			assertEquals(0, Main.run(new String[] { "dirfilehandling", "GetFiles", "HTTP", "files.invalid", "", "ara",
					"secret", "/tree/b.txt", "no", local.getPath(), "yes", "", "", "127.0.0.1", port, "proxyuser", "pw" }));
			assertEquals("beta", Files.readString(local.toPath().resolve("b.txt")));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void https() throws Exception {
		File keystore = FileServers.keystore(dir.toFile());
		HttpServer server = FileServers.http(0, remote, "ara", "secret", FileServers.sslContext(keystore));
		// The default HTTPS socket factory is global to the JVM, so the one trusting the test
		// keystore is swapped in and the old one restored in finally.
		SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(FileServers.sslContext(keystore).getSocketFactory());
		try {
			assertFile("HTTPS", "" + server.getAddress().getPort(), "/tree/a.txt");
		} finally {
			HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
			server.stop(0);
		}
	}

	@Test
	void unknownProtocol() {
		// An unknown protocol gives 32 before any connection is tried, as nothing listens for it
		// here.
		assertEquals(32, getFiles("TFTP", "69", "secret", "/tree"));
	}

	/** Fetches the tree, then fetches it again without overwrite: the changed local copy stays. */
	private void assertTree(String protocol, String port, String password, String from) throws IOException {
		assertEquals(0, getFiles(protocol, port, password, from));
		assertEquals("alpha", Files.readString(local.toPath().resolve("a.txt")));
		assertEquals("beta", Files.readString(local.toPath().resolve("b.txt")));
		assertEquals("gamma", Files.readString(local.toPath().resolve("sub/c.txt")));
		// The local copy must carry MODIFIED, not the time of the fetch.
		assertEquals(MODIFIED, local.toPath().resolve("a.txt").toFile().lastModified());
		write(new File(local, "sub/c.txt"), "changed");
		// Here the argument after the local folder is no; getFiles passes nothing there, and the
		// proxy run in http passes yes.
		assertEquals(0, Main.run(new String[] { "dirfilehandling", "GetFiles", protocol, "127.0.0.1", port, "ara",
				password, from, "yes", local.getPath(), "no" }));
		assertEquals("changed", Files.readString(local.toPath().resolve("sub/c.txt")));
	}

	private void assertFile(String protocol, String port, String from) throws IOException {
		// The single-file fetch needs the local folder to exist already.
		local.mkdirs();
		assertEquals(0, getFiles(protocol, port, "secret", from));
		assertEquals("alpha", Files.readString(local.toPath().resolve("a.txt")));
	}

	private int getFiles(String protocol, String port, String password, String from) {
		return Main.run(new String[] { "dirfilehandling", "GetFiles", protocol, "127.0.0.1", port, "ara", password,
				from, "yes", local.getPath() });
	}

	private static void write(File file, String text) throws IOException {
		// Creates missing parent folders so nested paths such as tree/sub/c.txt can be written.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	private static int freePort() throws IOException {
		// Binding port 0 gets a free port from the system, and closing the socket frees it again
		// for the FTP server.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
