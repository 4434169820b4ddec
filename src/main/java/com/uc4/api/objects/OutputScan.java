/*
 * Reads the OUTPUTSCAN section of an object's XML into an inherit mode, a host, a login and a list
 * of OutputScanFilter rows, and writes it back. The constructor parses the first OUTPUTSCAN
 * element, and store writes a new OUTPUTSCAN element only after a setter or filterList() has set
 * the dirty flag. Each row is then written by OutputScanFilter.store with its 1-based position.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The OutputScan object consists of a control routine to check the job output
 * for existing entries.
 */
public class OutputScan {
	/**
	 * Each constant carries the one-letter id stored in the Inherit element.
	 */
	public static enum Inherit {
		YES("Y"), NO("N"), ONLY_CHILD_TASKS("C");
		private final String id;

		private Inherit(String id) {
			this.id = id;
		}

		String getId() {
			return id;
		}
	}

	/**
	 * Starts false after loading and is set by every setter and by filterList(); store writes
	 * nothing while it is false.
	 */
	private boolean dirty;
	private UC4HostName host;
	private UC4ObjectName login;
	private List<OutputScanFilter> filters = new LinkedList<OutputScanFilter>();
	private Inherit inherit;

	protected OutputScan(XMLDocument doc) {
		Element element = (Element) doc.getElementsByTagName("OUTPUTSCAN").item(0);
		String inheritStr = doc.getNodeValue(element, "Inherit");
		// YES is the default, so "Y" and any unrecognised value both give YES; for example, "N"
		// gives NO.
		inherit = Inherit.YES;
		if (inheritStr.equals(Inherit.ONLY_CHILD_TASKS.getId())) {
			inherit = Inherit.ONLY_CHILD_TASKS;
		}
		if (inheritStr.equals(Inherit.NO.getId())) {
			inherit = Inherit.NO;
		}
		host = new UC4HostName(doc.getNodeValue(element, "HostFsc"));
		login = new UC4ObjectName(doc.getNodeValue(element, "LoginFsc"));
		// getElementsByTagName searches all descendants, so every row under OUTPUTSCAN becomes a
		// filter, kept in document order.
		NodeList filterObjectList = element.getElementsByTagName("row");
		for (int i = 0; i < filterObjectList.getLength(); i++) {
			Element filterObjElement = (Element) filterObjectList.item(i);
			filters.add(new OutputScanFilter(filterObjElement));
		}
	}

	protected void store(XMLDocument doc, Element root) {
		// If nothing changed, no OUTPUTSCAN element is written at all.
		if (!dirty) {
			return;
		}
		Element outputScanElement = doc.createElement("OUTPUTSCAN");
		root.appendChild(outputScanElement);
		doc.appendTextChild(outputScanElement, "Inherit", inherit.getId());
		doc.appendTextChild(outputScanElement, "HostFsc", host.getName());
		doc.appendTextChild(outputScanElement, "LoginFsc", login.getName());
		Element table = doc.createElement("filterobjects");
		// rowCount is the list size at store time, so it matches the rows written below.
		table.setAttribute("rowCount", Integer.toString(filters.size()));
		outputScanElement.appendChild(table);
		for (int i = 0; i < filters.size(); i++) {
			// Row numbers start at 1, so the first filter gets lnr "1".
			filters.get(i).store(doc, table, i + 1);
		}
	}

	public Inherit getInherit() {
		return inherit;
	}

	public void setInherit(Inherit proposedInherit) {
		if (proposedInherit == null) {
			throw new IllegalArgumentException("Parameter must not be null");
		}
		this.inherit = proposedInherit;
		dirty = true;
	}

	public UC4HostName getHost() {
		return host;
	}

	public void setHost(UC4HostName host) {
		if (host == null) {
			// A null host is replaced by an empty-named one, because store calls getName() on it.
			this.host = new UC4HostName("");
		} else {
			this.host = host;
		}
		dirty = true;
	}

	/**
	 * @return the login
	 */
	public UC4ObjectName getLogin() {
		return login;
	}

	/**
	 * Returns the filter list of the object's output scan. The list is marked as
	 * changed, so it is written on store.
	 *
	 * @return the filter list of the object's OutputScan.
	 */
	public List<OutputScanFilter> filterList() {
		// The live list is returned and callers may change it, so it is marked dirty even if it is
		// only read.
		dirty = true;
		return filters;
	}

	public void setLogin(UC4ObjectName name) {
		if (name == null) {
			this.login = new UC4ObjectName("");
		} else {
			this.login = name;
		}
		dirty = true;
	}
}
