/*
 * Installs or updates an agent on a remote machine from a local folder of agent files. run reads
 * positional arguments and picks an implementation: the Windows one when the agent type contains
 * "win" in any letter case, the SSH-based one otherwise. It then calls connect, install and
 * disconnect on that implementation in that order. checkParamsValidity rejects a source path that
 * is not an existing directory before deferring to the base checks.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

import java.io.File;

/**
 * Feature to install or update Agents. This also includes the first Installation
 *
 */
public class AgentInstall extends AbstractFeature {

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
		// An empty ninth argument falls back to port 22, and a non-numeric one throws
		// NumberFormatException. The certificate is optional and defaults to an empty string.
		int sshPort = args[8].length()>0?Integer.parseInt(args[8]):22;
	    String sshCertificate = args.length>9?args[9]:"";

		IAgentInstall agentInstall;

		if (agenttype.toLowerCase().contains("win")){
			agentInstall = new AgentInstallWindows();
		}else{
			agentInstall = new AgentInstallLinux();
		}

		// When connect fails, 4 is returned without calling disconnect here.
		boolean ok = agentInstall.connect(targetmachine, username, password, sshPort, sshCertificate);
		if (!ok) {
			FeatureUtil.logMsg("Host '" + targetmachine + "' not reachable");
			return 4;
		}

		try {
			ok = agentInstall.install(sourcefolder, aeHostPort, targetfolder,
					agenttype, hostname);
			if (!ok) {
				FeatureUtil.logMsg("Agent installation on '" + targetmachine + "' failed");
				return 4;
			}
		} finally {
			agentInstall.disconnect();
		}

		FeatureUtil.logMsg("Agent installation successful");

		return 0;
	}

	@Override
	public int getMinParams() {
		return 9;
	}

	@Override
	public int getMaxParams() {
		return 11;
	}
	
	@Override
	protected int checkParamsValidity(String[] args) {
		// Returns 32 if the source folder is missing or is a plain file; otherwise the base class
		// decides.
		if (!new File(args[0].trim()).exists()){
			FeatureUtil.logMsg("Path " + args[0].trim() + " does not exist!");
			return 32;
		}
		if (!new File(args[0].trim()).isDirectory()){
			FeatureUtil.logMsg("Path " + args[0].trim() + " is no directory!");
			return 32;
		}
		return super.checkParamsValidity(args);
	}	
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("AgentInstall Command:");
		FeatureUtil.logMsg("AgentInstall < file> <sourcefolder> <rm username> <rm token> <rm url> <aeHostPort> <fail if agent exists> <fail if host not reachable>");
		FeatureUtil.logMsg("  file the filename of the target configurations: machine,username,password,targetfolder,agenttype,hostname");
        FeatureUtil.logMsg("  aeHostPort is the host and port-address of the automation-engine. e.g. 'aeserver01.example:2217'");
	}
	
	
}
