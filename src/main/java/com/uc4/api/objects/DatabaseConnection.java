package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * UC4 configuration class representing a Database connection object.
 *
 */
public class DatabaseConnection extends UC4Object {
	/**
	 * Database type used in database connections.
	 *
	 */
	public enum DatabaseType {
		/**
		 * Database type for MS SQL Server
		 */
		MS_SQL("MSSQL"),
		/**
		 * Database type for Oracle
		 */
		ORACLE("ORACLE"),
		/**
		 * Database type for DB2
		 */
		DB2("DB2"),
		/**
		 * Database type for Sybase
		 */
		SYBASE("SYBASE"),
		/**
		 * Database type for Informix
		 */
		INFORMIX("INFORMIX"),
		/**
		 * Database type for MS Access
		 */
		ACCESS("ACCESS"),
		/**
		 * Database type for MAXDB
		 */
		MAXDB("MAXDB"),
		/**
		 * Database type for Oracle OCI
		 */
		ORACLE_OCI("ORACLE_OCI"),
		/**
		 * Database type for Ingres
		 */
		INGRES("INGRES");

		private final String id;

		DatabaseType(final String id) {
			this.id = id;
		}

		String getID() {
			return id;
		}
	}

	private Header header;
	private DatabaseType dbType;
	private int dbPort;
	private String dbName;
	private String serverName;
	private Map<String, String> connString;
	private Map<String, String> connProperties;
	/**
	 * Set by every mutator. storeContent writes only the header while this is false.
	 */
	private boolean dirty;
	private UC4ObjectName alternativeLogin;
	private String user;
	private String password;
	/**
	 * False after loading, so the password read from the document is written back unchanged.
	 * setPassword sets it so a new plain value is encrypted on store.
	 */
	private boolean passwordNeedsEncryption;

	/**
	 * @return header
	 */
	public Header header() {
		return header;
	}

	@Override
	protected void loadContent(final XMLDocument filedoc, final ConnectionAttributes conn) {
		header = new Header(filedoc);
		Map<String, String> citPanel = readCitPanel(filedoc);
		connString = readConnectString(filedoc);
		connProperties = readConnectProperties(filedoc);
		String databaseType = citPanel.get("db.type");
		// dbType stays null when db.type matches no ID; storeContent then falls back to MS_SQL.
		for (final DatabaseType type : DatabaseType.values()) {
			if (type.getID().equals(databaseType)) {
				dbType = type;
				break;
			}
		}
		String port = citPanel.get("db.port");
		// parseInt throws NumberFormatException on a missing (null) or non-numeric port. The
		// exception is swallowed, leaving dbPort at its previous value, 0 on a fresh object.
		try {
			dbPort = Integer.parseInt(port);
		} catch (final NumberFormatException nfe) {
		}
		dbName = citPanel.get("db.name");
		serverName = citPanel.get("db.server");
		alternativeLogin = new UC4ObjectName(citPanel.get("Login"));
		user = citPanel.get("DbUserid");
		// the stored password may be encrypted
		password = citPanel.get("DbPassword");
	}

	private Map<String, String> readConnectProperties(final XMLDocument filedoc) {
		// Each of the three sections must exist; if the tag is absent, item(0) yields null and the
		// next line throws NullPointerException.
		Element elem = (Element) filedoc.getElementsByTagName("tab.conn.properties").item(0);
		NodeList nodeList = elem.getElementsByTagName("row");
		// LinkedHashMap keeps document order, so storeContent writes rows in the order they were
		// read. A duplicate name keeps its first position with the last value.
		Map<String, String> rows = new LinkedHashMap<String, String>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element element = (Element) nodeList.item(i);
			String name = element.getAttribute("name");
			String value = element.getAttribute("value");
			rows.put(name, value);
		}
		return rows;
	}

	private Map<String, String> readConnectString(final XMLDocument filedoc) {
		Element elem = (Element) filedoc.getElementsByTagName("tab.conn.string").item(0);
		NodeList nodeList = elem.getElementsByTagName("row");
		Map<String, String> rows = new LinkedHashMap<String, String>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element element = (Element) nodeList.item(i);
			String name = element.getAttribute("name");
			String value = element.getAttribute("value");
			rows.put(name, value);
		}
		return rows;
	}

	private Map<String, String> readCitPanel(final XMLDocument filedoc) {
		Element elem = (Element) filedoc.getElementsByTagName("citpanel").item(0);
		NodeList nodeList = elem.getElementsByTagName("component");
		Map<String, String> rows = new LinkedHashMap<String, String>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element element = (Element) nodeList.item(i);
			String xmlName = element.getAttribute("xmlName");
			String value = element.getAttribute("value");
			rows.put(xmlName, value);
		}
		return rows;
	}

	@Override
	protected void storeContent(final XMLDocument filedoc, final Element rootElement, final ConnectionAttributes conn) {
		header.store(filedoc, rootElement);
		// early exit from store if not dirty
		if (!dirty)
			return;
		Element element = filedoc.createElement("CONN_SQL");
		rootElement.appendChild(element);
		Element citpanel = filedoc.createElement("citpanel");
		citpanel.setAttribute("con", "1");
		citpanel.setAttribute("type", "1");
		element.appendChild(citpanel);
		// This fallback assigns the field, so getDBType returns MS_SQL after a store.
		if (dbType == null)
			dbType = DatabaseType.MS_SQL;
		citpanel.appendChild(createCElement(filedoc, "db.type", dbType.getID()));
		citpanel.appendChild(createCElement(filedoc, "db.server", serverName));
		citpanel.appendChild(createCElement(filedoc, "db.name", dbName));
		citpanel.appendChild(createCElement(filedoc, "db.port", Integer.toString(dbPort)));
		citpanel.appendChild(createPasswordElement(filedoc, conn));
		citpanel.appendChild(createCElement(filedoc, "DbUserid", user));
		citpanel.appendChild(createCElement(filedoc, "Login", alternativeLogin.getName()));

		// create connect string
		Element edefaultconnectionsettings = filedoc.createElement("connection.settings");
		element.appendChild(edefaultconnectionsettings);
		Element etabconnstring = filedoc.createElement("tab.conn.string");
		edefaultconnectionsettings.appendChild(etabconnstring);
		Element econnstring = filedoc.createElement("conn.string");
		etabconnstring.appendChild(econnstring);
		// rowCount equals the number of rows the following loop appends.
		econnstring.setAttribute("rowCount", Integer.toString(connString.size()));

		for (Map.Entry<String, String> entry : connString.entrySet()) {

			Element erow = filedoc.createElement("row");
			econnstring.appendChild(erow);
			// id is written empty for every row; the read side never looks at it.
			erow.setAttribute("id", "");
			erow.setAttribute("name", entry.getKey());
			erow.setAttribute("value", entry.getValue());
		}

		// create connect properties
		Element etabconnprops = filedoc.createElement("tab.conn.properties");
		edefaultconnectionsettings.appendChild(etabconnprops);
		Element econnprops = filedoc.createElement("conn.properties");
		etabconnprops.appendChild(econnprops);
		econnprops.setAttribute("rowCount", Integer.toString(connProperties.size()));

		for (Map.Entry<String, String> entry : connProperties.entrySet()) {

			Element erow = filedoc.createElement("row");
			econnprops.appendChild(erow);
			erow.setAttribute("id", "");
			erow.setAttribute("name", entry.getKey());
			erow.setAttribute("value", entry.getValue());
		}
	}

	private Element createCElement(final XMLDocument filedoc, final String xmlname, final String value) {
		Element e = filedoc.createElement("component");
		e.setAttribute("con", "1");
		e.setAttribute("enc", "0");
		e.setAttribute("type", "1");
		e.setAttribute("xmlName", xmlname);
		e.setAttribute("value", value);
		return e;
	}

	private Element createPasswordElement(final XMLDocument filedoc, final ConnectionAttributes conn) {
		Element e = filedoc.createElement("component");
		e.setAttribute("con", "1");
		e.setAttribute("enc", "1");
		e.setAttribute("type", "1");
		e.setAttribute("xmlName", "DbPassword");
		String value = password;
		// Encryption happens only after setPassword. Otherwise the loaded value, possibly already
		// encrypted, is passed through so it is not encrypted twice.
		if (passwordNeedsEncryption) {
			value = OCVPanel.CITValue.getEncryptedValue(value, conn);
		}
		e.setAttribute("value", value);
		return e;
	}

	/**
	 * @return the dbtype
	 */
	public DatabaseType getDBType() {
		return dbType;
	}

	/**
	 * @param dbtype
	 *            The dbtype to set.
	 * @throws NullPointerException
	 *             if the database type is <code>null</code>
	 */
	public void setDBType(final DatabaseType dbtype) {
		if (dbtype == null)
			throw new NullPointerException();
		this.dbType = dbtype;
		dirty = true;
	}

	/**
	 * @return the port
	 */
	public int getDbPort() {
		return dbPort;
	}

	/**
	 * @param port
	 *            The port to set.
	 */
	public void setDbPort(final int port) {
		// Accepts the TCP port range 1-65535; 0 is rejected, although a loaded object may hold 0.
		if (port < 1 || port > 65535)
			throw new IllegalArgumentException("Port out of range (1-65535):" + port);
		this.dbPort = port;
		dirty = true;
	}

	/**
	 * @return the dbname
	 */
	public String getDbName() {
		return dbName;
	}

	/**
	 * @param dbname
	 *            The dbname to set.
	 */
	public void setDbName(final String dbname) {
		// A null name throws NullPointerException from length().
		if (dbname.length() > 512)
			throw new IllegalArgumentException("DB name too long (512):" + dbname);
		this.dbName = dbname;
		dirty = true;
	}

	/**
	 * @return the servername
	 */
	public String getDbServer() {
		return serverName;
	}

	/**
	 * @param servername
	 *            The servername to set.
	 */
	public void setDbServer(final String servername) {
		if (servername.length() > 512)
			throw new IllegalArgumentException("Servername too long (512):" + servername);
		this.serverName = servername;
		dirty = true;
	}

	/**
	 * @return {@link Map} containing the connect string values
	 */
	public Map<String, String> getConnectStringValues() {
		// The view is read-only and reflects later changes; edits must go through the add and
		// clear methods so that dirty is set.
		return Collections.unmodifiableMap(connString);
	}

	/**
	 * @return {@link Map} containing the connect properties
	 */
	public Map<String, String> getConnectProperties() {
		return Collections.unmodifiableMap(connProperties);
	}

	/**
	 * Clears all connect string values
	 */
	public void clearConnectStringValues() {
		connString.clear();
		dirty = true;
	}

	/**
	 * Clears all connect properties
	 */
	public void clearConnectProperties() {
		connProperties.clear();
		dirty = true;

	}

	/**
	 * Adds a new connect parameter
	 *
	 * @param key
	 *            Key of the new property
	 * @param value
	 *            Value of the new property
	 * @throws NullPointerException
	 *             if element is <code>null</code>
	 */
	public void addConnectString(final String key, final String value) {
		if (key == null || value == null)
			throw new NullPointerException();
		// put on an existing key replaces its value but keeps its place in the row order.
		connString.put(key, value);
		dirty = true;
	}

	/**
	 * @return Alternative (default) login object
	 */
	public UC4ObjectName getAlternativeLogin() {
		return alternativeLogin;
	}

	/**
	 * Sets the alternative (default) login object.
	 *
	 * @param login
	 *            Alternative login object. <code>null</code> sets an empty
	 *            name
	 */
	public void setAlternativeLogin(final UC4ObjectName login) {
		if (login == null) {
			// null becomes an empty name because storeContent calls getName() on this field.
			this.alternativeLogin = new UC4ObjectName("");
		} else {
			this.alternativeLogin = login;
		}

		dirty = true;
	}

	/**
	 * @return Userid for the login
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Sets the user name for the Database connection
	 *
	 * @param user
	 *            New user name used for the database connection
	 */
	public void setUser(String user) {
		// null is stored as an empty string, so storeContent never writes a null value.
		if (user == null)
			user = "";
		this.user = user;
		dirty = true;
	}

	/**
	 * Sets the password for the database connection
	 *
	 * @param password
	 *            New password
	 */
	public void setPassword(String password) {
		if (password == null) {
			this.password = "";
		} else {
			this.password = password;
		}
		passwordNeedsEncryption = true;
		dirty = true;
	}

	/**
	 * Adds a new connect property
	 *
	 * @param key
	 *            Key of the new property
	 * @param value
	 *            Value of the new property
	 * @throws NullPointerException
	 *             if element is <code>null</code>
	 */
	public void addConnectProperties(final String key, final String value) {
		if (key == null || value == null)
			throw new NullPointerException();
		connProperties.put(key, value);
		dirty = true;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
