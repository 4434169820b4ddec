package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Dynamic Variable type SQL.
 */
public class DynamicSQLVariable {
	private UC4ObjectName connection;
	private UC4ObjectName login;
	private boolean applyUserLogin;
	private String sqlStatement;
	private String resultFormat;

	protected DynamicSQLVariable(XMLDocument xml)  {

		Element el=(Element) xml.getElementsByTagName("SQL").item(0);
		connection=new UC4ObjectName(xml.getNodeValue(el, "Conn"));
		login=new UC4ObjectName(xml.getNodeValue(el, "Login"));
		applyUserLogin=xml.getBooleanValue(el, "prefUserLogin");
		sqlStatement=xml.getNodeValue(el, "sql");
		resultFormat=xml.getNodeValue(el, "resultformat");

	}

	protected void store(XMLDocument xml,Element el) {
		Element sql=xml.createElement("SQL");
		el.appendChild(sql);
		xml.appendTextChild(sql, "Conn", this.connection.getName());
		xml.appendTextChild(sql, "Login", this.login.getName());
		xml.appendTextChild(sql, "prefUserLogin", this.applyUserLogin);
		Element sqlStatement=xml.createElement("sql");
		sql.appendChild(sqlStatement);
		sqlStatement.appendChild(xml.createCDATASection(this.sqlStatement));
		xml.appendTextChild(sql, "resultformat", this.resultFormat);
	}

	/**
	 * Returns {@code true} if the own user login was chosen instead of a UC4 login.
	 * @return True if the own user login was chosen instead of a UC4 login.
	 */
	public boolean isApplyUserLogin() {
		return applyUserLogin;
	}

	/**
	 * Chooses the own user login instead of a user login.
	 * @param applyUserLogin True, if the own user login should be used.
	 */
	public void setApplyUserLogin(boolean applyUserLogin) {
		this.applyUserLogin = applyUserLogin;
	}

	/**
	 * Returns the UC4 User to login to the database with.
	 * @return User login name.
	 */
	public UC4ObjectName getLogin() {
		return login;
	}

	/**
	 * Sets the UC4 User to login to the database with.
	 * @param login User login name. Can be null.
	 */
	public void setLogin(UC4ObjectName login) {
		if(login==null) login=new UC4ObjectName("");
		this.login = login;
	}

	/**
	 * Returns the UC4 connection to the database.
	 * @return UC4 connection name.
	 */
	public UC4ObjectName getConnection() {
		return connection;
	}

	/**
	 * Sets the UC4 connection to the database.
	 * @param connection Name of the UC4 connection. Can be null
	 */
	public void setConnection(UC4ObjectName connection) {
		if(connection==null) connection=new UC4ObjectName("");
		this.connection = connection;
	}

	/**
	 * Returns the SQL statement to execute. Maximum length is 4096 characters.
	 * @return SQl statement.
	 */
	public String getSqlStatement() {
		return sqlStatement;
	}

	/**
	 * Sets the SQL statement to execute. Maximum length is 4096 characters.
	 * @param sqlStatement SQL statement to execute.
	 * @throws IllegalArgumentException Thrown if the statement is longer than 4096 characters.
	 */
	public void setSqlStatement(String sqlStatement) {
		if(sqlStatement.length()>4096) throw new IllegalArgumentException("SQL Statement too long (4096):"+sqlStatement.length());
		this.sqlStatement = sqlStatement;
	}

	/**
	 * Returns the final result format of the value used in the scheduled object. Maximum length is 1024 characters.
	 * @return Result format.
	 */
	public String getResultFormat() {
		return resultFormat;
	}

	/**
	 * Sets the final result format of the value used in the scheduled object. Maximum length is 1024 characters.
	 * @param resultFormat Result format.
	 * @throws IllegalArgumentException Thrown if the value is longer than 1024 characters.
	 */
	public void setResultFormat(String resultFormat) {
		if(resultFormat.length()>1024) throw new IllegalArgumentException("Result format value too long (1024):"+resultFormat.length());
		this.resultFormat = resultFormat;
	}


}
