/*
 * Builds a request that changes the state of one run, found by its run ID, from an old state to a
 * new state. The constructor rejects any state outside 1300 to 2000, and createRequest writes both
 * states into the request XML.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ModifyTaskState extends XMLRequest {
	private final int runID;
	private final int newState;
	private final int oldState;

	public ModifyTaskState(int runID, int oldState, int newState) {
		this.runID = runID;
		this.oldState = oldState;
		this.newState = newState;
		checkIfValid(oldState);
		checkIfValid(newState);
	}

	private void checkIfValid(int state) {
		// Both bounds are inclusive, so 1300 and 2000 pass while 1299 or 2001 throw. This makes a
		// bad state fail when the object is constructed, not when the request is built.
		if ((state > 2000) || (state < 1300)) {
			throw new IllegalArgumentException("Invalid state value (1300-2000):" + state);
		}
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		opera.setAttribute("name", "setstatemodify");
		opera.setAttribute("idnr", Integer.toString(runID));

		Element elem = doc.createElement("STATEMODIFY");
		opera.appendChild(elem);

		elem.setAttribute("OldState", Integer.toString(oldState));
		elem.setAttribute("client", attributes.getClient());
		elem.setAttribute("idnr", Integer.toString(runID));
		elem.setAttribute("src", getSrc());
		elem.setAttribute("system", attributes.getSystemName());

		Element tab = doc.createElement("STATUS_TAB");
		elem.appendChild(tab);
		doc.appendTextChild(tab, "Status", Integer.toString(newState));
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

}
