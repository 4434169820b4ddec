/*
 * Feature that requires exactly two arguments, an archive directory and a snapshot subdirectory;
 * run reads them but does no work and always returns 0.
 */
package com.uc4.ara.feature.snapshot;

import com.uc4.ara.feature.FeatureUtil;

public class CleanupTempFiles extends AbstractSnapFeature {

	@Override
	public int run(String[] args) {
		
		int status = 0;
		String dest = args[0];
		String guid = args[1];
		
		return status;
	}
	
	@Override
	public int getMinParams() {
		return 2;
	}
	@Override
	public int getMaxParams() {
		return 2;
	}
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CleanupTempFiles Command:");
	    FeatureUtil.logMsg("CleanupTempFiles < archive directory> <sub dir for this snapshot>");
	    FeatureUtil.logMsg("This method is currently not implemented");
	}
}
