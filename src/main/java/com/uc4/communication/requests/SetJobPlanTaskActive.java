package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to activate a task on a plan 
 * 
 */
public class SetJobPlanTaskActive extends XMLRequest {

	private String idnr;
	
	/**
	 * Constructs a new SetJobPlanTaskActive object. Specify the task runID
	 * 
	 * @param runID ID of task to set active
	 */
	public SetJobPlanTaskActive(int runID) {
		// The run ID is not range-checked and is sent as decimal text.
		this.idnr = Integer.toString(runID);
	}
	
	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xd, Element request, ConnectionAttributes ca) {		
		// Activation is sent as "unskiptask", the opposite of the "skiptask" used by
		// SetJobPlanTaskInactive.
		request.setAttribute("name", "unskiptask");
		request.setAttribute("idnr", idnr);
	}

}
