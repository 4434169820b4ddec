package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An event object that checks a file system at the times its EVNT settings give: the parts of
 * every event plus the file system criteria.
 */
public class FileEvent extends TimeEvent {

	private FileSystem fileSystem;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		super.loadContent(doc, connection);
		fileSystem = new FileSystem(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element event, ConnectionAttributes connection) {
		super.storeContent(doc, event, connection);
		fileSystem.store(doc, event);
	}

	/**
	 * @return the host, path and criteria the event checks
	 */
	public FileSystem fileSystem() {
		return fileSystem;
	}
}
