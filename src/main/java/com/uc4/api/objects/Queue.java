/*
 * Builds a queue object's Header and QueueAttributes from the loaded document in loadContent, then
 * appends both to the queue element in storeContent, in the same order; the object reports itself
 * as not executable.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A queue object: its header and its attributes (slots, priority, time zone and exceptions).
 */
public class Queue extends UC4Object {

	private Header header;
	private QueueAttributes attributes;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
		attributes = new QueueAttributes(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element queue, ConnectionAttributes connection) {
		header.store(doc, queue);
		attributes.store(doc, queue);
	}

	/**
	 * Hands out the same instance that storeContent later stores.
	 */
	public QueueAttributes attributes() {
		return attributes;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
