/*
 * Drives the ini feature's RetrieveVariable, UpdateCreateVariable and RemoveVariable jobs through
 * FeatureRun on one temporary file, checking return codes and the "INI-Result:" lines they print.
 * Each step reads the state that the previous steps left, so the order of the calls matters.
 */
package com.uc4.ara.feature.ini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;

class IniFeaturesTest {

	@TempDir
	Path dir;

	@Test
	void retrieveUpdateAndRemoveVariables() throws Exception {
		// Files.writeString returns the path it wrote, and its string becomes the file argument of
		// every job. The [other] section is there to show that edits to [db] leave the other
		// sections in place.
		String ini = Files.writeString(dir.resolve("a.ini"), "[db]\nhost=old\nport=1\n[other]\nx=y\n").toString();

		FeatureRun r = FeatureRun.run("ini", "RetrieveVariable", ini, "db", "host");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("INI-Result: old"));
		// An empty key lists the whole section, one key=value line each.
		r = FeatureRun.run("ini", "RetrieveVariable", ini, "db", "");
		assertTrue(r.out.contains("INI-Result: host=old") && r.out.contains("INI-Result: port=1"));
		// A key missing from an existing section gives 4, as does a file that doesn't exist at the
		// end.
		assertEquals(4, FeatureRun.run("ini", "RetrieveVariable", ini, "db", "missing").rc);

		assertEquals(0, FeatureRun.run("ini", "UpdateCreateVariable", ini, "db", "host", "new").rc);
		// A section that doesn't exist yet is created together with its key.
		assertEquals(0, FeatureRun.run("ini", "UpdateCreateVariable", ini, "fresh", "k", "v").rc);
		r = FeatureRun.run("ini", "RetrieveVariable", ini, "fresh", "k");
		assertTrue(r.out.contains("INI-Result: v"));
		assertTrue(FeatureRun.run("ini", "RetrieveVariable", ini, "db", "host").out.contains("INI-Result: new"));

		assertEquals(0, FeatureRun.run("ini", "RemoveVariable", ini, "db", "port").rc);
		String text = Files.readString(Path.of(ini));
		assertFalse(text.contains("port"));
		assertTrue(text.contains("[other]"));

		assertEquals(4, FeatureRun.run("ini", "RetrieveVariable", dir.resolve("none.ini").toString(), "db", "host").rc);
	}
}
