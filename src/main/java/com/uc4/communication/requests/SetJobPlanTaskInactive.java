package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to set a task inactive on a plan 
 * 
 */
public class SetJobPlanTaskInactive extends XMLRequest {

	private String idnr;
	
	/**
	 * Constructs a new SetJobPlanTaskInactive object. Specify the task runID
	 * 
	 * @param runID ID of task to set inactive
	 */
	public SetJobPlanTaskInactive(int runID) {
		  // The run ID is not range-checked and is sent as decimal text.
		  this.idnr = Integer.toString(runID);
	}
	
	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xd, Element request, ConnectionAttributes ca) {		
		// Deactivation is sent as "skiptask"; SetJobPlanTaskActive undoes it with "unskiptask".
		request.setAttribute("name", "skiptask");
		request.setAttribute("idnr", idnr);
	}

}
