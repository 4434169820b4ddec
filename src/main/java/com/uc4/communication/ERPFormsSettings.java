package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Model class to store the "ERPFORMS" Settings.
 *
 */
public class ERPFormsSettings
{

	private UC4ObjectName defaultLogin;
	private boolean peopleSoftWorkOffline;
	
	/**
	 * Reads from the first ERPFORMS element in the document. Two children are expected, matching
	 * the two tags written by store().
	 */
	ERPFormsSettings(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element parent = (Element) doc.getElementsByTagName("ERPFORMS").item(0);
		attributes.checkChildElementCount(doc, parent, 2);
		// Constructs the login name from the ErpDefLogin text, so defaultLogin is always non-null
		// after construction.
		defaultLogin = new UC4ObjectName(doc.getNodeValue(parent, "ErpDefLogin"));
		peopleSoftWorkOffline = doc.getBooleanValue(parent, "Ps_1");
	}
	
	/**
	 * The erpDefLogin is the default login for new SAP BI reports.
	 * @return default SAP Login Object
	 * @see {@link UC4ObjectName}
	 */
	public UC4ObjectName getDefaultLogin()
	{
		return defaultLogin;
	}
	
	/**
	 * Sets the erpDefLogin which is the default login for new SAP BI reports.
	 * A null value is replaced by an empty name.
	 * @param defaultLogin default SAP Login Object
	 * @see {@link UC4ObjectName}
	 */
	public void setDefaultLogin(UC4ObjectName defaultLogin)
	{
		// The null is replaced by an empty name so that store() can call getName() without a null
		// check.
		if(defaultLogin == null)
		{
			defaultLogin = new UC4ObjectName("");
		}
		this.defaultLogin = defaultLogin;
	}
	
	/**
	 * Indicates, the connections between Gateway con Client 
	 * have to work in offline-mode.
	 * @return true, if connections have to work in offline-mode
	 */
	public boolean isPeopleSoftWorkOffline()
	{
		return peopleSoftWorkOffline;
	}
	
	/**
	 * Sets the offline-mode for PeopleSoft connections and objects.
	 * @param peopleSoftWorkOffline true, if connections have to work in offline-mode
	 * @see {@link #isPeopleSoftWorkOffline()}
	 */
	public void setPeopleSoftWorkOffline(boolean peopleSoftWorkOffline)
	{
		this.peopleSoftWorkOffline = peopleSoftWorkOffline;
	}

	/**
	 * Writes the same tag names the constructor reads, so a stored document can be loaded back
	 * into an equal object.
	 */
	void store(XMLDocument doc, Element parent)
	{
		Element erpforms = doc.createElement("ERPFORMS");
		parent.appendChild(erpforms);
		
		doc.appendTextChild(erpforms, "ErpDefLogin", defaultLogin.getName());
		doc.appendTextChild(erpforms, "Ps_1", peopleSoftWorkOffline);
	}
	
	

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((defaultLogin == null) ? 0 : defaultLogin.hashCode());
		// 1231 and 1237 are the same values Boolean.hashCode() uses for true and false.
		result = prime * result + ((peopleSoftWorkOffline) ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		ERPFormsSettings other = (ERPFormsSettings) obj;
		if(defaultLogin == null)
		{
			if(other.defaultLogin != null)
				return false;
		}
		else
			if(!defaultLogin.equals(other.defaultLogin))
				return false;
		if(peopleSoftWorkOffline != other.peopleSoftWorkOffline)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "ERPFormsSettings [defaultLogin=" + defaultLogin + ", peopleSoftWorkOffline=" + peopleSoftWorkOffline + "]";
	}
}
