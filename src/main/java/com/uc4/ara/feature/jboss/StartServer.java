/*
 * Launches the given start command in the bin subdirectory of the first argument, then polls its
 * standard output until a line containing "Started in" appears or the timeout passes. On success
 * it closes the reader, destroys the launched process and returns 0; on timeout it does the same
 * cleanup and throws a RuntimeException.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class StartServer extends AbstractJbossFeature {

	public int run(String args[]) throws IOException {
		int ret = 0;

		String host = args[1];
		String port = args[2];
		String userName = args[3];
		String password = args[4];


		String fullCmd = args[5];
		long timeOut = 3600;

		// The optional seventh argument is the timeout in seconds, so "70" gives a limit of 70000
		// ms; a blank or missing value keeps 3600, and non-numeric text throws
		// NumberFormatException.
		if (args.length > 6 && args[6] != null && !args[6].trim().equals("")) {
			timeOut = new Long(args[6]);
		}

		if (timeOut <= 0) {
			// 1 std.
			timeOut = 3600;
		}

		if (host == null || host != null && host.length() == 0) {
			host = "localhost";
		}

		if (port == null || port != null && port.length() == 0) {
			port = "1099";
		}

		// execute server start
		Process p = Runtime.getRuntime().exec(fullCmd, null,
						new File(args[0], "bin"));

		BufferedReader bri = new BufferedReader(new InputStreamReader(
						p.getInputStream()));
		long start = System.currentTimeMillis();

		while (true) {
			long diff = System.currentTimeMillis() - start;

			// This is checked on every pass, so a process that prints nothing is caught within
			// about one second of the limit.
			if (diff > timeOut * 1000) {
				bri.close();
				p.destroy();

				throw new RuntimeException(
								"Timeout exceeded and server has not started. Please check server health and do necessary cleanup...");
			}

			// Checking ready() first keeps readLine from blocking, so the timeout check keeps
			// running while no output arrives; an idle pass sleeps one second instead.
			if (bri.ready()) {
				String line = bri.readLine();
				dbgMsg(line);

				// wait for last message
				if (line != null && line.indexOf("Started in") > 0) {
					// Reached only when the marker starts after the first character of the line,
					// because indexOf must be greater than 0.
					bri.close();
					p.destroy();

					logMsg("Server started successfully");
					return ret;
				}
			} else {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {

		StartServer run = new StartServer();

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

	/**
	 * The seventh, optional argument is the timeout in seconds.
	 */
	public int getMaxParams() {
		return 7;
	}

	public void printUsage() {
		FeatureUtil.logMsg("StartServer Command:");
		FeatureUtil.logMsg("StartServer <execution directory> <host> <port> <username> <password> <execution command>");
	}

}
