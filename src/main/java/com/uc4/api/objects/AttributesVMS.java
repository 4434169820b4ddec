package com.uc4.api.objects;

/**
 * Host attributes of jobs on OpenVMS hosts: the report flags and Queue, in an ATTR_VMS element.
 */
public class AttributesVMS extends AbstractHostAttributes {

	public AttributesVMS() {
		super("ATTR_VMS", "Queue");
	}
}
