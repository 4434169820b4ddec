package com.uc4.ara.feature.ldap;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;
import com.uc4.ara.feature.ldap.commands.LDAPCheckAttributeCommand;
import com.uc4.ara.feature.ldap.commands.LDAPDeleteCommand;
import com.unboundid.ldap.sdk.LDAPConnection;

/**
 * Connects to an LDAP server and runs one command on it. args[0] to args[4] are host, port,
 * bind DN, password and the command name; the command reads its own arguments from args[5] on.
 */
public class LDAPCommand extends AbstractFeature {

	@Override
	public int run(String[] args) throws Exception {
		LDAPConnection connection = new LDAPConnection(args[0], Integer.parseInt(args[1]), args[2], args[3]);
		try {
			if (args[4].equalsIgnoreCase("CheckAttribute")) {
				return LDAPCheckAttributeCommand.execute(args, connection);
			}
			return LDAPDeleteCommand.execute(args, connection);
		} finally {
			connection.close();
		}
	}

	/** 32 for an unknown command, or for CheckAttribute without all of its four arguments. */
	@Override
	protected int checkParamsValidity(String[] args) {
		if (args[4].equalsIgnoreCase("Delete")
				|| (args[4].equalsIgnoreCase("CheckAttribute") && args.length == 9)) {
			return ErrorCodes.OK;
		}
		printUsage();
		return ErrorCodes.PARAMSMISMATCH;
	}

	@Override
	public int getMinParams() {
		return 7;
	}

	@Override
	public int getMaxParams() {
		return 9;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("LDAPCommand <host> <port> <bindDN> <password> CheckAttribute <dn> <attribute> <value> <failIfNoMatch yes|no>");
		FeatureUtil.logMsg("LDAPCommand <host> <port> <bindDN> <password> Delete <dn> <failIfMissing yes|no>");
	}
}
