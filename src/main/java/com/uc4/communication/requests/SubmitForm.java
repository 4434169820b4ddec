/*
 * Builds a "setread" request that sends a filled-in Form. The constructor rejects the form if any
 * item is invalid. createRequest writes the form's acv on the document root, the request and an
 * xread element, then adds each item's value under a read element, named by the item's id.
 */
package com.uc4.communication.requests;

import com.uc4.api.Form;
import com.uc4.api.IFormItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.w3c.dom.Element;

public class SubmitForm extends XMLRequest {

	private Form form;

	public SubmitForm(Form form) {
		this.form = form;
		// The check runs at construction, so an invalid Form fails before any XML is built.
		for (IFormItem fi : form) {
			if (!fi.isValid()) {
				throw new IllegalArgumentException("Invalid form. Fill out before sending");
			}
		}
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xd, Element request, ConnectionAttributes ca) {

		xd.getDocumentElement().setAttribute("acv", form.getAcv());
		request.setAttribute("name", "setread");
		request.setAttribute("acv", form.getAcv());
		request.setAttribute("param", "");

		Element xread = xd.createElement("xread");
		xread.setAttribute("acv", form.getAcv());
		// Three zeros are put in front of the client string exactly as ConnectionAttributes
		// returns it.
		xread.setAttribute("client", "000" + ca.getClient());
		xread.setAttribute("idnr", form.getIdnr());
		xread.setAttribute("src", getSrc());
		xread.setAttribute("session", ca.getSessionId());
		xread.setAttribute("system", ca.getSystemName());

		request.appendChild(xread);

		Element read = xd.createElement("read");
		xread.appendChild(read);
		for (Iterator<IFormItem> it = form.iterator(); it.hasNext();) {
			IFormItem fi = it.next();
			// An item with a null id has no element name, so it is left out.
			if (fi.getId() != null) {
				xd.appendTextChild(read, fi.getId(), fi.getValue());
			}
		}

	}

}
