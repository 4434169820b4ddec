package com.uc4.api.objects;

/**
 * Host attributes of jobs on Unix hosts: the report flags and Shell, ShellOptions and Command, in
 * an ATTR_UNIX element.
 */
public class AttributesUnix extends AbstractHostAttributes {

	public AttributesUnix() {
		super("ATTR_UNIX", "Shell", "ShellOptions", "Command");
	}
}
