package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A user object: its header, attributes (with the password, encrypted with the connection when
 * stored), privileges, authorizations and the user groups it belongs to.
 */
public class User extends UC4Object {

	private Header header;
	private UserAttributes attributes;
	private UserPrivileges privileges;
	private UserAuthorizations authorizations;
	private UserGroupAssignment groups;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
		attributes = new UserAttributes(doc);
		privileges = new UserPrivileges(doc);
		authorizations = new UserAuthorizations(doc);
		groups = new UserGroupAssignment(doc);
	}

	/**
	 * Each section writes itself only when it changed; the attributes need the connection to
	 * encrypt a new password.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element user, ConnectionAttributes connection) {
		header.store(doc, user);
		attributes.store(doc, user, connection);
		privileges.store(doc, user);
		authorizations.store(doc, user);
		groups.store(doc, user);
	}

	public UserAttributes attributes() {
		return attributes;
	}

	public UserPrivileges privileges() {
		return privileges;
	}

	public UserAuthorizations authorizations() {
		return authorizations;
	}

	/**
	 * @return the user groups the user is a member of
	 */
	public UserGroupAssignment groups() {
		return groups;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
