/*
 * Removes a deployment by name. When it is found, the names returned by getRepositoryNames are
 * stopped and then removed, and each step is run and then passed to checkFailed. When it is
 * missing, run returns 2 if the missing flag is yes and 0 otherwise.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;

public class UnDeployFile extends AbstractJbossFeature {

	public int run(String args[]) throws Exception {
		int ret = 0;
		boolean missingF = true;

		setInitParams(args[0], args[1], args[2], args[3], args[4]);
		// undeploy returns false only for a missing deployment with the flag yes, so "test-ds.xml"
		// not found with "yes" yields 2.
		missingF = undeploy(args[5], args[6]);
		if (!missingF) {
			ret = 2;
		}

		return ret;
	}

	protected boolean undeploy(String deploymentName, String missingFlag) throws Exception {

		// The presence check runs twice: once for this debug line and again to choose the branch.
		dbgMsg("Check for deployment: "+checkForDeployment(deploymentName));
		if (checkForDeployment(deploymentName)) {
			String[] deployment = {deploymentName};
			String[] repositoryNames = dm.getRepositoryNames(deployment);
			DeploymentProgress stop = dm.stop(repositoryNames);
			stop.run();
			checkFailed(stop);
			System.out.println("done");
			DeploymentProgress remove = dm.remove(repositoryNames);
			remove.run();
			checkFailed(remove);
			logMsg("File undeployed successfully");
			return true;
		} else {
			logMsg("File not found for undeploying");
			logMsg("Missing flag is set to: "+missingFlag);
			// The comparison ignores case, so YES also fails; any other value, such as no, treats
			// absence as success.
			if (missingFlag.equalsIgnoreCase("yes")) {
				return false;
			} else {
				return true;
			}
		}
	}

	public static void main(String[] args) throws Exception {

		UnDeployFile run = new UnDeployFile();

		int ret = run.run(new String[] { "C:/jboss-eap-5.1/jboss-as",
						"localhost", "1099", "admin", "admin", "test-ds.xml",
						"yes" });

		System.out.println("ret " + ret);

	}

	public int getMinParams() {
		return 7;
	}

	public int getMaxParams() {
		return 7;
	}

	public void printUsage() {
		FeatureUtil.logMsg("UndeployFile Command:");
		FeatureUtil.logMsg("UndeployFile <jboss home> <host> <port> <username> <password> <filename> <missing-flag>");
		FeatureUtil.logMsg("if missing-flag is yes and the file is not found the returncode will indicate an error. ");
	}
}
