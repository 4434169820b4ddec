package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A user group object: its header and the users assigned to it.
 */
public class UserGroup extends UC4Object {

	private Header header;
	private UserAssignment users;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
		users = new UserAssignment(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element group, ConnectionAttributes connection) {
		header.store(doc, group);
		users.store(doc, group);
	}

	/**
	 * @return the users that are members of the group
	 */
	public UserAssignment users() {
		return users;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
