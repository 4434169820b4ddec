package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes a env-entry.
 * 
 * 
 * <p>
 * Java class for EnvEntryType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EnvEntryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="env-entry-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="env-entry-type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="env-entry-value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnvEntryType")
public class EnvEntryType {

	/**
	 * All three values are attributes, so there is no propOrder. Any value left null is omitted
	 * when marshalling.
	 */
	@XmlAttribute(name = "env-entry-name")
	protected String envEntryName;
	/**
	 * The type is kept as a plain string, and nothing here checks it against the value.
	 */
	@XmlAttribute(name = "env-entry-type")
	protected String envEntryType;
	/**
	 * The value is stored as text whatever the type says.
	 */
	@XmlAttribute(name = "env-entry-value")
	protected String envEntryValue;

	/**
	 * Gets the value of the envEntryName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEnvEntryName() {
		return envEntryName;
	}

	/**
	 * Sets the value of the envEntryName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEnvEntryName(String value) {
		envEntryName = value;
	}

	/**
	 * Gets the value of the envEntryType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEnvEntryType() {
		return envEntryType;
	}

	/**
	 * Sets the value of the envEntryType property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEnvEntryType(String value) {
		envEntryType = value;
	}

	/**
	 * Gets the value of the envEntryValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEnvEntryValue() {
		return envEntryValue;
	}

	/**
	 * Sets the value of the envEntryValue property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEnvEntryValue(String value) {
		envEntryValue = value;
	}

}
