/*
 * Validates and upper-cases an alias name, and records whether it contains the & variable marker.
 */
package com.uc4.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UC4Alias {
	/**
	 * The * quantifier lets an empty string match, so an empty alias is accepted.
	 */
	private static final Pattern ALIAS_PATTERN = Pattern.compile("[A-Z0-9#$@{}._]*");

	private final String uc4ALias;
	private boolean containsVariable;
	
	public UC4Alias(String aliasname) throws InvalidUC4NameException {
		
		// The 200-character limit is checked on the raw text; a null name throws
		// NullPointerException here.
		if (aliasname.length() > 200)  {
			throw new InvalidUC4NameException(aliasname);
		}
		uc4ALias = aliasname.toUpperCase();
		if (aliasname.indexOf('&') != -1) {
			
			containsVariable  = true;
			// variable markers are replaced by a legal character so that only the rest is validated
			String name = uc4ALias.replace('&', 'A');
			Matcher m = ALIAS_PATTERN.matcher(name);
			if (!m.matches()) {
				throw new InvalidUC4NameException(aliasname);
			}
		}
		else {
			Matcher m = ALIAS_PATTERN.matcher(uc4ALias);
			if (!m.matches()) {
				throw new InvalidUC4NameException(aliasname);
			}
		}
		
	}

	public String toString() {
		return uc4ALias;
	}

	public boolean containsVariable() {
		return containsVariable;
	}
	

}
