package com.uc4.api.objects;

/**
 * Host attributes of jobs on GCOS8 hosts: the report flags and Priority, in an ATTR_GCOS8 element.
 */
public class AttributesGCOS8 extends AbstractHostAttributes {

	public AttributesGCOS8() {
		super("ATTR_GCOS8", "Priority");
	}
}
