/*
 * Compares one attribute value of an entry over an open LDAP connection, logging LDAP-RESULT 1 for
 * a match and 0 otherwise.
 */
package com.uc4.ara.feature.ldap.commands;

import com.uc4.ara.feature.FeatureUtil;
import com.unboundid.ldap.sdk.CompareResult;
import com.unboundid.ldap.sdk.LDAPConnection;

public class LDAPCheckAttributeCommand {

	public static int execute(String args[], LDAPConnection connection) throws Exception {
		int errorCode = 0;
		String dn = args[5];
		String attribute = args[6];
		String value = args[7];
		// Only yes, ignoring case, turns a mismatch into return code 4; a match returns 0.
		boolean failIfNoMatch = args[8].equalsIgnoreCase("yes");
		CompareResult compareResult = connection.compare(dn, attribute, value);
		if (compareResult.compareMatched()) {
			errorCode = 0;
			FeatureUtil.logMsg("LDAP-RESULT: 1");
		} else {
			if (failIfNoMatch) {
				errorCode = 4;
			} else {
				errorCode = 0;
			}
			FeatureUtil.logMsg("LDAP-RESULT: 0");
		}
		return errorCode;
	}
}
