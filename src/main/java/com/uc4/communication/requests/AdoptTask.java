/*
 * Sends an adopttask request for one run number, after checking that the session holds the adopt
 * privilege.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AdoptTask extends XMLRequest {
	
	private int runID;

	public AdoptTask(int runID) {
		this.runID = runID;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request,
			ConnectionAttributes attr) {
		
		// The check comes first, so without the privilege a SecurityException is thrown before any
		// attribute is set.
		if(!attr.hasAdoptPrivilege()) {
			throw new SecurityException("Privilege for the request AdoptTask not held");
		}
		
		request.setAttribute("name", "adopttask");
		request.setAttribute("idnr", Integer.toString(runID));	
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	/**
	 * Reports this request as not allowed while connected to client zero.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return false;
	}
}
