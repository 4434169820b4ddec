package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes a single file of the ear/jar structure.
 * 
 * 
 * <p>
 * Java class for FileType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FileType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="hash" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lastModified" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="size" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileType")
public class FileType {

	/**
	 * All four properties are attributes. A null value leaves its attribute out.
	 */
	@XmlAttribute
	protected String hash;
	/**
	 * Kept as a string, so no date parsing or time zone handling takes place here.
	 */
	@XmlAttribute
	protected String lastModified;
	@XmlAttribute
	protected String name;
	/**
	 * Integer rather than int, so a missing size attribute reads as null, not 0. Unboxing it
	 * without a check throws NullPointerException. Sizes above 2147483647 do not fit.
	 */
	@XmlAttribute
	protected Integer size;

	/**
	 * Gets the value of the hash property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHash() {
		return hash;
	}
	
	/**
	 * Sets the value of the hash property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setHash(String value) {
		hash = value;
	}

	/**
	 * Gets the value of the lastModified property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLastModified() {
		return lastModified;
	}

	/**
	 * Sets the value of the lastModified property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLastModified(String value) {
		lastModified = value;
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
	 * Gets the value of the size property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSize() {
		return size;
	}

	/**
	 * Sets the value of the size property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setSize(Integer value) {
		size = value;
	}

}
