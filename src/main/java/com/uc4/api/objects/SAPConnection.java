package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * @see UC4Object
 */
public class SAPConnection extends UC4Object {

	private static final String OCV_TYPE = "2";

	public static enum ConnectionTyp {
		HTTP, RFC
	}

	private Header header;
	private SAPConnectionRFC rfc;
	private SAPConnectionHTTP http;
	private ConnectionTyp connectionType;

	/**
	 * Both the HTTP and the RFC parts are loaded whatever the type, so switching the type later
	 * still has data to store.
	 */
	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes attributes) {
		header = new Header(doc);
		if (isHTTP(doc)) connectionType = ConnectionTyp.HTTP;
		else connectionType = ConnectionTyp.RFC;
		http = new SAPConnectionHTTP(doc, attributes);
		rfc = new SAPConnectionRFC(doc, attributes);
	}

	private boolean isHTTP(XMLDocument doc) {
		Element connElement = (Element) doc.getElementsByTagName("CONN_ATTR_R3").item(0);
		// Any HTTP value above 0 selects HTTP. Zero or negative selects RFC.
		return doc.getNodeValueInt(connElement, "HTTP") > 0 ? true : false;
	}

	/**
	 * @return the connection type
	 */
	public ConnectionTyp getConnectionType() {
		return connectionType;
	}

	/**
	 * A connection object can be a RFC Connection or a HTTP connection. Only the parameters of the selected connection type are stored.
	 * 
	 * @param connectionType The new Connection type of the UC4Connection
	 */
	public void setConnectionType(ConnectionTyp connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * @return the header
	 */
	public Header header() {
		return header;
	}

	/**
	 * @return the rfc
	 */
	public SAPConnectionRFC rfc() {
		return rfc;
	}

	/**
	 * @return the http
	 */
	public SAPConnectionHTTP http() {
		return http;
	}

	@Override
	protected void storeContent(XMLDocument doc, Element parent, ConnectionAttributes con) {
		header.store(doc, parent);
		Element connElement = doc.createElement("CONN_ATTR_R3");
		parent.appendChild(connElement);
		// Both flags are written and exactly one is true. Only the panel of the selected type is
		// stored, and that panel itself writes only when changed.
		doc.appendTextChild(connElement, "RFC", connectionType.equals(ConnectionTyp.RFC));
		doc.appendTextChild(connElement, "HTTP", connectionType.equals(ConnectionTyp.HTTP));

		if (connectionType.equals(ConnectionTyp.RFC)) {
			rfc.store(doc, parent, con, OCV_TYPE);
		} else {
			http.store(doc, parent, con, OCV_TYPE);
		}
	}

	/**
	 * this object can NOT be executed by UC4
	 * 
	 * @see com.uc4.api.objects.UC4Object#isExecutable()
	 */
	@Override
	public boolean isExecutable() {
		return false;
	}

}
