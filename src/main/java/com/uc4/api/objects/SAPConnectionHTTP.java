package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * HTTP parameters of an SAP connection, held in an OCVPanel under the keys below.
 */
public class SAPConnectionHTTP {

	private final String URL = "httpUrl";
	private final String USER = "httpUser";
	private final String PASS = "httpPassword";

	private final OCVPanel ocv;
	private boolean dirty;

	/**
	 * creates a HTTP Connection object
	 * 
	 * @param xml - XML Document containing connection data
	 * @param con - Connection attributes
	 */
	protected SAPConnectionHTTP(XMLDocument xml, ConnectionAttributes con) {
		// The panel is read from the first CONN_R3_HTTP element.
		Element root = (Element) xml.getElementsByTagName("CONN_R3_HTTP").item(0);
		ocv = new OCVPanel(xml, root, con);
	}

	/**
	 * @return the HTTP-URL
	 */
	public String getURL() {
		return ocv.get(URL);
	}

	/**
	 * @return the HTTP-User
	 */
	public String getUser() {
		return ocv.get(USER);
	}

	/**
	 * sets the HTTP-URL
	 * 
	 * @param url - url to set
	 */
	public void setURL(String url) {
		ocv.setValue(URL, url, false, true);
		dirty = true;
	}

	/**
	 * sets the HTTP-User
	 * 
	 * @param user - user to set
	 */
	public void setUser(String user) {
		ocv.setValue(USER, user, false, true);
		dirty = true;
	}

	/**
	 * sets the HTTP-Password
	 * 
	 * @param password - password to set
	 */
	public void setPassword(String password) {
		// The password can be set but has no getter in this class.
		ocv.setValue(PASS, password, false, true);
		dirty = true;
	}

	protected void store(XMLDocument doc, Element parent, ConnectionAttributes con, String type) {
		// Unless a setter ran, nothing is written, not even the CONN_R3_HTTP element.
		if (!dirty) return;

		Element connElement = doc.createElement("CONN_R3_HTTP");
		parent.appendChild(connElement);

		Element citpanel = doc.createElement("citpanel");
		connElement.appendChild(citpanel);

		ocv.save(doc, citpanel, con, type);
	}
}
