package com.uc4.api;

/**
 * The name of a time zone object. An empty name means no time zone.
 */
public class UC4TimezoneName extends UC4ObjectName {

	public UC4TimezoneName(String objectname) throws InvalidUC4NameException {

		super(objectname);
	}

}
