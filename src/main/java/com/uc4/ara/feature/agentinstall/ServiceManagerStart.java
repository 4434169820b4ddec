/*
 * Starts a ServiceManager by running a script on a target machine. The implementation is chosen
 * from this machine's os.name, not from the target's. It is connected, asked to start the script
 * and then disconnected. run returns 0 on success and 4 when connect or start fails.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

/**
 * Feature to start the ServiceManager by executing a script on a target machine.
 *
 */
public class ServiceManagerStart extends AbstractFeature {

	@Override
	public int run(String[] args) throws Exception  {
		String targetmachine = args[0];
		String username = args[1];
		String password = args[2];
		// The port must be numeric. The sudo password is read only when exactly eight arguments
		// are given; otherwise it is empty.
		int port = Integer.parseInt(args[3]);;
		String certificate = args[4];
		String folder = args[5];
		String scriptFileName = args[6];
		String sudoPassword = args.length==8?args[7]:"";

		IServiceManagerStart smStart = null;
		
		FeatureUtil.logMsg("Determining OS...");
		if (System.getProperty("os.name").toLowerCase().contains("win")){
			smStart = new ServiceManagerStartWindows();
		}else{
			smStart = new ServiceManagerStartUnix();
		}
		FeatureUtil.logMsg("OS is " +  System.getProperty("os.name"));
		
		FeatureUtil.logMsg("Connecting to targetmachine");
		
		// Returns 0 after start and disconnect complete, or 4 when connect or start fails.
		if(smStart.connect(targetmachine, username, password, port, certificate)){
			FeatureUtil.logMsg("Starting execution of script");
			// disconnect runs after start returns and before the result is checked.
			boolean started = smStart.start(folder, scriptFileName, sudoPassword);
			smStart.disconnect();
			if(!started){
				FeatureUtil.logMsg("Could not start script!");
				return 4;
			}
			FeatureUtil.logMsg("Start successful");
			return 0;
		}else{
			FeatureUtil.logMsg("Could not establis connection!"); 
			return 4;
		}

	}

	@Override
	public int getMinParams() {
		// Seven arguments are required, and the eighth, the sudo password, is optional.
		return 7;
	}

	@Override
	public int getMaxParams() {
		return 8;
	}
	
	@Override
	public void printUsage() {
		
	}
	
	
}
