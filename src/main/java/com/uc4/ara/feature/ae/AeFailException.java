/*
 * Checked exception carrying a text reason for a failed run.
 */
package com.uc4.ara.feature.ae;

public class AeFailException extends Exception {

	private static final long serialVersionUID = -1356389269946908L;

	public AeFailException(String reason) {
		super(reason);
	}

}
