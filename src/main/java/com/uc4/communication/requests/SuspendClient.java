/*
 * Builds a "sysstatestop" request for the connected client. It takes no arguments and sends the
 * connection's user idnr as idnr.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to suspend the tasks of a Client.
 * 
 */
public class SuspendClient extends XMLRequest {

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		request.setAttribute("name", "sysstatestop");
		request.setAttribute("idnr", ca.getUserIdnr());
	}

}
