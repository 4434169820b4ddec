/*
 * Builds a 'settemplates' request that carries the target folder's id and the template's idnr,
 * both taken from the wrapped CreateObject. From the reply it keeps the id attribute of the first
 * quitt element. getId returns null until handleContent has run on a response.
 */
package com.uc4.communication;

import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

class CreateFolder extends XMLRequest{

	private CreateObject co;
	private String id;
	
	@Override
	protected String getSrc() {
		return "oh";
	}

	public CreateFolder(CreateObject co) {
		this.co = co;
	}
	
	@Override
	protected void createRequest(XMLDocument document, Element element,
			ConnectionAttributes conAttr) {
		element.setAttribute("name", "settemplates");
		element.setAttribute("contentid", co.getFolder().getId());
		element.setAttribute("idnr", co.getTemplate().getIdnr());
	}

	@Override
	protected void handleContent(XMLDocument document,
			ConnectionAttributes conAttr) {
		Element quitt = (Element) document.getElementsByTagName("quitt").item(0);
		id = quitt.getAttribute("id");
	}

	public String getId() {
		return this.id;
	}
	
}
