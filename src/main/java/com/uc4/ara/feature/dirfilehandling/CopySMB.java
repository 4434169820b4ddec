/*
 * Fetches a file or a folder tree from an SMB share with jcifs-ng, signing in with domain, user
 * and password. The timeout is used for the connect, the response and the socket alike. A refused
 * login on the first call, or a missing path, is logged and returns ERROR. A folder maps to "to",
 * with subfolders followed only when recursive is set. Each file is copied unless skip says no,
 * then passed to received with its remote time.
 */
package com.uc4.ara.feature.dirfilehandling;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;

import jcifs.CIFSContext;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbFile;

/**
 * Fetches from an SMB share (jcifs-ng, SMB2/3). The remote path starts with the share, e.g.
 * "share/folder/file".
 */
public class CopySMB extends AbstractCopy {
	private final String smbDomainName;

	public CopySMB(String host, int port, String username, String password, String from, boolean recursive,
			String to, boolean overwrite, long timeout, boolean preserve, String smbDomainName) {
		super(host, port, username, password, from, recursive, to, overwrite, timeout, preserve);
		this.smbDomainName = smbDomainName;
	}

	@Override
	public int retrieve() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("jcifs.smb.client.connTimeout", String.valueOf(timeout));
		properties.setProperty("jcifs.smb.client.responseTimeout", String.valueOf(timeout));
		properties.setProperty("jcifs.smb.client.soTimeout", String.valueOf(timeout));
		CIFSContext context = new BaseContext(new PropertyConfiguration(properties))
				.withCredentials(new NtlmPasswordAuthenticator(smbDomainName, username, password));
		String path = from.startsWith("/") ? from.substring(1) : from;
		String url = "smb://" + host + (port < 0 ? "" : ":" + port) + "/" + path;
		try (SmbFile remote = new SmbFile(url, context)) {
			boolean exists;
			try {
				// The first call that reaches the server is where a refused login appears, as
				// SmbAuthException.
				exists = remote.exists();
			} catch (SmbAuthException e) {
				FeatureUtil.logMsg("ERROR: login refused: " + e.getMessage());
				return ErrorCodes.ERROR;
			}
			if (!exists) {
				FeatureUtil.logMsg("ERROR: " + remote + " does not exist");
				return ErrorCodes.ERROR;
			}
			// A folder copies into "to" itself, and a single file goes to the inherited target
			// under its own name.
			if (remote.isDirectory()) {
				// the files of a folder are named right only below a URL that ends in "/"
				try (SmbFile dir = new SmbFile(url.endsWith("/") ? url : url + "/", context)) {
					folder(dir, new File(to));
				}
			} else {
				fetch(remote, target(remote.getName()));
			}
		} finally {
			// Runs after the SmbFile resources are closed, and closes the context on every path.
			context.close();
		}
		return ErrorCodes.OK;
	}

	private void folder(SmbFile dir, File local) throws Exception {
		local.mkdirs();
		for (SmbFile file : dir.listFiles()) {
			// jcifs names a folder child with a trailing "/", and every name goes through name
			// before it is used locally.
			String name = name(file.getName());
			if (!file.isDirectory()) {
				fetch(file, new File(local, name));
			} else if (recursive) {
				folder(file, new File(local, name));
			}
			// Closes each listed child once it has been copied or walked.
			file.close();
		}
	}

	private void fetch(SmbFile file, File local) throws Exception {
		if (skip(local)) {
			return;
		}
		try (InputStream in = file.getInputStream()) {
			Files.copy(in, local.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// jcifs gives the time in milliseconds.
		received(local, file.lastModified());
	}
}
