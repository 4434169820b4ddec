package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * A class which retrieves a list of clients from the UC4 prm server.
 */
public class ClientList extends XMLRequest implements Iterable<ClientListItem> 
{
	private ArrayList<ClientListItem> list;
	
	/**
	 * Creates a ClientList XML request object.
	 */
	public ClientList()
	{
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "prm";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c) 
	{
		if(!c.hasSystemOverviewPrivilege())
			throw new SecurityException("No privilege for Systemoverview.");
		
		root.setAttribute("name", "getclientlist");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes c)
	{
		NodeList nl = document.getElementsByTagName("row");
		this.list = new ArrayList<ClientListItem>();
		for(int i = 0; i < nl.getLength(); i++)
		{
			Element e = (Element)nl.item(i);
			this.list.add(new ClientListItem(e));
			
			if(c.isRequestTest() && !isValidRow(e, c.getTranslator()))
			{
				this.list = null;
				return;
			}
		}
	}
	
	private boolean isValidRow(Element e, Message t)
	{
		NamedNodeMap m = e.getAttributes();
		m.removeNamedItem("id");
		m.removeNamedItem("v0");
		m.removeNamedItem("v1");
		m.removeNamedItem("v2");
		m.removeNamedItem("v3");
		m.removeNamedItem("v4");
		m.removeNamedItem("v5");
		m.removeNamedItem("v6");
		m.removeNamedItem("v7");
		m.removeNamedItem("v8");
		m.removeNamedItem("v9");
		m.removeNamedItem("v10");
		m.removeNamedItem("v11");
		m.removeNamedItem("v12");
		
		return emptyAttributes(m, t);
	}

	/**
	 * Gets an Iterator for the {@link ClientListItem} objects.
	 * @return an Iterator for the {@link ClientListItem} objects.
	 */
	@Override
	public Iterator<ClientListItem> iterator()
	{
		if(this.list == null)
			return new ArrayList<ClientListItem>().iterator();
		return this.list.iterator();
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() 
	{
		return true;
	}

	/**
	 * Gets the number of {@link ClientListItem} objects stored in
	 * this request.
	 * @return the number of {@link ClientListItem} objects stored in
	 * this request.
	 */
	public int size()
	{
		if(this.list == null)
			return 0;
		return this.list.size();
	}
}
