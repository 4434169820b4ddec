/*
 * Drives the snapshot feature group end to end through FeatureRun, on a small source tree built in
 * a per-test temp directory, and checks what the features leave in the archive directory. Later
 * steps read what earlier ones wrote, so a create run comes before any compare, detailed compare,
 * cleanup or delete on the same archive. The helpers read back snap.zip entry names and archive
 * files, so the assertions cover return codes, printed Result-Status lines and the written
 * reports.
 */
package com.uc4.ara.feature.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.ara.feature.FeatureRun;
import com.uc4.ara.feature.utils.UpdateOverviewReport;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SnapshotFeaturesTest {

	@TempDir
	Path dir;
	Path src;
	/**
	 * Archive directory; setup does not create it, the create runs do.
	 */
	Path arch;

	@BeforeEach
	void files() throws IOException {
		// Four files: the *.txt include drops c.xml and the .*skip.* exclude drops skip.txt, which
		// leaves a.txt and conf/b.txt.
		src = dir.resolve("src");
		arch = dir.resolve("arch");
		Files.createDirectories(src.resolve("conf"));
		Files.writeString(src.resolve("a.txt"), "a\n");
		Files.writeString(src.resolve("conf/b.txt"), "one\ntwo\n");
		Files.writeString(src.resolve("conf/skip.txt"), "s\n");
		Files.writeString(src.resolve("conf/c.xml"), "<c/>\n");
	}

	/**
	 * Prepends the group name, so run("X", a) calls FeatureRun.run("snapshot", "X", a).
	 */
	private static FeatureRun run(String... args) {
		String[] all = new String[args.length + 1];
		all[0] = "snapshot";
		System.arraycopy(args, 0, all, 1, args.length);
		return FeatureRun.run(all);
	}

	/**
	 * The TreeSet returns the names sorted; directory entries end with a slash, as conf/ does.
	 */
	private Set<String> entries() throws IOException {
		try (ZipFile zip = new ZipFile(arch.resolve("snap.zip").toFile())) {
			Set<String> names = new TreeSet<String>();
			Collections.list(zip.entries()).forEach(e -> names.add(e.getName()));
			return names;
		}
	}

	private String read(String name) throws IOException {
		return Files.readString(arch.resolve(name));
	}

	@Test
	void createCompareAndDetailedCompare() throws Exception {
		// The source path keeps a "." segment, yet the entries checked below still come out
		// relative to src.
		String source = dir.resolve(".").resolve("src").toString();
		assertEquals(0, run("CreateFileSnapshot", arch.toString(), source, "*.txt", ".*skip.*").rc);
		assertEquals(Set.of("a.txt", "conf/", "conf/b.txt"), entries());
		assertTrue(read("snap.xml").contains("<dir name=\"conf\"><file hash="), read("snap.xml"));
		// After the filters come g, the compare directory c1, report id 7 and a URL; with the tree
		// unchanged the status is Consistent.
		assertTrue(run("CompareFileSnapshot", arch.toString(), "*.txt", ".*skip.*", "g", "c1", "7", "http://u").out
				.contains("Result-Status: Consistent"));

		Files.writeString(src.resolve("conf/b.txt"), "one\n2\n");
		Files.delete(src.resolve("a.txt"));
		Files.writeString(src.resolve("new.txt"), "n\n");
		FeatureRun compare = run("CompareFileSnapshot", arch.toString(), "*.txt", ".*skip.*", "g", "c2", "7", "http://u");
		// An inconsistent tree still returns 0; the difference shows only in the status line and
		// the report.
		assertEquals(0, compare.rc);
		assertTrue(compare.out.contains("Result-Status: Inconsistent"), compare.out);
		String report = read("c2/CompareSnap.xml");
		assertTrue(report.contains("name=\"new.txt\" size=\"2 B\" state=\"added\""), report);
		// a.txt held "a\n", two bytes, so its archive size is 2 B, while the missing current file
		// counts as 0 B.
		assertTrue(report.contains("name=\"a.txt\" size=\"0 B\" sizeArchive=\"2 B\" state=\"missing\""), report);
		assertTrue(report.contains("name=\"conf/b.txt\" reportId=\"7\""), report);
		assertTrue(report.contains("state=\"different\""), report);

		assertEquals(0, run("CompareFileSnapshot", arch.toString(), "*.txt", ".*skip.*", "g", "NULL", "7").rc);
		String overview = new UpdateOverviewReport().overviewReportAsString(arch.resolve("OverviewSnap.xml").toFile());
		// UpdateOverviewReport points detailedCompare at the entry inside snap.zip, written as the
		// zip path followed by the entry name.
		assertTrue(overview.contains("detailedCompare=\"" + arch.resolve("snap.zip/conf/b.txt") + "\""), overview);
		assertTrue(overview.contains("display=\"b.txt\" hash="), overview);

		assertEquals(0, run("DetailedCompareFileSnapshot", arch.toString(), "conf/b.txt", "b.xml").rc);
		// The archived copy is extracted under diffs at its entry path and holds the content from
		// before the edit.
		assertEquals("one\ntwo\n", read("diffs/conf/b.txt"));
		assertTrue(read("diffs/b.xml").contains(
				"<diff archiveLine=\"2\" line=\"2\" type=\"change\"><archive>two</archive><current>2</current></diff>"),
				read("diffs/b.xml"));
	}

	/** A shortcut as Windows writes it: header and link info with the local path of the target. */
	private static byte[] shortcut(String target) {
		// getBytes uses the platform's default charset. allocate zero-fills, so the two bytes
		// after the path stay zero; the absolute puts leave the position alone, so array returns
		// the whole buffer.
		byte[] path = target.getBytes();
		ByteBuffer link = ByteBuffer.allocate(0x4C + 0x1C + path.length + 2).order(ByteOrder.LITTLE_ENDIAN);
		link.putInt(0, 0x4C).putInt(0x14, 0x02);
		link.putInt(0x4C + 4, 0x1C).putInt(0x4C + 8, 1).putInt(0x4C + 16, 0x1C).putInt(0x4C + 24, 0x1C + path.length + 1);
		return link.put(0x4C + 0x1C, path).array();
	}

	@Test
	void debugModeWritesHtmlReportsAndFollowsShortcuts() throws Exception {
		Files.writeString(dir.resolve("target.txt"), "t\n");
		Files.write(src.resolve("link.lnk"), shortcut(dir.resolve("target.txt").toString()));
		// System properties are global to the JVM, so the finally clears the flag even when an
		// assertion fails.
		System.setProperty("ara.debug", "true");
		try {
			assertEquals(0, run("CreateFileSnapshot", arch.toString(), src.toString(), "NULL", "NULL").rc);
			assertTrue(run("CompareFileSnapshot", arch.toString(), "NULL", "NULL", "g", "c", "1", "http://u").out
					.contains("Result-Status: Consistent"));
		} finally {
			System.clearProperty("ara.debug");
		}
		// The shortcut was followed: its target outside src is archived under its own name, and
		// snap.xml records where it lives.
		assertTrue(entries().contains("target.txt"), entries().toString());
		assertTrue(read("snap.xml").contains("location=\"" + dir.resolve("target.txt") + "\""), read("snap.xml"));
		assertTrue(read("snap.html").contains("<td>conf/b.txt</td>"), read("snap.html"));
		assertTrue(read("c/CompareSnap.html").contains("<td>conf/c.xml</td><td>file</td><td>equal</td>"));
	}

	@Test
	void guidDeleteAndCleanup() throws Exception {
		FeatureRun guid = run("CreateGUID", "hello");
		assertTrue(guid.out.contains("GUID: aaf4c61d-dcc5-e8a2-dabe-de0f3b482cd9"), guid.out);
		assertEquals(0, run("CreateFileSnapshot", arch.toString(), src.toString(), "NULL", "NULL").rc);
		// CleanupTempFiles runs first; DeleteSnapshot with the same g then removes the whole
		// archive directory.
		assertEquals(0, run("CleanupTempFiles", arch.toString(), "g").rc);
		assertEquals(0, run("DeleteSnapshot", arch.toString(), "g").rc);
		assertFalse(Files.exists(arch));
	}

	@Test
	void missingFiles() throws Exception {
		// A missing source directory gives 999, as does comparing against an archive that does not
		// exist, whose status is Failed.
		assertEquals(999, run("CreateFileSnapshot", arch.toString(), dir.resolve("none").toString(), "NULL", "NULL").rc);
		FeatureRun compare = run("CompareFileSnapshot", dir.resolve("none").toString(), "NULL", "NULL", "g", "NULL", "1");
		assertEquals(999, compare.rc);
		assertTrue(compare.out.contains("Result-Status: Failed"), compare.out);
		assertEquals(0, run("CreateFileSnapshot", arch.toString(), src.toString(), "*.xml", "NULL").rc);
		// With only *.xml archived, a.txt has no entry, so the detailed compare fails with 999.
		assertEquals(999, run("DetailedCompareFileSnapshot", arch.toString(), "a.txt", "a.xml").rc);
	}
}
