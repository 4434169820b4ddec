package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * <p>
 * Java class for TopicType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TopicType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="JNDIName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TopicType {

	/**
	 * Transient: used only to match topics to subdeployments while the snapshot is built, and
	 * never written. In the XML a topic belongs to a subdeployment only by where it is nested.
	 */
	@XmlTransient
	protected String subDeploymentName;
	@XmlAttribute
	protected String name;
	/**
	 * The attribute is spelled JNDIName in capitals, unlike the lower-case name attribute. With
	 * FIELD access, the getJNDIName method name does not affect the XML.
	 */
	@XmlAttribute(name = "JNDIName")
	protected String jndiName;

	/**
	 * Gets the value of the subDeploymentName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubDeploymentName() {
		return subDeploymentName;
	}

	/**
	 * Sets the value of the subDeploymentName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubDeploymentName(String value) {
		this.subDeploymentName = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the jndiName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJNDIName() {
		return jndiName;
	}

	/**
	 * Sets the value of the jndiName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJNDIName(String value) {
		this.jndiName = value;
	}

}
