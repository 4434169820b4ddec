/*
 * Changes a package's system_status through importFunc after reading the current status with
 * searchOneProperty. An optional expected state guards the change: on a mismatch FAIL returns 4
 * and SKIP returns 0 without writing, and a package already in the new state is left as is. Each
 * outcome logs a RESULT-STATUS line.
 */
package com.uc4.ara.feature.rm;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.rm.rmstructure.RmEntity;
import com.uc4.ara.feature.rm.rmstructure.RmImportExportStructure;
import com.uc4.importexportservice.Result;

public class SetPackageState extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        analyzeDefaultParams(args);
        String packageId = args[3];
        String newState = args[4];
        String currentState = args[5];
        String ifCurrentStateNotMatching = args[6];

        String oldState = searchOneProperty("Package", "system_id", packageId, "system_status");
        FeatureUtil.logMsg("Current State is " + oldState);
        // An empty CurrentState turns the check off. States compare case-sensitively while the
        // mode is case-insensitive, and a mode that is neither FAIL nor SKIP falls through to the
        // write. Example: status "Draft", CurrentState "Released", mode "skip" logs skipping and
        // returns 0.
        if (currentState.length() > 0 && ifCurrentStateNotMatching.equalsIgnoreCase("FAIL")
                && !oldState.equals(currentState)) {
            FeatureUtil.logMsg("Current State not matching, aborting");
            FeatureUtil.logMsg("RESULT-STATUS: " + oldState);
            return 4;
        } else if (currentState.length() > 0 && ifCurrentStateNotMatching.equalsIgnoreCase("SKIP")
                && !oldState.equals(currentState)) {
            FeatureUtil.logMsg("Current State not matching, skipping");
            FeatureUtil.logMsg("RESULT-STATUS: " + oldState);
            return 0;
        } else if (oldState.equals(newState)) {
            FeatureUtil.logMsg("Current State already matching");
            FeatureUtil.logMsg("RESULT-STATUS: " + newState);
            return 0;
        }
        // The import entity is keyed by system_id and carries only the new system_status.
        RmImportExportStructure structure = new RmImportExportStructure();
        RmEntity entity = structure.addEntity("Package");
        entity.addIdentityProperty("system_id", packageId);
        entity.addProperty("system_status", newState);
        Result result = importFunc("Package", structure.createXml().toString());
        FeatureUtil.logMsg("Server reported '" + result.getDescription() + "'");
        FeatureUtil.logMsg("Package state of package " + packageId + " set to " + newState);
        FeatureUtil.logMsg("RESULT-STATUS: " + newState);
        return 0;
    }

    @Override
    public int getMinParams() {
        return 7;
    }

    @Override
    public int getMaxParams() {
        return 7;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("SetPackageState Command:");
        FeatureUtil.logMsg(
                "SetPackageState RMHost RMUsername RMPassword PackageId NewState CurrentState IfCurrentStateNotMatching");
        FeatureUtil.logMsg("  IfCurrentStateNotMatching can be one of FAIL|SKIP");
    }
}
