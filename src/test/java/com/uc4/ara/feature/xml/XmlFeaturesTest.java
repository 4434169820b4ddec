/*
 * Runs each xml feature through FeatureRun the way a command line would, against a small four-line
 * file that is rewritten before every test, and checks the return code, the printed output or the
 * file content afterwards. The run helper stores the output of the latest call in a shared field,
 * so each assertion on it must come after the call it is meant to check and before the next one.
 */
package com.uc4.ara.feature.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.ara.feature.FeatureRun;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlFeaturesTest {

	@TempDir
	Path dir;
	Path file;
	/**
	 * Output of the most recent run call only; each call overwrites it.
	 */
	String out;

	@BeforeEach
	void writeFile() throws Exception {
		// Rewritten before each test because most features change the file in place; the content
		// is two a elements, the second with an extra name attribute.
		file = dir.resolve("t.xml");
		Files.writeString(file, "<root>\n  <a id=\"1\"/>\n  <a id=\"2\" name=\"n\"/>\n</root>\n");
	}

	/**
	 * Builds the argument array with "xml" and the feature ahead of the caller's arguments, e.g.
	 * run("GetAttribute", path, "//a", "id") becomes {"xml", "GetAttribute", path, "//a", "id"},
	 * and returns the run's return code.
	 */
	private int run(String feature, String... args) {
		String[] all = new String[args.length + 2];
		all[0] = "xml";
		all[1] = feature;
		System.arraycopy(args, 0, all, 2, args.length);
		FeatureRun run = FeatureRun.run(all);
		out = run.out;
		return run.rc;
	}

	private String content() throws Exception {
		return Files.readString(file);
	}

	@Test
	void addAttributeRewritesWithoutAddingADeclaration() throws Exception {
		assertEquals(0, run("AddAttribute", file.toString(), "//a", "k", "v"));
		// The expected text has the attributes ordered by name (id, k, name), no XML declaration
		// and no newline after the closing root tag.
		assertEquals("<root>\n  <a id=\"1\" k=\"v\"/>\n  <a id=\"2\" k=\"v\" name=\"n\"/>\n</root>", content());
		// Adding the same attribute name again, this time with the extra argument first, is
		// expected to return 2 once k is present.
		assertEquals(2, run("AddAttribute", file.toString(), "//a", "k", "w", "first"));
	}

	@Test
	void addElement() throws Exception {
		assertEquals(0, run("AddElement", file.toString(), "//a[@id='1']", "item"));
		assertTrue(content().contains("<a id=\"1\"><item/></a>"), content());
	}

	@Test
	void deleteAttribute() throws Exception {
		assertEquals(0, run("DeleteAttribute", file.toString(), "//a", "name", "last"));
		// The first call removed the only name attribute, so a second delete without a position
		// matches nothing and must return 1.
		assertEquals(1, run("DeleteAttribute", file.toString(), "//a", "name"));
		assertTrue(!content().contains("name"), content());
	}

	@Test
	void deleteElementLogsTheRemovedMarkup() throws Exception {
		assertEquals(0, run("DeleteElement", file.toString(), "//a", "first"));
		// The removed element is logged as its markup on the line after "deleted:".
		assertTrue(out.contains("deleted:\n<a id=\"1\"/>"), out);
		assertTrue(!content().contains("id=\"1\""), content());
	}

	@Test
	void executePathPrintsEachMatch() {
		assertEquals(0, run("ExecutePath", file.toString(), "//a"));
		assertTrue(out.contains("XML-Execute-Result-Count: 2\n"), out);
		// The count line comes first, then each match on its own result line followed by an empty
		// line.
		assertTrue(out.contains("XML-Execute-Result: <a id=\"1\"/>\n\nXML-Execute-Result: <a id=\"2\" name=\"n\"/>\n\n"), out);
		// An expression that matches nothing returns 1 rather than 0.
		assertEquals(1, run("ExecutePath", file.toString(), "//b"));
	}

	@Test
	void getAttribute() {
		assertEquals(0, run("GetAttribute", file.toString(), "//a", "id"));
		assertTrue(out.contains("XML-GetAttribute-Result: [1 2]"), out);
	}

	@Test
	void updateAttributeKeepsDeclarationAndBom() throws Exception {
		byte[] bom = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
		// Written through ISO-8859-1 so that each of the three BOM characters becomes exactly one
		// byte in the file.
		Files.write(file, (new String(bom, StandardCharsets.ISO_8859_1) + "<?xml version=\"1.0\"?>\n<r><x v=\"1\"/></r>")
				.getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(0, run("UpdateAttribute", file.toString(), "//x", "v", "2"));
		byte[] written = Files.readAllBytes(file);
		assertArrayEquals(bom, java.util.Arrays.copyOf(written, 3));
		// Unlike the AddAttribute case, the declaration must survive the rewrite, and the BOM must
		// stay as the first three bytes.
		assertEquals("<?xml version=\"1.0\"?>\n<r><x v=\"2\"/></r>", new String(written, 3, written.length - 3));
		// Updating an attribute that the matched element does not carry returns 1.
		assertEquals(1, run("UpdateAttribute", file.toString(), "//x", "other", "2"));
	}

	@Test
	void updateElementReplacesOnlyElementsOfTheSameTag() throws Exception {
		assertEquals(0, run("UpdateElement", file.toString(), "//a[@id='2']", "<a id=\"3\"><b/></a>"));
		assertTrue(content().contains("<a id=\"3\"><b/></a>"), content());
		// A replacement whose tag differs from the matched a elements is refused with 1.
		assertEquals(1, run("UpdateElement", file.toString(), "//a", "<c/>"));
	}

	@Test
	void validateDocument() {
		assertEquals(0, run("ValidateDocument", file.toString()));
		// A file that does not exist gives 9, not an exception.
		assertEquals(9, run("ValidateDocument", dir.resolve("missing.xml").toString()));
	}

	@Test
	void invalidXPath() {
		assertEquals(0, run("ValidatePath", "//a[@id]"));
		// ValidatePath takes only the expression: a malformed one returns 999 there but 9 from a
		// feature that also opens a file.
		assertEquals(999, run("ValidatePath", "//a["));
		assertEquals(9, run("DeleteElement", file.toString(), "//a["));
	}
}
