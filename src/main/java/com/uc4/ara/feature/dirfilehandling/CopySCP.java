/*
 * Opens an SSH session to port 22 unless a port is given, then fetches with SFTP or with the sink
 * side of the SCP protocol. The session is closed in every case once it has opened. An
 * authentication refusal is logged and returns ERROR. SFTP checks what the remote path is, then
 * walks folders through folder and fetch. SCP reads a stream of T, D, E and C messages,
 * acknowledges each one, and keeps a stack of local folders. Both ways consult skip before writing
 * and pass the remote time in milliseconds to received.
 */
package com.uc4.ara.feature.dirfilehandling;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedList;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;
import com.uc4.ara.feature.utils.ScpException;
import com.uc4.ara.feature.utils.ScpWrapper;

/**
 * Fetches over SSH (ScpWrapper's session): with SCP ("scp -r -f" on the remote side), or with SFTP
 * when sftp is set.
 */
public class CopySCP extends AbstractCopy {
	private final boolean sftp;

	public CopySCP(String host, int port, String username, String password, String from, boolean recursive,
			String to, boolean overwrite, long timeout, boolean preserve, boolean sftp) {
		super(host, port, username, password, from, recursive, to, overwrite, timeout, preserve);
		this.sftp = sftp;
	}

	@Override
	public int retrieve() throws Exception {
		ScpWrapper ssh = new ScpWrapper(host, port < 0 ? 22 : port, username, password);
		// The timeout is set on the session before openSession, so it already covers the connect
		// and login.
		ssh.getSession().setTimeout((int) timeout);
		try {
			ssh.openSession();
		} catch (ScpException e) {
			// Only messages containing ": Auth " count as a refused login; any other ScpException
			// is rethrown.
			if (!e.getMessage().contains(": Auth ")) {
				throw e;
			}
			FeatureUtil.logMsg("ERROR: login refused: " + e.getMessage());
			return ErrorCodes.ERROR;
		}
		try {
			return sftp ? sftp(ssh) : scp(ssh);
		} finally {
			ssh.closeSession();
		}
	}

	private int sftp(ScpWrapper ssh) throws Exception {
		ChannelSftp channel = (ChannelSftp) ssh.getSession().openChannel("sftp");
		channel.connect((int) timeout);
		try {
			SftpATTRS attrs;
			try {
				// stat fails on a missing or unreadable path, and that is logged as ERROR instead
				// of thrown.
				attrs = channel.stat(from);
			} catch (SftpException e) {
				FeatureUtil.logMsg("ERROR: " + from + ": " + e.getMessage());
				return ErrorCodes.ERROR;
			}
			if (attrs.isDir()) {
				// A folder maps to "to" itself, while a single file goes to the inherited target
				// under its last name.
				folder(channel, from, new File(to));
			} else {
				fetch(channel, from, target(name(from)), attrs);
			}
			return ErrorCodes.OK;
		} finally {
			channel.disconnect();
		}
	}

	private void folder(ChannelSftp channel, String dir, File local) throws Exception {
		local.mkdirs();
		// ls also returns "." and "..", which are folders, so they are excluded below to stop
		// endless recursion.
		for (ChannelSftp.LsEntry entry : channel.ls(dir)) {
			String name = entry.getFilename();
			if (!entry.getAttrs().isDir()) {
				fetch(channel, dir + "/" + name, new File(local, safeName(name)), entry.getAttrs());
			} else if (recursive && !name.equals(".") && !name.equals("..")) {
				folder(channel, dir + "/" + name, new File(local, safeName(name)));
			}
		}
	}

	private void fetch(ChannelSftp channel, String remote, File local, SftpATTRS attrs) throws Exception {
		if (skip(local)) {
			return;
		}
		try (InputStream in = channel.get(remote)) {
			Files.copy(in, local.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// SFTP times are in seconds, so 60 becomes 60000 ms.
		received(local, attrs.getMTime() * 1000L);
	}

	/**
	 * The receiving side of SCP. The remote side always sends recursively; without recursive the
	 * files of subfolders are read and dropped. The folder asked for maps to "to".
	 */
	private int scp(ScpWrapper ssh) throws Exception {
		ChannelExec channel = (ChannelExec) ssh.getSession().openChannel("exec");
		// -f makes the remote side send; -p adds a T message with the times before each entry.
		channel.setCommand("scp -r " + (preserve ? "-p " : "") + "-f " + ScpWrapper.quote(from));
		try (OutputStream out = channel.getOutputStream(); InputStream in = channel.getInputStream()) {
			channel.connect((int) timeout);
			// The stack holds one entry per open D message; a null entry marks a folder whose
			// contents are read but not written.
			LinkedList<File> dirs = new LinkedList<>();
			long modified = 0;
			// The first zero byte tells the sender to start.
			ack(out);
			for (int type = in.read(); type >= 0; type = in.read()) {
				String line = readLine(in);
				// 1 is a warning and 2 a fatal error, and both end the fetch with ERROR.
				if (type == 1 || type == 2) {
					FeatureUtil.logMsg("ERROR: " + line);
					return ErrorCodes.ERROR;
				} else if (type == 'T') {
					// A T line looks like "mtime 0 atime 0"; its first field in seconds becomes
					// milliseconds for the next file.
					modified = Long.parseLong(line.split(" ")[0]) * 1000L;
				} else if (type == 'D') {
					// A D line looks like "D0755 0 name". The first folder maps to "to". A deeper
					// one is created only when recursive is set and its parent is not null.
					// Example: without recursive, fetching x with a subfolder y pushes "to", then
					// null, so files in y are read and dropped.
					File dir = dirs.isEmpty() ? new File(to)
							: dirs.peek() == null || !recursive ? null : new File(dirs.peek(), safeName(line.split(" ", 3)[2]));
					if (dir != null) {
						dir.mkdirs();
					}
					dirs.push(dir);
				} else if (type == 'E') {
					// E closes the current folder, and the matching D entry is removed.
					dirs.pop();
				} else if (type == 'C') {
					// A C line looks like "C0644 1234 name": parts[1] is the byte count and
					// parts[2] is the name.
					String[] parts = line.split(" ", 3);
					// An empty stack means the request named a single file, so target picks its
					// path.
					File local = dirs.isEmpty() ? target(safeName(parts[2])) : dirs.peek() == null ? null : new File(dirs.peek(), safeName(parts[2]));
					boolean write = local != null && !skip(local);
					// The sender starts the data only after this acknowledgement.
					ack(out);
					// A dropped file is still read into nullOutputStream, so the stream stays
					// aligned with the next message.
					try (OutputStream file = write ? new FileOutputStream(local) : OutputStream.nullOutputStream()) {
						copy(in, file, Long.parseLong(parts[1]));
					}
					// After the data the sender adds one status byte, which checkAck reads.
					ScpWrapper.checkAck(in);
					if (write) {
						received(local, modified);
					}
					// The time belongs only to the file it preceded.
					modified = 0;
				}
				// This acknowledges every message, and after a C it confirms the file was
				// received.
				ack(out);
			}
			return ErrorCodes.OK;
		} finally {
			channel.disconnect();
		}
	}

	private static void ack(OutputStream out) throws IOException {
		out.write(0);
		out.flush();
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		// Reads up to the newline without keeping it; end of stream before the newline throws.
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) {
				throw new EOFException("SCP line cut off");
			}
			line.write(c);
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	private static void copy(InputStream in, OutputStream out, long size) throws IOException {
		byte[] buffer = new byte[8192];
		for (long left = size; left > 0;) {
			// Never reads past the announced size into the next message: 10000 bytes are read as
			// 8192, then 1808.
			int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
			if (n < 0) {
				throw new EOFException("SCP data cut off");
			}
			out.write(buffer, 0, n);
			left -= n;
		}
	}
}
