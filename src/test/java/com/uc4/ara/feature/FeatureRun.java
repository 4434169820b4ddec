/*
 * Runs Main.run with System.out swapped for an in-memory stream and returns the exit code together
 * with the printed text.
 */
package com.uc4.ara.feature;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs the program's start in-process and keeps what it printed. */
public final class FeatureRun {

	public final int rc;
	public final String out;

	private FeatureRun(int rc, String out) {
		this.rc = rc;
		this.out = out;
	}

	public static FeatureRun run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The stream flushes automatically. The finally block restores the real output even if
		// Main.run throws, then echoes the captured text so it still shows in the test log.
		System.setOut(new PrintStream(buffer, true));
		try {
			int rc = Main.run(args);
			return new FeatureRun(rc, buffer.toString());
		} finally {
			System.setOut(old);
			System.out.print(buffer);
		}
	}
}
