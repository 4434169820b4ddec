package com.uc4.ara.feature.mail;

import com.uc4.ara.feature.AbstractFeature;

/**
 * Base of the mail features: the server, its port and login, the protocol and the connection
 * to the mail server.
 */
public abstract class AbstractMailFeature extends AbstractFeature {

	protected String protocol;

	protected String server;

	protected String port;

	protected String userName;

	protected String password;

	protected boolean debug;

	protected MailboxConnection connection;

	protected void setServerPort(String server, String port) {
		this.server = server;
		this.port = port;
	}
}
