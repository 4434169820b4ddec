/*
 * Unchecked exception that carries the stderr text of a process run by ProcessHandler.
 */
package com.uc4.ara.feature.agentinstall;

public class ProcessFailedException extends RuntimeException {

	private static final long serialVersionUID = 105864798975550316L;

	public ProcessFailedException(String error) {
		super(error);
	}
	
}
