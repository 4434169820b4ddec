/*
 * Test feature that adds a required string option n/name and an optional integer option c/count
 * after the base initialize, prints both values after the base run, and returns the count, or 0
 * when it is absent. finalize stores its return code in finalized, which is -1 before any call.
 */
package com.uc4.ara.feature.testfeature;

import com.uc4.ara.feature.AbstractPublicFeature;
import com.uc4.ara.feature.utils.CmdLineParser;

/** A feature with named options, for the start's option rules. */
public class Options extends AbstractPublicFeature {
	public static int finalized = -1;
	private CmdLineParser.Option<String> name;
	private CmdLineParser.Option<Integer> count;

	@Override
	public void initialize() {
		super.initialize();
		name = parser.addStringOption("n", "name", true);
		count = parser.addIntegerOption("c", "count", false);
	}

	@Override
	public int run(String[] args) throws Exception {
		super.run(args);
		System.out.println("name=[" + parser.getOptionValue(name) + "] count=" + parser.getOptionValue(count));
		return parser.getOptionValue(count) == null ? 0 : parser.getOptionValue(count);
	}

	@Override
	public void finalize(int returnCode) {
		finalized = returnCode;
	}
}
