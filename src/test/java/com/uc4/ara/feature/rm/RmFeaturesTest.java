package com.uc4.ara.feature.rm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.uc4.adminservice.AdminService;
import com.uc4.adminservice.AdminServiceSoap;
import com.uc4.ara.feature.FeatureRun;
import com.uc4.deploymentservice.InstallationMode;

import rm.RmStandIn;

class RmFeaturesTest {

	static RmStandIn standIn;
	static String base;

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
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		base = standIn.start(port);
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
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	static FeatureRun rm(String feature, String... args) {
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
		FeatureRun r = rm("GetFolder", "Package", "pkg1");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT: Apps"));
		assertEquals(32, rm("GetFolder", "Package", "nothing").rc);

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
		assertEquals(4, rm("SetPackageState", "10", "Released", "Approved", "FAIL").rc);
		FeatureRun r = rm("SetPackageState", "10", "Released", "Approved", "SKIP");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT-STATUS: Draft"));
		assertEquals("Draft", standIn.entities.get("10").get("system_status"));

		r = rm("SetPackageState", "10", "Released", "Draft", "FAIL");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("RESULT-STATUS: Released"));
		assertEquals("Released", standIn.entities.get("10").get("system_status"));
	}

	@Test
	void deleteObject() {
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
		assertEquals(4, rm("ExecuteApplicationWorkflow", "deploy", "shop", "none", "prod", "", "no", "", "no", "Q").rc);

		r = rm("ExecuteGeneralWorkflow", "deploy", "", "yes", "me", "Q");
		assertEquals(0, r.rc);
		assertTrue(r.out.contains("ExecutionId: 2"));
		assertTrue(standIn.executions.get(1).manualStart());
		assertEquals(4, rm("ExecuteGeneralWorkflow", "none", "", "no", "", "Q").rc);

		assertEquals(0, rm("StartActivity", "7").rc);
	}

	@Test
	void adminLogin() throws Exception {
		AdminServiceSoap admin = new AdminService(new URL(base + RmStandIn.ADMIN_PATH + "?WSDL"),
				new QName("http://tempuri.org/", "AdminService")).getAdminServiceSoap();
		assertFalse(admin.login("rmuser", "rmpass").isEmpty());
		assertThrows(SOAPFaultException.class, () -> admin.login("rmuser", "wrong"));
	}
}
