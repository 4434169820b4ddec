/*
 * Holds the SQL definition of a Secure SQL Variable: connection and login object names, the
 * apply-user-login flag, the SQL statement, the result format and an ordered list of bind
 * parameter values. The constructor reads them from the first SQL element of the document. Setters
 * and the list methods change them in memory, and store writes a new SQL element with the same
 * children, numbering the bind parameters in list order.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * encapsulates the SQL definition for objects of type Secure SQL Variable. Remember: the size of the Bind Parameters must match the bind definitions in the sql Statement.
 * 
 */
public class SecureSQLVariable implements Iterable<String> {
	
	private boolean		applyUserLogin;
	private UC4ObjectName		login;
	private UC4ObjectName		connection;
	private String			sqlStatement;
	private String			resultFormat;
	private ArrayList<String>	bindParams;

	protected SecureSQLVariable(XMLDocument xmlDoc) {
		Element element = (Element) xmlDoc.getElementsByTagName("SQL").item(0);
		connection = new UC4ObjectName(xmlDoc.getNodeValue(element, "Conn"));
		login = new UC4ObjectName(xmlDoc.getNodeValue(element, "Login"));
		applyUserLogin = xmlDoc.getBooleanValue(element, "prefUserLogin");
		sqlStatement = xmlDoc.getNodeValue(element, "sql");
		resultFormat = xmlDoc.getNodeValue(element, "resultformat");
		bindParams = new ArrayList<String>();
		// Only rows under the first BindParams element are read, in document order, so list
		// position matches row order; a row without a Value attribute adds an empty string.
		NodeList paramNodes = ((Element) element.getElementsByTagName("BindParams").item(0)).getElementsByTagName("row");
		for (int i = 0; i < paramNodes.getLength(); i++) {
			String value = ((Element) paramNodes.item(i)).getAttribute("Value");
			bindParams.add(value);
		}
	}

	protected void store(XMLDocument xmlDoc, Element parent) {
		Element element = xmlDoc.createElement("SQL");
		parent.appendChild(element);
		xmlDoc.appendTextChild(element, "Conn", connection.getName());
		xmlDoc.appendTextChild(element, "Login", login.getName());
		xmlDoc.appendTextChild(element, "prefUserLogin", applyUserLogin);
		// The statement goes into a CDATA section, so characters such as < or & in the SQL are
		// kept as written.
		Element textFeld = xmlDoc.createElement("sql");
		element.appendChild(textFeld);
		textFeld.appendChild(xmlDoc.createCDATASection(sqlStatement));
		xmlDoc.appendTextChild(element, "resultformat", resultFormat);
		/* Bind Parameter */
		Element bindParmFeld = xmlDoc.createElement("BindParams");
		// Rows are numbered from 1 in list order, so three parameters give Lnr 1, 2 and 3.
		Integer lnr = 1;
		for (String s : bindParams) {
			Element paramRow = xmlDoc.createElement("row");
			paramRow.setAttribute("Lnr", lnr.toString());
			paramRow.setAttribute("Value", s);
			paramRow.setAttribute("id", "");
			bindParmFeld.appendChild(paramRow);
			lnr++;
		}
		element.appendChild(bindParmFeld);
	}

	public boolean isApplyUserLogin() {
		return applyUserLogin;
	}

	public void setApplyUserLogin(boolean applyUserLogin) {
		this.applyUserLogin = applyUserLogin;
	}

	public UC4ObjectName getLogin() {
		return login;
	}

	/**
	 * A null login is stored as an empty name, so store can still call getName on it.
	 */
	public void setLogin(UC4ObjectName login) {
		
		if (login == null) {
			login = new UC4ObjectName("");
		}
		
		this.login = login;
	}

	public UC4ObjectName getConnection() {
		return connection;
	}

	public void setConnection(UC4ObjectName connection) {

		if (connection == null) {
			connection = new UC4ObjectName("");
		}
		
		this.connection = connection;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public void setSqlStatement(String sqlQuery) {
		// Statements longer than 4096 characters are rejected and the previous value is kept.
		if (sqlQuery.length() > 4096) {throw new IllegalArgumentException("SQL Statement too long (4096):" + sqlQuery.length());}
		this.sqlStatement = sqlQuery;
	}

	public String getResultFormat() {
		return resultFormat;
	}

	public void setResultFormat(String resultFormat) {
		if (resultFormat.length() > 1024) {throw new IllegalArgumentException("Result format value too long (1024):" + resultFormat.length());}
		this.resultFormat = resultFormat;
	}
	
	public int size() {
		if (bindParams == null) {
			return 0;
		}
		return bindParams.size();
	}

	/**
	 * ArrayList.remove returns the removed value, so the result is false only when the stored
	 * value was null; an index outside 0 to size()-1 throws.
	 */
	public boolean remove(int index) throws IndexOutOfBoundsException {
		return bindParams.remove(index) != null;
	}
	
	public void clear() {
		bindParams.clear();
	}

	public boolean add(String s) {
		return bindParams.add(s);
	}
	
	/**
	 * Returns the list's own iterator, so Iterator.remove changes the parameters that store
	 * writes.
	 */
	@Override
	public Iterator<String> iterator() {
		return bindParams.iterator();
	}
	
}
