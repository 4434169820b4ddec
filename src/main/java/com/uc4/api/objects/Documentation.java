package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A documentation object: a header and the documentation tabs that every object carries.
 */
public class Documentation extends UC4Object {

	private Header header;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element docu, ConnectionAttributes connection) {
		header.store(doc, docu);
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
