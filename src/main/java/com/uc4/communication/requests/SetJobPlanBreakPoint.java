package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to set a break point on a plan 
 * 
 */
public class SetJobPlanBreakPoint extends XMLRequest {

	private String idnr;
	
	/**
	 * Constructs a new SetJobPlanBreakPoint object. Specify the Job Plan runID
	 * 
	 * @param runID Plan runID to set a break point on
	 */
	public SetJobPlanBreakPoint(int runID) {
		  // The run ID is not range-checked, so -5 is sent as "-5".
		  this.idnr = Integer.toString(runID);
	}
	
	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xd, Element request, ConnectionAttributes ca) {		
		// A break point on the plan run is sent as "holdtask".
		request.setAttribute("name", "holdtask");
		request.setAttribute("idnr", idnr);		
	}

}
