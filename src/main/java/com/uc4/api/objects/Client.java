package com.uc4.api.objects;

import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Attributes for Client objects.
 */
public class Client extends UC4Object
{
	/**
	 * Set only in loadContent. storeContent dereferences header and timezone, so loadContent must
	 * run first.
	 */
	private Header	header;

	/** Time zone name */
	private UC4TimezoneName	timezone;
	/** Is MIB monitoring turned on */
	private boolean	mibMonitoring;
	/** Additional MIB information of this client. */
	private String	mibInfo;

	/** Collection containing all client specific settings */
	private Map <String, String>	allSettings;
	private boolean settingsChanged;

	@Override
	void loadContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		// get default header values
		header = new Header(doc);

		// get client attributes
		Element elementClient = (Element) doc.getElementsByTagName("ATTR_CLNT").item(0);
		// TZ, MibMonitor and MibInfo are read from the first ATTR_CLNT element.
		this.timezone = new UC4TimezoneName(doc.getNodeValue(elementClient, "TZ"));
		this.mibMonitoring = doc.getBooleanValue(elementClient, "MibMonitor");
		this.mibInfo = doc.getNodeValue(elementClient, "MibInfo");

		// LinkedHashMap keeps rows in document order, so storeContent writes them back in the
		// order they were read. A repeated Name keeps its last Value in its first position.
		this.allSettings = new LinkedHashMap <String, String>();
		// A Variables element is required here. If it is absent, item(0) returns null and the next
		// call throws.
		Element variables = (Element) doc.getElementsByTagName("Variables").item(0);
		NodeList rows = variables.getElementsByTagName("row");
		for (int i = 0; i < rows.getLength(); i++)
		{

			Element row = (Element) rows.item(i);
			String name = row.getAttribute("Name");
			String value = row.getAttribute("Value");
			this.allSettings.put(name, value);
		}

	}

	@Override
	void storeContent(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		// store default header values
		header.store(doc, root);

		// store client attributes
		Element elementClient = doc.createElement("ATTR_CLNT");
		root.appendChild(elementClient);
		doc.appendTextChild(elementClient, "MibMonitor", mibMonitoring);
		doc.appendTextChild(elementClient, "MibInfo", this.mibInfo);
		doc.appendTextChild(elementClient, "TZ", this.timezone.getName());

		// The settings block is written only after setSetting or clearSettings has run. This class
		// never resets the flag.
		if (this.settingsChanged)
		{
			Element elementClientSettings = doc.createElement("CLNTSETTINGS");
			root.appendChild(elementClientSettings);
			doc.appendTextChild(elementClientSettings, "OpenedText", ".");
			Element elemVariables = doc.createElement("Variables");
			// rowCount always equals the number of row elements appended below. For example, three
			// settings give rowCount="3". After clearSettings the count is 0 and no rows are
			// written.
			elemVariables.setAttribute("rowCount", Integer.toString(this.allSettings.size()));
			elementClientSettings.appendChild(elemVariables);

			Iterator <Map.Entry <String, String>> it = this.allSettings.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry <String, String> nextEntry = it.next();
				Element elemRow = doc.createElement("row");
				elemVariables.appendChild(elemRow);
				elemRow.setAttribute("Name", nextEntry.getKey());
				elemRow.setAttribute("Value", nextEntry.getValue());
			}
		}
	}

	public Header header()
	{
		return this.header;
	}



	/**
	 * Information about the time zone of this client.
	 */
	public UC4TimezoneName getTimezone()
	{
		return this.timezone;
	}

	/**
	 * Setting this value will change the default timezone that this client will
	 * launch Tasks in.
	 * 
	 * @param name
	 *            The internal name of the timezone, can be empty to clear the
	 *            timezone field
	 */
	public void setTimezone(UC4TimezoneName name)
	{
		// Null is rejected. An empty UC4TimezoneName clears the field instead.
		if (name == null)
			throw new IllegalArgumentException("timzone parameter cannot be null, use an empty instance to clear the time zone field");
		this.timezone = name;
	}

	/**
	 * Is the active monitoring of the client using SNMP turned on?
	 */
	public boolean isMibMonitoring()
	{
		return mibMonitoring;
	}

	/**
	 * Turn on active monitoring of this client using SNMP.
	 */
	public void setMibMonitoring(boolean mibMonitoring)
	{
		this.mibMonitoring = mibMonitoring;
	}

	/**
	 * Returns the additional MIB information of this client.
	 */
	public String getMibInfo()
	{
		return mibInfo;
	}

	/**
	 * Sets the additional MIB information of this client.
	 */
	public void setMibInfo(String mibInfo)
	{
		this.mibInfo = mibInfo;
	}

	/**
	 * Returns the value of the given client setting.
	 */
	public String getSetting(String name)
	{
		// Returns null for a name that is not present.
		return this.allSettings.get(name);
	}

	/**
	 * Sets the value of the given client setting.
	 */
	public void setSetting(String name, String value)
	{
		this.allSettings.put(name, value);
		// Marking the change makes storeContent write the whole settings block.
		this.settingsChanged = true;
	}

	public void clearSettings()
	{
		this.allSettings.clear();
		this.settingsChanged = true;
	}

	/**
	 * Returns the number of settings that are currently contained.
	 */
	public int getNumberOfSettings()
	{
		return this.allSettings.size();
	}

	public Iterator <String> settingNames()
	{
		// Wrapped so keys cannot be removed through the iterator. Changes must go through
		// setSetting or clearSettings, which set settingsChanged.
		return new NoRemoveIterator <String>(this.allSettings.keySet().iterator());
	}

	/**
	 * @see com.uc4.api.objects.UC4Object#isExecutable()
	 */
	@Override
	public boolean isExecutable()
	{
		return false;
	}

}
