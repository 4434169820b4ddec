/*
 * User name in the form user/department, checked by its own isValid override.
 */
package com.uc4.api;

public class UC4UserName extends UC4ObjectName {

	public UC4UserName(String objectname) throws InvalidUC4NameException {

		super(objectname);
	}

	/**
	 * A leading < skips all checks; otherwise exactly one slash with text on both sides is needed,
	 * e.g. ADMIN/OPS passes, /OPS and A/B/C fail.
	 */
	public boolean isValid(String s) {
		
		if (s.startsWith("<")) return true;
		
		if (s.length() > 200) return false;

		int i = s.indexOf('/');
		if (i == -1) {
			return false;
		}
		
		int x = s.lastIndexOf('/');
		if (i != x) {
			return false;
		}

		for (int j = 0; j < s.length(); ++j) {
			final char c = s.charAt(j);
			// Accepts any Unicode letter, unlike the base class's ASCII-only check.
			if (Character.isLetter(c)) continue;
			if (Character.isDigit(c)) continue;
			if (c == '.') continue;
			if (c == '/') continue;
			if (c == '$') continue;
			if (c == '_') continue;
			if (c == '@') continue;
			if (c == '#') continue;

			return false;
		}

		// both the user part and the department part must be non-empty
		final int n = s.indexOf('/');
		if (n == 0) return false;
		if (n == s.length()-1) return false;
		
		return true;
	}

	
}
