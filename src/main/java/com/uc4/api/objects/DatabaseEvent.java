package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * UC4 configuration class representing a Database event.
 *
 */
public class DatabaseEvent extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;
	private EventSettings settings;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;
	private DatabaseEventSettings database;
	private Rollback rollback;

	@Override
	protected void loadContent(final XMLDocument filedoc, final ConnectionAttributes conn) {
		// Every section must be loaded here, because storeContent dereferences each one.
		header = new XHeader(filedoc);
		eventCalendar = new EventCalendar(filedoc);
		syncList = new SyncList(filedoc);
		attributes = new EventAttributes(filedoc);
		settings = new EventSettings(filedoc);
		runtime = new Runtime(filedoc);
		values = new ObjectValues(filedoc);
		// The field process holds a PreProcess and preProcess holds a Process.
		// getProcess/setProcess work on the PreProcess; getEventProcess/setEventProcess work on
		// the Process.
		process = new PreProcess(filedoc);
		preProcess = new Process(filedoc);
		database = new DatabaseEventSettings(filedoc);
		rollback = new Rollback(filedoc);
	}

	@Override
	protected void storeContent(final XMLDocument filedoc, final Element rootElement, final ConnectionAttributes conn) {
		// Sections are appended to rootElement in exactly this order, which fixes their order in
		// the written document.
		header.store(filedoc, rootElement);
		eventCalendar.store(filedoc, rootElement);
		syncList.store(filedoc, rootElement);
		attributes.store(filedoc, rootElement);
		settings.store(filedoc, rootElement);
		runtime.store(filedoc, rootElement);
		values.store(filedoc, rootElement);
		process.store(filedoc, rootElement);
		preProcess.store(filedoc, rootElement);
		database.store(filedoc, rootElement);
		rollback.store(filedoc, rootElement);
	}

	/**
	 * @return the header
	 */
	public XHeader header() {
		return header;
	}

	/**
	 * @return the event calendar
	 */
	public EventCalendar eventCalendar() {
		return eventCalendar;
	}

	/**
	 * Returns the process text.
	 *
	 * @return the process text
	 */
	public String getProcess() {
		return process.getText();
	}

	/**
	 * Sets the process text.
	 *
	 * @param attributes
	 *            the process text to set
	 */
	public void setProcess(final String attributes) {
		this.process.setText(attributes);
	}

	/**
	 * @return the event process text
	 */
	public String getEventProcess() {
		return preProcess.getText();
	}

	/**
	 * @return the database specific settings
	 */
	public DatabaseEventSettings database() {
		return database;
	}

	/**
	 * @param process
	 *            the event process text to set
	 */
	public void setEventProcess(final String process) {
		preProcess.setText(process);
	}

	/**
	 * @return values and defaults for this event
	 */
	public ObjectValues values() {
		return values;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}

	/**
	 * @return the settings
	 */
	public EventSettings settings() {
		return settings;
	}

	/**
	 * @return the attributes
	 */
	public EventAttributes attributes() {
		return attributes;
	}

	/**
	 * @return the runtime settings
	 */
	public Runtime runtime() {
		return runtime;
	}
}
