/*
 * Reads positional arguments for a file retrieval, picks a copy implementation from the exact
 * protocol string, and returns that implementation's retrieve() result as the exit code. Arguments
 * after the eighth are optional and fall back to defaults when missing, and an unrecognised
 * protocol logs a message and returns 32.
 */
package com.uc4.ara.feature.dirfilehandling;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

public class GetFiles extends AbstractFeature {

	public int run(String[] args) throws Exception {
		String protocol = args[0];
		String host = args[1];
		// An empty port string gives -1. A non-numeric value throws NumberFormatException out of
		// run.
		int port = (args[2].length() > 0 ? Integer.valueOf(args[2]).intValue() : -1);
		String username = args[3];
		String password = args[4];
		String from = args[5];
		boolean recursive = args[6].equalsIgnoreCase("yes");
		String to = args[7];
		// Overwrite and preserve are true unless the argument is exactly "no" in any case, so a
		// value such as "maybe" still means true.
		boolean overwrite = (args.length > 8 && args[8].equalsIgnoreCase("no") ? false : true);
		// Timeout is 5000 ms when the argument is missing or empty.
		long timeout = (args.length > 9 && args[9].length() > 0 ? Long.valueOf(args[9]).longValue() : 5000);
		boolean preserve = (args.length > 10 && args[10].equalsIgnoreCase("no") ? false : true);
		// Proxy and domain values are null only when the argument is missing. An empty string
		// passes through unchanged.
		String proxyHost = args.length > 11 ? args[11] : null;
		int proxyPort = (args.length > 12 && args[12].length() > 0 ? Integer.valueOf(args[12]).intValue() : -1);
		String proxyUsername = args.length > 13 ? args[13] : null;
		String proxyPassword = args.length > 14 ? args[14] : null;
		String transferMode = args.length > 15 ? args[15] : "Binary";
		String smbDomainName = args.length > 16 ? args[16] : null;
		
		int rc = 0;
		// The comparisons are case-sensitive, so "ftp" falls through to the unknown-protocol
		// branch.
		if (protocol.equals("SMB")) {
			AbstractCopy c = new CopySMB(host, port, username, password, from, recursive, to, overwrite, timeout, preserve, smbDomainName);
			rc = c.retrieve();
		}
		else if (protocol.equals("SCP")) {
            AbstractCopy c = new CopySCP(host, port, username, password, from, recursive, to, overwrite, timeout, preserve, false);
            rc = c.retrieve();
        }
		else if (protocol.equals("SFTP")) {
            // SFTP uses the same class as SCP and differs only in the final flag.
            AbstractCopy c = new CopySCP(host, port, username, password, from, recursive, to, overwrite, timeout, preserve, true);
            rc = c.retrieve();
        }
		else if (protocol.equals("FTP")) {
			AbstractCopy c = new CopyFTP(host, port, username, password, from, recursive, to, overwrite, timeout, preserve, proxyHost, proxyPort, proxyUsername, proxyPassword, transferMode, false);
			rc = c.retrieve();
		}
		else if (protocol.equals("FTPS")) {
			AbstractCopy c = new CopyFTP(host, port, username, password, from, recursive, to, overwrite, timeout, preserve, proxyHost, proxyPort, proxyUsername, proxyPassword, transferMode, true);
			rc = c.retrieve();
		}
		else if (protocol.equals("HTTP")) {
			// HTTP and HTTPS take neither the recursive nor the preserve setting.
			AbstractCopy c = new CopyHTTP(host, port, username, password, from, to, overwrite, timeout, proxyHost, proxyPort, proxyUsername, proxyPassword, false);
			rc = c.retrieve();
		}
		else if (protocol.equals("HTTPS")) {
			AbstractCopy c = new CopyHTTP(host, port, username, password, from, to, overwrite, timeout, proxyHost, proxyPort, proxyUsername, proxyPassword, true);
			rc = c.retrieve();
		} else {
			FeatureUtil.logMsg("Unknown Protocol '" + protocol + "'");
			// Returns before any copy object is created.
			return 32;
		}

		return rc;
	}

	public int getMinParams() {
		// Covers the mandatory indexes 0 through 7 read without a length check.
		return 8;
	}

	public int getMaxParams() {
		// Matches the highest index read, 16, plus one.
		return 17;
	}

	public void printUsage() {
		FeatureUtil.logMsg("GetFiles Command:");
		FeatureUtil.logMsg("GetFiles Protocol Host Port Username Password RemoteFile Recursive LocalFile [Overwrite] [Timeout] [Preserve] [ProxyHost] [ProxyPort] [ProxyUsername] [ProxyPassword] [TransferMode] [SmbDomainName]");
		FeatureUtil.logMsg("  Protocol is one of HTTP|HTTPS|SMB|FTP|FTPS|SFTP|SCP");
		FeatureUtil.logMsg("  Recursive can be one of Yes|No");
		FeatureUtil.logMsg("  Overwrite can be one of Yes|No");
		FeatureUtil.logMsg("  Timeout is the timeout in milliseconds. Default is 5000");
		FeatureUtil.logMsg("  Preserve can be one of Yes|No and preserves modification times");
		FeatureUtil.logMsg("  TransferMode can be one of Text|Binary and is only used for FTP/FTPS/SFTP transfer");
	}
}
