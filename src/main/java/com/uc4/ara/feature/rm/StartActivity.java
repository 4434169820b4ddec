/*
 * Checks that the ActivityId argument parses as a long, so a bad value leaves run with a
 * NumberFormatException, then gets a deployment service for rmHost and returns 0.
 */
package com.uc4.ara.feature.rm;

import com.uc4.ara.feature.FeatureUtil;

public class StartActivity extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        analyzeDefaultParams(args);
        // fails on a non-numeric activity id
        Long.valueOf(args[3]).longValue();

        DeploymentServiceFactory.getDeploymentServiceFromURLWithoutSSL(rmHost);
        return 0;
    }

    @Override
    public int getMinParams() {
        return 4;
    }

    @Override
    public int getMaxParams() {
        return 4;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("StartActivity Command:");
        FeatureUtil.logMsg("StartActivity RMHost RMUsername RMPassword ActivityId");
    }
}
