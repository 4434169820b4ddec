/*
 * Runs a start script on a Unix-like target over an SSH session. connect opens the session, and
 * start marks the script executable with chmod 755 and runs it, through sudo -S when a sudo
 * password is given. disconnect closes the session. start returns true unless one of its commands
 * throws.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.ScpException;
import com.uc4.ara.feature.utils.ScpWrapper;

public class ServiceManagerStartUnix implements IServiceManagerStart {
	private ScpWrapper scpWrapper;

	@Override
	public boolean connect(String targetmachine, String username,
			String password, int port, String certificate) throws Exception {
		try {
			scpWrapper = new ScpWrapper(targetmachine, port, username, password, certificate);
			scpWrapper.openSession();
			return true;
		} catch (ScpException e) {
			FeatureUtil.logMsg(e);
		}
		return false;
	}

	@Override
	public boolean start(String folder, String scriptFileName, String sudoPassword) throws Exception {
		
		scpWrapper.executeCommand("cd " + shQuote(folder));
		// The script path is built as folder/scriptFileName and quoted, so spaces or quotes in
		// either part reach the shell as literal text.
		scpWrapper.executeCommand("chmod 755 " + shQuote(folder + "/" + scriptFileName));
		
		if (sudoPassword != null && sudoPassword.length() > 0){
			// single-quote the password so the shell does not interpret it
			String quotedPassword = "'" + sudoPassword.replace("'", "'\\''") + "'";
			// sudo -S reads the password from stdin, which echo feeds through the pipe.
			scpWrapper.executeCommand("echo " + quotedPassword + " | sudo -S " + shQuote(folder + "/" + scriptFileName), false);
		}else{
			scpWrapper.executeCommand(shQuote(folder + "/" + scriptFileName));
		}
		
		return true;
	}

	@Override
	public void disconnect() throws Exception {
		// Does nothing when connect never created the wrapper.
		if (scpWrapper != null) {
			scpWrapper.closeSession();
		}
	}

	private static String shQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}
}
