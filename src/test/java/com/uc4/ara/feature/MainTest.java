/*
 * Drives Main.run through FeatureRun with the testfeature package and checks exit codes and
 * printed usage. The tests expect 32 for an unknown feature, no arguments, a wrong argument count
 * or bad options, and 999 when a feature throws. A feature's own code is returned otherwise.
 */
package com.uc4.ara.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.uc4.ara.feature.testfeature.Failing;
import com.uc4.ara.feature.testfeature.Options;

class MainTest {

	@Test
	void unknownFeatureOrNoArgumentsGiveTheGeneralUsage() {
		FeatureRun r = FeatureRun.run("text", "NoSuchFeature");
		assertEquals(32, r.rc);
		assertTrue(r.out.contains("Usage: java -jar ARATools.jar <package> <Feature>"));
		assertEquals(32, FeatureRun.run().rc);
	}

	@Test
	void wrongArgumentCountPrintsTheUsageAndGives32() {
		FeatureRun r = FeatureRun.run("testfeature", "Failing");
		assertEquals(32, r.rc);
		assertTrue(r.out.contains("Failing <a> [b]"));
		assertEquals(32, FeatureRun.run("testfeature", "Failing", "a", "b", "c").rc);
	}

	@Test
	void exceptionRunsTheCleanupAndGives999() {
		// The flag is static, so it is reset first to prove that this run set it.
		Failing.cleanedUp = false;
		FeatureRun r = FeatureRun.run("testfeature", "Failing", "a");
		assertEquals(999, r.rc);
		assertTrue(Failing.cleanedUp);
		assertTrue(r.out.contains("run failed"));
	}

	@Test
	void optionsAreParsedAndTheCodeIsFinalized() {
		// --x right after --name is taken as the name's value, not as an option, and -c sets
		// count, so the code 7 comes back as rc.
		FeatureRun r = FeatureRun.run("testfeature", "Options", "--name", "--x", "-c", "7");
		assertEquals(7, r.rc);
		assertEquals(7, Options.finalized);
		assertTrue(r.out.contains("name=[--x] count=7"));
		// An empty value after -name is kept as an empty name, and count stays null when it is not
		// given.
		assertTrue(FeatureRun.run("testfeature", "Options", "-name", "").out.contains("name=[] count=null"));
	}

	@Test
	void badOptionsGive32WithTheUsage() {
		// Leaving out the name, passing the unknown -zz or giving a non-number to -c each gives
		// 32.
		assertEquals(32, FeatureRun.run("testfeature", "Options", "-c", "7").rc);
		assertEquals(32, FeatureRun.run("testfeature", "Options", "-n", "a", "-zz", "1").rc);
		FeatureRun r = FeatureRun.run("testfeature", "Options", "-n", "a", "-c", "x");
		assertEquals(32, r.rc);
		assertTrue(r.out.contains("--count <number>"));
	}
}
