package com.uc4.ara.feature.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.uc4.ara.feature.FeatureUtil;

/**
 * An SSH session to one host (JSch): makes folders, uploads files over SCP and runs commands.
 * It logs in with the password, or with the private key file named by the certificate. A host listed
 * in the user's ~/.ssh/known_hosts must show the key listed there; a host not listed is taken (and
 * recorded in that file when it exists). Failures are thrown as ScpException.
 */
public class ScpWrapper {
	private final Session session;

	public ScpWrapper(String host, int port, String user, String password) {
		this(host, port, user, password, "");
	}

	public ScpWrapper(String host, int port, String user, String password, String certificate) {
		try {
			JSch jsch = new JSch();
			File knownHosts = new File(System.getProperty("user.home"), ".ssh/known_hosts");
			if (knownHosts.exists()) {
				jsch.setKnownHosts(knownHosts.getPath());
			}
			if (certificate != null && !certificate.isEmpty()) {
				jsch.addIdentity(certificate);
			}
			session = jsch.getSession(user, host, port);
			session.setConfig("StrictHostKeyChecking", jsch.getHostKeyRepository()
					.getHostKey(port == 22 ? host : "[" + host + "]:" + port, null).length > 0 ? "yes" : "no");
		} catch (JSchException e) {
			throw new ScpException(e.getMessage());
		}
		if (password != null && !password.isEmpty()) {
			session.setPassword(password);
		}
	}

	/** The JSch session, for transfers of its own (timeouts, SFTP, SCP downloads). */
	public Session getSession() {
		return session;
	}

	public void openSession() {
		try {
			session.connect();
		} catch (JSchException e) {
			throw new ScpException("SSH connection to " + session.getHost() + ":" + session.getPort() + " failed: "
					+ e.getMessage());
		}
	}

	public void closeSession() {
		session.disconnect();
	}

	public void createDirectory(String remoteDir) throws IOException {
		if (executeCommand("mkdir -p " + quote(remoteDir)) != 0) {
			throw new ScpException("Could not create directory " + remoteDir);
		}
	}

	/** Uploads the local file to the remote path over SCP, with mode 0755 when it is executable here, else 0644. */
	public void writeFile(String localFile, String remoteFile) throws IOException {
		File file = new File(localFile);
		ChannelExec channel = exec("scp -p -t " + quote(remoteFile));
		try (OutputStream out = channel.getOutputStream(); InputStream in = channel.getInputStream()) {
			channel.connect();
			checkAck(in);
			out.write(((file.canExecute() ? "C0755 " : "C0644 ") + file.length() + " " + file.getName() + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
			checkAck(in);
			Files.copy(file.toPath(), out);
			out.write(0);
			out.flush();
			checkAck(in);
		} catch (JSchException e) {
			throw new ScpException(e.getMessage());
		} finally {
			channel.disconnect();
		}
	}

	public int executeCommand(String command) throws IOException {
		return executeCommand(command, true);
	}

	/**
	 * Runs the command, logs its output and returns its exit status. The command itself is logged
	 * only when logCommand is set: it may hold a password.
	 */
	public int executeCommand(String command, boolean logCommand) throws IOException {
		if (logCommand) {
			FeatureUtil.logMsg("Executing: " + command);
		}
		ChannelExec channel = exec(command);
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		channel.setErrStream(err);
		try (InputStream in = channel.getInputStream()) {
			channel.connect();
			String out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			while (!channel.isClosed()) {
				Thread.sleep(20);
			}
			String output = out + err.toString(StandardCharsets.UTF_8);
			if (!output.isEmpty()) {
				FeatureUtil.logMsg(output.trim());
			}
			return channel.getExitStatus();
		} catch (JSchException | InterruptedException e) {
			throw new ScpException(e.getMessage());
		} finally {
			channel.disconnect();
		}
	}

	/** Single-quotes a value for the remote shell; each ' becomes '\''. */
	public static String quote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/** Reads the SCP status byte: 0 is ok, 1 and 2 are followed by the error text. */
	public static void checkAck(InputStream in) throws IOException {
		int status = in.read();
		if (status != 0) {
			ByteArrayOutputStream message = new ByteArrayOutputStream();
			for (int c = in.read(); c > 0 && c != '\n'; c = in.read()) {
				message.write(c);
			}
			throw new ScpException("SCP failed: " + (status < 0 ? "connection closed" : message.toString(StandardCharsets.UTF_8)));
		}
	}

	private ChannelExec exec(String command) {
		try {
			ChannelExec channel = (ChannelExec) session.openChannel("exec");
			channel.setCommand(command);
			return channel;
		} catch (JSchException e) {
			throw new ScpException(e.getMessage());
		}
	}
}
