/*
 * Runs the weblogic features against a WeblogicStandIn that is built for each test on its own
 * port, over a fresh copy of stubs/weblogic/domain.xml, and stopped after the test. Setup also
 * writes a shop web app with web.xml and index.jsp under the temp dir, which the application
 * snapshots archive. Each run passes host, port, user, password and protocol t3 as options ahead
 * of the feature's own. Snapshots land in archive/<guid>, and the compare tests edit the domain
 * copy or index.jsp between runs to produce differences.
 */
package com.uc4.ara.feature.weblogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;

import weblogic.WeblogicStandIn;

class WeblogicTest {

	@TempDir
	Path dir;
	private WeblogicStandIn standIn;
	private String port;
	private Path domain;
	private Path archive;

	@BeforeEach
	void start() throws Exception {
		// Tests edit this copy, never the stub file itself.
		domain = dir.resolve("domain.xml");
		Files.copy(Path.of("stubs/weblogic/domain.xml"), domain);
		Files.createDirectories(dir.resolve("shop/WEB-INF"));
		Files.writeString(dir.resolve("shop/WEB-INF/web.xml"), "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\">"
				+ "<servlet><servlet-name>shop</servlet-name><servlet-class>example.Shop</servlet-class></servlet>"
				+ "<servlet-mapping><servlet-name>shop</servlet-name><url-pattern>/shop/*</url-pattern></servlet-mapping>"
				+ "<resource-ref><res-ref-name>jdbc/shop</res-ref-name><res-type>javax.sql.DataSource</res-type></resource-ref>"
				+ "</web-app>");
		Files.writeString(dir.resolve("shop/index.jsp"), "<html>hello</html>\n");
		archive = dir.resolve("archive");
		// Port 0 yields an unused port, which is released before the server takes it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = String.valueOf(free.getLocalPort());
		}
		standIn = new WeblogicStandIn(Integer.parseInt(port), domain.toFile(), "weblogic", "secret1");
	}

	@AfterEach
	void stop() throws Exception {
		standIn.stop();
	}

	/**
	 * The password is a parameter of its own so that a test can send a wrong one.
	 */
	private FeatureRun run(String feature, String password, String... args) {
		List<String> all = new ArrayList<>(Arrays.asList("weblogic", feature, "-h", "127.0.0.1", "-p", port, "-u",
				"weblogic", "-pw", password, "-protocol", "t3"));
		all.addAll(Arrays.asList(args));
		return FeatureRun.run(all.toArray(new String[0]));
	}

	private String snapXml(String guid) throws Exception {
		return Files.readString(archive.resolve(guid + "/snap.xml"));
	}

	@Test
	void serverSnapshot() throws Exception {
		assertEquals(0, run("CreateWeblogicSnapshot", "secret1", "-m", "SERVER", "-d", archive.toString(), "-g", "g1").rc);
		String xml = snapXml("g1");
		assertTrue(xml.contains("<managedServer name=\"ms1\" cluster=\"cluster1\" state=\"RUNNING\" health=\"HEALTH_WARN\""), xml);
		assertTrue(xml.contains("virtualHostNames=\"shop.example.com,www.shop.example.com\""), xml);
		assertTrue(xml.contains("targets=\"name=AdminServer type=Server, name=cluster1 type=Cluster\""), xml);
		assertTrue(xml.contains("properties=\"name=user value=shop\""), xml);
		assertTrue(xml.contains("<queue name=\"OrderQueue\" JNDIName=\"jms/orders\"/>"), xml);
		// SERVER mode writes no application elements.
		assertFalse(xml.contains("<application"), xml);
	}

	@Test
	void applicationSnapshot() throws Exception {
		assertEquals(0, run("CreateWeblogicSnapshot", "secret1", "-m", "APPLICATION", "-n", "shop", "-d",
				archive.toString(), "-g", "g1").rc);
		String xml = snapXml("g1");
		// APPLICATION mode records the app's state and target, the servlet mapping from web.xml
		// and its data source, but no server element.
		assertTrue(xml.contains("<state>STATE_ACTIVE</state>"), xml);
		assertTrue(xml.contains("<target name=\"cluster1\" type=\"Cluster\"/>"), xml);
		assertTrue(xml.contains("url-pattern=\"/shop/*\""), xml);
		assertTrue(xml.contains("<jdbc-data-source name=\"ShopDS\""), xml);
		assertFalse(xml.contains("<server>"), xml);
		// The app's files are zipped into snap.zip by their path inside the app.
		try (ZipFile zip = new ZipFile(archive.resolve("g1/snap.zip").toFile())) {
			assertTrue(zip.getEntry("index.jsp") != null);
		}
		// only war, ejb and ear are snapshotted
		assertEquals(999, run("CreateWeblogicSnapshot", "secret1", "-m", "APPLICATION", "-n", "adapter", "-d",
				archive.toString(), "-g", "g2").rc);
	}

	@Test
	void wrongPasswordRefused() throws Exception {
		// A wrong password gives 999, and no snap.xml is written.
		assertEquals(999, run("CreateWeblogicSnapshot", "wrong", "-m", "SERVER", "-d", archive.toString(), "-g", "g1").rc);
		assertFalse(archive.resolve("g1/snap.xml").toFile().exists());
	}

	@Test
	void compareAfterChanges() throws Exception {
		String a = archive.toString();
		assertEquals(0, run("CreateWeblogicSnapshot", "secret1", "-m", "BOTH", "-n", "shop", "-d", a, "-g", "g1").rc);
		// Without -sd, the overview is written as OverviewSnap.xml in the guid directory.
		FeatureRun overview = run("CompareWeblogicSnapshot", "secret1", "-a", a, "-g", "g1");
		assertTrue(overview.out.contains("Result-Status: Consistent"), overview.out);
		assertTrue(Files.readString(archive.resolve("g1/OverviewSnap.xml")).contains("<server state=\"equal\">"));

		// With -sd, the compare writes into that subdirectory, and no g1-tmp directory is left
		// behind.
		FeatureRun same = run("CompareWeblogicSnapshot", "secret1", "-a", a, "-g", "g1", "-sd", "c1");
		assertTrue(same.out.contains("Result-Status: Consistent"), same.out);
		assertFalse(archive.resolve("g1-tmp").toFile().exists());

		// a machine added to the domain (an added element with children)
		String original = Files.readString(domain);
		// A second machine after machine1 shows as added in CompareSnap.xml.
		Files.writeString(domain, original.replace("<machine name=\"machine1\"/>",
				"<machine name=\"machine1\"/><machine name=\"machine2\"/>"));
		FeatureRun domainChanged = run("CompareWeblogicSnapshot", "secret1", "-a", a, "-g", "g1", "-sd", "c2");
		// An inconsistent compare still returns 0.
		assertEquals(0, domainChanged.rc);
		assertTrue(domainChanged.out.contains("Result-Status: Inconsistent"), domainChanged.out);
		assertTrue(Files.readString(archive.resolve("g1/c2/CompareSnap.xml")).contains("name=\"machine2\" state=\"added\""));

		// The domain is restored so that the next compare differs only in index.jsp.
		Files.writeString(domain, original);
		Files.writeString(dir.resolve("shop/index.jsp"), "<html>changed</html>\n");
		FeatureRun appChanged = run("CompareWeblogicSnapshot", "secret1", "-a", a, "-g", "g1", "-sd", "c3");
		assertTrue(appChanged.out.contains("Result-Status: Inconsistent"), appChanged.out);
		String report = Files.readString(archive.resolve("g1/c3/CompareSnap.xml"));
		// (?s) lets . span lines, and the pattern accepts any attributes around name and state.
		assertTrue(report.matches("(?s).*<file [^>]*name=\"index.jsp\"[^>]*state=\"different\".*"), report);
	}

	@Test
	void detailedCompare() throws Exception {
		assertEquals(0, run("CreateWeblogicSnapshot", "secret1", "-m", "APPLICATION", "-n", "shop", "-d",
				archive.toString(), "-g", "g1").rc);
		Files.writeString(dir.resolve("shop/index.jsp"), "<html>changed</html>\n");
		String guidDir = archive.resolve("g1").toString();
		// Positional arguments: the guid directory, the entry name in the archive, and the output
		// file name, which is written under diffs.
		FeatureRun diff = FeatureRun.run("weblogic", "DetailedCompareWeblogicSnapshot", guidDir, "index.jsp", "diff.xml");
		assertEquals(0, diff.rc);
		String xml = Files.readString(new File(guidDir, "diffs/diff.xml").toPath());
		// Both contents are XML-escaped inside archive and current.
		assertTrue(xml.contains("<archive>&lt;html&gt;hello&lt;/html&gt;</archive><current>&lt;html&gt;changed"), xml);
		// An entry that is not in the archive gives 999.
		assertEquals(999, FeatureRun.run("weblogic", "DetailedCompareWeblogicSnapshot", guidDir, "missing.jsp", "d2.xml").rc);
	}
}
