/*
 * Stops one deployed application through the inherited dm field, after setInitParams has received
 * the JBoss home, host, port and credentials. run returns 0 whenever stopApp completes without
 * throwing.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;

public class StopApplication extends AbstractJbossFeature {

	public int run(String args[]) throws Exception {
		int ret = 0;

		// This must precede stopApp, which uses dm and checkForDeployment with these settings.
		setInitParams(args[0], args[1], args[2], args[3], args[4]);
		stopApp(args[5]);

		return ret;
	}

	protected void stopApp(String appName) throws Exception {
		checkForDeployment(appName);
		// The returned progress is executed by run() and passed to checkFailed before success is
		// logged.
		DeploymentProgress stop = dm.stop(new String[]{appName});
		stop.run();
		checkFailed(stop);
		logMsg("Application stopped successfully");
	}

	public static void main(String[] args) throws Exception {

		JbossUtil.loadJarsIntoClasspath("c:\\jboss-eap-5.1\\jboss-as");
		StopApplication run = new StopApplication();

		int ret = run
						.run(new String[] { "c:\\jboss-eap-5.1\\jboss-as",
										"192.168.44.30", "1099", "admin", "admin",
										"JbossV2_file.war" });

		System.out.println("ret " + ret);

	}

	public int getMinParams() {
		return 6;
	}

	public int getMaxParams() {
		return 6;
	}

	public void printUsage() {
		FeatureUtil.logMsg("StopApplication Command:");
		FeatureUtil.logMsg("StopApplication <jboss home> <host> <port> <username> <password> <application>");
	}
}
