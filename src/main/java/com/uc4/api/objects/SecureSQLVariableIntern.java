/*
 * Holds the internal SQL definition of a Secure SQL Variable: one statement each for MS SQL,
 * Oracle and DB2, a result format and an ordered list of bind parameter values. The constructor
 * reads them from the first SQLI element. store writes a new SQLI element with the internal
 * attribute set, the three statements as CDATA children, an empty infobar and the bind parameters
 * numbered in list order.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * encapsulates the internal SQL definition (one statement per database type) for objects of type Secure SQL Variable. Remember: the size of the Bind Parameters must match the bind definitions in the sql Statement.
 * 
 */
public class SecureSQLVariableIntern implements Iterable<String> {
	
	private String			statementMsSQL;
	private String			statementOracle;
	private String			statementDB2;
	private String			resultFormat;
	private ArrayList<String>	bindParams;

	protected SecureSQLVariableIntern(XMLDocument xmlDoc) {
		Element element = (Element) xmlDoc.getElementsByTagName("SQLI").item(0);
		resultFormat = xmlDoc.getNodeValue(element, "resultformat");
		statementMsSQL = xmlDoc.getNodeValue(element, "command.sql");
		statementOracle = xmlDoc.getNodeValue(element, "command.ora");
		statementDB2 = xmlDoc.getNodeValue(element, "command.db2");
		bindParams = new ArrayList<String>();
		// Only rows under the first BindParams element are read, in document order; a row without
		// a Value attribute adds an empty string.
		NodeList paramNodes = ((Element) element.getElementsByTagName("BindParams").item(0)).getElementsByTagName("row");
		for (int i = 0; i < paramNodes.getLength(); i++) {
			String value = ((Element) paramNodes.item(i)).getAttribute("Value");
			bindParams.add(value);
		}
	}

	protected void store(XMLDocument xmlDoc, Element parent) {
		Element element = xmlDoc.createElement("SQLI");
		element.setAttribute("internal", "YES");
		parent.appendChild(element);
		xmlDoc.appendCDataChild(element, "command.sql", statementMsSQL);
		xmlDoc.appendCDataChild(element, "command.ora", statementOracle);
		xmlDoc.appendCDataChild(element, "command.db2", statementDB2);
		xmlDoc.appendTextChild(element, "resultformat", getResultFormat());
		// An empty infobar child is always written, and the constructor never reads it back.
		xmlDoc.appendTextChild(element, "infobar", "");
		/* Bind Parameter */
		Element bindParmFeld = xmlDoc.createElement("BindParams");
		// Numbering starts at 1, so two parameters give rows with Lnr 1 and 2.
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

	public String getStatementMsSQL() {
		return statementMsSQL;
	}

	/**
	 * The statement setters accept any value unchecked; only the result format has a length limit,
	 * of 1024 characters.
	 */
	public void setStatementMsSQL(String sqlQuery) {
		this.statementMsSQL = sqlQuery;
	}

	public String getStatementOracle() {
		return statementOracle;
	}

	public void setStatementOracle(String sqlQuery) {
		this.statementOracle = sqlQuery;
	}
	
	public String getStatementDB2() {
		return statementDB2;
	}

	public void setStatementDB2(String sqlQuery) {
		this.statementDB2 = sqlQuery;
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
	 * Unlike the same method in SecureSQLVariable, nothing is returned; an index outside 0 to
	 * size()-1 throws IndexOutOfBoundsException.
	 */
	public void remove(int index) throws IndexOutOfBoundsException {
		bindParams.remove(index);
	}
	
	public void clear() {
		bindParams.clear();
	}

	public boolean add(String s) {
		return bindParams.add(s);
	}
	
	@Override
	public Iterator<String> iterator() {
		return bindParams.iterator();
	}

}
