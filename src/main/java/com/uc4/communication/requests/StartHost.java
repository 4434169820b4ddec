package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A request used to start a host
 * 
 */
public class StartHost extends XMLRequest {

	private final UC4HostName host;

	/**
	 * Creates a new instance of StartHost
	 * 
	 * @param host the name of the host
	 */
	public StartHost(final UC4HostName host) {
		// The host is not checked here; a null host only fails when the request is built.
		this.host = host;
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		request.setAttribute("objectName", host.getName());
		request.setAttribute("name", "start_host");
	}

	@Override
	protected String getSrc() {
		// Uses the same "prm" source as StartServer.
		return "prm";
	}

}
