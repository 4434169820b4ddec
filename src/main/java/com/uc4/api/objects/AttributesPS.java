package com.uc4.api.objects;

/**
 * Host attributes of jobs on PeopleSoft systems: the report flags and ProcessType and ProcessName,
 * in an ATTR_PS element.
 */
public class AttributesPS extends AbstractHostAttributes {

	public AttributesPS() {
		super("ATTR_PS", "ProcessType", "ProcessName");
	}
}
