/*
 * Exercises the snapshot.communication features against one RmStandIn that the whole class shares.
 * It is created with a user and password, started with port argument 0 and stopped after all
 * tests, and its start result is the base URL passed to every call. Snapshot registers a report
 * under snap-guid, SnapshotUpload sends a file or zip entry by id, and SnapshotReport sends
 * overview or compare XML for a registered GUID. Each lands in the server's snapshots, uploads or
 * reports map. Report calls need the GUID registered first, so those tests call snapshot before
 * report.
 */
package com.uc4.ara.feature.snapshot.communication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;

import rm.RmStandIn;

class SnapshotCommunicationTest {

	static RmStandIn standIn;
	static String base;

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		standIn = new RmStandIn("1/DEMO/USER01", "secret");
		base = standIn.start(0);
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	/**
	 * Positional arguments: user, password, URL, env-guid, process run id 77, snap-guid, 5, 6,
	 * FILE, report file, archive path /data, include *.xml, empty exclude and extra=1.
	 */
	static int snapshot(String secret, String reportFile) {
		return FeatureRun.run("snapshot.communication", "Snapshot", "1/DEMO/USER01", secret, base, "env-guid", "77",
				"snap-guid", "5", "6", "FILE", reportFile, "/data", "*.xml", "", "extra=1").rc;
	}

	@Test
	void registerSnapshot() throws Exception {
		String report = Files.writeString(dir.resolve("report.xml"), "<report id=\"0\"/>").toString();
		assertEquals(0, snapshot("secret", report));
		RmStandIn.Snapshot registered = standIn.snapshots.get("snap-guid");
		// md5sum of the file: two hex digits a byte
		assertEquals("69d82dddad9b47d3794a52073e937b25", registered.hash());
		// The archive path and both filters become key=value pairs joined by #;#; the empty
		// exclude stays as excludefilter= and extra=1 is appended as given.
		assertEquals("archivepath=/data#;#includefilter=*.xml#;#excludefilter=#;#extra=1", registered.variables());
		assertEquals(77, registered.processRunId());

		// A missing report file and a wrong password both give 4.
		assertEquals(4, snapshot("secret", dir.resolve("none.xml").toString()));
		assertEquals(4, snapshot("wrong", report));
	}

	/**
	 * Unlike the other features here, this one takes named options.
	 */
	static int upload(String secret, int id, String file) {
		return FeatureRun.run("snapshot.communication", "SnapshotUpload", "-u", "1/DEMO/USER01", "-secret", secret,
				"-url", base, "-id", String.valueOf(id), "-file", file).rc;
	}

	@Test
	void uploadFileAndZipEntry() throws Exception {
		assertEquals(0, upload("secret", 1, Files.writeString(dir.resolve("detail.xml"), "<detail/>").toString()));
		assertEquals("<detail/>", standIn.uploads.get(1));

		Path zip = dir.resolve("snap.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
			out.putNextEntry(new ZipEntry("test/compare.xml"));
			out.write("<compare/>".getBytes());
		}
		// A path that runs through the zip file is read as the entry test/compare.xml inside it.
		assertEquals(0, upload("secret", 2, zip + "/test/compare.xml"));
		assertEquals("<compare/>", standIn.uploads.get(2));

		assertEquals(4, upload("wrong", 3, zip + "/test/compare.xml"));
		// A refused login gives 4, while a missing zip entry gives 999.
		assertEquals(999, upload("secret", 3, zip + "/test/none.xml"));
	}

	static int report(long reportId, String snapshotGuid, String type, String xmlFile) {
		return FeatureRun.run("snapshot.communication", "SnapshotReport", "1/DEMO/USER01", "secret", base,
				String.valueOf(reportId), "77", snapshotGuid, type, "XML", "NONE", "Consistent", "report.xsl", xmlFile).rc;
	}

	@Test
	void registerReports() throws Exception {
		Path src = Files.createDirectories(dir.resolve("src/conf"));
		Files.writeString(src.resolve("b.txt"), "b\n");
		String arch = dir.resolve("arch").toString();
		// A real create and two compares build the archive, so snap.zip lies beside
		// OverviewSnap.xml and c1 holds a compare report.
		assertEquals(0, FeatureRun.run("snapshot", "CreateFileSnapshot", arch, dir.resolve("src").toString(), "NULL",
				"NULL").rc);
		assertEquals(0, FeatureRun.run("snapshot", "CompareFileSnapshot", arch, "NULL", "NULL", "g", "NULL", "8").rc);
		assertEquals(0, FeatureRun.run("snapshot", "CompareFileSnapshot", arch, "NULL", "NULL", "g", "c1", "9", "http://u").rc);
		String report = Files.writeString(dir.resolve("report.xml"), "<report id=\"0\"/>").toString();
		assertEquals(0, snapshot("secret", report));

		assertEquals(0, report(8, "snap-guid", "SNAPSHOTOVERVIEW", arch + "/OverviewSnap.xml"));
		// the overview goes through UpdateOverviewReport, which points each file at its detailed compare
		assertTrue(standIn.reports.get(8L).data().contains("detailedCompare=\"" + arch + "/snap.zip/conf/b.txt\""));
		assertEquals(0, report(9, "snap-guid", "SNAPSHOTCOMPARE", arch + "/c1/CompareSnap.xml"));
		// Compare reports are sent unchanged.
		assertEquals(Files.readString(Path.of(arch, "c1/CompareSnap.xml")), standIn.reports.get(9L).data());

		// An unregistered GUID and a missing report file each give 4.
		assertEquals(4, report(10, "unknown-guid", "SNAPSHOTCOMPARE", arch + "/c1/CompareSnap.xml"));
		assertEquals(4, report(10, "snap-guid", "SNAPSHOTCOMPARE", arch + "/none.xml"));
		// the report file (args[11]) is required: without it the usage, not an exception
		assertEquals(32, FeatureRun.run("snapshot.communication", "SnapshotReport", "1/DEMO/USER01", "secret", base,
				"10", "77", "snap-guid", "SNAPSHOTCOMPARE", "XML", "NONE", "Consistent", "report.xsl").rc);
	}

	@Test
	void overviewReportWithoutSnapZip() throws Exception {
		String report = Files.writeString(dir.resolve("report.xml"), "<report id=\"0\"/>").toString();
		assertEquals(0, snapshot("secret", report));
		// A hand-written overview, placed in a directory with no snap.zip.
		String overview = Files.writeString(dir.resolve("OverviewSnap.xml"), "<report type=\"TOMCAT\">"
				+ "<server srcDir=\"/opt/tomcat\"><file name=\"conf/server.xml\"/></server></report>").toString();
		assertEquals(0, report(11, "snap-guid", "SNAPSHOTOVERVIEW", overview));
		// no snap.zip beside the overview: the file element keeps its id and display, with no hash
		String data = standIn.reports.get(11L).data();
		assertTrue(data.contains("id=\"conf/server.xml\"") && data.contains("display=\"server.xml\""), data);
	}
}
