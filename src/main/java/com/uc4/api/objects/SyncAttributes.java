package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The attributes of a synchronization object: its current state and value, kept in ATTR_SYNC
 * (the section that SetSyncMonitor also writes).
 * 
 * @see Sync
 */
public class SyncAttributes {

	private String currentState;
	private int value;
	private boolean dirty;

	/**
	 * A missing CurrState reads as an empty state, which Sync.validate accepts.
	 */
	protected SyncAttributes(XMLDocument doc) {
		Element element = (Element) doc.getElementsByTagName("ATTR_SYNC").item(0);
		currentState = doc.getNodeValue(element, "CurrState");
		value = doc.getNodeValueInt(element, "Value");
		dirty = false;
	}

	/**
	 * @return the current state, or an empty text when none is set
	 */
	public String getCurrentState() {
		return currentState;
	}

	protected void store(XMLDocument doc, Element parent) {
		// An unchanged section writes nothing.
		if (!dirty) {
			return;
		}
		Element element = doc.createElement("ATTR_SYNC");
		parent.appendChild(element);
		doc.appendTextChild(element, "CurrState", currentState);
		doc.appendTextChild(element, "Value", value);
	}
}
