/*
 * Runs the rm feature's jobs through FeatureRun against an RmStandIn server started once on a free
 * port with the login rmuser and rmpass. Setup imports a folder, three packages, an application, a
 * profile and a workflow as entities, and registers deployment descriptor 5, whose variables the
 * Tokenizer tests apply to files in a temp folder. Tests check return codes and RESULT lines and
 * read the server's entities and executions to see what a job changed. Several tests change that
 * shared state, such as the status of package 10 and whether package 11 exists.
 */
package com.uc4.ara.feature.rm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.uc4.adminservice.AdminService;
import com.uc4.adminservice.AdminServiceSoap;
import com.uc4.ara.feature.FeatureRun;
import com.uc4.deploymentservice.InstallationMode;

import rm.RmStandIn;

class RmFeaturesTest {

	static RmStandIn standIn;
	static String base;

	@TempDir
	Path dir;

	/**
	 * Builds one Entity element with mainType, an optional customType and a Property with a Value
	 * for each name/value pair, so pairs needs an even length. For example, entity("Folder", null,
	 * "system_id", "1") gives <Entity mainType="Folder"><Property
	 * name="system_id"><Value>1</Value></Property></Entity>.
	 */
	static String entity(String mainType, String customType, String... pairs) {
		StringBuilder xml = new StringBuilder("<Entity mainType=\"" + mainType + "\""
				+ (customType == null ? "" : " customType=\"" + customType + "\"") + ">");
		for (int i = 0; i < pairs.length; i += 2) {
			xml.append("<Property name=\"" + pairs[i] + "\"><Value>" + pairs[i + 1] + "</Value></Property>");
		}
		return xml.append("</Entity>").toString();
	}

	@BeforeAll
	static void start() throws Exception {
		standIn = new RmStandIn("rmuser", "rmpass");
		// start(0) takes a free port and returns the base URL that every job gets as its first
		// argument.
		base = standIn.start(0);
		// Package 10 sits in folder 1 (Apps), which GetFolder reports. Package 12 carries
		// customType Standard, which GetProperty prints.
		standIn.importEntities(null, "<Sync>"
				+ entity("Folder", null, "system_id", "1", "system_name", "Apps")
				+ entity("Package", "Standard", "system_id", "10", "system_name", "pkg1", "system_folder", "1",
						"system_status", "Draft")
				+ entity("Package", "Standard", "system_id", "12", "system_name", "pkg2", "system_status", "Approved")
				+ entity("Package", null, "system_id", "11", "system_name", "old", "system_status", "Draft")
				+ entity("Application", null, "system_id", "20", "system_name", "shop")
				+ entity("Profile", null, "system_id", "30", "system_name", "prod")
				+ entity("Workflow", null, "system_id", "40", "system_name", "deploy")
				+ "</Sync>", true);
		// Each value is search=>replacement, with optional spaces around =>. The first segment of
		// the name is the namespace the Tokenizer is given. The second task, for component other,
		// never shows in the files, because the tests ask for component web.
		standIn.descriptors.put(5, "<deployment><task component=\"web\">"
				+ "<variable name=\"/ini/port\" value=\"db.port=>5432\"/>"
				+ "<variable name=\"/string/host\" value=\"@HOST@ => example.org\"/>"
				+ "<variable name=\"/regex/port\" value=\"port=\\d+=>port=8080\"/>"
				+ "<variable name=\"/props/port\" value=\"server.port=>9090\"/>"
				+ "<variable name=\"/xml/port\" value=\"//server/@port=>7070\"/>"
				+ "<variable name=\"/xmlname/name\" value=\"/server/name=>newname\"/>"
				+ "<variable name=\"/war/name\" value=\"@NAME@=>shop\"/>"
				+ "</task><task component=\"other\"><variable name=\"/string/host\" value=\"@HOST@=>other\"/></task>"
				+ "</deployment>");
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	static FeatureRun rm(String feature, String... args) {
		// The array is rm, the feature, base URL, user and password, followed by the job's
		// arguments.
		String[] all = new String[args.length + 5];
		all[0] = "rm";
		all[1] = feature;
		all[2] = base;
		all[3] = "rmuser";
		all[4] = "rmpass";
		System.arraycopy(args, 0, all, 5, args.length);
		return FeatureRun.run(all);
	}

	@Test
	void getFolderAndProperty() {
		// GetFolder by type and name prints the folder name after "RESULT:"; an unknown name gives
		// 32.
		FeatureRun r = rm("GetFolder", "Package", "pkg1");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT: Apps"));
		assertEquals(32, rm("GetFolder", "Package", "nothing").rc);

		// GetProperty also accepts the id 12 in place of a name. For a missing property, a last
		// argument of yes gives 999 and no gives 0.
		r = rm("GetProperty", "Package", "12", "system_status", "yes");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT-CUSTOMTYPE: Standard"));
		assertTrue(r.out.contains("RESULT-PAIR: system_status = Approved"));
		assertTrue(r.out.contains("RESULT-COUNT: 1"));
		assertEquals(0, rm("GetProperty", "Package", "pkg1", "missing", "no").rc);
		assertEquals(999, rm("GetProperty", "Package", "pkg1", "missing", "yes").rc);
		assertEquals(32, rm("GetProperty", "Package", "nothing", "system_status", "yes").rc);
	}

	@Test
	void setPackageState() {
		// Package 10 is Draft, not Approved. With FAIL the mismatch gives 4; with SKIP it gives 0,
		// prints the current status and changes nothing.
		assertEquals(4, rm("SetPackageState", "10", "Released", "Approved", "FAIL").rc);
		FeatureRun r = rm("SetPackageState", "10", "Released", "Approved", "SKIP");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT-STATUS: Draft"));
		assertEquals("Draft", standIn.entities.get("10").get("system_status"));

		// With the expected status matching (Draft), the state moves to Released, and any later
		// test sees package 10 as Released.
		r = rm("SetPackageState", "10", "Released", "Draft", "FAIL");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT-STATUS: Released"));
		assertEquals("Released", standIn.entities.get("10").get("system_status"));
	}

	@Test
	void deleteObject() {
		// DeleteObject prints the id it deleted. Deleting again gives 32 with yes and 0 with no.
		FeatureRun r = rm("DeleteObject", "Package", "old", "yes");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT-ID: 11"));
		assertFalse(standIn.entities.containsKey("11"));

		assertEquals(32, rm("DeleteObject", "Package", "old", "yes").rc);
		assertEquals(0, rm("DeleteObject", "Package", "old", "no").rc);
		// an id that names no Package: tolerated only with FailIfMissing "no"
		assertEquals(0, rm("DeleteObject", "Package", "20", "no").rc);
		assertEquals(999, rm("DeleteObject", "Package", "20", "yes").rc);
		assertTrue(standIn.entities.containsKey("20"));
	}

	@Test
	void executeWorkflows() {
		// This call is recorded as executions.get(0), with mode Overwrite and a start date in
		// 2030.
		FeatureRun r = rm("ExecuteApplicationWorkflow", "deploy", "shop", "pkg1", "prod", "2030-01-02 03:04:05", "no",
				"", "no", "CLIENT_QUEUE");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("ExecutionId: 1"), r.out);
		RmStandIn.Execution execution = standIn.executions.get(0);
		assertEquals(InstallationMode.Overwrite, execution.mode());
		assertEquals(2030, execution.startDate().get(java.util.Calendar.YEAR));

		r = rm("ExecuteApplicationWorkflow", "deploy", "shop", "pkg1", "prod", "", "yes", "me", "yes", "Q");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("ExecutionId: 1"));
		// An unknown package gives 4.
		assertEquals(4, rm("ExecuteApplicationWorkflow", "deploy", "shop", "none", "prod", "", "no", "", "no", "Q").rc);

		// A general workflow takes no application, package or profile. Its recorded execution, at
		// index 1 of executions, has manualStart set.
		r = rm("ExecuteGeneralWorkflow", "deploy", "", "yes", "me", "Q");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("ExecutionId: 2"));
		assertTrue(standIn.executions.get(1).manualStart());
		assertEquals(4, rm("ExecuteGeneralWorkflow", "none", "", "no", "", "Q").rc);

		assertEquals(0, rm("StartActivity", "7").rc);
	}

	@Test
	void adminLogin() throws Exception {
		// Calls the admin SOAP service directly, through a client built from the server's own
		// WSDL; a wrong password comes back as a SOAP fault.
		AdminServiceSoap admin = new AdminService(new URL(base + RmStandIn.ADMIN_PATH + "?WSDL"),
				new QName("http://tempuri.org/", "AdminService")).getAdminServiceSoap();
		assertFalse(admin.login("rmuser", "rmpass").isEmpty());
		assertThrows(SOAPFaultException.class, () -> admin.login("rmuser", "wrong"));
	}

	int tokenize(String run, String strategy, String namespace, String relpath) {
		// The arguments are the descriptor key registered on the server, the strategy, the
		// namespace, the temp folder as root, a relative path pattern and the component web.
		return rm("Tokenizer", run, strategy, namespace, dir.toString(), relpath, "web").rc;
	}

	String write(String name, String text) throws Exception {
		// Parent folders are created first, so nested names such as conf/sub/a.txt work; the
		// relative name is returned.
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
		// *.ini matches one folder level. The ini strategy sets port in [db] to 5432 and keeps
		// host, with spaces around = allowed.
		assertEquals(0, tokenize("5", "ini", "ini", "conf/*.ini"));
		assertTrue(read("conf/app.ini").matches("(?s).*port\\s*=\\s*5432.*host\\s*=\\s*h.*"));

		write("conf/sub/a.txt", "host=@HOST@");
		assertEquals(0, tokenize("5", "string", "string", "**/*.txt"));
		assertEquals("host=example.org", read("conf/sub/a.txt"));

		write("conf/b.cfg", "port=1\nname=x\n");
		// ? matches the single character b. The regex replaces port=\d+, and the exact compare
		// shows the file written back with CRLF line ends.
		assertEquals(0, tokenize("5", "regex", "regex", "conf/?.cfg"));
		assertEquals("port=8080\r\nname=x\r\n", read("conf/b.cfg"));

		write("conf/c.properties", "server.port=1\n");
		// The namespace may also be given with slashes, as /props/.
		assertEquals(0, tokenize("5", "java properties", "/props/", "conf/c.properties"));
		assertTrue(read("conf/c.properties").contains("server.port=9090"));

		write("conf/d.xml", "<config><server port=\"1\"/></config>");
		assertEquals(0, tokenize("5", "xml", "xml", "conf/d.xml"));
		// An attribute XPath sets port. An element XPath sets the text instead, and running it a
		// second time prints that it is already updated.
		assertTrue(read("conf/d.xml").contains("<server port=\"7070\"/>"));
		write("conf/e.xml", "<server><name>oldname</name></server>");
		assertEquals(0, tokenize("5", "xml", "xmlname", "conf/e.xml"));
		assertTrue(read("conf/e.xml").matches("(?s).*<server>\\s*<name>newname</name>\\s*</server>.*"));
		assertTrue(rm("Tokenizer", "5", "xml", "xmlname", dir.toString(), "conf/e.xml", "web").out
				.contains("Xpath found but already updated."));

		// No descriptor is registered under 6, which gives 4.
		assertEquals(4, tokenize("6", "string", "string", "**/*.txt"));
	}

	@Test
	void deploymentClientKeepsCertificateChecks() throws Exception {
		// Takes the JVM's default HTTPS socket factory and hostname verifier, which must still be
		// the very same objects after a Tokenizer run.
		SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
		write("conf/app.ini", "[db]\nport=1\n");
		assertEquals(0, tokenize("5", "ini", "ini", "conf/*.ini"));
		assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
		assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
	}

	@Test
	void regexValueWithDollar() throws Exception {
		standIn.descriptors.put(8, "<deployment><task component=\"web\">"
				+ "<variable name=\"/regex/price\" value=\"price=\\d+=>price=$5\"/></task></deployment>");
		write("conf/p.cfg", "price=1\n");
		assertEquals(0, tokenize("8", "regex", "regex", "conf/p.cfg"));
		assertEquals("price=$5\r\n", read("conf/p.cfg"));
	}

	@Test
	void stringInsideWar() throws Exception {
		try (ZipOutputStream war = new ZipOutputStream(new FileOutputStream(dir.resolve("app.war").toFile()))) {
			war.putNextEntry(new ZipEntry("WEB-INF/app.txt"));
			war.write("name=@NAME@".getBytes());
		}
		// The part before // matches archives (*.war) and the part after it matches entries inside
		// them, so the entry is rewritten inside app.war.
		assertEquals(0, tokenize("5", "string", "war", "*.war//WEB-INF/*.txt"));
		try (ZipFile war = new ZipFile(dir.resolve("app.war").toFile())) {
			assertEquals("name=shop", new String(war.getInputStream(war.getEntry("WEB-INF/app.txt")).readAllBytes()));
		}
	}
}
