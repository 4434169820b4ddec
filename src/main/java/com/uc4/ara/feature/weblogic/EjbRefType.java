package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes ejb-ref access.
 * 
 * 
 * <p>
 * Java class for EjbRefType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EjbRefType")
public class EjbRefType {

	/**
	 * Only attributes, so order does not matter and null values are left out when marshalling.
	 */
	@XmlAttribute
	protected String description;
	/**
	 * The XML names come from the name values, so renaming a field keeps the XML unchanged.
	 */
	@XmlAttribute(name = "ejb-ref-name")
	protected String ejbRefName;
	@XmlAttribute(name = "ejb-ref-type")
	protected String ejbRefType;
	/**
	 * home and remote stand where EjbLocalRefType has local-home and local.
	 */
	@XmlAttribute
	protected String home;
	@XmlAttribute
	protected String remote;
	@XmlAttribute(name = "ejb-link")
	protected String ejbLink;

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		description = value;
	}

	/**
	 * Gets the value of the ejbRefName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbRefName() {
		return ejbRefName;
	}

	/**
	 * Sets the value of the ejbRefName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEjbRefName(String value) {
		ejbRefName = value;
	}

	/**
	 * Gets the value of the ejbRefType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbRefType() {
		return ejbRefType;
	}

	/**
	 * Sets the value of the ejbRefType property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEjbRefType(String value) {
		ejbRefType = value;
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
	 * Gets the value of the ejbLink property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbLink() {
		return ejbLink;
	}

	/**
	 * Sets the value of the ejbLink property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEjbLink(String value) {
		ejbLink = value;
	}

}
