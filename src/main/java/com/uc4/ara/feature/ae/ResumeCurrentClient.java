/*
 * Sends a single ResumeClient request, built with no arguments, over the helper set up from the
 * six default arguments, then closes the helper and returns 0.
 */
package com.uc4.ara.feature.ae;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.ResumeClient;

public class ResumeCurrentClient extends AbstractAeFeature {
	
	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		
		ResumeClient resumeClient = new ResumeClient();
		aeHelper.sendRequestAndWait(resumeClient);
		
		
		aeHelper.close();
		return 0;
	}
	
	@Override
	public int getMinParams() {
		return 6;
	}
	
	@Override
	public int getMaxParams() {
		return 6;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ResumeClient Command:");
		FeatureUtil.logMsg("ResumeClient host port client user department password");
	}

}
