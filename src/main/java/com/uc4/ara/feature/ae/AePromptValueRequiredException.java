/*
 * A checked exception that carries only a reason message, with no cause or extra fields.
 */
package com.uc4.ara.feature.ae;

public class AePromptValueRequiredException extends Exception {
	private static final long serialVersionUID = 983784833574858412L;

	public AePromptValueRequiredException(String reason) {
		super(reason);
	}
}
