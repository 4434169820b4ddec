package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.io.File;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;
import org.jboss.profileservice.spi.DeploymentOption;
import org.jboss.profileservice.spi.ProfileKey;

/**
 * Feature to deploy application
 */
public class DeployApplication extends AbstractJbossFeature {
	
	/**
	 * The farm profile is used for clustered deployments and the applications profile otherwise.
	 */
	private static final ProfileKey FARM_PROFILE_KEY = new ProfileKey("farm");
	private static final ProfileKey APPLICATIONS_PROFILE_KEY = new ProfileKey("applications");

	/**
	 * runs the feature.
	 * 
	 * @param args
	 *            [0] jbossFolder<br />
	 *            [1] hostname <br />
	 *            [2] port <br />
	 *            [3] username <br />
	 *            [4] password <br />
	 *            [5] deployment name <br />
	 *            [6] deployment package <br />
	 *            [7] clustered flag <br />
	 *            [8] fail flag <br />
	 *            [9] update flag <br />
	 *            [10] deploy exploded <br />
	 * @throws Exception
	 */
	
	public int run(String[] args) throws Exception {
		int ret = 0;
		boolean failF = true;
		// Any value other than "yes", in any case, means not exploded. The clustered flag below
		// follows the same rule.
		boolean exploded=args[10].equalsIgnoreCase("yes");
		
		/**setup parameters
	     indexes
	     0=jar path
	     1=host
	     2=port
	     3=user
	     4=password **/
		setInitParams(args[0],args[1],args[2],args[3],args[4]);
		checkVersion();
		
		if (args[7].equalsIgnoreCase("yes")) {
			failF = deploy(true,exploded,args[5],args[6],args[8],args[9]);
		} else {
			failF = deploy(false,exploded,args[5],args[6],args[8],args[9]);
		}
		if (!failF) {
			ret = 2;
		}
		return ret;
	}
	
	/**
	 * main method to deploy the application to the JBoss Application Server
	 * @param farmed
	 * @param deploymentName
	 * @param deploymentPackage
	 * @return
	 * @throws Exception
	 */
	protected boolean deploy(boolean farmed, boolean exploded, String deploymentName, String deploymentPackage, String failFlag, String updateFlag) throws Exception {
				
		/*** If the deployment name has no extension, 
		 * the extension of the deployment package is appended
		 ***/
		if (deploymentName.indexOf(".") < 0) {
			// The extension is copied from the package, e.g. name "sample" with package
			// "apps/sample.war" gives "sample.war". The last dot in the file name of the package is
			// used; if the file name has no dot, nothing is appended.
			String packageFileName = new File(deploymentPackage).getName();
			int mid = packageFileName.lastIndexOf(".");
			if (mid >= 0) {
				deploymentName = deploymentName + packageFileName.substring(mid, packageFileName.length());
			}
		}
		
		dbgMsg("Deployment name: "+deploymentName);
		
		//If the application does not exists execute the deployment
		if (!checkForDeployment(deploymentName)) {
			if (farmed) {
				// The profile is loaded before distribute so the upload goes to the chosen
				// profile.
				dm.loadProfile(FARM_PROFILE_KEY);
			} else {
				dm.loadProfile(APPLICATIONS_PROFILE_KEY);
			}
			DeploymentProgress distribute=null;
			//Distribute the application to the JBoss Application Server
			if (exploded) {
				//this variable exploded defines that the war will be deployed in exploded director rather than as an archive
				distribute = dm.distribute(deploymentName, new File(deploymentPackage).toURL(), new DeploymentOption[] {DeploymentOption.Explode}); 
			} else {
				distribute = dm.distribute(deploymentName, new File(deploymentPackage).toURL(), true);
			}
			distribute.run();
			checkFailed(distribute);
			
			//uploaded, but not started
			String[] rNames = distribute.getDeploymentID().getRepositoryNames();
			
			//Start is separate to upload, cannot roll back
			DeploymentProgress start = dm.start(rNames);
			start.run();
			checkFailed(start);
			logMsg("Application deployed succesfully");
			return true;
		} else {
			logMsg("Application already exists");
			// The fail flag wins over the update flag. With neither set, the existing application
			// is left alone and true is returned.
			if (failFlag.equalsIgnoreCase("yes"))  {
				return false;
			} else if (updateFlag.equalsIgnoreCase("yes")) {
				String[] deployment = { deploymentName };
				String[] repositoryNames = dm.getRepositoryNames(deployment);
				// An update is stop, remove, then a full new deployment. If any later step fails,
				// the old application is already gone.
				DeploymentProgress stop = dm.stop(repositoryNames);
				stop.run();
				checkFailed(stop);

				DeploymentProgress remove = dm.remove(repositoryNames);
				remove.run();
				checkFailed(remove);
				
				dbgMsg("Application undeployed");
				
				if (farmed) {
					dm.loadProfile(FARM_PROFILE_KEY);
				} else {
					dm.loadProfile(APPLICATIONS_PROFILE_KEY);
				}
				DeploymentProgress distribute=null;
				//Distribute the application to the JBoss Application Server
				if (exploded) {
					//this variable exploded defines that the war will be deployed in exploded director rather than as an archive
					distribute = dm.distribute(deploymentName, new File(deploymentPackage).toURL(), new DeploymentOption[] {DeploymentOption.Explode}); 
				} else {
					distribute = dm.distribute(deploymentName, new File(deploymentPackage).toURL(), true);
				}
				distribute.run();
				checkFailed(distribute);
				
				//uploaded, but not started
				String[] rNames = distribute.getDeploymentID().getRepositoryNames();
				
				//Start is separate to upload, cannot roll back
				DeploymentProgress start = dm.start(rNames);
				start.run();
				checkFailed(start);
			    logMsg("Application updated and deployed succesfully");
			}
		return true;
		}
	}

	/**
	 * main method to execute
	 */
	
	public static void main (String[] args) throws Exception {
		DeployApplication run = new DeployApplication();
		// main ignores its command-line arguments and deploys these fixed values.
		int ret = run.run(new String[] {"C:/jboss-eap-5.1/jboss-as", "localhost", "1099", "admin", "admin", "sample.war", "apps/sample.war", "No", "no", "no", "no"});
		System.out.println("ret "+ret);
	}
	
	@Override
	public int getMinParams() {
		// Exactly eleven arguments.
		return 11;
	}
	@Override
	public int getMaxParams() {
		return 11;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeployApplication Command:");
		FeatureUtil.logMsg("DeployApplication <jboss-home> <host> <port> <username> <password> <deployment-name> <deployment-package> <clustered> <fail-flag> <update-flag> <explode-flag>");
		FeatureUtil.logMsg("clusterd should be 'yes' or 'no' depending on the given environment. ");
		FeatureUtil.logMsg("If fail-flag is 'yes' and the application already exists, a errorcode is reported indicating an error.");
		FeatureUtil.logMsg("If update-flag is 'yes' and the application already exists the application will be updated.");
		FeatureUtil.logMsg("If explode-flag is 'yes' the application be deployed in exploded directory.");
	}
	
}
