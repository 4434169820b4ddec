package com.uc4.ara.feature.ldap.commands;

import com.uc4.ara.feature.FeatureUtil;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPResult;
import com.unboundid.ldap.sdk.ResultCode;

public class LDAPDeleteCommand {

	public static int execute(String args[], LDAPConnection connection) throws Exception {
		// The code starts at 4. delete throws LDAPException for every result other than SUCCESS, and
		// the catch sets 0 or 16 for NO_SUCH_OBJECT alone, so any other result returns 4.
		int errorCode = 4;
		String dn = args[5];
		boolean failIfMissing = args[6].equalsIgnoreCase("yes");
		try {
			FeatureUtil.logMsg("Deleting DN: " + dn);
			LDAPResult result = connection.delete(dn);
			if (result.getResultCode() == ResultCode.NO_SUCH_OBJECT) {
				if (failIfMissing) {
					errorCode = 16;
				} else {
					errorCode = 0;
				}
			}
			if (result.getResultCode() == ResultCode.SUCCESS) {
				errorCode = 0;
			}
		} catch (LDAPException e) {
			if (e.getResultCode() == ResultCode.NO_SUCH_OBJECT && failIfMissing) {
				errorCode = 16;
			} else if (e.getResultCode() == ResultCode.NO_SUCH_OBJECT) {
				errorCode = 0;
			}
		}
		// Unlike the compare command, this logs the return code itself.
		FeatureUtil.logMsg("LDAP-RESULT: " + errorCode);
		return errorCode;
	}

}
