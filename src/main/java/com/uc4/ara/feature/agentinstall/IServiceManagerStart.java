/*
 * Contract for running a start script on a target: connect, then start with folder, script name
 * and optional sudo password, then disconnect.
 */
package com.uc4.ara.feature.agentinstall;

public interface IServiceManagerStart {

	public boolean connect(String targetmachine, String username, String password, int port, String certificate) throws Exception;
	public boolean start(String folder, String scriptFileName, String sudoPassword) throws Exception;
	public void disconnect() throws Exception;
}
