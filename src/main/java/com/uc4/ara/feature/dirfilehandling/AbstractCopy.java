package com.uc4.ara.feature.dirfilehandling;

import java.io.File;
import java.io.IOException;

import com.uc4.ara.feature.FeatureUtil;

/**
 * Base of the GetFiles transfers. retrieve() fetches the remote file, or the files of the remote
 * folder (and of its subfolders when recursive), and returns 0; it returns 4 (ErrorCodes.ERROR)
 * when the login is refused or the remote file is missing, and throws on other faults. The
 * files of a remote folder go into the local folder "to"; a remote file goes into "to" when that
 * is a folder, else it becomes "to". A port of -1 means the protocol's default port.
 */
public abstract class AbstractCopy {
	protected final String host;
	protected final int port;
	protected final String username;
	protected final String password;
	protected final String from;
	protected final boolean recursive;
	protected final String to;
	protected final boolean overwrite;
	protected final long timeout;
	protected final boolean preserve;

	protected AbstractCopy(String host, int port, String username, String password, String from,
			boolean recursive, String to, boolean overwrite, long timeout, boolean preserve) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.from = from;
		this.recursive = recursive;
		this.to = to;
		this.overwrite = overwrite;
		this.timeout = timeout;
		this.preserve = preserve;
	}

	public abstract int retrieve() throws Exception;

	/** The last part of a remote path, e.g. "b.txt" for "/a/b.txt". */
	protected static String name(String remotePath) {
		String path = remotePath.endsWith("/") ? remotePath.substring(0, remotePath.length() - 1) : remotePath;
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** A name the remote side sent; one that would lead out of the local folder is refused. */
	protected static String safeName(String name) throws IOException {
		if (name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/") || name.contains(File.separator)) {
			throw new IOException("Remote name not allowed: " + name);
		}
		return name;
	}

	/** Where a remote file that was asked for alone lands. */
	protected File target(String name) {
		File target = new File(to);
		return target.isDirectory() ? new File(target, name) : target;
	}

	/** True when the local file exists and overwrite is off: it is then left as it was. */
	protected boolean skip(File local) {
		if (local.exists() && !overwrite) {
			FeatureUtil.logMsg("File '" + local + "' exists and is not overwritten");
			return true;
		}
		local.getAbsoluteFile().getParentFile().mkdirs();
		return false;
	}

	/** Called after a file was written; gives it the remote modification time when preserve is on. */
	protected void received(File local, long modified) {
		if (preserve && modified > 0) {
			local.setLastModified(modified);
		}
		FeatureUtil.logMsg("Retrieved '" + local + "'");
	}
}
