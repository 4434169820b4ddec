package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * This class represents the server list request.<br>
 * It retrieves the serverlist from the PRM.<br>
 * An object of this class is passed to method
 * {@link ConnectionBase#transact(XMLRequest)} for transaction.
 */
public class ServerList extends XMLRequest implements Iterable<ServerListItem>
{

	/**
	 * Holds a list of all servers.
	 */
	private ArrayList<ServerListItem> list;

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attributes)
	{
		request.setAttribute("name", "getserverlist");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		// This collects row elements at any depth of the response.
		NodeList nl = doc.getElementsByTagName("row");
		this.list = new ArrayList<ServerListItem>();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Element e = (Element) nl.item(i);
			// The item is built before isValidRow strips attributes from the same element, so this
			// order must stay.
			this.list.add(new ServerListItem(e));
			if (attributes.isRequestTest() && !isValidRow(e, attributes.getTranslator()))
			{
				// In request-test mode one invalid row discards the whole list, so iterator()
				// returns no items and size() returns 0.
				this.list = null;
				return;
			}
		}
	}

	private boolean isValidRow(Element e, Message m)
	{
		NamedNodeMap atts = e.getAttributes();
		// removeNamedItem throws a DOMException when the attribute is missing, so id and v0 to v16
		// are required. v17 is optional and therefore guarded.
		atts.removeNamedItem("id");
		atts.removeNamedItem("v0");
		atts.removeNamedItem("v1");
		atts.removeNamedItem("v2");
		atts.removeNamedItem("v3");
		atts.removeNamedItem("v4");
		atts.removeNamedItem("v5");
		atts.removeNamedItem("v6");
		atts.removeNamedItem("v7");
		atts.removeNamedItem("v8");
		atts.removeNamedItem("v9");
		atts.removeNamedItem("v10");
		atts.removeNamedItem("v11");
		atts.removeNamedItem("v12");
		atts.removeNamedItem("v13");
		atts.removeNamedItem("v14");
		atts.removeNamedItem("v15");
		atts.removeNamedItem("v16");
		if (atts.getNamedItem("v17") != null)
		{
			atts.removeNamedItem("v17");
		}
		return emptyAttributes(atts, m);
	}

	/**
	 * @return an iterator over all servers in the list, empty if there
	 *         is no list
	 */
	@Override
	public Iterator<ServerListItem> iterator()
	{
		if (this.list == null)
		{
			return new ArrayList<ServerListItem>().iterator();
		}
		return this.list.iterator();
	}

	/**
	 * 
	 * @return the number of ServerListItem objects in the server list
	 */
	public int size()
	{
		if (this.list == null)
		{
			return 0;
		}
		return this.list.size();
	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
	 */
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

}
