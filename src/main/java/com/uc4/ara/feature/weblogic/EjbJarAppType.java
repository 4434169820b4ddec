package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes the contents of a Weblogic EjbApp descriptor file.
 * 
 * 
 * <p>
 * Java class for EjbJarAppType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EjbJarAppType", propOrder = { "state", "health", "targets", "sessionBeans", "entityBeans", "jarFiles", "otherFiles" })
public class EjbJarAppType {

	// propOrder fixes seven elements in order: state, health, targets, session-beans,
	// entity-beans, jar-files, other-files. A new field must be added there or JAXB rejects the
	// class.
	@XmlElement(required = true)
	protected String state;
	// Required elements are null until set or unmarshalled. Nothing here creates them.
	@XmlElement(required = true)
	protected String health;
	@XmlElement(required = true)
	protected Targets targets;
	// The hyphenated element name comes from the name value, not from the field name.
	@XmlElement(name = "session-beans", required = true)
	protected SessionBeans sessionBeans;
	@XmlElement(name = "entity-beans", required = true)
	protected EntityBeans entityBeans;
	// The jar and other file groups sit directly on the EJB module. EarAppType nests them inside
	// its Files element.
	@XmlElement(name = "jar-files", required = true)
	protected FileGroupType jarFiles;
	@XmlElement(name = "other-files", required = true)
	protected FileGroupType otherFiles;
	// The attributes name, moduleType and path are outside propOrder. A null attribute is left out
	// when marshalling.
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
	 * Gets the value of the sessionBeans property.
	 * 
	 * @return possible object is {@link SessionBeans }
	 * 
	 */
	public SessionBeans getSessionBeans() {
		return sessionBeans;
	}

	/**
	 * Sets the value of the sessionBeans property.
	 * 
	 * @param value allowed object is {@link SessionBeans }
	 * 
	 */
	public void setSessionBeans(SessionBeans value) {
		sessionBeans = value;
	}

	/**
	 * Gets the value of the entityBeans property.
	 * 
	 * @return possible object is {@link EntityBeans }
	 * 
	 */
	public EntityBeans getEntityBeans() {
		return entityBeans;
	}

	/**
	 * Sets the value of the entityBeans property.
	 * 
	 * @param value allowed object is {@link EntityBeans }
	 * 
	 */
	public void setEntityBeans(EntityBeans value) {
		entityBeans = value;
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
	 *         &lt;element name="entity-bean" type="{}EntityBeanType" maxOccurs="unbounded" minOccurs="0"/>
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
	@XmlType(name = "", propOrder = { "entityBean" })
	public static class EntityBeans {

		// Each bean is written as an entity-bean element, with no extra wrapper between it and
		// entity-beans.
		@XmlElement(name = "entity-bean")
		protected List<EntityBeanType> entityBean;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the entityBean property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the entityBean property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getEntityBean().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link EntityBeanType }
		 * 
		 * 
		 */
		public List<EntityBeanType> getEntityBean() {
			// Created on first access, so the getter never returns null. The returned list is
			// live.
			if (entityBean == null) {
				entityBean = new ArrayList<EntityBeanType>();
			}
			return this.entityBean;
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
	 *         &lt;element name="session-bean" type="{}SessionBeanType" maxOccurs="unbounded" minOccurs="0"/>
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
	@XmlType(name = "", propOrder = { "sessionBean" })
	public static class SessionBeans {

		// Each bean is written as a session-bean element inside session-beans.
		@XmlElement(name = "session-bean")
		protected List<SessionBeanType> sessionBean;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the sessionBean property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the sessionBean property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getSessionBean().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link SessionBeanType }
		 * 
		 * 
		 */
		public List<SessionBeanType> getSessionBean() {
			// Lazy creation as with entityBean. An empty list writes no session-bean children.
			if (sessionBean == null) {
				sessionBean = new ArrayList<SessionBeanType>();
			}
			return this.sessionBean;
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

		// This nested Targets is its own type, separate from EarAppType.Targets, even though both
		// have the same shape.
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
			// Created on first access. The schema expects at least one target, but an empty list
			// is accepted.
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
