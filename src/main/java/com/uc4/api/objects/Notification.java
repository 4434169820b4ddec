package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A notification object: besides the parts of every executable object, its attributes, the
 * message it sends and the operators it calls.
 */
public class Notification extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private NotificationAttributes attributes;
	private NotificationSettings settings;
	private Operator operators;
	private Runtime runtime;
	private ObjectValues values;
	private Process process;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		attributes = new NotificationAttributes(doc);
		settings = new NotificationSettings(doc);
		operators = new Operator(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		process = new Process(doc);
	}

	/**
	 * Sections are written in the order they are loaded; each decides for itself whether it is
	 * written.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element call, ConnectionAttributes connection) {
		header.store(doc, call);
		syncList.store(doc, call);
		attributes.store(doc, call);
		settings.store(doc, call);
		operators.store(doc, call);
		runtime.store(doc, call);
		values.store(doc, call);
		process.store(doc, call);
	}

	public NotificationAttributes attributes() {
		return attributes;
	}

	/**
	 * @return the subject, text and attachments of the notification
	 */
	public NotificationSettings settings() {
		return settings;
	}

	/**
	 * @return the operators and mail addresses that are called
	 */
	public Operator operators() {
		return operators;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}
}
