package com.uc4.api.objects;

/**
 * Host attributes of jobs on JMX agents: the report flags and Server, in an ATTR_JMX element.
 */
public class AttributesJMX extends AbstractHostAttributes {

	public AttributesJMX() {
		super("ATTR_JMX", "Server");
	}
}
