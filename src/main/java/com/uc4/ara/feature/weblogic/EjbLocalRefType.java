package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes ejb-local-ref access.
 * 
 * 
 * <p>
 * Java class for EjbLocalRefType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EjbLocalRefType")
public class EjbLocalRefType {

	/**
	 * Every property of this type is an attribute, so there is no propOrder and no child elements.
	 * Attributes left null are omitted on output.
	 */
	@XmlAttribute
	protected String description;
	/**
	 * The hyphenated attribute names mirror the ejb-local-ref descriptor names. Changing the name
	 * value changes the XML that existing snapshots contain.
	 */
	@XmlAttribute(name = "ejb-ref-name")
	protected String ejbRefName;
	@XmlAttribute(name = "ejb-ref-type")
	protected String ejbRefType;
	/**
	 * local-home and local take the place of the home and remote attributes found on EjbRefType.
	 */
	@XmlAttribute(name = "local-home")
	protected String localHome;
	@XmlAttribute
	protected String local;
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
	 * Gets the value of the localHome property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocalHome() {
		return localHome;
	}

	/**
	 * Sets the value of the localHome property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLocalHome(String value) {
		localHome = value;
	}

	/**
	 * Gets the value of the local property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocal() {
		return local;
	}

	/**
	 * Sets the value of the local property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLocal(String value) {
		local = value;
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
