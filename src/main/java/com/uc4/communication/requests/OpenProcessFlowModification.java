package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This request opens a running ProcessFlow for modification and provides its monitor.
 */
public class OpenProcessFlowModification extends XMLRequest {
	private final int runID;
	private JobPlanMonitor monitor;

	/**
	 * Creates the request for the given execution of a ProcessFlow.
	 * 
	 * @param runID the run ID of the ProcessFlow
	 */
	public OpenProcessFlowModification(int runID) {
		this.runID = runID;
	}

	@Override
	protected String getSrc() {
		return "ah";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		opera.setAttribute("name", "getmodifyjobp");
		// Sends opcode STOP_MODIFY and an empty mode attribute along with the run ID.
		opera.setAttribute("opcode", "STOP_MODIFY");
		opera.setAttribute("mode", "");
		opera.setAttribute("idnr", Integer.toString(runID));
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes) {
		// A new monitor is built for each handled response; getMonitor() returns null until then.
		monitor = new JobPlanMonitor();
		monitor.handleContent(doc, attributes);
	}

	public JobPlanMonitor getMonitor() {
		return monitor;
	}
}
