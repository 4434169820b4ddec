package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The database settings of a database event: the two values it compares, each from a query, a
 * variable or a static text. Like the console event, the section is an EVNT_DB element inside the
 * object's own EVNT_DB element.
 * 
 * @see DatabaseEvent#database()
 */
public class DatabaseEventSettings {

	private final DatabaseEventValue first;
	private final DatabaseEventValue second;

	protected DatabaseEventSettings(XMLDocument doc) {
		Element object = (Element) doc.getElementsByTagName("EVNT_DB").item(0);
		Element element = (Element) object.getElementsByTagName("EVNT_DB").item(0);
		first = new DatabaseEventValue(doc, element, "V1_");
		second = new DatabaseEventValue(doc, element, "V2_");
	}

	/**
	 * @return the value that is checked
	 */
	public DatabaseEventValue firstValue() {
		return first;
	}

	/**
	 * @return the value it is compared with
	 */
	public DatabaseEventValue secondValue() {
		return second;
	}

	/**
	 * The values track no changes, so the section is written on every store.
	 */
	protected void store(XMLDocument doc, Element parent) {
		Element element = doc.createElement("EVNT_DB");
		parent.appendChild(element);
		first.store(doc, element);
		second.store(doc, element);
	}
}
