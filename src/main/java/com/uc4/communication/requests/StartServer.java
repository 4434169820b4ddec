package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A request used to start an server
 * 
 */
public class StartServer extends XMLRequest {

	private String name;

	/**
	 * Creates a new instance of StartServer
	 * 
	 * @param name the name of the server
	 */
	public StartServer(final String name) {
		// Up to 38 chars is accepted and 39 throws. A null name throws NullPointerException here.
		if (name.length() > 38)
			throw new IllegalArgumentException("Server name too long (38):" + name.length());
		this.name = name;

	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		request.setAttribute("name", "start_server");
		request.setAttribute("objectName", name);
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

}
