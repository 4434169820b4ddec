/*
 * Holds script text read from the first child element inside the first script element, and writes
 * it back as CDATA only after setText has been called. Both element names come from overridable
 * methods that the constructor and store share.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Script to be executed at runtime.
 */
class Process {

	private String text;
	private boolean dirty;

	protected Process(XMLDocument doc) {
		Element scriptElement = (Element) doc.getElementsByTagName(getScriptElementName()).item(0);
		// If either element is missing or empty, text stays null.
		if (scriptElement == null) {
			return;
		}
		Element child = (Element) scriptElement.getElementsByTagName(getScriptChildElementName()).item(0);
		if (child == null || !child.hasChildNodes()) {
			return;
		}
		// Only the first child node is read, and the text is trimmed.
		text = child.getFirstChild().getNodeValue().trim();
		dirty = false;
	}

	/**
	 * Returns the script content.
	 *
	 * @return the script content
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the script content.
	 *
	 * @param text the script content
	 */
	public void setText(String text) {
		this.text = text;
		dirty = true;
	}

	protected String getScriptElementName() {
		return "SCRIPT";
	}
	
	protected String getScriptChildElementName() {
		return "MSCRI";
	}

	protected void store(XMLDocument doc, Element root) {
		// Loaded text is never written back unless setText was called.
		if (!dirty) {
			return;
		}
		Element scriptElement = doc.createElement(getScriptElementName());
		root.appendChild(scriptElement);
		Element mscriElement = doc.createElement(getScriptChildElementName());
		scriptElement.appendChild(mscriElement);
		mscriElement.appendChild(doc.createCDATASection(text));
	}
}
