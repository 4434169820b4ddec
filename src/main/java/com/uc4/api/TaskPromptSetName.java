package com.uc4.api;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A prompt set of a task: its name and its type ("PROMPTSET", or "RA" for an agent panel).
 */
public class TaskPromptSetName {

	private final UC4ObjectName name;
	private final String type;

	public TaskPromptSetName(XMLDocument doc, Element node) {
		name = new UC4ObjectName(node.getAttribute("name"));
		type = node.getAttribute("type");
	}

	public UC4ObjectName getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
