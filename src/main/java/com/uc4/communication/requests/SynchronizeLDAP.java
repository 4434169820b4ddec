package com.uc4.communication.requests;

import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SynchronizeLDAP extends XMLRequest {

	private final UC4UserName user;

	/**
	 * This class manages the LDAP Info for a user object. It is used to
	 * synchronize a scheduler User with its LDAP entry.
	 * 
	 * @param user The user to synchronize
	 */

	public SynchronizeLDAP(UC4UserName user) {
		// An empty name is rejected; a null user throws NullPointerException here.
		if (user.isEmpty()) {
			throw new IllegalArgumentException("User name cannot be empty");
		}
		this.user = user;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument xd, Element request, ConnectionAttributes ca) {

		request.setAttribute("name", "syncldap");
		request.setAttribute("objectName", user.getName());
		// An empty LdapFields element is sent as the placeholder for the response.
		request.appendChild(xd.createElement("LdapFields"));
	}

	/**
	 * These stay false or null until a response has been handled.
	 */
	private boolean active;
	private boolean locked;
	private String firstName;
	private String lastName;
	private String email;

	@Override
	protected void handleContent(XMLDocument xd, ConnectionAttributes ca) {

		// The response is expected to contain LdapFields. Text values are trimmed, so "  Ann " is
		// stored as "Ann".
		Element e = (Element) xd.getElementsByTagName("LdapFields").item(0);
		active = xd.getBooleanValue(e, "Active");
		locked = xd.getBooleanValue(e, "Locked");
		firstName = xd.getNodeValue(e, "FirstName").trim();
		lastName = xd.getNodeValue(e, "LastName").trim();
		email = xd.getNodeValue(e, "EMail1").trim();
	}

	/**
	 * 
	 * @return true if user account is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * 
	 * @return true if user account is locked
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * 
	 * @return firstname
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * 
	 * @return lastname
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * 
	 * @return email
	 */
	public String getEmail() {
		return email;
	}

}
