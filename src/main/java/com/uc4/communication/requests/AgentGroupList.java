/*
 * Fetches the agent group list for the system overview. createRequest requires the system overview
 * privilege and sends gethostglist, and handleContent turns every row element into an
 * AgentGroupListItem. size and iterator read the list and treat null as empty.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentGroupListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class AgentGroupList extends XMLRequest implements Iterable<AgentGroupListItem> {
	
	private ArrayList<AgentGroupListItem> list;

	@Override
	protected void createRequest(XMLDocument doc, Element request,
			ConnectionAttributes attr) {
		// Without the privilege a SecurityException is thrown and no request name is set.
		if (!attr.hasSystemOverviewPrivilege()) {
			throw new SecurityException ("No privilege for Systemoverview.");
		}
		request.setAttribute("name", "gethostglist");
	}

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
		NodeList rows = doc.getElementsByTagName("row");
		// Each reply replaces the previous list.
		list = new ArrayList<AgentGroupListItem>();
		for(int i = 0; i < rows.getLength(); i++) {
			Element row = (Element) rows.item(i);
			AgentGroupListItem item = new AgentGroupListItem(doc, row);
			list.add(item);
			
			// In request-test mode, each row is added and then checked. One invalid row discards
			// the whole list, after which size() is 0 and iterator() returns an empty iterator.
			if (attr.isRequestTest() && !isValidRow(row,attr.getTranslator())) {
				list = null;
				return;
			}
		}
	}
	
	/**
	 * Removes the attributes id and v0 to v5 from the row element itself, then lets
	 * emptyAttributes judge whatever attributes remain. Under the DOM standard, removeNamedItem
	 * throws a DOMException when an attribute is absent, so each of these must be present. The
	 * removal runs after the item has already been built from the row.
	 */
	private boolean isValidRow(Element row, Message m) {
		NamedNodeMap attr = row.getAttributes();
		attr.removeNamedItem("id");
		attr.removeNamedItem("v0");
		attr.removeNamedItem("v1");
		attr.removeNamedItem("v2");
		attr.removeNamedItem("v3");
		attr.removeNamedItem("v4");
		attr.removeNamedItem("v5");
		return emptyAttributes(attr,m);
	}
	
	@Override
	public Iterator<AgentGroupListItem> iterator() {
		// Returns an empty iterator both before a response and after a failed
		// check.
		if (list == null)
			return new ArrayList<AgentGroupListItem>().iterator();
		else	
			return list.iterator();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	public int size() {
		if (list == null)
			return 0;
		else
			return list.size();
	}
}
