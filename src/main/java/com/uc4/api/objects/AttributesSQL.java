package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Job attributes for SQL jobs, read from and written to an ATTR_SQL element. Store writes only
 * after a setter has run since load. The separator fields are Character and stay null until load
 * finds a non-blank value or a setter sets them.
 */
public class AttributesSQL implements IHostAttributes {

	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private String databaseServer;
	private String databaseName;
	private String accessFileName;
	/**
	 * Only load sets this. Store writes back whatever was read.
	 */
	private String odbcAttributes;
	private boolean showHeadLines;
	private boolean showNULLasEmptyString;
	private int maxRows;
	private int maxCharacters;
	private boolean removeCRLF;
	private Character separatorSubstitute;
	private Character columnSeparator;
	private boolean dirty;
	private boolean agentLog;

	@Override
	public int fieldCount() {
		return 16;
	}

	@Override
	public void load(XMLDocument doc, Element e) {
		reportDatabase = doc.getBooleanValue(e, "OutputDb");
		reportErrorOnly = doc.getBooleanValue(e, "OutputDbErr");
		reportFile = doc.getBooleanValue(e, "OutputFile");
		agentLog = doc.getBooleanValue(e, "OptReportPLOG");
		databaseServer = doc.getNodeValue(e, "ServerPort");
		databaseName = doc.getNodeValue(e, "DatabaseName");
		accessFileName = doc.getNodeValue(e, "DataSource");
		odbcAttributes = doc.getNodeValue(e, "Attributes");
		showHeadLines = doc.getBooleanValue(e, "ShowHeadline");
		showNULLasEmptyString = doc.getBooleanValue(e, "ShowNULL");
		// MaxLines defaults to 0, meaning all rows. MaxColumnWidth defaults to 5000.
		maxRows = doc.getNodeValueInt(e, "MaxLines", 0);
		maxCharacters = doc.getNodeValueInt(e, "MaxColumnWidth", 5000);
		removeCRLF = doc.getBooleanValue(e, "RemoveCRLF");
		String tx = doc.getNodeValue(e, "SeparatorSubstitute");
		// A blank or whitespace-only value leaves the field as it was, which is null on a fresh
		// object. Otherwise the first character of the untrimmed text is kept, so " ;" yields a
		// space, not ';'.
		if (tx.trim().length() > 0) {
			separatorSubstitute = new Character(tx.charAt(0));
		}
		tx = doc.getNodeValue(e, "ColumnSeparator");
		if (tx.trim().length() > 0) {
			columnSeparator = new Character(tx.charAt(0));
		}
		dirty = false;
	}

	/**
	 * Returns the name of the database server to be used to access the ODBC source
	 */
	public String getDatabaseServer() {
		return databaseServer;
	}

	/**
	 * Sets the name of the database server to be used to access the ODBC source
	 */
	public void setDatabaseServer(String databaseServer) {
		// Null throws NullPointerException here, unlike setDatabaseName, which accepts null.
		if (databaseServer.length() > 100) {
			throw new IllegalArgumentException("databaseServer out of range "
                    + "(0-100):" + databaseServer.length());
		}
		this.databaseServer = databaseServer;
		dirty = true;
	}

	/**
	 * Returns the name database to be used to access the data source
	 */
	public String getDatabaseName() {
		return databaseName;
	}

	/**
	 * Sets the name database to be used to access the data source
	 */
	public void setDatabaseName(String databaseName) {
		// Null is accepted and stored. Store then passes null on as the DatabaseName text.
		if (databaseName != null && databaseName.length() > 100) {
			throw new IllegalArgumentException("databaseName out of range "
                    + "(0-100):" + databaseName.length());
		}
		this.databaseName = databaseName;
		dirty = true;
	}


	/**
	 * The name of the External ODBC Access file to be used to create the connection.
	 * In case a Username or Password is specified, this will be used as initial
	 * search value.
	 */
	public String getAccessFileName() {
		return accessFileName;
	}

	/**
	 * Sets the name of the External ODBC Access file to be used to create the
	 * connection. In case a Username or Password is specified, this should be
	 * the initial search value.
	 */
	public void setAccessFileName(String accessFileName) {
		if (accessFileName.length() > 255) {
			throw new IllegalArgumentException("Access file name too long (255):" + accessFileName.length());
		}
		this.accessFileName = accessFileName;
		dirty = true;
	}

	/**
	 * Returns whether to show a headline above the SQL output. The headline
	 * is a line with the names of all columns.
	 */
	public boolean isShowHeadLines() {
		return showHeadLines;
	}

	/**
	 * Sets whether to show a headline above the SQL output.
	 */
	public void setShowHeadLines(boolean showHeadLines) {
		this.showHeadLines = showHeadLines;
		dirty = true;
	}

	/**
	 * Returns whether to show "(NULL)" instead of an empty string for null
	 * values within the SQL output
	 */
	public boolean isShowNULLasEmptyString() {
		return showNULLasEmptyString;
	}

	/**
	 * Sets whether to show "(NULL)" instead of an empty string for null
	 * values within the SQL output
	 */
	public void setShowNULLasEmptyString(boolean showNULLasEmptyString) {
		this.showNULLasEmptyString = showNULLasEmptyString;
		dirty = true;
	}

	/**
	 * Returns the maximum number of rows to extract. If a value of 0 is used, all rows
	 * will be read
	 */
	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * Sets the maximum number of rows to extract. If a value of 0 is used, all rows
	 * will be read
	 */
	public void setMaxRows(int maxRows) {
		// The range is 0 to 9999 inclusive, and 0 means no row limit.
		if (maxRows < 0 || maxRows > 9999) {
			throw new IllegalArgumentException("MaxLines out of range (0-9999):" + maxRows);
		}
		this.maxRows = maxRows;
		dirty = true;
	}

	/**
	 * Returns the maximum number of characters per column. Reading additional
	 * characters will not be possible.
	 */
	public int getMaxCharacters() {
		return maxCharacters;
	}

	/**
	 * Sets the maximum number of characters per column. Reading additional
	 * characters will not be possible.
	 */
	public void setMaxCharacters(int maxCharacters) {
		// The range is 0 to 9999 inclusive. Load is not held to this range and may supply the
		// default 5000 or any value read.
		if (maxCharacters < 0 || maxCharacters > 9999) {
			throw new IllegalArgumentException("MaxCharacters out of range (0-9999):" + maxCharacters);
		}
		this.maxCharacters = maxCharacters;
		dirty = true;
	}

	/**
	 * Returns true if the CR and LF characters should be eliminated from the
	 * output text
	 */
	public boolean isRemoveCRLF() {
		return removeCRLF;
	}

	/**
	 * Sets whether the CR and LF characters should be eliminated from the
	 * output text
	 */
	public void setRemoveCRLF(boolean removeCRLF) {
		this.removeCRLF = removeCRLF;
		dirty = true;
	}

	/**
	 * Returns the character that will be used to replace the separator within
	 * data texts
	 */
	public Character getSeparatorSubstitute() {
		return separatorSubstitute;
	}

	/**
	 * Sets the character that will be used to replace the separator within
	 * data texts
	 */
	public void setSeparatorSubstitute(Character separatorSubstitute) {
		// A null argument fails with NullPointerException. Undefined code points and ISO control
		// characters such as tab are rejected, leaving the old value in place.
		if (!Character.isDefined(separatorSubstitute.charValue())) {
			throw new IllegalArgumentException("SeparatorSubstitute is not a defined character");
		}
		if (Character.isISOControl(separatorSubstitute.charValue())) {
			throw new IllegalArgumentException("Control characters are not allowed for SeparatorSubstitute");
		}
		this.separatorSubstitute = separatorSubstitute;
		dirty = true;
	}

	/**
	 * Returns the character that will be used to separate the colums
	 */
	public Character getColumnSeparator() {
		return columnSeparator;
	}

	/**
	 * Sets the character that will be used to separate the colums
	 */
	public void setColumnSeparator(Character columnSeparator) {
		// Same checks as setSeparatorSubstitute.
		if (!Character.isDefined(columnSeparator.charValue())) {
			throw new IllegalArgumentException("ColumnSeparator is not a defined character");
		}
		if (Character.isISOControl(columnSeparator.charValue())) {
			throw new IllegalArgumentException("Control characters are not allowed for ColumnSeparator");
		}
		this.columnSeparator = columnSeparator;
		dirty = true;
	}

 	@Override
	public String name() {
		return "ATTR_SQL";
	}

 	@Override
	public void store(XMLDocument doc, Element output) {
		// An unchanged object adds no ATTR_SQL element.
		if (!dirty) {
			return;
		}
		Element e = doc.createElement(name());
		output.appendChild(e);
		doc.appendTextChild(e, "OutputDb", reportDatabase);
		doc.appendTextChild(e, "OutputDbErr", reportErrorOnly);
		doc.appendTextChild(e, "OutputFile", reportFile);
		doc.appendTextChild(e, "OptReportPLOG", agentLog);

		doc.appendTextChild(e, "ServerPort", databaseServer);
		doc.appendTextChild(e, "DatabaseName", databaseName);
		doc.appendTextChild(e, "DataSource", accessFileName);

		doc.appendTextChild(e, "Attributes", odbcAttributes);
		doc.appendTextChild(e, "ShowHeadline", showHeadLines);
		doc.appendTextChild(e, "ShowNULL", showNULLasEmptyString);
		doc.appendTextChild(e, "MaxLines", maxRows);
		doc.appendTextChild(e, "MaxColumnWidth", maxCharacters);
		doc.appendTextChild(e, "RemoveCRLF", removeCRLF);
		// An unset substitute is written as an empty string, but an unset column separator is
		// written as ";". So storing after loading a blank ColumnSeparator writes ";".
		String tx = "";
		if (separatorSubstitute != null) {
			tx = separatorSubstitute.toString();
		}
		doc.appendTextChild(e, "SeparatorSubstitute", tx);
		tx = ";";
		if (columnSeparator != null) {
			tx = columnSeparator.toString();
		}
		doc.appendTextChild(e, "ColumnSeparator", tx);
	}

	/**
	 * Returns true if the option PLOG (SQL) has been set to true.
	 */
	public boolean isAgentLog() {
		return agentLog;
	}

	/**
	 * Sets whether a PLOG (Agent log) report should be generated for this Job
	 */
	public void setAgentLog(boolean agentLog) {
		this.agentLog = agentLog;
		dirty = true;
	}

	/**
	 * Returns whether the report should be written to the database
	 */
	public boolean isReportDatabase() {
		return reportDatabase;
	}

	/**
	 * Sets whether the report should be written to the database
	 */
	public void setReportDatabase(boolean reportDatabase) {
		this.reportDatabase = reportDatabase;
		dirty = true;
	}

	/**
	 * Returns whether reports are only written for failed Jobs
	 */
	public boolean isReportErrorOnly() {
		return reportErrorOnly;
	}

	/**
	 * Sets whether the report should only be written
	 * if the Job didn't end successfully
	 */
	public void setReportErrorOnly(boolean reportErrorOnly) {
		this.reportErrorOnly = reportErrorOnly;
		dirty = true;
	}

	/**
	 * Whether the reports should be written or not to a file
	 */
	public boolean isReportFile() {
		return reportFile;
	}

	/**
	 * Sets whether the reports should be written or not to a file
	 */
	public void setReportFile(boolean reportFile) {
		this.reportFile = reportFile;
		dirty = true;
	}

}
