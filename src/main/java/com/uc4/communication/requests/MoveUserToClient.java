/*
 * Builds a request, usable only while connected to client 0, that moves a user to another client
 * and a folder there. The constructor checks the client number, the user name and the folder up
 * front. createRequest then checks the connection's client and writes the user name, folder ID and
 * new client into the request XML.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4UserName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class MoveUserToClient extends XMLRequest {
	private final UC4UserName user;
	private final IFolder folder;
	private final int client;

	public MoveUserToClient(UC4UserName user, IFolder targetFolder, int targetClient) {
		// Both ends are inclusive, so 0 and 9999 are accepted while -1 or 10000 throw.
		if ((targetClient < 0) || (targetClient > 9999)) {
			throw new IllegalArgumentException("Client out of range (1-9999):" + targetClient);
		}
		if (user.isEmpty()) {
			throw new IllegalArgumentException("User name is required");
		}
		// fails early if no folder is given
		targetFolder.getId();
		this.client = targetClient;
		this.folder = targetFolder;
		this.user = user;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		// The connection's client is only known when the request is built. A session in any other
		// client, such as "100", throws before anything is written to opera.
		if (Integer.parseInt(attributes.getClient()) != 0) {
			throw new IllegalStateException("This request can only be sent in client 0");
		}

		opera.setAttribute("name", "setuser2client");
		opera.setAttribute("contentid", folder.getId());
		opera.setAttribute("objectName", user.getName());

		Element elem = doc.createElement("USER2CLIENT");
		opera.appendChild(elem);

		elem.setAttribute("client", attributes.getClient());
		elem.setAttribute("contentid", folder.getId());
		elem.setAttribute("objectName", user.getName());
		elem.setAttribute("name", user.getName());
		elem.setAttribute("src", getSrc());
		elem.setAttribute("system", attributes.getSystemName());

		Element boxtab = doc.createElement("NewBox");
		elem.appendChild(boxtab);

		doc.appendTextChild(boxtab, "NewClient", client);

	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
