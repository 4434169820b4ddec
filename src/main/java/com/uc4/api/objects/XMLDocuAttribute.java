package com.uc4.api.objects;

/**
 * An attribute of an XMLDocuNode. Attributes of the same name are equal, so a node holds each name
 * once.
 */
public class XMLDocuAttribute {
	private final String name;
	private final String value;

	XMLDocuAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof XMLDocuAttribute && ((XMLDocuAttribute) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
