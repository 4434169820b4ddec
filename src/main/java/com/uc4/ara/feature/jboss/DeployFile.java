package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.io.File;

import org.jboss.deployers.spi.management.deploy.DeploymentProgress;
import org.jboss.profileservice.spi.ProfileKey;

/**DeployFile

Feature to deploy file
*/

public class DeployFile extends AbstractJbossFeature {
	
	private static final ProfileKey FARM_PROFILE_KEY	= new ProfileKey("farm");
	private static final ProfileKey APPLICATIONS_PROFILE_KEY   = new ProfileKey("applications");

	/** main method for the feature.
	* indexes
	* 0=jboss directory
	* 1=hostname
	* 2=port
	* 3=username
	* 4=password
	* 5=filename (including .xml extension)
	* 6=path of file to deploy
	* 7=clustered flag
	* 8=fail flag
	* 9=update flag
	*   
	* @param args
	* @throws Exception
	*/

	public int run(String[] args) throws Exception {
		int ret = 0;
		boolean failF = true;
		  
		/**setup parameters
		     indexes
		     0=jar path
		     1=host
		     2=port
		     3=user
		     4=password **/
		setInitParams(args[0],args[1],args[2],args[3],args[4]);
		checkVersion();
		
		// Only "yes" or "no", in any case, are accepted. Any other value skips deployment, and run
		// returns 2.
		if (args[7].equalsIgnoreCase("Yes")) {
			failF = deploy(true,args[5],args[6],args[8],args[9]);
		} else if (args[7].equalsIgnoreCase("No")) {
			failF = deploy(false,args[5],args[6],args[8],args[9]);
		} else {
			failF = false;
		}
		if (!failF) {
			ret = 2;
		}
		return ret;
	}
	
	
	/**
	 * method to deploy file to JBoss
	 * @param farmed
	 * @param deploymentName
	 * @param deploymentPackage
	 * @return
	 * @throws Exception
	 */
	
	protected boolean deploy(boolean farmed,  String deploymentName, String deploymentPackage, String failFlag, String updateFlag) throws Exception {
		 
	  if (deploymentName.indexOf(".") < 0) {
		  String ext = "";
		  // For an .xml package the suffix starts at the last '-' of its file name, e.g. name "myqueue"
		  // with "conf/jms-service.xml" gives "myqueue-service.xml". Other packages, and .xml files
		  // without '-' in their name, use the last dot, as in DeployApplication.
		  int mid = deploymentPackage.lastIndexOf(".");
		  ext = deploymentPackage.substring(mid+1, deploymentPackage.length());
		  String fileName = new File(deploymentPackage).getName();
		  int midXml = fileName.lastIndexOf("-");
		  if (ext.equals("xml") && midXml >= 0) {
			  deploymentName = deploymentName + fileName.substring(midXml, fileName.length());
		  } else {
			  deploymentName = deploymentName + deploymentPackage.substring(mid, deploymentPackage.length());
		  }
	  }
    
	  dbgMsg("Deployment name: "+deploymentName);
    
	  if (!checkForDeployment(deploymentName)) {
		  logMsg("Deployment name: "+deploymentName);

		  // The profile is loaded before distribute so the file goes to the chosen profile.
		  if (farmed) {
		  dm.loadProfile(FARM_PROFILE_KEY);
		  } else {
		  dm.loadProfile(APPLICATIONS_PROFILE_KEY);
		  }

		  DeploymentProgress distribute = dm.distribute(deploymentName, new File(deploymentPackage).toURL(), true);    
		  distribute.run();
		  checkFailed(distribute);
      	
		  //uploaded, but not started
		  String[] rNames = distribute.getDeploymentID().getRepositoryNames();
      	
		  //Start is separately to upload, cannot roll back
		  DeploymentProgress start = dm.start(rNames);
		  start.run();    
		  checkFailed(start);
		  logMsg("File deployment finished successfully");    	
		  return true;
	  } else {
		  logMsg("File already exists");
		  // The fail flag wins over the update flag. With neither set, the existing file is left
		  // alone and true is returned.
		  if (failFlag.equalsIgnoreCase("yes")) 	{
			  return false;
		  } else if (updateFlag.equalsIgnoreCase("yes")) {
			  String[] deployment = { deploymentName };
			  String[] repositoryNames = dm.getRepositoryNames(deployment);
			  // An update is stop, remove, then a full new deployment. A later failure leaves no
			  // deployment in place.
			  DeploymentProgress stop = dm.stop(repositoryNames);
			  stop.run();
			  checkFailed(stop);
        	
			  DeploymentProgress remove = dm.remove(repositoryNames);
			  remove.run();
			  checkFailed(remove);
        	
			  dbgMsg("File undeployed");
        	
			  if (farmed) {
				  dm.loadProfile(FARM_PROFILE_KEY);
			  } else {
				  dm.loadProfile(APPLICATIONS_PROFILE_KEY);
			  }
        	
			  DeploymentProgress distribute = dm.distribute(deploymentName, new File(deploymentPackage).toURL(), true);    
			  distribute.run();
			  checkFailed(distribute);
        	
			  //uploaded, but not started
			  String[] rNames = distribute.getDeploymentID().getRepositoryNames();
        	
			  //Start is separately to upload,  cannot roll back
			  DeploymentProgress start = dm.start(rNames);
			  start.run();
			  checkFailed(start);
			  logMsg("File updated and deployed successfully");
		  }
		  return true;
	  }
  	}
	
	/**
	 * main method to execute
	 */     
	public static void main (String[] args) throws Exception {
		// The JBoss jars under args[0] are added to the classpath before the feature runs.
		JbossUtil.loadJarsIntoClasspath(args[0]);			
	    DeployFile run = new DeployFile();
	    int ret = run.run(args);
	    FeatureUtil.logMsg("ret "+ret);
	}
	
	@Override
	public int getMinParams() {
		// Exactly ten arguments.
		return 10;
	}
	@Override
	public int getMaxParams() {
		return 10;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeployFile Command:");
		FeatureUtil.logMsg("DeployFile <jboss-home> <host> <port> <username> <password> <deployment-name> <deployment-package> <clustered> <fail-flag> <update-flag>");
		FeatureUtil.logMsg("clusterd should be 'yes' or 'no' depending on the given environment. ");
		FeatureUtil.logMsg("If fail-flag is 'yes' and the application already exists, a errorcode is reported indicating an error.");
		FeatureUtil.logMsg("If update-flag is 'yes' and the application already exists the application will be updated.");
	}

}
