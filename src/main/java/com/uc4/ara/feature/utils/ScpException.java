/*
 * Unchecked, message-only exception; methods throwing it need no throws clause.
 */
package com.uc4.ara.feature.utils;

public class ScpException extends RuntimeException {
	private static final long serialVersionUID = -6689892764798562223L;

	public ScpException(String msg) { super(msg); }
}
