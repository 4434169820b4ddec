/*
 * Holds an object name in trimmed upper case after a character check; null or blank input is
 * stored as an empty name.
 */
package com.uc4.api;

public class UC4ObjectName {

	private final String uc4Name;

	public UC4ObjectName(String objectname) throws InvalidUC4NameException {

		if (objectname == null) {
			uc4Name = "";
			return;
		}

		String name = objectname.trim().toUpperCase();

		if (name.length() == 0) {
			uc4Name = "";
			return;
		}

		// keep the original text after the 22-character marker prefix
		if (objectname.startsWith("-INVALID-CALE-KEYWORD-")) {
			// The prefix is tested on the raw, untrimmed input, and the kept text is neither
			// trimmed, upper-cased nor validated.
			uc4Name = objectname.substring(22);
			return;
		}

		// isValid is overridable and runs from this constructor, so a subclass's version runs
		// before that subclass's field initializers.
		if (!isValid(name)) {
			throw new InvalidUC4NameException(objectname);
		}
		else {
			uc4Name = name;
		}

	}

	public String getName() {
		return uc4Name;
	}

	public boolean isEmpty() {
		return uc4Name.length() == "".length();
	}

	/**
	 * Letters must be uppercase ASCII, so this relies on the constructor's upper-casing; a hyphen
	 * or space fails.
	 */
	public boolean isValid(String s) {

		if (s.equalsIgnoreCase("<unknown/unknown>")) return true;
		
		if (s.length() > 200) return false;

		for (int i = 0; i < s.length(); ++i) {
			final char c = s.charAt(i);
			if (Character.isDigit(c)) continue;
			if (c == '.') continue;
			if (c == '$') continue;
			if (c == '&') continue;
			if (c == '{') continue;
			if (c == '}') continue;
			if (c == '_') continue;
			if (c == '@') continue;
			if (c == '#') continue;
			if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) != -1) continue;

			return false;
		}

		return true;
	}

	public String toString() {
		return uc4Name;
	}

	/**
	 * Compares stored text only, so objects of different subclasses with the same name are equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof UC4ObjectName)) return false;
		final UC4ObjectName uc4ObjectName = (UC4ObjectName)obj;
		return uc4ObjectName.uc4Name.equals(uc4Name);
	}

	public int hashCode() {
		return uc4Name.hashCode();
	}

}
