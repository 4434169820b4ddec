package com.uc4.ara.feature;

import com.uc4.ara.feature.utils.CmdLineParser;
import com.uc4.ara.util.Logger;

/**
 * Base of the features with named options, read by a {@link CmdLineParser}.
 */
public abstract class AbstractPublicFeature implements IFeature {

	protected CmdLineParser parser;

	private CmdLineParser.Option<String> logLevel;

	/** Starts a new parser with the option every feature knows: the log level. */
	@Override
	public void initialize() {
		parser = new CmdLineParser();
		logLevel = parser.addHelp(parser.addStringOption("ll", "loglevel", false),
				"The log level: DEBUG, INFO, WARN or ERROR.");
	}

	/** Parses the options; a missing, unknown or malformed option throws. */
	@Override
	public int run(String[] args) throws Exception {
		parser.parse(args);
		if (parser.getOptionValue(logLevel) != null) {
			Logger.setLevel(parser.getOptionValue(logLevel));
		}
		return 0;
	}

	@Override
	public void finalize(int returnCode) {
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg(parser.getUsage());
	}

	@Override
	public void printDescription(boolean extended) {
		FeatureUtil.logMsg(parser.getDescription());
		if (extended) {
			printUsage();
			FeatureUtil.logMsg("Examples:");
			FeatureUtil.logMsg(parser.getExamples());
		}
	}
}
