/*
 * Runs each text feature through FeatureRun on small temp files and checks the rewritten file and
 * the return code. The codes seen here are 0 when a change is made and 1 for no match or nothing
 * to change. Others are 2 for an invalid regex, 101 for a missing file, 102 for an empty search
 * text, 103 and 104 for an unknown position or mode word, and 999 for a non-numeric width. Files
 * are read back with CRLF turned into LF so the checks hold on any platform.
 */
package com.uc4.ara.feature.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;

class TextFeaturesTest {

	@TempDir
	Path dir;

	/**
	 * Each call makes a new temp file in dir, so tests never share content.
	 */
	private String file(String content) throws IOException {
		return Files.writeString(Files.createTempFile(dir, "t", ".txt"), content).toString();
	}

	private static String read(String file) throws IOException {
		return Files.readString(Path.of(file)).replace("\r\n", "\n");
	}

	private static void assertRun(int rc, String... args) {
		assertEquals(rc, FeatureRun.run(args).rc);
	}

	@Test
	void addText() throws IOException {
		String f = file("a1\nb2\na3\n");
		// Position after, regex yes, scope all: X lands after each a followed by a digit, so a1
		// and a3 gain it and b2 does not.
		assertRun(0, "text", "AddText", f, "X", "after", "a\\d", "yes", "all");
		assertEquals("a1X\nb2\na3X\n", read(f));
		// An empty pattern with position before puts the text at the start of the file.
		assertRun(0, "text", "AddText", f, "top:", "before", "", "no", "all");
		assertTrue(read(f).startsWith("top:a1X"));
		assertRun(1, "text", "AddText", f, "X", "after", "zz", "no", "all");
		assertRun(2, "text", "AddText", f, "X", "after", "(", "yes", "all");
		assertRun(103, "text", "AddText", f, "X", "beside", "a", "no", "all");
		assertRun(101, "text", "AddText", dir.resolve("none").toString(), "X", "after", "a", "no", "all");
	}

	@Test
	void addTextAfterMatchAtEndOfFile() throws IOException {
		// No final newline: the match on the last line still gets X, and no newline is added.
		String f = file("a1\nb2\na3");
		assertRun(0, "text", "AddText", f, "X", "after", "a\\d+", "yes", "all");
		assertEquals("a1X\nb2\na3X", read(f));
	}

	@Test
	void replaceAndDeleteText() throws IOException {
		String f = file("foo one\nfoo two\nfoo three\n");
		assertRun(0, "text", "ReplaceText", f, "foo", "bar", "no", "first");
		assertEquals("bar one\nfoo two\nfoo three\n", read(f));
		// Scope last with regex: only the last match, in foo three, is replaced, so f plus its o's
		// becomes x there.
		assertRun(0, "text", "ReplaceText", f, "f(o+)", "x", "yes", "last");
		assertEquals("bar one\nfoo two\nx three\n", read(f));
		// Plain o is removed everywhere, including in one, which becomes ne.
		assertRun(0, "text", "DeleteText", f, "o", "no", "all");
		assertEquals("bar ne\nf tw\nx three\n", read(f));
		assertRun(1, "text", "ReplaceText", f, "zzz", "y", "no", "all");
		assertRun(102, "text", "ReplaceText", f, "", "y", "no", "all");
		// A file name without an extension works too.
		String shortName = Files.writeString(dir.resolve("ab"), "foo").toString();
		assertRun(0, "text", "ReplaceText", shortName, "foo", "bar", "no", "all");
		assertEquals("bar", read(shortName));
	}

	@Test
	void regexReplaceFirstInsertsDollarLiterally() throws IOException {
		String f = file("price: X\nother X\n");
		// Even in regex mode, the $ and the backslash in the replacement are inserted as literal
		// text.
		assertRun(0, "text", "ReplaceText", f, "X", "US$5 \\o/", "yes", "first");
		assertEquals("price: US$5 \\o/\nother X\n", read(f));
	}

	@Test
	void countText() throws IOException {
		String f = file("ab ab\nab\n");
		FeatureRun r = FeatureRun.run("text", "CountText", f, "ab", "no");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("String Count:3"));
		assertRun(1, "text", "CountText", f, "x+", "yes");
	}

	@Test
	void blanksAndTabs() throws IOException {
		String f = file("a    b\n");
		// Width 4 turns the four blanks into one tab; TabToBlank 2 makes two blanks of it, and a
		// second TabToBlank finds no tab and returns 1.
		assertRun(0, "text", "BlankToTab", f, "4");
		assertEquals("a\tb\n", read(f));
		assertRun(0, "text", "TabToBlank", f, "2");
		assertEquals("a  b\n", read(f));
		assertRun(1, "text", "TabToBlank", f, "2");
		assertRun(0, "text", "BlanksToTab", f, "2");
		assertEquals("a\tb\n", read(f));
		assertRun(0, "text", "TabsToBlank", f, "3");
		assertEquals("a   b\n", read(f));
		assertRun(999, "text", "BlankToTab", f, "four");
	}

	@Test
	void emptyLines() throws IOException {
		String f = file("a\n\n\n\nb\n\n\nc\n");
		// The three empty lines after a collapse to one; the two after b are left because the
		// scope is first.
		assertRun(0, "text", "MergeEmptyLine", f, "no", "first");
		assertEquals("a\n\nb\n\n\nc\n", read(f));
		// Scope last with count 0 removes the final run of empty lines entirely.
		assertRun(0, "text", "MergeEmptyLinesGeneric", f, "no", "last", "0");
		assertEquals("a\n\nb\nc\n", read(f));
		assertRun(0, "text", "RemoveEmptyLine", f, "no", "all");
		assertEquals("a\nb\nc\n", read(f));
		assertRun(1, "text", "RemoveEmptyLine", f, "no", "all");
		String spaces = file("a\n  \nb\n");
		// A line of spaces counts as empty only when the second argument is yes.
		assertRun(1, "text", "RemoveEmptyLine", spaces, "no", "all");
		assertRun(0, "text", "RemoveEmptyLine", spaces, "yes", "all");
		assertEquals("a\nb\n", read(spaces));
	}

	@Test
	void mergeEmptyLinesAtEndOfFile() throws IOException {
		String f = file("a\n\n\n\n");
		// The three empty lines at the end of the file merge into one.
		assertRun(0, "text", "MergeEmptyLinesGeneric", f, "no", "all", "1");
		assertEquals("a\n\n", read(f));
	}

	@Test
	void blanksInALine() throws IOException {
		String f = file("  x  \n  y  \n  x  \n");
		// Only the last matching line, the third, loses its leading blanks.
		assertRun(0, "text", "RemoveBlankInALine", f, "\\s*x\\s*", "yes", "last", "leading");
		assertEquals("  x  \n  y  \nx  \n", read(f));
		// trim takes the blanks from both sides of the matching line.
		assertRun(0, "text", "RemoveTrailingBlank", f, "  y  ", "no", "all", "trim");
		assertEquals("  x  \ny\nx  \n", read(f));
		assertRun(0, "text", "RemoveTrailingBlank", f, "", "yes", "first", "trailing");
		assertEquals("  x\ny\nx  \n", read(f));
		assertRun(101, "text", "RemoveBlankInALine", dir.resolve("none").toString(), "x", "no", "all", "trim");
		assertRun(104, "text", "RemoveBlankInALine", f, "x", "no", "all", "middle");
	}

	@Test
	void changeCase() throws IOException {
		String f = file("Hello World hello\n");
		// The regex is case-sensitive: Hello is left alone and hello becomes HELLO.
		assertRun(0, "text", "ToUpperText", f, "hel+o", "yes", "all");
		assertEquals("Hello World HELLO\n", read(f));
		assertRun(0, "text", "ToLowerText", f, "World", "no", "first");
		assertEquals("Hello world HELLO\n", read(f));
		assertRun(1, "text", "ToLowerText", f, "zzz", "no", "all");
	}

	@Test
	void wrapLine() throws IOException {
		String f = file("one two three four\nshort\n");
		// Width 9 breaks at spaces: one two fits in 7 characters, but three four would need 10, so
		// it is split. The rerun finds nothing to wrap and returns 1.
		assertRun(0, "text", "WrapLine", f, "9");
		assertEquals("one two\nthree\nfour\nshort\n", read(f).replace(System.lineSeparator(), "\n"));
		assertRun(1, "text", "WrapLine", f, "9");
	}
}
