package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A PromptSet object: its header and the dialog of prompt elements with their default values.
 */
public class PromptSet extends UC4Object {

	private Header header;
	private PromptDesigner designer;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
		designer = new PromptDesigner(doc);
	}

	/**
	 * The default values are written for this object, so they carry its idnr.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element prpt, ConnectionAttributes connection) {
		header.store(doc, prpt);
		designer.store(doc, prpt, connection, getIdnr());
	}

	/**
	 * @return the prompt elements of the dialog
	 */
	public PromptDesigner designer() {
		return designer;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
