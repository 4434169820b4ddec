package com.uc4.ara.feature.mail;

import com.uc4.ara.feature.FeatureUtil;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

/**
 * A connection to a mail server through javax.mail. The session is built on the system
 * properties, so any further mail.* setting can be given with -D; the server, port, login and
 * protocol given here override them.
 */
public class MailboxConnection {

	private final String server;

	private final String port;

	private final String user;

	private final String password;

	private final String protocol;

	private final boolean debug;

	private Session session;

	private Transport transport;

	public MailboxConnection(String server, String port, String user, String password, String protocol, boolean debug) {
		this.server = server;
		this.port = port;
		this.user = user;
		this.password = password;
		this.protocol = protocol;
		this.debug = debug;
	}

	/**
	 * Opens the session and logs in to the server with the send protocol. A failed login leaves
	 * the connection closed: getConnected(true) then says false.
	 */
	public void connectForSend() {
		Properties props = new Properties(System.getProperties());
		props.setProperty("mail.transport.protocol", protocol);
		props.setProperty("mail." + protocol + ".host", server);
		props.setProperty("mail." + protocol + ".port", port);
		props.setProperty("mail." + protocol + ".auth", "true");
		session = Session.getInstance(props);
		session.setDebug(debug);
		try {
			transport = session.getTransport();
			transport.connect(server, Integer.parseInt(port), user, password);
		} catch (MessagingException e) {
			FeatureUtil.logMsg(e);
			transport = null;
		}
	}

	public String getConnectionInfo() {
		return protocol + "://" + user + "@" + server + ":" + port;
	}

	/** @param forSend true asks for the send connection, the only one there is */
	public boolean getConnected(boolean forSend) {
		return forSend && transport != null && transport.isConnected();
	}

	public Session getSessioned() {
		return session;
	}

	public void disconnect() throws MessagingException {
		if (transport != null) {
			transport.close();
			transport = null;
		}
	}
}
