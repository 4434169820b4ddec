/*
 * A checked exception that carries only a reason message, with no cause.
 */
package com.uc4.ara.feature.ae;

public class AeTimeoutException extends Exception {
	private static final long serialVersionUID = -5887275775305720540L;

	public AeTimeoutException(String reason) {
		super(reason);
	}
}
