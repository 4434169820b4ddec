/*
 * Host name whose own isValid replaces the base rule, and the base constructor calls that
 * override.
 */
package com.uc4.api;

public final class UC4HostName extends UC4ObjectName {
	
	/**
	 * Has no initializer, so the true set by isValid during the super constructor is not reset
	 * afterwards.
	 */
	private boolean generic;

	public UC4HostName(String objectname) throws InvalidUC4NameException {

		super(objectname);
	}

	public boolean isValid(String s) {
		
		if (isGenericHost(s)) {
			generic = true;
			return true;
		}
		
		// Hyphens are removed only for the check; the stored name keeps them, so MY-HOST is
		// checked as MYHOST.
		s = s.replaceAll("-","");
		if (!super.isValid(s)) return false;
		
		if (s.length() > 32) return false;
		
		return true;
	}
	
	private boolean isGenericHost(String s) {
		if (!s.startsWith("<")) return false;
		if (!s.endsWith(">")) return false;
		return true;
	}
	
	public boolean isGenericHost() {
		return generic;
	}

}
