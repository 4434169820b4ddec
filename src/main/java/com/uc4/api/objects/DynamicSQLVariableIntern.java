package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The internal SQL definition (one statement per database type) of a dynamic variable of source
 * SQLI, the form of {@link SecureSQLVariableIntern} without bind parameters.
 */
public class DynamicSQLVariableIntern {

	private String statementMsSQL;
	private String statementOracle;
	private String statementDB2;
	private String resultFormat;

	/**
	 * Reads the first SQLI element.
	 */
	protected DynamicSQLVariableIntern(XMLDocument xmlDoc) {
		Element element = (Element) xmlDoc.getElementsByTagName("SQLI").item(0);
		resultFormat = xmlDoc.getNodeValue(element, "resultformat");
		statementMsSQL = xmlDoc.getNodeValue(element, "command.sql");
		statementOracle = xmlDoc.getNodeValue(element, "command.ora");
		statementDB2 = xmlDoc.getNodeValue(element, "command.db2");
	}

	/**
	 * There is no change tracking, so every call writes the whole SQLI element.
	 */
	protected void store(XMLDocument xmlDoc, Element parent) {
		Element element = xmlDoc.createElement("SQLI");
		element.setAttribute("internal", "YES");
		parent.appendChild(element);
		xmlDoc.appendCDataChild(element, "command.sql", statementMsSQL);
		xmlDoc.appendCDataChild(element, "command.ora", statementOracle);
		xmlDoc.appendCDataChild(element, "command.db2", statementDB2);
		xmlDoc.appendTextChild(element, "resultformat", resultFormat);
		xmlDoc.appendTextChild(element, "infobar", "");
	}
}
