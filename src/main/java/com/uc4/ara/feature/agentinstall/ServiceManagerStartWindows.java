/*
 * Mounts the target machine's c$ share through net.exe, then probes the machine with a remote
 * PowerShell Get-Process, and unmounts again if the probe fails. The drive letter captured by
 * connect is the only state disconnect reads, so disconnect deletes a mapping only after a connect
 * whose net.exe output held a colon.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.FeatureUtil;

public class ServiceManagerStartWindows implements IServiceManagerStart {
	
	private String drive;
	private String host; 
	private String port;
	private String username;
	private String password;
	
	@Override
	public boolean connect(String targetmachine, String username, String password, int port, String certificate) throws Exception {
		// call net.exe use to mount the share
		ProcessHandler processHandler = new ProcessHandler();
		String[] cmdList = {"net.exe", "use", "*", "\\\\"+targetmachine+"\\c$", "/user:" + username, password};
		processHandler.process(cmdList);
		// The character just before the first colon in net.exe's output is kept as the mapped
		// drive letter; output "Z: ok" has its colon at index 1 and yields "Z", while no colon or
		// a colon at index 0 leaves drive unset.
		int idx = processHandler.getIn().indexOf(":");
		if (idx >0) {
			drive = processHandler.getIn().substring(idx-1,idx);
		}
		
		try {
			processHandler.processPowershellCommand("Get-Process -computerName " + targetmachine + "; write-host STOP");
		} catch (RuntimeException ret) {
			FeatureUtil.logMsg(ret);
			disconnect();
			return false;
		}
		// Output longer than 10 characters counts as the remote process list having come back;
		// shorter output fails the check and releases the share.
		if (processHandler.getIn().length() > 10) {
			return true;
		} 
		disconnect();
		return false;
	}

	@Override
	public boolean start(String folder, String scriptFileName, String sudoPassword) throws Exception {
		ProcessHandler processHandler = new ProcessHandler();
		throw new Exception("Not Implemented");
	}

	@Override
	public void disconnect() throws Exception {
		if (drive != null) {
			ProcessHandler processHandler = new ProcessHandler();
			String[] cmdList = {"net.exe", "use", drive+":", "/delete"};
			processHandler.process(cmdList);
		}
	}

}
