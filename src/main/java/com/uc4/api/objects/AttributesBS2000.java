package com.uc4.api.objects;

/**
 * Host attributes of jobs on BS2000 hosts: the report flags and JobClass, in an ATTR_BS2000
 * element.
 */
public class AttributesBS2000 extends AbstractHostAttributes {

	public AttributesBS2000() {
		super("ATTR_BS2000", "JobClass");
	}
}
