package com.uc4.ara.feature.rm.rmstructure;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One Entity element of a Sync document: its main and custom type and its properties, the
 * identity properties naming the entity that an import or delete works on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RmEntity {

	@XmlAttribute
	private String mainType;

	@XmlAttribute
	private String customType;

	@XmlElement(name = "Property")
	private List<RmProperty> properties = new LinkedList<RmProperty>();

	public RmEntity() {
	}

	public RmEntity(String mainType) {
		this.mainType = mainType;
	}

	public void addIdentityProperty(String name, String value) {
		properties.add(new RmProperty(name, value, Boolean.TRUE));
	}

	public void addProperty(String name, String value) {
		properties.add(new RmProperty(name, value, null));
	}

	/** The value of the named property, or null when the entity has none of that name. */
	public String getProperty(String name) {
		for (RmProperty property : properties) {
			if (property.name.equals(name)) {
				return property.value;
			}
		}
		return null;
	}

	public String getMainType() {
		return mainType;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	public List<RmProperty> getProperties() {
		return properties;
	}

	/** A Property element: its name first, then the identity flag, and its Value. */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class RmProperty {

		@XmlAttribute
		private String name;

		@XmlAttribute(name = "isIdentity")
		private Boolean identity;

		@XmlElement(name = "Value")
		private String value;

		public RmProperty() {
		}

		RmProperty(String name, String value, Boolean identity) {
			this.name = name;
			this.value = value;
			this.identity = identity;
		}

		public String getName() {
			return name;
		}

		public boolean isIdentity() {
			return Boolean.TRUE.equals(identity);
		}

		public String getValue() {
			return value;
		}
	}
}
