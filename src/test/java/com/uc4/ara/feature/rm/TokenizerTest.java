package com.uc4.ara.feature.rm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.ara.feature.FeatureRun;

import rm.RmStandIn;

class TokenizerTest {

	static RmStandIn standIn;
	static String base;

	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		standIn = new RmStandIn("rmuser", "rmpass");
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		base = standIn.start(port);
		standIn.descriptors.put(5, "<deployment><task component=\"web\">"
				+ "<variable name=\"/ini/port\" value=\"db.port=>5432\"/>"
				+ "<variable name=\"/string/host\" value=\"@HOST@ => example.org\"/>"
				+ "<variable name=\"/regex/port\" value=\"port=\\d+=>port=8080\"/>"
				+ "<variable name=\"/props/port\" value=\"server.port=>9090\"/>"
				+ "<variable name=\"/xml/port\" value=\"//server/@port=>7070\"/>"
				+ "<variable name=\"/war/name\" value=\"@NAME@=>shop\"/>"
				+ "</task><task component=\"other\"><variable name=\"/string/host\" value=\"@HOST@=>other\"/></task>"
				+ "</deployment>");
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	int tokenize(String run, String strategy, String namespace, String relpath) {
		return FeatureRun.run("rm", "Tokenizer", base, "rmuser", "rmpass", run, strategy, namespace, dir.toString(),
				relpath, "web").rc;
	}

	String write(String name, String text) throws Exception {
		Files.createDirectories(dir.resolve(name).getParent());
		Files.writeString(dir.resolve(name), text);
		return name;
	}

	String read(String name) throws Exception {
		return Files.readString(dir.resolve(name));
	}

	@Test
	void strategiesOnFiles() throws Exception {
		write("conf/app.ini", "[db]\nport=1\nhost=h\n");
		assertEquals(0, tokenize("5", "ini", "ini", "conf/*.ini"));
		assertTrue(read("conf/app.ini").matches("(?s).*port\\s*=\\s*5432.*host\\s*=\\s*h.*"));

		write("conf/sub/a.txt", "host=@HOST@");
		assertEquals(0, tokenize("5", "string", "string", "**/*.txt"));
		assertEquals("host=example.org", read("conf/sub/a.txt"));

		write("conf/b.cfg", "port=1\nname=x\n");
		assertEquals(0, tokenize("5", "regex", "regex", "conf/?.cfg"));
		assertEquals("port=8080\r\nname=x\r\n", read("conf/b.cfg"));

		write("conf/c.properties", "server.port=1\n");
		assertEquals(0, tokenize("5", "java properties", "/props/", "conf/c.properties"));
		assertTrue(read("conf/c.properties").contains("server.port=9090"));

		write("conf/d.xml", "<config><server port=\"1\"/></config>");
		assertEquals(0, tokenize("5", "xml", "xml", "conf/d.xml"));
		assertTrue(read("conf/d.xml").contains("<server port=\"7070\"/>"));

		assertEquals(4, tokenize("6", "string", "string", "**/*.txt"));
	}

	@Test
	void stringInsideWar() throws Exception {
		try (ZipOutputStream war = new ZipOutputStream(new FileOutputStream(dir.resolve("app.war").toFile()))) {
			war.putNextEntry(new ZipEntry("WEB-INF/app.txt"));
			war.write("name=@NAME@".getBytes());
		}
		assertEquals(0, tokenize("5", "string", "war", "*.war//WEB-INF/*.txt"));
		try (ZipFile war = new ZipFile(dir.resolve("app.war").toFile())) {
			assertEquals("name=shop", new String(war.getInputStream(war.getEntry("WEB-INF/app.txt")).readAllBytes()));
		}
	}
}
