/*
 * Builds a shutdown command from a run command plus host, port and credentials, runs it in the bin
 * subdirectory of the given directory, and returns the process exit code. Standard output is read
 * on the calling thread and standard error on a daemon thread, and both go to debug logging. The
 * method waits for the process and then for the error reader before it closes the streams.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class StopServer extends AbstractJbossFeature {

	public int run(String args[]) throws IOException, InterruptedException {
		int ret = 0;

		String runCmd = args[1];
		String host = args[2];
		String port = args[3];
		String userName = args[4];
		String password = args[5];
		String env = null;

		if (args.length > 6) {
			env = args[6];
		}

		if (host == null || host != null && host.length() == 0) {
			host = "localhost";
		}

		if (port == null || port != null && port.length() == 0) {
			port = "1099";
		}

		String fullCmd = runCmd + " -s jnp://" + host + ":" + port + " -u "
						+ userName + " -p " + password;

		// For WIN the command runs through CMD, and the & chains SET NOPAUSE=yes before it in the
		// same shell; any other value leaves the command unchanged.
		if (env != null && args[6].equalsIgnoreCase("WIN")) {
			fullCmd = "CMD /C SET NOPAUSE=yes&" + fullCmd;
			logMsg("Operating system detected: " + env);
		}

		logMsg("Stop server command is being executed");

		final Process p = Runtime.getRuntime().exec(fullCmd, null, new File(args[0], "bin"));
		// Reading stderr in parallel keeps the child from stalling on a full error pipe while
		// stdout is read to its end below.
		Thread errDrain = new Thread() {
			public void run() {
				try {
					BufferedReader bre = new BufferedReader(new InputStreamReader(
									p.getErrorStream()));
					String errLine;
					while ((errLine = bre.readLine()) != null) {
						dbgMsg(errLine);
					}
				} catch (IOException e) {
					// stream closed, nothing more to read
				}
			}
		};
		errDrain.setDaemon(true);
		errDrain.start();
		BufferedReader bri = new BufferedReader(new InputStreamReader(
						p.getInputStream()));
		String line = "";

		try {
			while ((line = bri.readLine()) != null) {
				dbgMsg(line);
			}

			ret = p.waitFor();
			// The join comes after waitFor so every error line is logged before the streams are
			// closed.
			errDrain.join();
		} finally {
			bri.close();
			p.getOutputStream().close();
			p.getErrorStream().close();
		}
		logMsg("Stop server command finished executing");

		return ret;
	}

	public static void main(String[] args) throws Exception {

		StopServer run = new StopServer();

		int ret = run
						.run(new String[] {
										"c:\\jboss-eap-5.1\\jboss-as",
										"192.168.44.14",
										"1099",
										"admin",
										"admin",
										"cmd /c start c:\\jboss-eap-5.1\\jboss-as\\bin\\run.bat -c all -g JB01 -b 0.0.0.0 -Djboss.messaging.ServerPeerID=1 -Djboss.service.binding.set=ports-default 1> out.txt 2> err.txt",
										"70" });

		System.out.println("ret " + ret);

	}

	public int getMinParams() {
		return 6;
	}

	public int getMaxParams() {
		return 7;
	}

	public void printUsage() {
		FeatureUtil.logMsg("StopServer Command:");
		FeatureUtil.logMsg("StopServer <execution directory> <run-command> <host> <port> <username> <password> <environment>");
		FeatureUtil.logMsg("environment support 'WIN' for special handling under Microsoft(r) Windows");
	}
}
