package com.uc4.communication.requests;

import com.uc4.api.DetailGroup;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Holds a collection of TaskDetail strings for a given task. This class can be extended to retrieve
 * activity/archive detail values
 * 
 */
public class TaskDetails extends XMLRequest {

	/**
	 * Archive details are the default.
	 */
	private String src = "ah";
	private String idnr;
	private List<DetailGroup> groupList;

	/**
	 * Constructs a new TaskDetails object. Specify the Process runID
	 * 
	 * @param runID RunID
	 */
	public TaskDetails(final int runID) {
		idnr = Integer.toString(runID);
		// Until a response arrives the list is empty, so size() is 0 and findByName returns null.
		groupList = Collections.emptyList();
	}

	/**
	 * Select Activity Details instead of Archive Details
	 */
	public void setActivityDetail() {
		// Must be called before the request is built, because src selects the request name.
		src = "eh";
	}

	/**
	 * 
	 * Select Archive Details instead of Activity Details
	 */
	public void setArchiveDetail() {
		src = "ah";
	}

	public Iterator<DetailGroup> groupIterator() {
		return (groupList.iterator());
	}

	public int size() {
		return groupList.size();
	}

	@Override
	protected String getSrc() {
		return src;
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		// The name is built from src: "ah" gives "getahdetails" and "eh" gives "getehdetails".
		request.setAttribute("name", "get" + src + "details");
		request.setAttribute("idnr", idnr);
		request.setAttribute("refresh", "1");
	}

	protected String getIdnr() {
		return idnr;
	}

	@Override
	protected void handleContent(final XMLDocument xml, final ConnectionAttributes ca) {

		// A quitt response leaves groupList as it was.
		final Element quit = (Element) xml.getElementsByTagName("quitt").item(0);
		if (quit != null) {
			return;
		}

		// Each handled response replaces the list.
		groupList = new LinkedList<DetailGroup>();

		// pick out the firstGroup
		final Element firstGroup = (Element) (xml.getDocumentElement().getFirstChild());
		final NodeList groups = firstGroup.getChildNodes();

		for (int i = 0; i < groups.getLength(); i++) {
			final Element group = (Element) groups.item(i);

			// SYNC_DETAIL is dropped only when the first group's tabSync is "0"; all other groups
			// are always kept.
			if (!group.getNodeName().equals("SYNC_DETAIL") || !firstGroup.getAttribute("tabSync").equals("0")) {
				// proceed with the next Group
				final NodeList details = group.getChildNodes();
				for (int j = 0; j < details.getLength(); j++) {
					final Element detail = (Element) details.item(j);
					// Hidden detail boxes are skipped.
					if (detail.getAttribute("visible").equals("0")) // test if the detail-box is visible
					{
						continue;
					}

					final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
					// The search covers all descendants, not just direct children.
					final NodeList rows = detail.getElementsByTagName("row");
					for (int rowcount = 0; rowcount < rows.getLength(); rowcount++) {
						final Element row = (Element) rows.item(rowcount);
						final String idValue = row.getAttribute("value");
						final String idText = row.getAttribute("text");
						// Rows are keyed by their text and kept in order; a later row with the
						// same text overwrites the earlier value.
						map.put(idText, idValue);
					}
					final DetailGroup fg = new DetailGroup(detail.getAttribute("text"), map, group.getAttribute("text"));
					groupList.add(fg);
				}
			}
		}
	}

	// Query is not dependent on client 0
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Search through the group list for the name given and return the first hit.
	 * 
	 * @param name Name to search for
	 * @return String value or null if not found
	 */
	public String findByName(final String name) {
		if (groupList.isEmpty())
			return null;
		// The first group in list order that has the name wins.
		for (DetailGroup g : groupList) {
			String value = g.getProperties().getProperty(name);
			if (value != null)
				return value;
		}
		return null;
	}

}
