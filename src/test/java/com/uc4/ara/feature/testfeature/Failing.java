package com.uc4.ara.feature.testfeature;

import com.uc4.ara.feature.AbstractFeature;

/** A feature whose run and cleanup both throw, for the start's exception rule. */
public class Failing extends AbstractFeature {
	public static boolean cleanedUp;

	@Override
	public int run(String[] args) throws Exception {
		throw new IllegalStateException("run failed");
	}

	@Override
	public void cleanupAfterException(Exception ex) {
		cleanedUp = true;
		throw new IllegalStateException("cleanup failed");
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

	@Override
	public void printUsage() {
		logMsg("Failing <a> [b]");
	}
}
