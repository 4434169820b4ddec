/*
 * Not a stand-in: starts the real servers that dirfilehandling GetFiles and agentinstall talk to,
 * on 127.0.0.1 - Apache MINA sshd (SCP, SFTP and commands run by /bin/sh, on this machine's own
 * files), Apache FtpServer (FTP and explicit FTPS) and the JDK's HttpServer and HttpsServer (basic
 * authentication) serving one folder. TLS uses a key made here with the JDK's keytool.
 */
package fileservers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class FileServers {
	public static final String KEYSTORE_PASSWORD = "changeit";

	/** SSH on the port (0: a free one) with password login for the one user. */
	public static SshServer ssh(int port, String user, String password) throws IOException {
		SshServer server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(port);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Files.createTempFile("hostkey", ".ser")));
		server.setPasswordAuthenticator((u, p, session) -> u.equals(user) && p.equals(password));
		server.setCommandFactory(new ScpCommandFactory.Builder().withDelegate(ProcessShellCommandFactory.INSTANCE).build());
		server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		server.start();
		return server;
	}

	/** FTP with explicit TLS on the port; the user's home is the folder. */
	public static FtpServer ftp(int port, File home, String user, String password, File keystore) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(keystore);
		ssl.setKeystorePassword(KEYSTORE_PASSWORD);
		listener.setSslConfiguration(ssl.createSslConfiguration());
		factory.addListener("default", listener.createListener());
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(home.getAbsolutePath());
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		factory.getUserManager().save(account);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	/** HTTP, or HTTPS when ssl is given, serving the files below the folder to the one user. */
	public static HttpServer http(int port, File root, String user, String password, SSLContext ssl) throws IOException {
		InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
		HttpServer server = ssl == null ? HttpServer.create(address, 0) : HttpsServer.create(address, 0);
		if (ssl != null) {
			((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(ssl));
		}
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? file.length() : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (file.isFile()) {
					Files.copy(file.toPath(), out);
				}
			}
		}).setAuthenticator(new BasicAuthenticator("files") {
			@Override
			public boolean checkCredentials(String u, String p) {
				return u.equals(user) && p.equals(password);
			}
		});
		server.start();
		return server;
	}

	/** A PKCS12 key store with a key for 127.0.0.1, made by keytool. */
	public static File keystore(File dir) throws Exception {
		File keystore = new File(dir, "fileservers.p12");
		if (!keystore.exists()) {
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", "fileservers", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
					"-validity", "3650", "-storetype", "PKCS12", "-keystore", keystore.getPath(), "-storepass",
					KEYSTORE_PASSWORD).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
		}
		return keystore;
	}

	/** A TLS context that serves with the key store's key and trusts its certificate. */
	public static SSLContext sslContext(File keystore) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			store.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, KEYSTORE_PASSWORD.toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		return context;
	}

	/** Arguments: folder user password sshPort ftpPort httpPort httpsPort. Runs until stopped. */
	public static void main(String[] args) throws Exception {
		File root = new File(args[0]);
		File keystore = keystore(root.getAbsoluteFile().getParentFile());
		ssh(Integer.parseInt(args[3]), args[1], args[2]);
		ftp(Integer.parseInt(args[4]), root, args[1], args[2], keystore);
		http(Integer.parseInt(args[5]), root, args[1], args[2], null);
		http(Integer.parseInt(args[6]), root, args[1], args[2], sslContext(keystore));
		System.out.println("SSH, FTP/FTPS, HTTP and HTTPS run on 127.0.0.1; HTTPS key store " + keystore
				+ " (password " + KEYSTORE_PASSWORD + ")");
	}
}
