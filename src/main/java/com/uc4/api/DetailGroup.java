package com.uc4.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One detail box of a task's details: its name and its rows (text to value) in the order the
 * server sent them.
 */
public class DetailGroup {

	private final String name;
	private final LinkedHashMap<String, String> details;
	private final Properties properties = new Properties();

	/**
	 * @param name the text of the detail box, e.g. "General"
	 * @param details its rows, text to value
	 * @param groupText the text of the group holding the box
	 */
	public DetailGroup(String name, LinkedHashMap<String, String> details, String groupText) {
		this.name = name;
		this.details = details;
		properties.putAll(details);
	}

	public String getName() {
		return name;
	}

	public Map<String, String> getDetails() {
		return details;
	}

	public Properties getProperties() {
		return properties;
	}
}
