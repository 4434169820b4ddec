/*
 * Reads six sections of a script object from the loaded document in loadContent and appends them
 * to the script element in storeContent in the same order, header first and script last.
 * loadContent must run before storeContent, because every field stays null until it is loaded and
 * storing calls a method on each one.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A script object: besides the parts of every executable object, its attributes and the script
 * itself.
 */
public class Script extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private ScriptAttributes attributes;
	private Runtime runtime;
	private ObjectValues values;
	private Process process;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		attributes = new ScriptAttributes(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		process = new Process(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element scri, ConnectionAttributes connection) {
		header.store(doc, scri);
		syncList.store(doc, scri);
		attributes.store(doc, scri);
		runtime.store(doc, scri);
		values.store(doc, scri);
		process.store(doc, scri);
	}

	/**
	 * Returns the instance built by the latest loadContent, which storeContent writes.
	 */
	public ScriptAttributes attributes() {
		return attributes;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}
}
