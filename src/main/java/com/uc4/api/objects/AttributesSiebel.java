package com.uc4.api.objects;

/**
 * Host attributes of jobs on Siebel systems: the report flags and Component, in an ATTR_SIEBEL
 * element.
 */
public class AttributesSiebel extends AbstractHostAttributes {

	public AttributesSiebel() {
		super("ATTR_SIEBEL", "Component");
	}
}
