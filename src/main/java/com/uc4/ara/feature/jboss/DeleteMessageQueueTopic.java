package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;

/**
 * JBoss Feature to delete a JMS queue/Topic
 */
public class DeleteMessageQueueTopic extends AbstractJbossFeature {
	/**
	 * executes the feature.
	 * 
	 * @param args
	 *            [0] jbossFolder<br />
	 *            [1] hostname <br />
	 *            [2] port <br />
	 *            [3] username <br />
	 *            [4] password <br />
	 *            [5] JMS name <br />
	 *            [6] missing flag <br />
	 * @throws Exception
	 */
	public int run(String[] args) throws Exception {
		int ret = 0;
		boolean missingF = true;

		/**
		 * setup parameters - indexes 0=jar path 1=host 2=port 3=user 4=password
		 */
		setInitParams(args[0], args[1], args[2], args[3], args[4]);
		// false is returned only for a missing object with missing-flag "yes", and that becomes
		// code 2.
		missingF = deleteMessageQT(args[5], args[6]);
		if (!missingF) {
			ret = 2;
		}
		return ret;
	}

	/**
	 * method to delete JMS queue/topic
	 */

	protected boolean deleteMessageQT(String jmsName, String missingFlag)
			throws Exception {
		/** Adding -service.xml for this name for JMS Queue/Topic Feature **/
		if (jmsName.indexOf(".") < 0) {
			// A name without a dot gets "-service.xml", e.g. "MyQueue" becomes
			// "MyQueue-service.xml". A name such as "q.xml" is used unchanged.
			jmsName = jmsName + "-service.xml";
		}
		logMsg("Deployment name: " + jmsName);

		/**
		 * If user wants to delete the queue/topic check whether it already
		 * exist; if not, based on missingFlag, failflag value will be returned
		 * and Exiting the feature with the status as user expected.
		 **/
		if (checkForDeployment(jmsName)) {
			// The object is stopped before it is removed.
			String[] deployment = { jmsName };
			String[] repositoryNames = dm.getRepositoryNames(deployment);
			// method call to stop queue/topic
			DeploymentProgress stop = dm.stop(repositoryNames);
			stop.run();
			checkFailed(stop);
			// method call to remove queue/topic
			DeploymentProgress remove = dm.remove(repositoryNames);
			remove.run();
			checkFailed(remove);
			logMsg("JMS object removed successfully");
			return true;

		} else {
			logMsg("JMS object not found for delete");
			// A missing object counts as success unless missingFlag is "yes", compared
			// case-insensitively.
			if (missingFlag.equalsIgnoreCase("yes")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * main method to execute
	 */
	public static void main(String[] args) throws Exception {
		DeleteMessageQueueTopic run = new DeleteMessageQueueTopic();
		int ret = run.run(args);

		System.out.println("ret " + ret);
	}

	@Override
	public int getMinParams() {
		return 7;
	}

	@Override
	public int getMaxParams() {
		return 7;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeleteMessageQueueTopic Command:");
		FeatureUtil.logMsg("DeleteMessageQueueTopic <jboss-home> <host> <port> <username> <password> <JMS-name> <missing-flag>");
		FeatureUtil.logMsg("if missing-flag is yes and the datasource is not found the returncode will indicate an error. ");
	}

}
