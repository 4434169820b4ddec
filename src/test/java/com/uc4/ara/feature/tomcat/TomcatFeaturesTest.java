package com.uc4.ara.feature.tomcat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.ara.feature.FeatureRun;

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
	String out;

	@BeforeAll
	static void startTomcat() throws Exception {
		int port;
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
		assertTrue(out.contains("/shop:running"), out);
	}

	@Test
	void loginRefusedGivesOne() {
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
		assertEquals(0, undeploy(connection, "/nope", "NO"));
		assertEquals(3, undeploy(connection, "/nope", "yes"));
		assertEquals(0, undeploy(connection, "/shop", "yes"));
		assertFalse(new File(dir.toFile(), "tomcat/webapps/shop").exists());
		assertEquals(0, manager("ListApplications"));
		assertFalse(out.contains("/shop:"), out);
	}

	private int undeploy(String[] connection, String path, String failFlag) {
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
		assertEquals(0, run("CreateDatasource", context.toString(), "/Context", resource, "pa$$1"));
		assertTrue(Files.readString(context).contains("password=\"pa$$1\""), Files.readString(context));
		assertEquals(2, run("CreateDatasource", context.toString(), "/Server", resource, "x"));
	}
}
