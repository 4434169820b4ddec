package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

/**
 * The key store a caller hands to Manager.getInstance. Credentials asks it for the transfer key
 * (32 bytes) of a credential's name; GssHelper.gssConstructKey and defKeyConstuct derive such keys.
 */
public interface KeyManagementCalls {
	/** key of the user named \host\alias\domain (Name.prepareGUIName), type NT_USER_NAME */
	byte[] getKeyGUI(String host, String alias, String domain) throws GSSException;

	/** key of an executor, type NT_MACHINE_UID_NAME */
	byte[] getKeyEX(String executorName) throws GSSException;

	/** default key of \host\alias\domain, type NT_ANONYMOUS (tried when the user's key fails) */
	byte[] getDefKeyGUI(String host, String alias, String domain) throws GSSException;
}
