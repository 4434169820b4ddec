package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a servlet only as attributes, so it marshals as one element with no children. Null fields
 * are left out of the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServletType")

public class ServletType
{

	/**
	 * The XML names are hyphenated and differ from the field names. Renaming a field leaves the
	 * output unchanged, but changing the annotation does not.
	 */
	@XmlAttribute(name = "servlet-name")
	protected String servletName;

	@XmlAttribute(name = "servlet-class")
	protected String servletClass;

	@XmlAttribute(name = "jsp-file")
	protected String jspFile;

	@XmlAttribute(name = "url-pattern")
	protected String urlPattern;

	/**
	 * With no name given, the attribute takes the field name, description.
	 */
	@XmlAttribute()
	protected String description;

	/**
	 * Gets the value of the servletName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServletName()
	{
		return servletName;
	}

	/**
	 * Sets the value of the servletName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServletName(String value)
	{
		this.servletName = value;
	}

	/**
	 * Gets the value of the servletClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServletClass()
	{
		return servletClass;
	}

	/**
	 * Sets the value of the servletClass property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServletClass(String value)
	{
		this.servletClass = value;
	}

	/**
	 * Gets the value of the jspFile property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJspFile()
	{
		return jspFile;
	}

	/**
	 * Sets the value of the jspFile property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJspFile(String value)
	{
		this.jspFile = value;
	}

	/**
	 * Gets the value of the urlPattern property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlPattern()
	{
		return urlPattern;
	}

	/**
	 * Sets the value of the urlPattern property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlPattern(String value)
	{
		this.urlPattern = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value)
	{
		this.description = value;
	}

}
