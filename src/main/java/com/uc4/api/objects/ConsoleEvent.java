package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An <b>Event</b> object reacting to console events. It consists of a header, a list of
 * syncs, a calendar, console event settings and runtime settings.
 */
public class ConsoleEvent extends UC4Object {
	/**
	 * execution stays 0 until loadContent or a setter runs, and then both isExecution* methods
	 * return false.
	 */
	private static final int EXECUTION_REPEATED = 1,
	EXECUTION_UNTIL_FIRST_HIT = 2;
	
	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;
	private ConsoleEventSetting console;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;
	private int execution;
	private Rollback rollback;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes attr) {
		// Field names are kept as they stand: "process" holds a PreProcess and backs
		// get/setProcess; "preProcess" holds a Process and backs get/setEventProcess.
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		eventCalendar = new EventCalendar(doc);
		loadEventTab(doc);
		console = ConsoleEventSetting.create(doc);
		attributes = new EventAttributes(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		process = new PreProcess(doc);
		preProcess = new Process(doc);
		rollback = new Rollback(doc);
	}
	
	private void loadEventTab(XMLDocument doc) {
		final Element evnt = (Element)doc.getElementsByTagName("EVNT").item(0);
		// Only RepeatTypeF is read. Any value other than true means repeated, and RepeatTypeR is
		// ignored on load.
		if(doc.getBooleanValue(evnt, "RepeatTypeF")) {
			setExecutionUntilFirstHit();
		}
		else {
			setExecutionRepeated();
		}
	}

	public Rollback rollback() {
		return rollback;
	}

	@Override
	protected void storeContent(XMLDocument doc, Element parent, ConnectionAttributes attr) {
		// Sections are written in the same order loadContent reads them.
		header.store(doc, parent);
		syncList.store(doc, parent);
		eventCalendar.store(doc, parent);
		storeEventTab(doc, parent);
		console.store(doc, parent);
		attributes.store(doc, parent);
		runtime.store(doc, parent);
		values.store(doc, parent);
		process.store(doc, parent);
		preProcess.store(doc, parent);
		rollback.store(doc, parent);
	}

	/**
	 * @return The console event settings
	 */
	public ConsoleEventSetting console() {
		return console;
	}
	/**
	 * Set the type of accepted console events including the title box (console) for an <b>Event</b> object
	 * @param setting object containing the title box settings
	 */
	public void setConsoleType(ConsoleEventSetting setting) {
		// Null is rejected because storeContent calls console.store unconditionally.
		if(setting == null) {
			throw new IllegalArgumentException("null is not allowed");
		}
		this.console = setting;
	}
	
	/**
	 * @return true if the execution type is REPEATED
	 */
	public boolean isExecutionRepeated() {
		return execution == EXECUTION_REPEATED ? true : false;
	}
	/**
	 * @return true if the execution type is UNTIL FIRST HIT
	 */
	public boolean isExecutionUntilFirstHit() {
		return execution == EXECUTION_UNTIL_FIRST_HIT ? true : false;
	}
	public void setExecutionRepeated() {
		execution = EXECUTION_REPEATED;
	}
	public void setExecutionUntilFirstHit() {
		execution = EXECUTION_UNTIL_FIRST_HIT;
	}
	
	private void storeEventTab(XMLDocument doc, Element parent) {
		final Element dbev = doc.createElement("EVNT");
		parent.appendChild(dbev);
		
		// Both flags are always written. After loading or a setter exactly one is true; before
		// that both are false.
		doc.appendTextChild(dbev, "RepeatTypeR", isExecutionRepeated());
		doc.appendTextChild(dbev, "RepeatTypeF", isExecutionUntilFirstHit());
	}
	
	public XHeader header() {
		return header;
	}
	public SyncList syncs() {
		return syncList;
	}
	public ObjectValues values() {
		return values;
	}
	public Runtime runtime() {
		return runtime;
	}
	
	public String getProcess() {
		return this.process.getText();
	}
	public void setProcess(String process) {
		this.process.setText(process);
	}
	public String getEventProcess() {
		return this.preProcess.getText();
	}
	public void setEventProcess(String process) {
		this.preProcess.setText(process);
	}
	public EventCalendar eventCalendar() {
		return eventCalendar;
	}
	public EventAttributes attributes() {
		return attributes;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}
}
