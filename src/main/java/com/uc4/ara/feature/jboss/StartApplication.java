package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;

/**StartApplication
 * Feature to start application
*/

public class StartApplication extends AbstractJbossFeature {
	
	/**
	 * runs the feature.
	 * @param args
	 * [0] jbossFolder<br />
	 * [1] hostname <br />
	 * [2] port <br />
	 * [3] username <br />
	 * [4] password <br />
	 * [5] application name <br />
	 * @throws Exception
	 */
	public int run(String[] args) throws Exception {
		int ret = 0;
		
		/**setup parameters
	     indexes
	     0=jar path
	     1=host
	     2=port
	     3=user
	     4=password **/
		setInitParams(args[0],args[1],args[2],args[3],args[4]);
		startApp(args[5]);
		// Returns 0 whenever it returns. Failures can only surface as exceptions.
		return ret;
	}
	
	/**
	 * method to start an application on the JBoss Application Server
	 * @param appName
	 * @throws Exception
	 */
	protected void startApp(String appName) throws Exception{
		// The result is ignored, so the start is attempted even when the deployment is not found.
		checkForDeployment(appName);	

		//Fully specified nameList
		DeploymentProgress start = dm.start(new String[] { appName });//artifactID
		start.run();
		checkFailed(start);
	    logMsg("Application started successfully");

	}

	/**
	 * main method to execute
	 */
	public static void main (String[] args) throws Exception {
	    JbossUtil.loadJarsIntoClasspath(args[0]);			
	    StartApplication run = new StartApplication();
		// main ignores its command-line arguments apart from args[0], which is used for the jar
		// load.
		int ret = run.run(new String[] {"c:\\jboss-eap-5.1\\jboss-as", "192.168.44.30", "1099", "admin", "admin", "JbossV2_file.war"});
		System.out.println("ret "+ret);
	}
	
	@Override
	public int getMinParams() {
		// Exactly six arguments.
		return 6;
	}
	@Override
	public int getMaxParams() {
		return 6;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("StartApplication Command:");
		FeatureUtil.logMsg("StartApplication <jboss-home> <host> <port> <username> <password> <deployment-name>");
	}
	
}
