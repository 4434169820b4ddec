package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the two elements, because attributes take no part in element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionBeanType", propOrder = { "resRefs", "ejbResRefs" })

public class SessionBeanType
{

	// Both reference containers are created at construction through ObjectFactory, so a new bean
	// never has them null. setResRefs or setEjbResRefs can still store null.
	@XmlElement(name = "res-refs", required = true)
	protected ResourceRefType resRefs = new ObjectFactory().createResourceRefType();
	@XmlElement(name = "ejb-res-refs", required = true)
	protected EjbResType ejbResRefs = new ObjectFactory().createEjbResType();
	// Six attributes are marked required. The setters accept null and nothing here checks them, so
	// the flag only describes the schema.
	@XmlAttribute(name = "ejb-name", required = true)
	protected String ejbName;
	@XmlAttribute(required = true)
	protected String home;
	@XmlAttribute(required = true)
	protected String remote;
	@XmlAttribute(name = "ejb-class", required = true)
	protected String ejbClass;
	@XmlAttribute(name = "session-type", required = true)
	protected String sessionType;
	@XmlAttribute(name = "transaction-type", required = true)
	protected String transactionType;

	/**
	 * Gets the value of the ejbName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbName()
	{
		return ejbName;
	}

	/**
	 * Sets the value of the ejbName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEjbName(String value)
	{
		this.ejbName = value;
	}

	/**
	 * Gets the value of the home property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHome()
	{
		return home;
	}

	/**
	 * Sets the value of the home property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHome(String value)
	{
		this.home = value;
	}

	/**
	 * Gets the value of the remote property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemote()
	{
		return remote;
	}

	/**
	 * Sets the value of the remote property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemote(String value)
	{
		this.remote = value;
	}

	/**
	 * Gets the value of the ejbClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEjbClass()
	{
		return ejbClass;
	}

	/**
	 * Sets the value of the ejbClass property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEjbClass(String value)
	{
		this.ejbClass = value;
	}

	/**
	 * Gets the value of the sessionType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionType()
	{
		return sessionType;
	}

	/**
	 * Sets the value of the sessionType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionType(String value)
	{
		this.sessionType = value;
	}

	/**
	 * Gets the value of the transactionType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTransactionType()
	{
		return transactionType;
	}

	/**
	 * Sets the value of the transactionType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTransactionType(String value)
	{
		this.transactionType = value;
	}

	/**
	 * Gets the value of the resRefs property.
	 * 
	 * @return possible object is {@link ResourceRefType }
	 * 
	 */
	public ResourceRefType getResRefs()
	{
		// Returns the container created at construction, so callers can fill it in place.
		return resRefs;
	}

	/**
	 * Sets the value of the resRefs property.
	 * 
	 * @param value
	 *            allowed object is {@link ResourceRefType }
	 * 
	 */
	public void setResRefs(ResourceRefType value)
	{
		this.resRefs = value;
	}

	/**
	 * Gets the value of the ejbResRefs property.
	 * 
	 * @return possible object is {@link EjbResType }
	 * 
	 */
	public EjbResType getEjbResRefs()
	{
		return ejbResRefs;
	}

	/**
	 * Sets the value of the ejbResRefs property.
	 * 
	 * @param value
	 *            allowed object is {@link EjbResType }
	 * 
	 */
	public void setEjbResRefs(EjbResType value)
	{
		this.ejbResRefs = value;
	}
}
