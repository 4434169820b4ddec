/*
 * Undeploys a named application. When it is present, its repository names are stopped and then
 * removed, and checkFailed is applied after each progress run. When it is absent, the missing flag
 * decides between success and return code 2.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;

public class UndeployApplication extends AbstractJbossFeature {

	public int run(String args[]) throws Exception {
		int ret = 0;
		boolean missingF = true;

		setInitParams(args[0], args[1], args[2], args[3], args[4]);
		missingF = undeploy(args[5], args[6]);
		if (!missingF) {
			ret = 2;
		}

		return ret;
	}

	protected boolean undeploy(String deploymentName, String missingFlag) throws Exception {

		if (checkForDeployment(deploymentName)) {
			String[] deployment = {deploymentName};
			// Stop runs before remove, and both act on the repository names resolved from the
			// single given name.
			String[] repositoryNames = dm.getRepositoryNames(deployment);
			DeploymentProgress stop = dm.stop(repositoryNames);
			stop.run();
			checkFailed(stop);
			DeploymentProgress remove = dm.remove(repositoryNames);
			remove.run();
			checkFailed(remove);
			logMsg("Application undeployed successfully");
			return true;
		} else {
			logMsg("Application not found for undeployment");
			// Only yes, in any case, makes absence an error, which run turns into 2; no or any
			// other text gives 0.
			if (missingFlag.equalsIgnoreCase("yes")) {
				return false;
			} else {
				return true;
			}
		}
	}

	public static void main(String[] args) throws Exception {

		UndeployApplication run = new UndeployApplication();

		int ret = run.run(new String[] { "C:/jboss-eap-5.1/jboss-as",
						"localhost", "1099", "admin", "admin", "sample.war",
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
		FeatureUtil.logMsg("UndeployApplication Command:");
		FeatureUtil.logMsg("UndeployApplication <jboss home> <host> <port> <username> <password> <application> <missing-flag>");
		FeatureUtil.logMsg("if missing-flag is yes and the application is not found the returncode will indicate an error. ");
	}
}
