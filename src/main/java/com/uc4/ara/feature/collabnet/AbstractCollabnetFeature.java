package com.uc4.ara.feature.collabnet;

import java.rmi.RemoteException;

import com.uc4.ara.feature.AbstractPublicFeature;
import com.uc4.ara.feature.utils.CmdLineParser;
import com.uc4.ara.feature.utils.Maxim;

import net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.type.LoginFault;

/**
 * Base of the features that work on a teamforge instance: the options url, username and password,
 * and the login that gives the session id.
 */
public abstract class AbstractCollabnetFeature extends AbstractPublicFeature {

	private CmdLineParser.Option<String> url;
	private CmdLineParser.Option<String> username;
	private CmdLineParser.Option<String> password;

	protected String urlValue;
	protected String usernameValue;
	protected String passwordValue;

	@Override
	public void initialize() {
		super.initialize();
		url = parser.addHelp(parser.addStringOption("u", "url", true), "The url of the teamforge instance.");
		username = parser.addHelp(parser.addStringOption("un", "username", true), "The name of the user to log in.");
		password = parser.addHelp(parser.addStringOption("p", "password", true), "The password or token of the user.");
	}

	@Override
	public int run(String[] args) throws Exception {
		super.run(args);
		urlValue = parser.getOptionValue(url);
		usernameValue = parser.getOptionValue(username);
		passwordValue = Maxim.deMaxim(parser.getOptionValue(password));
		return 0;
	}

	/** Logs in with the password; when that is refused, with the password as a token. */
	protected String getSessionId(CollabNetSoapProxy collabNetProxy) throws RemoteException {
		try {
			return collabNetProxy.login(usernameValue, passwordValue);
		} catch (final LoginFault incorrect) {
			return collabNetProxy.loginWithToken(usernameValue, passwordValue);
		}
	}
}
