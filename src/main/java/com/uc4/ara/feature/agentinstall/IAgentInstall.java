/*
 * Contract for remote installers: connect first, then install, and disconnect at the end. Callers
 * treat false from connect or install as failure.
 */
package com.uc4.ara.feature.agentinstall;

public interface IAgentInstall {

	public boolean connect(String targetmachine, String username, String password, int port, String certificate) throws Exception;
	public boolean install(String sourcefolder, String aeHostPort, String targetfolder, String agenttype, String hostname) throws Exception;
	public void disconnect() throws Exception;
}
