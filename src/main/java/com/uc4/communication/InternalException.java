package com.uc4.communication;

/**
 * Thrown when the client library meets a state it cannot handle, such as data from the server
 * that breaks its rules. It is unchecked.
 */
public class InternalException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InternalException(String message) {
		super(message);
	}
}
