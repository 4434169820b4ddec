package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An event object driven by time: the parts of every event, whose EVNT settings hold the timer.
 * Like the database event, its "process" is a PreProcess and its "preProcess" the event process.
 * FileEvent adds the file system it checks.
 */
public class TimeEvent extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;
	private EventSettings settings;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;
	private Rollback rollback;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new XHeader(doc);
		eventCalendar = new EventCalendar(doc);
		syncList = new SyncList(doc);
		attributes = new EventAttributes(doc);
		settings = new EventSettings(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		process = new PreProcess(doc);
		preProcess = new Process(doc);
		rollback = new Rollback(doc);
	}

	/**
	 * Sections are appended in this order; each decides for itself whether it is written.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element event, ConnectionAttributes connection) {
		header.store(doc, event);
		eventCalendar.store(doc, event);
		syncList.store(doc, event);
		attributes.store(doc, event);
		settings.store(doc, event);
		runtime.store(doc, event);
		values.store(doc, event);
		process.store(doc, event);
		preProcess.store(doc, event);
		rollback.store(doc, event);
	}

	@Override
	public boolean isExecutable() {
		return true;
	}
}
