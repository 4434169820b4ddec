package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request used to set Synchronization monitor properties of monitor task 
 * 
 */
public class SetSyncMonitor extends XMLRequest {

	private final UC4ObjectName name;
	private final String state;
	private final int value;

	/**
	 * Create a new Request for setting sync monitor properties
	 * 
	 * @param on UC4ObjectName specifying the monitor task to modify
	 * @param actstate maximum 30 character string representing the activity state 
	 * @param value Numeric value to define
	 */
	public SetSyncMonitor(final UC4ObjectName on, final String actstate, final int value) {
		// Both bounds are inclusive, so 0 and 999999 are accepted.
		if (value < 0 || value > 999999)
			throw new IllegalArgumentException("Value out of range (0-999999):" + value);
		// The limit counts chars, so 30 is accepted and 31 throws. A null state throws
		// NullPointerException here.
		if (actstate.length() > 30)
			throw new IllegalArgumentException("State too long (30):" + actstate.length());
		// The object name is not checked; a null name only fails in createRequest at getName().
		this.name = on;
		state = actstate;
		this.value = value;
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {

		request.setAttribute("name", "setsyncproperties");
		request.setAttribute("objectName", name.getName());

		final Element syncproperties = xd.createElement("SYNCPROPERTIES");
		request.appendChild(syncproperties);
		// Client and system are read from the connection when the request is built. src repeats
		// getSrc().
		syncproperties.setAttribute("client", ca.getClient());
		syncproperties.setAttribute("src", getSrc());
		syncproperties.setAttribute("system", ca.getSystemName());
		final Element attrsync = xd.createElement("ATTR_SYNC");
		syncproperties.appendChild(attrsync);
		xd.appendTextChild(attrsync, "CurrState", state);
		xd.appendTextChild(attrsync, "Value", value);
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

}
