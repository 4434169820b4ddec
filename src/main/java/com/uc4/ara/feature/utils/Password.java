/*
 * Keeps a password's stored form and the value Maxim.deMaxim derives from it; toString returns
 * asterisks so printing shows neither.
 */
package com.uc4.ara.feature.utils;

public class Password {
	private String encrypted;
	private String decrypted;
	
	private final String PASSWORD_STRING = "****";

	public Password(String rawPassword) {
		setValue(rawPassword);
	}

	public String toString() {
		return PASSWORD_STRING;
	}

	public void setValue(String rawPassword) {
		this.encrypted = rawPassword;
		this.decrypted = Maxim.deMaxim(this.encrypted);
	}

	public String getValue() {
		return this.decrypted;
	}

}
