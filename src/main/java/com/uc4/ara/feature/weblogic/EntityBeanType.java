package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes the resource access of an Entity Bean.
 * 
 * 
 * <p>
 * Java class for EntityBeanType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityBeanType", propOrder = { "resRefs", "ejbResRefs" })
public class EntityBeanType {

	// res-refs is written before ejb-res-refs, as set by propOrder.
	@XmlElement(name = "res-refs", required = true)
	protected ResourceRefType resRefs;
	// Filled from ObjectFactory when the object is built. Its own ejbLocalRefs and ejbRefs fields
	// still start as null.
	@XmlElement(name = "ejb-res-refs", required = true)
	protected EjbResType ejbResRefs = new ObjectFactory().createEjbResType();
	// These six attributes are marked required, yet each stays null until it is set or
	// unmarshalled.
	@XmlAttribute(name = "ejb-name", required = true)
	protected String ejbName;
	@XmlAttribute(required = true)
	protected String home;
	@XmlAttribute(required = true)
	protected String remote;
	@XmlAttribute(name = "ejb-class", required = true)
	protected String ejbClass;
	@XmlAttribute(name = "persistence-type", required = true)
	protected String persistenceType;
	@XmlAttribute(name = "prim-key-class", required = true)
	protected String primKeyClass;

	// The no-argument constructor is the one JAXB uses too. Because of it, resRefs is already
	// filled from ObjectFactory before any XML is read, and an element that is present replaces
	// it.
	public EntityBeanType() {
		super();
		resRefs = new ObjectFactory().createResourceRefType();
	}

	/**
	 * Gets the value of the ejbName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Sets the value of the ejbName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEjbName(String value) {
		ejbName = value;
	}

	/**
	 * Gets the value of the home property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHome() {
		return home;
	}

	/**
	 * Sets the value of the home property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setHome(String value) {
		home = value;
	}

	/**
	 * Gets the value of the remote property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemote() {
		return remote;
	}

	/**
	 * Sets the value of the remote property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRemote(String value) {
		remote = value;
	}

	/**
	 * Gets the value of the ejbClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbClass() {
		return ejbClass;
	}

	/**
	 * Sets the value of the ejbClass property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEjbClass(String value) {
		ejbClass = value;
	}

	/**
	 * Gets the value of the persistenceType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPersistenceType() {
		return persistenceType;
	}

	/**
	 * Sets the value of the persistenceType property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPersistenceType(String value) {
		persistenceType = value;
	}

	/**
	 * Gets the value of the primKeyClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrimKeyClass() {
		return primKeyClass;
	}

	/**
	 * Sets the value of the primKeyClass property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPrimKeyClass(String value) {
		primKeyClass = value;
	}

	/**
	 * Gets the value of the resRefs property.
	 * 
	 * @return possible object is {@link ResourceRefType }
	 * 
	 */
	public ResourceRefType getResRefs() {
		return resRefs;
	}

	/**
	 * Sets the value of the resRefs property.
	 * 
	 * @param value allowed object is {@link ResourceRefType }
	 * 
	 */
	public void setResRefs(ResourceRefType value) {
		resRefs = value;
	}

	/**
	 * Gets the value of the ejbResRefs property.
	 * 
	 * @return possible object is {@link EjbResType }
	 * 
	 */
	public EjbResType getEjbResRefs() {
		return ejbResRefs;
	}

	/**
	 * Sets the value of the ejbResRefs property.
	 * 
	 * @param value allowed object is {@link EjbResType }
	 * 
	 */
	public void setEjbResRefs(EjbResType value) {
		ejbResRefs = value;
	}

}
