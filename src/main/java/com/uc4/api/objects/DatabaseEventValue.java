package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Query/variable/static source for a database event object.
 *
 */
public class DatabaseEventValue {
	/**
	 * Enforced only by setSourceQuery; a statement read from the document is not checked.
	 */
	private static final int MAX_STATEMENT_LENGTH = 4096;

	/**
	 * SQL query
	 */
	private static final int SOURCE_QUERY = 1;
	/**
	 * Static text
	 */
	private static final int SOURCE_STATIC = 2;
	/**
	 * Variable
	 */
	private static final int SOURCE_VARIABLE = 3;
	/**
	 * Prepended to every child tag name on both load and store, so one object always reads and
	 * writes the same tags.
	 */
	private String elementPrefix;

	/**
	 * Stays 0 when the stored type is none of SQL, STATIC or VARA. Then every isSource method
	 * returns false and store writes an empty type.
	 */
	private int source;

	private String sqlStatement;
	private UC4HostName agentName;
	private UC4ObjectName loginObject;
	private String server;
	private String database;
	private String accessFile;
	private UC4ObjectName variableName;
	private UC4ObjectName variableKeyword;
	private String staticValue;

	public DatabaseEventValue(final XMLDocument filedoc, final Element element, final String elementPrefix) {
		this.elementPrefix = elementPrefix;

		String type = filedoc.getNodeValue(element, elementPrefix + "type");
		if (type.equals("SQL")) {
			source = SOURCE_QUERY;
		} else if (type.equals("STATIC")) {
			source = SOURCE_STATIC;
		} else if (type.equals("VARA")) {
			source = SOURCE_VARIABLE;
		}
		sqlStatement = filedoc.getNodeValue(element, elementPrefix + "sql");
		agentName = new UC4HostName(filedoc.getNodeValue(element, elementPrefix + "host"));
		loginObject = new UC4ObjectName(filedoc.getNodeValue(element, elementPrefix + "login"));
		server = filedoc.getNodeValue(element, elementPrefix + "server");
		database = filedoc.getNodeValue(element, elementPrefix + "db");
		accessFile = filedoc.getNodeValue(element, elementPrefix + "file");

		variableName = new UC4ObjectName(filedoc.getNodeValue(element, elementPrefix + "vara"));
		variableKeyword = new UC4ObjectName(filedoc.getNodeValue(element, elementPrefix + "keyword"));

		staticValue = filedoc.getNodeValue(element, elementPrefix + "static");
	}

	/**
	 * All fields are written whatever the source, so values belonging to the inactive sources
	 * survive a round trip.
	 */
	protected void store(final XMLDocument filedoc, final Element element) {
		String temp_type = "";
		if (source == SOURCE_QUERY) {
			temp_type = "SQL";
		} else if (source == SOURCE_STATIC) {
			temp_type = "STATIC";
		} else if (source == SOURCE_VARIABLE) {
			temp_type = "VARA";
		}
		filedoc.appendTextChild(element, elementPrefix + "type", temp_type);
		filedoc.appendTextChild(element, elementPrefix + "sql", sqlStatement);
		filedoc.appendTextChild(element, elementPrefix + "host", agentName.getName());
		filedoc.appendTextChild(element, elementPrefix + "login", loginObject.getName());
		filedoc.appendTextChild(element, elementPrefix + "server", server);
		filedoc.appendTextChild(element, elementPrefix + "db", database);
		filedoc.appendTextChild(element, elementPrefix + "file", accessFile);

		filedoc.appendTextChild(element, elementPrefix + "vara", variableName.getName());
		filedoc.appendTextChild(element, elementPrefix + "keyword", variableKeyword.getName());

		filedoc.appendTextChild(element, elementPrefix + "static", staticValue);
	}

	/**
	 * Sets the source to static.
	 *
	 * @param value
	 *            The new value (max length 40)
	 */
	public void setSourceStatic(final String value) {
		// A null value throws NullPointerException from length().
		if (value.length() > 40)
			throw new IllegalArgumentException("Static Value too long (40):" + value.length());
		// Switching source does not clear the other sources' fields; store still writes them.
		source = SOURCE_STATIC;
		staticValue = value;
	}

	/**
	 * @return the static Value
	 */
	public String getStaticValue() {
		return staticValue;
	}

	/**
	 * Sets the source to a variable
	 *
	 * @param variablefile
	 *            The corresponding variable object's name
	 * @param keyword
	 *            The keyword to be set
	 */
	public void setSourceVariable(final UC4ObjectName variablefile, final UC4ObjectName keyword) {
		// Both names must be non-empty, and the keyword is checked first. Both checks run before
		// any assignment, so a rejected call leaves the object unchanged.
		if (keyword.isEmpty())
			throw new IllegalArgumentException("Variable keyword cannot be empty");
		if (variablefile.isEmpty())
			throw new IllegalArgumentException("Variable name cannot be empty");
		source = SOURCE_VARIABLE;
		variableName = variablefile;
		variableKeyword = keyword;
	}

	/**
	 * @return the variable Name
	 */
	public UC4ObjectName getVariableName() {
		return variableName;
	}

	/**
	 * @return the variable keyword
	 */
	public UC4ObjectName getVariableKeyword() {
		return variableKeyword;
	}

	/**
	 * Sets the source to query.
	 *
	 * @param statement
	 *            The new query
	 * @param agent
	 *            The corresponding agent
	 * @param login
	 *            The corresponding login object
	 * @param servername
	 *            The server name
	 * @param database
	 *            The database
	 * @param accessFile
	 *            The access file
	 */
	public void setSourceQuery(final String statement, final UC4HostName agent, final UC4ObjectName login, final String servername, final String database, final String accessFile) {
		// Every check runs before the first assignment, so a rejected call leaves the previous
		// source and values intact. Null strings throw NullPointerException from length().
		if (statement.length() > MAX_STATEMENT_LENGTH)
			throw new IllegalArgumentException("Statement too long (" + MAX_STATEMENT_LENGTH + "):" + statement.length());
		if (agent.isEmpty())
			throw new IllegalArgumentException("Agent name cannot be empty");
		if (login.isEmpty())
			throw new IllegalArgumentException("Login object name must be provided");
		if (servername.length() > 200)
			throw new IllegalArgumentException("Server name too long (200):" + servername.length());
		if (database.length() > 200)
			throw new IllegalArgumentException("Database too long (200):" + database.length());
		if (accessFile.length() > 255)
			throw new IllegalArgumentException("Access file name too long (255):" + accessFile.length());
		source = SOURCE_QUERY;
		this.sqlStatement = statement;
		this.agentName = agent;
		this.loginObject = login;
		this.server = servername;
		this.database = database;
		this.accessFile = accessFile;
	}

	/**
	 * @return the SQL
	 */
	public String getSqlStatement() {
		return sqlStatement;
	}

	/**
	 * @return the agent
	 */
	public UC4HostName getAgentName() {
		return agentName;
	}

	/**
	 * @return the login object
	 */
	public UC4ObjectName getLoginObject() {
		return loginObject;
	}

	/**
	 * @return the server name
	 */
	public String getServer() {
		return server;
	}

	/**
	 * @return the database name
	 */
	public String getDatabase() {
		return database;
	}

	/**
	 * @return the access file
	 */
	public String getAccessFile() {
		return accessFile;
	}

	/**
	 * @return <code>true</code> if configured as query source
	 */
	public boolean isSourceQuery() {
		return source == SOURCE_QUERY;
	}

	/**
	 * @return <code>true</code> if configured as static source
	 */
	public boolean isSourceStatic() {
		return source == SOURCE_STATIC;
	}

	/**
	 * @return <code>true</code> if configured as variable source
	 */
	public boolean isSourceVariable() {
		return source == SOURCE_VARIABLE;
	}
}
