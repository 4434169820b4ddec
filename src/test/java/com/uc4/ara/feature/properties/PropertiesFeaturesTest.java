/*
 * Drives the properties feature's RetrieveProperty, UpdateCreateProperty and RemoveProperty jobs
 * on one temporary file, each step relying on the state the previous one left, and checks return
 * codes and the "Properties-Result:" lines.
 */
package com.uc4.ara.feature.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;

class PropertiesFeaturesTest {

	@TempDir
	Path dir;

	@Test
	void retrieveUpdateAndRemoveProperties() throws Exception {
		String file = Files.writeString(dir.resolve("a.properties"), "url=jdbc:x\nuser=sa\n").toString();

		FeatureRun r = FeatureRun.run("properties", "RetrieveProperty", file, "url");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("Properties-Result: jdbc:x"));
		// A blank key (a single space) lists every property as key=value.
		assertTrue(FeatureRun.run("properties", "RetrieveProperty", file, " ").out.contains("Properties-Result: user=sa"));

		assertEquals(0, FeatureRun.run("properties", "UpdateCreateProperty", file, "user", "admin").rc);
		// A key that is missing is added, and an existing one (user above) is overwritten.
		assertEquals(0, FeatureRun.run("properties", "UpdateCreateProperty", file, "pool", "5").rc);
		assertTrue(FeatureRun.run("properties", "RetrieveProperty", file, "pool").out.contains("Properties-Result: 5"));
		assertTrue(FeatureRun.run("properties", "RetrieveProperty", file, "user").out.contains("Properties-Result: admin"));

		assertEquals(0, FeatureRun.run("properties", "RemoveProperty", file, "url").rc);
		assertFalse(Files.readString(Path.of(file)).contains("url="));

		// Removing from a file that doesn't exist gives 4.
		assertEquals(4, FeatureRun.run("properties", "RemoveProperty", dir.resolve("none").toString(), "url").rc);
	}
}
