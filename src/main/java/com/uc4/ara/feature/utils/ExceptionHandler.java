/*
 * Logs an exception's class name and a separator, then passes its message to ErrorHandler with
 * code 999, which rethrows it as a RuntimeException.
 */
package com.uc4.ara.feature.utils;

import com.uc4.ara.feature.FeatureUtil;

public class ExceptionHandler {
	public static void handleException(Exception e) {
		FeatureUtil.logMsg("An " + e.getClass().getSimpleName() + " occured!", FeatureUtil.MsgTypes.ERROR);
		FeatureUtil.logMsg("==================================================================", FeatureUtil.MsgTypes.ERROR);

		// Just print the exception (message)
		ErrorHandler.handleError(999, e.getMessage());
	}
}
