package com.uc4.api.objects;

/**
 * Host attributes of jobs on Oracle Applications systems: the report flags and Application and
 * Responsibility, in an ATTR_OA element.
 */
public class AttributesOA extends AbstractHostAttributes {

	public AttributesOA() {
		super("ATTR_OA", "Application", "Responsibility");
	}
}
