/*
 * Requests the user list and turns each "row" of the reply into a UserListItem for the
 * connection's client. createRequest reads includeInactiveUsers, so setIncludeInactiveUsers must
 * be called before send. In request-test mode each row is also checked for unknown attributes.
 * Unlike most requests here, this one is allowed in client 0.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * This requests retrieves the list of the users.
 * 
 */
public class UserList extends XMLRequest implements Iterable<UserListItem>
{
	private ArrayList<UserListItem> list;
	private boolean includeInactiveUsers;
	@Override
	protected String getSrc()
	{
		return "prm";
	}
	
	@Override
	protected void createRequest(XMLDocument document,Element request,ConnectionAttributes ci)
	{
		// Thrown from within send, after the uc-env element has already been appended to the
		// document.
		if(!ci.hasSystemOverviewPrivilege()) {
			throw new SecurityException("No privilege for Systemoverview.");
		}
		request.setAttribute("name","getuserlist");
		// Sent as "1" to include inactive users, "0" otherwise.
		request.setAttribute("inactive",includeInactiveUsers?"1":"0");		
	}
	
	@Override
	protected void handleContent(XMLDocument xml, ConnectionAttributes ci)
	{
		NodeList nl = xml.getElementsByTagName("row");
		list = new ArrayList<UserListItem>();
		for(int i=0;i<nl.getLength();i++)
		{
			Element e = (Element)nl.item(i);
			list.add(new UserListItem(e,ci.getClient()));
			// The item is added before validation, and one failed row discards the whole list,
			// including earlier rows.
			if(ci.isRequestTest())
			{
				if(!isValidRow(e,ci.getTranslator()))
				{
					// size() then gives 0 and iterator() returns no items.
					list=null;
					return;
				}
			}
		}
	}	

	private boolean isValidRow(Element e, Message t)
	{
		NamedNodeMap nnm = e.getAttributes();
		// Removes the known attributes from the response row itself. DOM's removeNamedItem throws
		// a DOMException if one is absent, so every test-mode row needs all of them. Whatever
		// remains goes to emptyAttributes; one extra attribute "x" gives the message "Found
		// additional columns:x".
		nnm.removeNamedItem("id");
		nnm.removeNamedItem("v0");
		nnm.removeNamedItem("v1");
		nnm.removeNamedItem("v2");
		nnm.removeNamedItem("v3");
		nnm.removeNamedItem("v4");
		nnm.removeNamedItem("v5");
		nnm.removeNamedItem("v6");
		nnm.removeNamedItem("v7");
		nnm.removeNamedItem("v8");
		nnm.removeNamedItem("v9");
		nnm.removeNamedItem("v10");
		nnm.removeNamedItem("v11");
		nnm.removeNamedItem("v12");
		nnm.removeNamedItem("v13");
		nnm.removeNamedItem("v14");
		nnm.removeNamedItem("v15");
		nnm.removeNamedItem("v16");
		nnm.removeNamedItem("v17");
		nnm.removeNamedItem("icon");
		return emptyAttributes(nnm,t);
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	
	@Override
	public Iterator<UserListItem> iterator()
	{
		// Returns an empty iterator when no list exists.
		if (list == null) return new ArrayList<UserListItem>().iterator();
		else
			return list.iterator();
	}
	
	public int size()
	{
		if (list == null) return 0;
		else return this.list.size();
	}
	public boolean includeInactiveUsers() {
		return includeInactiveUsers;
	}
	public void setIncludeInactiveUsers(boolean includeInactiveUsers) {
		this.includeInactiveUsers = includeInactiveUsers;
	}
	
}
