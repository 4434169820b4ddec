/*
 * Runs a named object through AeExecuteRunbook with parameters parsed from one pipe-delimited
 * argument. It hands over this feature's helper first, so the run uses the same connection. It
 * returns 4 on the first malformed pair and 0 after start.
 */
package com.uc4.ara.feature.ae;

import com.uc4.ara.feature.FeatureUtil;

public class ExecuteObject extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		String objectName = args[6];
		String params = args[7];

		AeExecuteRunbook exec = new AeExecuteRunbook(objectName);
		exec.setAeHelper(aeHelper);

		// "&AGENT#=m|&PW#=x" splits into two pairs; each pair then has to split on "=" into
		// exactly two parts.
		String[] paramPairs = params.split("\\|");
		for (String pair : paramPairs) {
			String[] keyValue = pair.split("\\=");
			// Rejects "k" (one part), "k=a=b" (three parts) and also "k=", because split drops the
			// trailing empty value and leaves one part.
			if (keyValue.length != 2) {
				FeatureUtil.logMsg("Parameter " + pair + " is not separated with an equal-sign, aborting");
				aeHelper.close();
				return 4;
			}
			exec.addParam(keyValue[0], keyValue[1]);
		}

		// Reached only after every pair has been validated and added.
		exec.start();
		aeHelper.close();
		return 0;
	}
	

	@Override
	public int getMinParams() {
		return 8;
	}
	
	@Override
	public int getMaxParams() {
		return 8;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ExecuteObject Command:");
		FeatureUtil.logMsg("ExecuteObject host port client user department password objectName params");
		FeatureUtil.logMsg("  params are pipe-delimited key-value pairs. e.g. &AGENT#=mymachine|&PW#=NewPw");
	}

}
