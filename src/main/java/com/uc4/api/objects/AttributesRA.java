package com.uc4.api.objects;

/**
 * Host attributes of RA jobs (type JOBS_CIT): the report flags, in an ATTR_CIT element.
 */
public class AttributesRA extends AbstractHostAttributes {

	public AttributesRA() {
		super("ATTR_CIT");
	}
}
