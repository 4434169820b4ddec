package com.uc4.api;

/**
 * The name of a component workflow or template, as the server lists it with its title. No caller
 * reads the title yet.
 */
public class ComponentWorkflowObjectName extends UC4ObjectName {

	public ComponentWorkflowObjectName(UC4ObjectName name, String title) {
		super(name.getName());
	}
}
