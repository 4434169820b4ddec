/*
 * Uploads ServiceManager files to a Unix-like target over an SSH session. connect opens the
 * session with host, port, user and password. install creates the target folder, copies every
 * regular file in the source folder and renames a *.ori.ini file to *.ini, and disconnect closes
 * the session. install and disconnect use the session from connect, so connect has to succeed
 * first.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.ScpException;
import com.uc4.ara.feature.utils.ScpWrapper;

import java.io.File;

public class ServiceManagerInstallLinux implements IAgentInstall {

	/**
	 * Null until connect creates it.
	 */
	ScpWrapper scpWrapper;
	
	@Override
	public boolean connect(String targetmachine, String username,
			String password, int port, String certificate) throws Exception {
		try {
			scpWrapper = new ScpWrapper(targetmachine, port, username, password);
			scpWrapper.openSession();
			return true;
		} catch (ScpException e) {
			FeatureUtil.logMsg(e);
		}
		return false;
	}

	@Override
	public boolean install(String sourcefolder, String aeHostPort,
			String targetfolder, String agenttype, String hostname)
			throws Exception {

		String executeable = "";

		// if there is a '/' at the end of the string, get it off
		if (targetfolder.endsWith("/")) {
			// Drops a single trailing slash: "/opt/sm/" becomes "/opt/sm".
			targetfolder = targetfolder.substring(0,
					targetfolder.lastIndexOf("/"));
		}

		// A folder that cannot be created, for example one that exists, is logged and the upload
		// goes on.
		try {
			scpWrapper.createDirectory(targetfolder);
		} catch (ScpException e) {
			FeatureUtil.logMsg(e);
		}

		File sourceDir = new File(sourcefolder);
		if (!sourceDir.exists()) {
			FeatureUtil.logMsg("Source directory " + sourcefolder
					+ " not existing. You may want to check agenttype of csv-file.");
			return false;
		}

		// Only files directly inside the source folder are copied; subdirectories are not.
		for (String file : sourceDir.list()) {

			String sourcefile = sourcefolder + File.separator + file;
			if (new File(sourcefile).isDirectory()) {
				// currently skip directories
				continue;
			} else {
				scpWrapper.writeFile(sourcefile, targetfolder
						+ "/" + file);

				File targetFile = new File(targetfolder + File.separator + file);
				// the file now lies on the target, not on this machine's disk
				if (targetFile.getName().toLowerCase().endsWith(".ini")) {
					if (targetFile.getName().toLowerCase().endsWith(".ori.ini")) {
						// "sm.ori.ini" gives "sm" after removing the 8 characters of ".ori.ini",
						// and the remote copy is moved to "sm.ini".
						executeable = targetFile.getName().substring(0,
								targetFile.getName().length() - 8);
						String absolutePath = targetfolder + "/" + file;
						scpWrapper.executeCommand("mv "
								+ shQuote(absolutePath)
								+ " "
								+ shQuote(absolutePath.substring(0,
										absolutePath.length() - 8)
										+ ".ini"));
					} else {
						// "sm.ini" gives "sm" after removing its 4-character suffix.
						executeable = targetFile.getName().substring(0,
								targetFile.getName().length() - 4);
					}
				}
			}
		}
		if (!executeable.equals("")) {
			FeatureUtil.logMsg("Binary: " + executeable);
		}
		return true;
	}

	@Override
	public void disconnect() throws Exception {
		scpWrapper.closeSession();
	}

	/**
	 * Single-quotes a value for the shell, replacing each ' with '\'' so the quote is closed,
	 * escaped and reopened.
	 */
	private static String shQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

}
