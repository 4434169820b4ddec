/*
 * Looks up the folder of one object, given its type and either its name or numeric id, and logs it
 * as a "RESULT:" line. Name-or-id resolution matches the other object commands, and an argument
 * that is neither a known name nor a number ends with 32.
 */
package com.uc4.ara.feature.rm;

import com.uc4.ara.feature.FeatureUtil;

public class GetFolder extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        analyzeDefaultParams(args);
        String objectType = args[3];
        String objectNameId = args[4];

        String id = searchIdByName(objectType, objectNameId);
        if (id == null) {
            id = objectNameId;
        } else {
            FeatureUtil.logMsg("Object '" + objectNameId + "' found with id " + id);
        }

        try {
            Long.valueOf(id);
        } catch (NumberFormatException e) {
            // there is no ID
            FeatureUtil.logMsg("Object with name '" + id + "' not found");
            return 32;
        }

        // The object is matched by system_id and only system_folder.system_name is read, so the
        // folder is reported by name, not by id.
        String folder = searchOneProperty(objectType, "system_id", id, "system_folder.system_name");
        FeatureUtil.logMsg("Folder of object " + objectNameId + " is " + folder);
        FeatureUtil.logMsg("RESULT: " + folder);
        return 0;
    }

    @Override
    public int getMinParams() {
        return 5;
    }

    @Override
    public int getMaxParams() {
        return 5;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("GetFolder Command:");
        FeatureUtil.logMsg("GetFolder RMHost RMUsername RMPassword ObjectType ObjectName/ID");
    }
}
