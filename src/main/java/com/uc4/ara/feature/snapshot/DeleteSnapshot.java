/*
 * Deletes the directory given as the first argument through FileUtil.deleteDirectory. It takes
 * exactly two arguments.
 */
package com.uc4.ara.feature.snapshot;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;

import java.io.File;

/**
 * Deletes a snapshot recursive from filesystem.
 *
 */
public class DeleteSnapshot extends AbstractSnapFeature {

    @Override
    public int run(String[] args) {
        // Nothing in run changes it, so run returns 0.
        int status = 0;

        String dest = args[0];
        String guid = args[1];
        File destDir = new File(dest);
        FileUtil.deleteDirectory(destDir);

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
        FeatureUtil.logMsg("DeleteSnapshot Command:");
        FeatureUtil.logMsg("DeleteSnapshot < archive directory> <subdirectory for the snapshot>");
    }

}
