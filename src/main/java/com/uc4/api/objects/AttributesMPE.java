package com.uc4.api.objects;

/**
 * Host attributes of jobs on MPE hosts: the report flags and JobName, in an ATTR_MPE element.
 */
public class AttributesMPE extends AbstractHostAttributes {

	public AttributesMPE() {
		super("ATTR_MPE", "JobName");
	}
}
