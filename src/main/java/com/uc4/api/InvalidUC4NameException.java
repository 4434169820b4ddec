package com.uc4.api;

/**
 * Thrown when a text is no valid name for its kind of object. It is unchecked, like the
 * IllegalArgumentException it is, because names are built everywhere from server data.
 */
public class InvalidUC4NameException extends IllegalArgumentException {

	private static final long serialVersionUID = 1L;

	public InvalidUC4NameException(String name) {
		super("Invalid name: '" + name + "'");
	}
}
