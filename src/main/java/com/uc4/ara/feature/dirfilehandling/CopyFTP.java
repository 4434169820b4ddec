/*
 * Fetches a remote file or folder over FTP or FTPS. It picks the client type, logs in, sets the
 * file type and passive mode, and then decides what "from" is. If the server can change into it,
 * it is a folder and is walked by folder. Otherwise, if MDTM answers for it, it is one file and is
 * fetched alone. The connection is closed in every case.
 */
package com.uc4.ara.feature.dirfilehandling;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPSClient;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;

/**
 * Fetches over FTP, or FTPS (explicit TLS, private data channel), in passive mode. Transfer mode
 * "Text" means ASCII, anything else binary. Plain FTP goes through an HTTP proxy when a proxy host
 * is given (port -1 means 80).
 */
public class CopyFTP extends AbstractCopy {
	private final String proxyHost;
	private final int proxyPort;
	private final String proxyUsername;
	private final String proxyPassword;
	private final String transferMode;
	private final boolean ftps;

	public CopyFTP(String host, int port, String username, String password, String from, boolean recursive,
			String to, boolean overwrite, long timeout, boolean preserve, String proxyHost, int proxyPort,
			String proxyUsername, String proxyPassword, String transferMode, boolean ftps) {
		super(host, port, username, password, from, recursive, to, overwrite, timeout, preserve);
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyUsername = proxyUsername;
		this.proxyPassword = proxyPassword;
		this.transferMode = transferMode;
		this.ftps = ftps;
	}

	@Override
	public int retrieve() throws Exception {
		// FTPS takes precedence, so the proxy settings are ignored when ftps is on.
		FTPClient ftp = ftps ? new FTPSClient()
				: proxyHost == null || proxyHost.isEmpty() ? new FTPClient()
						: new FTPHTTPClient(proxyHost, proxyPort < 0 ? 80 : proxyPort, proxyUsername, proxyPassword);
		ftp.setConnectTimeout((int) timeout);
		ftp.setDefaultTimeout((int) timeout);
		ftp.setDataTimeout(Duration.ofMillis(timeout));
		// A port below zero uses the client's default port.
		ftp.connect(host, port < 0 ? ftp.getDefaultPort() : port);
		try {
			if (!ftp.login(username, password)) {
				FeatureUtil.logMsg("ERROR: login refused: " + ftp.getReplyString().trim());
				return ErrorCodes.ERROR;
			}
			// PBSZ 0 and PROT P come after login and before any transfer, so the data channel is
			// also encrypted.
			if (ftps) {
				((FTPSClient) ftp).execPBSZ(0);
				((FTPSClient) ftp).execPROT("P");
			}
			ftp.setFileType("Text".equalsIgnoreCase(transferMode) ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();
			// A successful change of directory marks a folder; its listing is then read relative
			// to ".".
			if (ftp.changeWorkingDirectory(from)) {
				folder(ftp, ".", new File(to));
			} else if (ftp.mdtmFile(from) != null) {
				fetch(ftp, from, target(name(from)));
			} else {
				FeatureUtil.logMsg("ERROR: " + from + " does not exist");
				return ErrorCodes.ERROR;
			}
			// Logout runs only after a successful transfer, but the finally block always
			// disconnects.
			ftp.logout();
		} finally {
			ftp.disconnect();
		}
		return ErrorCodes.OK;
	}

	private void folder(FTPClient ftp, String dir, File local) throws IOException {
		// The local folder is created even when the listing is empty.
		local.mkdirs();
		for (FTPFile file : ftp.listFiles(dir)) {
			String name = file.getName();
			// When recursive is off, subfolders are skipped. The "." and ".." entries are never
			// followed. safeName throws on an unsafe remote name, which aborts the whole
			// retrieval.
			if (file.isFile()) {
				// Paths grow from ".", for example "./sub/a.txt".
				fetch(ftp, dir + "/" + name, new File(local, safeName(name)));
			} else if (recursive && file.isDirectory() && !name.equals(".") && !name.equals("..")) {
				folder(ftp, dir + "/" + name, new File(local, safeName(name)));
			}
		}
	}

	private void fetch(FTPClient ftp, String remote, File local) throws IOException {
		if (skip(local)) {
			return;
		}
		InputStream in = ftp.retrieveFileStream(remote);
		// A null stream means the server refused the transfer; its reply goes into the exception.
		if (in == null) {
			throw new IOException(remote + ": " + ftp.getReplyString().trim());
		}
		// The stream must be closed before completePendingCommand can read the transfer's final
		// reply.
		try (in) {
			Files.copy(in, local.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		if (!ftp.completePendingCommand()) {
			throw new IOException(remote + ": " + ftp.getReplyString().trim());
		}
		// MDTM is queried only when preserve is on; a value of 0 makes received leave the time
		// unchanged.
		received(local, preserve ? ftp.mdtmFile(remote).getTimestamp().getTimeInMillis() : 0);
	}
}
