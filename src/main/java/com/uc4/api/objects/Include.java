package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An include object: a piece of script that other objects include, with its header.
 */
public class Include extends UC4Object {

	private Header header;
	private Process process;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
		process = new Process(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element jobi, ConnectionAttributes connection) {
		header.store(doc, jobi);
		process.store(doc, jobi);
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
