/*
 * Builds a feature object by reflection from the first two arguments and passes it the rest as
 * parameters. How it runs depends on the interface the class implements. A deprecated feature gets
 * a count check, then checkParams, then run, with cleanup on an exception. Any other feature is
 * initialized, run and then finalized with its code.
 */
package com.uc4.ara.feature;

import java.util.Arrays;

import com.uc4.ara.feature.globalcodes.ErrorCodes;
import com.uc4.ara.feature.utils.CmdLineParser;

/**
 * Starts one feature: java -jar ARATools.jar &lt;package&gt; &lt;Feature&gt; [parameters].
 * The exit status is the feature's return code.
 */
public class Main {

	public static void main(String[] args) {
		System.exit(run(args));
	}

	/** Runs com.uc4.ara.feature.&lt;package&gt;.&lt;Feature&gt; with the remaining arguments and returns its code. */
	public static int run(String[] args) {
		Object feature = null;
		// With fewer than two arguments, or a class that cannot be loaded, feature stays null and
		// falls through both instanceof checks to the usage message.
		if (args.length >= 2) {
			try {
				feature = Class.forName("com.uc4.ara.feature." + args[0] + "." + args[1])
						.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | LinkageError e) {
				FeatureUtil.logMsg("Unknown feature: " + args[0] + " " + args[1]);
			}
		}
		// For example, args {"pkg", "Feat", "a", "b"} gives params {"a", "b"}.
		String[] params = args.length >= 2 ? Arrays.copyOfRange(args, 2, args.length) : new String[0];
		// The deprecated interface is tested first, so a class implementing both interfaces takes
		// this path.
		if (feature instanceof IFeatureDeprecated) {
			return runDeprecated((IFeatureDeprecated) feature, params);
		}
		if (feature instanceof IFeature) {
			return runFeature((IFeature) feature, params);
		}
		FeatureUtil.logMsg("Usage: java -jar ARATools.jar <package> <Feature> [parameters]");
		return ErrorCodes.PARAMSMISMATCH;
	}

	private static int runDeprecated(IFeatureDeprecated feature, String[] params) {
		if (params.length < feature.getMinParams() || params.length > feature.getMaxParams()) {
			FeatureUtil.logMsg("Wrong number of parameters: " + params.length);
			feature.printUsage();
			return ErrorCodes.PARAMSMISMATCH;
		}
		try {
			int rc = feature.checkParams(params);
			if (rc != ErrorCodes.OK) {
				return rc;
			}
			return feature.run(params);
		} catch (Exception e) {
			// A failing cleanup is only logged; the original exception is still reported and the
			// result stays EXCEPTION.
			try {
				feature.cleanupAfterException(e);
			} catch (Exception cleanupFailure) {
				FeatureUtil.logMsg(cleanupFailure);
			}
			FeatureUtil.logMsg(e);
			return ErrorCodes.EXCEPTION;
		}
	}

	private static int runFeature(IFeature feature, String[] params) {
		int rc;
		try {
			feature.initialize();
			rc = feature.run(params);
		} catch (CmdLineParser.ParseException e) {
			FeatureUtil.logMsg(e.getMessage());
			feature.printDescription(true);
			rc = ErrorCodes.PARAMSMISMATCH;
		} catch (Exception e) {
			FeatureUtil.logMsg(e);
			rc = ErrorCodes.EXCEPTION;
		}
		// Reached after success and after both caught failures, so the feature always learns the
		// final code.
		feature.finalize(rc);
		return rc;
	}
}
