package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Normalized Host Attributes for OS/400
 *
 */
public class AttributesOS400 implements IHostAttributes {

	/** The different types which can be set for the host-attributes */
	private static final int TYPE_CMD = 0;
	private static final int TYPE_ILE_CL = 1;
	private static final int TYPE_REXX = 2;

	private boolean reportDatabase, reportFile, reportErrorOnly;
	/**
	 * One boolean covers the two exclusive spool choices: true means QPJOBLOG, false means ALL.
	 */
	private boolean qpjoblog;
	/**
	 * One of the TYPE_ constants. It starts at 0, which is TYPE_CMD, so a new instance or one
	 * whose load finds no type flag reads as CMD.
	 */
	private int type;
	private String jobName;
	private int priority;
	private String jobDescription;
	private String jobQueue;
	private String routingData;

	private boolean dirty;

	/**
	 * Matches the 13 child elements store writes, including ALL, which has no field of its own.
	 */
	@Override
	public int fieldCount() {
		return 13;
	}

	@Override
	public void load(XMLDocument doc, Element root) {

		this.reportDatabase = doc.getBooleanValue(root, "OutputDb");
		this.reportErrorOnly = doc.getBooleanValue(root, "OutputDbErr");
		this.reportFile = doc.getBooleanValue(root, "OutputFile");

		// qpjobLog
		this.qpjoblog = doc.getBooleanValue(root, "QPJOBLOG");

		// The first true flag wins, in the order CMD, ILECL, REXX. If none is set, type keeps its
		// earlier value.
		if (doc.getBooleanValue(root, "CMD"))
			this.type = TYPE_CMD;
		else if (doc.getBooleanValue(root, "ILECL"))
			this.type = TYPE_ILE_CL;
		else if (doc.getBooleanValue(root, "REXX"))
			this.type = TYPE_REXX;

		jobName = doc.getNodeValue(root, "JobName");
		// 99 is passed as the fallback value, the top of the 1..99 range setPriority allows.
		priority = doc.getNodeValueInt(root, "Priority", 99);
		jobDescription = doc.getNodeValue(root, "JobDescription");
		jobQueue = doc.getNodeValue(root, "JobQueue");
		routingData = doc.getNodeValue(root, "RootingData");

		// Cleared so a freshly loaded object is not written back.
		dirty = false;
	}

	@Override
	public String name() {
		return "ATTR_OS400";
	}

	@Override
	public void store(XMLDocument doc, Element root) {
		// Nothing is written, not even the ATTR_OS400 element, unless a setter ran since load.
		// When it does write, all 13 elements are emitted.
		if (!this.dirty)
			return;

		Element attr = doc.createElement(name());
		root.appendChild(attr);

		doc.appendTextChild(attr, "OutputDb", reportDatabase);
		doc.appendTextChild(attr, "OutputDbErr", reportErrorOnly);
		doc.appendTextChild(attr, "OutputFile", reportFile);

		doc.appendTextChild(attr, "QPJOBLOG", qpjoblog);
		// ALL is always written as the inverse of QPJOBLOG. load reads only QPJOBLOG.
		doc.appendTextChild(attr, "ALL", !qpjoblog);

		doc.appendTextChild(attr, "CMD", type == TYPE_CMD);
		doc.appendTextChild(attr, "ILECL", type == TYPE_ILE_CL);
		doc.appendTextChild(attr, "REXX", type == TYPE_REXX);

		doc.appendTextChild(attr, "JobName", jobName);
		doc.appendTextChild(attr, "Priority", priority);

		doc.appendTextChild(attr, "JobDescription", jobDescription);
		doc.appendTextChild(attr, "JobQueue", jobQueue);
		// Element names must stay identical to the ones load reads, spelling included.
		doc.appendTextChild(attr, "RootingData", routingData);
	}

	// //----------------------------------------------------------------------------------
	// [ATTRIBUTES SPECIFIC FOR OS/400]
	// //----------------------------------------------------------------------------------

	/**
	 * 
	 * @return The possible routingData of this activity
	 */
	public String getRoutingData() {
		return this.routingData;
	}

	/**
	 * 
	 * @param value
	 *            The name of the routing data for this activity
	 */
	public void setRoutingData(String value) {
		// A null value fails on length(). The limit is checked on the given text before it is
		// upper-cased, as in the other string setters here.
		if (value.length() > 255)
			throw new IllegalArgumentException("Rooting data too long (255):" + value.length());

		this.routingData = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * 
	 * @return The jobQueue set for this activity
	 */
	public String getJobQueue() {
		return this.jobQueue;
	}

	/**
	 * 
	 * @param value
	 *            The name of the jobQueue to be set for this activity
	 */
	public void setJobQueue(String value) {
		if (value.length() > 21)
			throw new IllegalArgumentException("Job queue too long (21):" + value.length());

		this.jobQueue = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * 
	 * @return The jobDescription set for this activity
	 */
	public String getJobDescription() {
		return this.jobDescription;
	}

	/**
	 * 
	 * @param value
	 *            The name of the jobDescription to be set for this activity
	 */
	public void setJobDescription(String value) {
		if (value.length() > 21)
			throw new IllegalArgumentException("Job description too long (21):" + value.length());

		this.jobDescription = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * 
	 * @return The priority of the job for this activity
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * 
	 * @param value
	 *            The priority to be set for this activity. Must be an integer between 1 and 99.
	 */
	public void setPriority(int value) {
		// Only 1..99 is accepted, so 0 or 100 throws.
		if (value < 1 || value > 99)
			throw new IllegalArgumentException("Priority out of range (1 - 99):" + value);
		this.priority = value;
		this.dirty = true;
	}

	/**
	 * 
	 * @return The jobName of this activity
	 */
	public String getJobName() {
		return this.jobName;
	}

	/**
	 * 
	 * @param value
	 *            The name of the job for this activity
	 */
	public void setJobName(String value) {
		if (value.length() > 10)
			throw new IllegalArgumentException("Job name too long (10):" + value.length());

		this.jobName = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if the activity has been set as an REXX-Script
	 */
	public boolean isTypeREXX() {
		return this.type == TYPE_REXX;
	}

	/**
	 * Sets the type of this activity to REXX-script
	 */
	public void setTypeREXX() {
		this.type = TYPE_REXX;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if the activity has been set as an ILE-CL-Script
	 */
	public boolean isTypeILE_CL() {
		return this.type == TYPE_ILE_CL;
	}

	/**
	 * Sets the type of this activity to ILE-CL-script
	 */
	public void setTypeILE_CL() {
		this.type = TYPE_ILE_CL;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if the activity has been set as an CMD-Script
	 */
	public boolean isTypeCMD() {
		return this.type == TYPE_CMD;
	}

	/**
	 * Sets the type of this activity to CMD-script
	 */
	public void setTypeCMD() {
		this.type = TYPE_CMD;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if spool-files of "ALL" have been selected
	 */
	public boolean isSpoolAll() {
		return !this.qpjoblog;
	}

	/**
	 * Sets the report to include all spool-files of the job
	 */
	public void setSpoolAll() {
		this.qpjoblog = false;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if spool-files of "QPJOBLOG" have been selected
	 */
	public boolean isSpoolQPJOBLOG() {
		return this.qpjoblog;
	}

	/**
	 * Sets the report to include only spool-files of the type "QPJOBLOG"
	 */
	public void setSpoolQPJOBLOG() {
		this.qpjoblog = true;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if "Report database" is selected for this activity
	 */
	public boolean isReportDatabase() {
		return this.reportDatabase;
	}

	/**
	 * 
	 * @param value
	 *            The value of the reportDatabase-Flag for the activity
	 */
	public void setReportDatabase(boolean value) {
		this.reportDatabase = value;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if "Report error only" is selected for this activity
	 */
	public boolean isReportErrorOnly() {
		return this.reportErrorOnly;
	}

	/**
	 * 
	 * @param value
	 *            The value of the reportErrorOnly-Flag for the activity
	 */
	public void setReportErrorOnly(boolean value) {
		this.reportErrorOnly = value;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if "Report file" is selected for this activity
	 */
	public boolean isReportFile() {
		return this.reportFile;
	}

	/**
	 * 
	 * @param value
	 *            The value of the reportFile-Flag for the activity
	 */
	public void setReportFile(boolean value) {
		this.reportFile = value;
		this.dirty = true;
	}

}
