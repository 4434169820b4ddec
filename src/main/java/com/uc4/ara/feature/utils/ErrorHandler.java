/*
 * Logs an error as ERROR and throws a RuntimeException with that message for positive exit codes.
 */
package com.uc4.ara.feature.utils;

import com.uc4.ara.feature.FeatureUtil;

public class ErrorHandler {
    public static void handleError(int exitCode, String errorMessage) {
        FeatureUtil.logMsg(errorMessage, FeatureUtil.MsgTypes.ERROR);

        if (exitCode > 0) {
            throw new RuntimeException(errorMessage);
        }
    }
}
