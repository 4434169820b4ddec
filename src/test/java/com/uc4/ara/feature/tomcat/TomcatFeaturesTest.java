/*
 * Runs the tomcat feature group through FeatureRun against one embedded Tomcat, which
 * TomcatLauncher starts for the whole class in a static temp directory with a manager user and
 * password. The manager features take the base URL, manager path, user and password before their
 * own arguments, and the manager helper prepends these. The ordered tests share the deployed
 * /shop: it is listed, stopped, started, reloaded and at last undeployed, so the orders must keep
 * that sequence. The snapshot test writes to a snapshot directory relative to the working
 * directory and removes it afterwards.
 */
package com.uc4.ara.feature.tomcat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.ara.feature.FeatureRun;
import com.uc4.ara.feature.utils.FileUtil;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import tomcat.TomcatLauncher;

/** The tomcat jobs through the program's start, against the embedded Tomcat of stubs/tomcat. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TomcatFeaturesTest {

	@TempDir
	static Path dir;
	static Tomcat tomcat;
	static String base;
	/**
	 * Output of the last run, set by run for the assertions.
	 */
	String out;

	@BeforeAll
	static void startTomcat() throws Exception {
		int port;
		// Port 0 picks an unused port, and the socket closes before Tomcat binds it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		tomcat = TomcatLauncher.start(dir.resolve("tomcat").toFile(), port, "deployer", "s3cret");
		base = "http://127.0.0.1:" + port;
	}

	@AfterAll
	static void stopTomcat() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	private int run(String feature, String... args) {
		FeatureRun run = FeatureRun.run(Stream.concat(Stream.of("tomcat", feature), Stream.of(args)).toArray(String[]::new));
		out = run.out;
		return run.rc;
	}

	private int manager(String feature, String... args) {
		return run(feature, Stream.concat(Stream.of(base, "manager", "deployer", "s3cret"), Stream.of(args)).toArray(String[]::new));
	}

	@Test
	@Order(1)
	void listApplications() {
		assertEquals(0, manager("ListApplications"));
		// Each application is listed as path:state.
		assertTrue(out.contains("/shop:running"), out);
	}

	@Test
	void loginRefusedGivesOne() {
		// A refused login gives 1; an unknown manager path gives 2 in the next test.
		assertEquals(1, run("ListApplications", base, "manager", "deployer", "wrong"));
	}

	@Test
	void managerNotFoundGivesTwo() {
		assertEquals(2, run("ListApplications", base, "nomanager", "deployer", "s3cret"));
	}

	@Test
	void listDatasources() {
		assertEquals(0, manager("ListDatasources", "javax.sql.DataSource"));
	}

	@Test
	@Order(2)
	void stopApplication() {
		assertEquals(0, manager("StopApplication", "/shop"));
		// An unknown context gives 3; in startApplication, a path without its leading slash gives
		// 2.
		assertEquals(3, manager("StopApplication", "/nope"));
	}

	@Test
	@Order(3)
	void startApplication() {
		assertEquals(0, manager("StartApplication", "/shop"));
		assertEquals(2, manager("StartApplication", "shop"));
	}

	@Test
	@Order(4)
	void reloadApplication() {
		assertEquals(0, manager("ReloadApplication", "/shop"));
		assertEquals(3, manager("ReloadApplication", "/nope"));
	}

	@Test
	@Order(5)
	void undeployApplication() {
		String[] connection = { "unused-home", base, "manager", "deployer", "s3cret", "unused-base" };
		// With fail flag NO, an unknown path still returns 0; with yes it returns 3.
		assertEquals(0, undeploy(connection, "/nope", "NO"));
		assertEquals(3, undeploy(connection, "/nope", "yes"));
		assertEquals(0, undeploy(connection, "/shop", "yes"));
		// Undeploying removes the app's directory under webapps, and the listing no longer shows
		// it.
		assertFalse(new File(dir.toFile(), "tomcat/webapps/shop").exists());
		assertEquals(0, manager("ListApplications"));
		assertFalse(out.contains("/shop:"), out);
	}

	private int undeploy(String[] connection, String path, String failFlag) {
		// copyOf pads the six connection values to eight, leaving places 6 and 7 for the path and
		// the flag.
		String[] args = Arrays.copyOf(connection, 8);
		args[6] = path;
		args[7] = failFlag;
		return run("UndeployApplication", args);
	}

	@Test
	void createDatasource() throws Exception {
		Path context = dir.resolve("context.xml");
		Files.writeString(context, "<Context>\n</Context>\n");
		String resource = "Resource name=\"jdbc/shop\" type=\"javax.sql.DataSource\" username=\"sa\" password=\"\"";
		// The fourth argument fills the empty password attribute, with its $ signs kept as
		// written.
		assertEquals(0, run("CreateDatasource", context.toString(), "/Context", resource, "pa$$1"));
		assertTrue(Files.readString(context).contains("password=\"pa$$1\""), Files.readString(context));
		// An XPath that matches nothing in the file gives 2.
		assertEquals(2, run("CreateDatasource", context.toString(), "/Server", resource, "x"));
	}

	@Test
	void createAndCompareTomcatSnapshot() throws Exception {
		Path server = dir.resolve("server");
		write(server.resolve("conf/server.xml"), "<Server><GlobalNamingResources><!-- users -->"
				+ "<Resource name=\"UserDatabase\" auth=\"Container\"/></GlobalNamingResources>"
				+ "<Service><Engine><Host><Context path=\"/shop\"><Parameter name=\"p\" value=\"1\"/><Valve/></Context>"
				+ "</Host></Engine></Service></Server>\n");
		write(server.resolve("conf/web.xml"), "<web-app><servlet><servlet-name>default</servlet-name>"
				+ "<servlet-class>D</servlet-class></servlet><servlet-mapping><servlet-name>default</servlet-name>"
				+ "<url-pattern>/</url-pattern></servlet-mapping></web-app>\n");
		write(server.resolve("lib/a.jar"), "jar");
		write(server.resolve("logs/catalina.out"), "log");
		Path app = dir.resolve("app");
		write(app.resolve("WEB-INF/web.xml"), "<web-app><display-name>shop</display-name><context-param>"
				+ "<param-name>mode</param-name><param-value>live</param-value></context-param></web-app>\n");
		write(app.resolve("META-INF/context.xml"), "<Context><Environment name=\"e\" value=\"1\"/></Context>\n");
		write(app.resolve("index.html"), "<html/>\n");
		// nanoTime keeps the guid apart from earlier runs that used the same relative directory.
		String guid = "tomcat-test-" + System.nanoTime();
		Path snapshot = Path.of("snapshot", guid);
		try {
			// Mode both, include NULL, and a regex exclude that leaves logs out.
			assertEquals(0, run("CreateTomcatSnapshot", "both", server.toString(), app.toString(), "NULL", ".*/logs", guid));
			String xml = Files.readString(snapshot.resolve("snap.xml"));
			// In the output, auth comes before name and the XML comment is dropped.
			assertTrue(xml.contains("<resource auth=\"Container\" name=\"UserDatabase\"/>"), xml);
			// Only Parameter survives inside the context; Valve is dropped.
			assertTrue(xml.contains("<context path=\"/shop\"><Parameter name=\"p\" value=\"1\"/></context>"), xml);
			assertTrue(xml.contains("<servlet mapping=\"[/]\" name=\"default\" servlet-class=\"D\"/>"), xml);
			assertTrue(xml.contains("<context-param name=\"mode\" value=\"live\"/>"), xml);
			// File names use the platform separator.
			assertTrue(xml.contains("name=\"lib" + File.separator + "a.jar\""), xml);
			assertFalse(xml.contains("catalina.out"), xml);

			Files.writeString(server.resolve("conf/server.xml"), "<Server/>\n");
			assertEquals(0, run("DetailedCompareTomcatSnapshot", snapshot.toString(), "/conf/server.xml", "server.diff.xml"));
			// "Result-File: " is 13 characters long; the trimmed text after it is the path of the
			// diff.
			String diff = Files.readString(Path.of(out.substring(out.indexOf("Result-File: ") + 13).trim()));
			assertTrue(diff.contains("state=\"different\""), diff);

			// Application mode with the same guid rewrites snap.xml without a server element.
			assertEquals(0, run("CreateTomcatSnapshot", "application", "", app.toString(), "", "", guid));
			xml = Files.readString(snapshot.resolve("snap.xml"));
			assertTrue(xml.contains("<Environment name=\"e\" value=\"1\"/>") && !xml.contains("<server "), xml);
			assertEquals(999, run("CreateTomcatSnapshot", "server", dir.resolve("none").toString(), "", "", "", guid));
		} finally {
			FileUtil.deleteDirectory(snapshot.toFile());
			// File.delete removes the snapshot directory only once it is empty.
			new File("snapshot").delete();
		}
	}

	private static void write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}
}
