package com.uc4.communication.requests;

import com.uc4.api.systemoverview.WorkloadItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Returns the workload of the system for the system overview feature
 * 
 */
public class SystemWorkload extends XMLRequest implements Iterable<WorkloadItem> {

	private ArrayList<WorkloadItem> list;
	private WorkloadItem total;

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		// The privilege is checked when the request is built, and the SecurityException is thrown
		// before anything is sent.
		if (!ca.hasSystemOverviewPrivilege())
			throw new SecurityException("No privilege for Systemoverview.");
		request.setAttribute("name", "getsrvbusychart");
	}

	@Override
	protected void handleContent(final XMLDocument xd, final ConnectionAttributes ca) {
		final NodeList rows = xd.getElementsByTagName("row");
		// A new list is made for each response, so results do not build up.
		list = new ArrayList<WorkloadItem>();
		for (int i = 0; i < rows.getLength(); i++) {
			final Element el = (Element) rows.item(i);
			WorkloadItem c = new WorkloadItem(el);
			// client -1 holds the total over all clients
			if (c.getClient() == -1)
				total = c;
			else
				list.add(c);
		}
	}

	@Override
	public Iterator<WorkloadItem> iterator() {
		// iterator() yields no items until a response is handled, and size() returns 0 in that
		// state.
		if (list == null) {
			return new ArrayList<WorkloadItem>().iterator();
		} else {
			return list.iterator();
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * @return the total workload for every client
	 */
	public WorkloadItem getTotalWorkload() {
		// Stays null if no row had client -1.
		return total;
	}

	public int size() {
		if (list == null)
			return 0;
		else
			return list.size();
	}

}
