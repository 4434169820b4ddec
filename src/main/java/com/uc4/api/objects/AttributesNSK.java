package com.uc4.api.objects;

/**
 * Host attributes of jobs on NonStop Kernel hosts: the report flags and Cpu, in an ATTR_NSK
 * element.
 */
public class AttributesNSK extends AbstractHostAttributes {

	public AttributesNSK() {
		super("ATTR_NSK", "Cpu");
	}
}
