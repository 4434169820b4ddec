/*
 * Models a resource adapter connection object: loadContent reads the header, the job type, the
 * subtype and an OCV panel from the document, and storeContent writes them back under a
 * CONN_CIT/citcont/cit structure. storeContent uses fields set only by loadContent, so a load must
 * come first. The object reports itself as not executable.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** Represents a Resource Adapter Connection.
 */
public class RAConnection extends UC4Object {
	private Header header;
	private OCVPanel ocv;
	private String jobtype;
	private String subType;

	/**
	 * Written as the cittype attribute and passed to the OCV panel's save, so the two always
	 * match.
	 */
	private static final String OCV_TYPE ="4";

	public Header header() {
		return header;
	}

	public OCVPanel ocvValues() {
		return ocv;
	}

	@Override
	protected void loadContent(XMLDocument xmlCucomp, ConnectionAttributes attr) {
		header = new Header(xmlCucomp);

		Element citNode = (Element)xmlCucomp.getElementsByTagName("cit").item(0);

		Element citcont = (Element) xmlCucomp.getElementsByTagName("citcont").item(0);
		jobtype = citcont.getAttribute("jobtype");

		// The attribute may be spelled either way
		subType = citNode.getAttribute("subType");
		// A DOM element returns an empty string for a missing attribute, so an empty camel-case
		// value falls back to the lowercase spelling.
		if (subType.length() == 0) subType = citNode.getAttribute("subtype");
		
		ocv = new OCVPanel(xmlCucomp, citNode, attr);
	}

	@Override
	protected void storeContent(XMLDocument xmlCucomp, Element parentNode, ConnectionAttributes attr) {
		header.store(xmlCucomp, parentNode);

		Element connCitNode = xmlCucomp.createElement("CONN_CIT");
		parentNode.appendChild(connCitNode);

		Element citContNode = xmlCucomp.createElement("citcont");
		citContNode.setAttribute("jobtype", jobtype);
		citContNode.setAttribute("text", "RA");
		connCitNode.appendChild(citContNode);

		
		Element node = xmlCucomp.createElement("cit");
		citContNode.appendChild(node);

		// Always written in lowercase, whichever spelling was read.
		node.setAttribute("subtype", subType);
		node.setAttribute("cittype", OCV_TYPE);
		
		
		// Removes componentName from the panel held in memory before saving, so it stays removed
		// after this call.
		ocv.remove("componentName");
		ocv.save(xmlCucomp, node, attr, OCV_TYPE);
	}

	@Override
	public boolean isExecutable() {
		return false;
	}

}
