package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes the contents of a Weblogic EarApp descriptor file.
 * 
 * 
 * <p>
 * Java class for EarAppType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EarAppType", propOrder = { "state", "health", "targets", "modules", "files" })
public class EarAppType {

	// propOrder fixes the element order: state, health, targets, modules, files. JAXB rejects the
	// class if a mapped field is renamed or added without updating propOrder.
	@XmlElement(required = true)
	protected String state;
	// Like every required element here, this is null until it is set or unmarshalled. Nothing in
	// this class fills it.
	@XmlElement(required = true)
	protected String health;
	@XmlElement(required = true)
	protected Targets targets;
	@XmlElement(required = true)
	protected Modules modules;
	// Files groups the main file with its jar and other files. EjbJarAppType keeps those groups
	// directly on the module instead.
	@XmlElement(required = true)
	protected Files files;
	// name, moduleType and path are XML attributes, so they stay out of propOrder. A null value
	// leaves the attribute out of the output.
	@XmlAttribute
	protected String name;
	@XmlAttribute
	protected String moduleType;
	@XmlAttribute
	protected String path;

	/**
	 * Gets the value of the state property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getState() {
		return state;
	}

	/**
	 * Sets the value of the state property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setState(String value) {
		state = value;
	}

	/**
	 * Gets the value of the health property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHealth() {
		return health;
	}

	/**
	 * Sets the value of the health property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setHealth(String value) {
		health = value;
	}

	/**
	 * Gets the value of the targets property.
	 * 
	 * @return possible object is {@link Targets }
	 * 
	 */
	public Targets getTargets() {
		return targets;
	}

	/**
	 * Sets the value of the targets property.
	 * 
	 * @param value allowed object is {@link Targets }
	 * 
	 */
	public void setTargets(Targets value) {
		targets = value;
	}

	/**
	 * Gets the value of the modules property.
	 * 
	 * @return possible object is {@link Modules }
	 * 
	 */
	public Modules getModules() {
		return modules;
	}

	/**
	 * Sets the value of the modules property.
	 * 
	 * @param value allowed object is {@link Modules }
	 * 
	 */
	public void setModules(Modules value) {
		modules = value;
	}

	/**
	 * Gets the value of the files property.
	 * 
	 * @return possible object is {@link Files }
	 * 
	 */
	public Files getFiles() {
		return files;
	}

	/**
	 * Sets the value of the files property.
	 * 
	 * @param value allowed object is {@link Files }
	 * 
	 */
	public void setFiles(Files value) {
		files = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * Gets the value of the moduleType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getModuleType() {
		return moduleType;
	}

	/**
	 * Sets the value of the moduleType property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setModuleType(String value) {
		moduleType = value;
	}

	/**
	 * Gets the value of the path property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the value of the path property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPath(String value) {
		path = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}file"/>
	 *         &lt;element ref="{}jar-files"/>
	 *         &lt;element ref="{}other-files"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "file", "jarFiles", "otherFiles" })
	public static class Files {

		// A single file element followed by the two groups, in propOrder order.
		@XmlElement(required = true)
		protected FileType file;
		// The hyphenated XML name must match the element name in the schema; the Java name is only
		// the field.
		@XmlElement(name = "jar-files", required = true)
		protected FileGroupType jarFiles;
		@XmlElement(name = "other-files", required = true)
		protected FileGroupType otherFiles;
		// This name attribute is separate from the application's own name attribute.
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the file property.
		 * 
		 * @return possible object is {@link FileType }
		 * 
		 */
		public FileType getFile() {
			return file;
		}

		/**
		 * Sets the value of the file property.
		 * 
		 * @param value allowed object is {@link FileType }
		 * 
		 */
		public void setFile(FileType value) {
			file = value;
		}

		/**
		 * Gets the value of the jarFiles property.
		 * 
		 * @return possible object is {@link FileGroupType }
		 * 
		 */
		public FileGroupType getJarFiles() {
			return jarFiles;
		}

		/**
		 * Sets the value of the jarFiles property.
		 * 
		 * @param value allowed object is {@link FileGroupType }
		 * 
		 */
		public void setJarFiles(FileGroupType value) {
			jarFiles = value;
		}

		/**
		 * Gets the value of the otherFiles property.
		 * 
		 * @return possible object is {@link FileGroupType }
		 * 
		 */
		public FileGroupType getOtherFiles() {
			return otherFiles;
		}

		/**
		 * Sets the value of the otherFiles property.
		 * 
		 * @param value allowed object is {@link FileGroupType }
		 * 
		 */
		public void setOtherFiles(FileGroupType value) {
			otherFiles = value;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			name = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="war" type="{}WarAppType" maxOccurs="unbounded" minOccurs="0"/>
	 *         &lt;element name="ejb" type="{}EjbJarAppType" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "war", "ejb" })
	public static class Modules {

		// There is no @XmlElement here, so the element names default to the field names "war" and
		// "ejb", which match the schema. Renaming a field changes the XML.
		protected List<WarAppType> war;
		protected List<EjbJarAppType> ejb;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the war property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the war property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getWar().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link WarAppType }
		 * 
		 * 
		 */
		public List<WarAppType> getWar() {
			// The list is created on first access, so this getter never returns null. When no war
			// element was read the field stays null until this is called.
			if (war == null) {
				war = new ArrayList<WarAppType>();
			}
			return this.war;
		}

		/**
		 * Gets the value of the ejb property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the ejb property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getEjb().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link EjbJarAppType }
		 * 
		 * 
		 */
		public List<EjbJarAppType> getEjb() {
			// Created lazily like war. Adding to the returned list changes what gets marshalled.
			if (ejb == null) {
				ejb = new ArrayList<EjbJarAppType>();
			}
			return this.ejb;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			name = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}target" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "target" })
	public static class Targets {

		// This Targets is a separate class from EjbJarAppType.Targets, and the two cannot be
		// assigned to each other. The schema asks for at least one target, while the list accepts
		// none.
		protected List<TargetType> target;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the target property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the target property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getTarget().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link TargetType }
		 * 
		 * 
		 */
		public List<TargetType> getTarget() {
			// The list is created lazily, so callers can add to it without a null check.
			if (target == null) {
				target = new ArrayList<TargetType>();
			}
			return this.target;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			name = value;
		}

	}

}
