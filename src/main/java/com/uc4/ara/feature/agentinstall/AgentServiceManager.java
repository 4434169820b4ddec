/*
 * Installs the ServiceManager on a remote machine, taking the same positional arguments as the
 * agent installation. The agent type picks the Windows or the SSH-based ServiceManager installer.
 * That installer is connected, asked to install and then disconnected, in that order. A failed
 * connect or install returns 4, and success returns 0.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

/**
 * Feature to install the ServiceManager on a target machine.
 *
 */
public class AgentServiceManager extends AbstractFeature {

	@Override
	public int run(String[] args) throws Exception  {
		String sourcefolder = args[0];
		String aeHostPort = args[1].trim();
		String targetmachine = args[2].trim();
		String username = args[3].trim();
		String password = args[4].trim();;
		String targetfolder = args[5].trim();
		// an agenttype containing "win" selects the Windows installation, everything else the SSH based one
		String agenttype = args[6].trim();
		String hostname = args[7].trim();
		// An empty port argument means 22, and the optional tenth argument is the SSH certificate.
		int sshPort = args[8].length()>0?Integer.parseInt(args[8]):22;
	    String sshCertificate = args.length>9?args[9]:"";

		IAgentInstall agentInstall;

		if (agenttype.toLowerCase().contains("win")){
			agentInstall = new ServiceManagerInstallWindows();
		}else{
			agentInstall = new ServiceManagerInstallLinux();
		}

		boolean ok = agentInstall.connect(targetmachine, username, password, sshPort, sshCertificate);
		if (!ok) {
			FeatureUtil.logMsg("Host '" + targetmachine + "' not reachable");
			return 4;
		}

		try {
			ok = agentInstall.install(sourcefolder, aeHostPort, targetfolder,
					agenttype, hostname);
			if (!ok) {
				FeatureUtil.logMsg("ServiceManager installation on '" + targetmachine + "' failed");
				return 4;
			}
		} finally {
			// Reached after every successful connect, even when install returns false or throws.
			agentInstall.disconnect();
		}

		FeatureUtil.logMsg("ServiceManager installation successful");

		return 0;
	}

	@Override
	public int getMinParams() {
		return 9;
	}

	@Override
	public int getMaxParams() {
		// Ten arguments at most: the nine required ones plus the certificate.
		return 10;
	}
	
	@Override
	public void printUsage() {
		logMsg("Usage: AgentServiceManager ExecutableName PathToServiceManager");
	}
	
	
}
