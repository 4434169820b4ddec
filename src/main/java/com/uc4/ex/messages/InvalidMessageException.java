/*
 * Checked exception for unknown field codes or unparsable lengths.
 */
package com.uc4.ex.messages;

public class InvalidMessageException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidMessageException(String string) {
		super(string);
	}

}
