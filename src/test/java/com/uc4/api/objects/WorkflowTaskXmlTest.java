/*
 * Builds workflow task, calendar, panel, prompt set, roll-calendar and runtime objects, either
 * from XML text or from scratch. Each is stored under the root of a fresh <uc-env/> document, and
 * the test checks the attributes written or the object read back from them. The task tests parse
 * TASK and give its first task element and CONNECTION to the JobPlanTask constructor. storeAndLoad
 * then makes a read, a store and a second read agree. The panel test passes the same CONNECTION to
 * both the store and the read, so the value written can be read back as plain text.
 */
package com.uc4.api.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.io.StringReader;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Workflow tasks, calendars and agent panels stored into their XML and read back, as SaveObject
 * and OpenObject move them.
 */
class WorkflowTaskXmlTest {

	/** A connection after its login: client, user idnr and session id set. */
	static final ConnectionAttributes CONNECTION = new ConnectionAttributes() {
		{
			// The anonymous subclass's instance initializer runs while the static field is built,
			// so the values are in place before any test touches CONNECTION.
			setClient("1");
			setUserIdnr("1001");
			setSessionId("4711ABCD");
		}
	};

	/**
	 * Parses with the default DocumentBuilderFactory, which is not namespace-aware, so
	 * getElementsByTagName matches names such as task and Keyword literally.
	 */
	static XMLDocument parse(String xml) throws Exception {
		return new XMLDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))));
	}

	static XMLDocument emptyDocument() throws Exception {
		// Every store below writes under this root, and reads find the written elements by tag
		// name anywhere beneath it.
		return parse("<uc-env/>");
	}

	private static final String TASK = "<uc-env><task Col=\"2\" Row=\"1\" Idnr=\"1234\" Lnr=\"2\" OType=\"JOBS\""
			+ " Object=\"JOB1\" BranchType=\"0\" State=\"\" subType=\"\">"
			+ "<checkpoint TcpOn=\"1\" TcpADays=\"0\" TcpATime=\"07:15\" TcpATimeTZ=\"TZ.CET\" TcpExecute=\"\"/>"
			+ "<after AtimOn=\"1\" ActFlg=\"1\" ErlstStDays=\"1\" ErlstStTime=\"23:05:30\" ErlstStTimeTZ=\"\" HoldFlg=\"0\"/>"
			+ "<when WtimOn=\"0\" LtstStDays=\"0\" LtstStTime=\"00:00\" LtstEndDays=\"0\" LtstEndTime=\"00:00\""
			+ " LtstTimeTZ=\"\" LtstSt=\"1\" WElseH=\"1\" ChkWhenExec=\"0\" WhenExecute=\"\" WCTypeAND=\"1\"/>"
			+ "<predecessors><pre PreLnr=\"1\" When=\"ANY_OK\"/></predecessors><calendars/></task></uc-env>";

	/**
	 * A field that store does not write, or the constructor does not read, shows up as a
	 * difference between the task given and the one returned; item(0) is null if store wrote no
	 * task element.
	 */
	private static JobPlanTask storeAndLoad(JobPlanTask task) throws Exception {
		XMLDocument out = emptyDocument();
		task.store(out, out.getDocumentElement());
		return new JobPlanTask(out, (Element) out.getElementsByTagName("task").item(0), CONNECTION);
	}

	@Test
	void statusConditionWithRollbackIsStoredAndLoadedBack() throws Exception {
		XMLDocument in = parse(TASK);
		JobPlanTask task = new JobPlanTask(in, (Element) in.getElementsByTagName("task").item(0), CONNECTION);
		// Builds a status condition for ENDED_OK whose when branch holds a single rollback of this
		// task.
		RollbackAction rollback = new RollbackAction();
		rollback.setTask(RollbackAction.Task.THIS);
		StatusCondition status = new StatusCondition();
		status.setStatus(TaskState.ENDED_OK);
		status.addWhen(rollback);
		task.postConditions().add(status);
		// validate accepts a StatusCondition among the post-conditions, unlike the pre-condition
		// case in the next test.
		task.validate();

		JobPlanTask loaded = storeAndLoad(task);

		// The loaded task must hold exactly one post-condition with exactly one when action;
		// XC_P01 carries the status name and the rollback target as text.
		Iterator<ConditionOrAction> post = loaded.postConditions().iterator();
		StatusCondition condition = (StatusCondition) post.next();
		assertEquals("ENDED_OK", condition.getParameter("XC_P01"));
		Iterator<ConditionOrAction> when = condition.whenIterator();
		assertEquals("THIS", ((RollbackAction) when.next()).getParameter("XC_P01"));
		assertTrue(!when.hasNext() && !post.hasNext());
		// The built and the loaded condition are different instances, so this passes only through
		// an equals that compares content.
		assertEquals(status, condition);
		// The single predecessor from TASK survives the round trip as the only dependency.
		assertEquals(1, loaded.dependencies().size());
	}

	@Test
	void statusConditionIsRefusedAsPreCondition() throws Exception {
		XMLDocument in = parse(TASK);
		JobPlanTask task = new JobPlanTask(in, (Element) in.getElementsByTagName("task").item(0), CONNECTION);
		// The add itself is accepted; only validate refuses a StatusCondition among the
		// pre-conditions, with InvalidObjectException.
		task.preConditions().add(new StatusCondition());
		assertThrows(InvalidObjectException.class, task::validate);
	}

	@Test
	void timesAndTimezonesAreStoredAsRead() throws Exception {
		XMLDocument in = parse(TASK);
		JobPlanTask loaded = storeAndLoad(new JobPlanTask(in, (Element) in.getElementsByTagName("task").item(0), CONNECTION));

		// general() reports the checkpoint's TcpATime and TcpATimeTZ, and earliest() the after
		// element's time.
		assertEquals(new Time("07:15"), loaded.general().getTime());
		assertEquals(new UC4TimezoneName("TZ.CET"), loaded.general().getTimezone());
		assertEquals(new Time("23:05:30"), loaded.earliest().getTime());
		// The empty ErlstStTimeTZ is read as an empty name, not null, since isEmpty is called on
		// it.
		assertTrue(loaded.earliest().getTimezone().isEmpty());
		// A second store must write 23:05:30 back with its seconds, not cut to minutes.
		XMLDocument out = emptyDocument();
		loaded.store(out, out.getDocumentElement());
		Element after = (Element) out.getElementsByTagName("after").item(0);
		assertEquals("23:05:30", after.getAttribute("ErlstStTime"));
		// Time orders by time of day, and 24:00 lies outside the range the constructor accepts.
		assertTrue(new Time("23:05:30").after(new Time("07:15")));
		assertThrows(IllegalArgumentException.class, () -> new Time("24:00"));
	}

	@Test
	void calendarWithYearlyKeywordIsLoadedAndStored() throws Exception {
		XMLDocument in = parse("<uc-env><CALE name=\"CALE.YEAR\" idnr=\"0001234\" modcnt=\"3\" access=\"\">"
				+ "<HEADER><Title>t</Title><Created/><Modified/><LastUsed/><ArchiveKey1/><ArchiveKey2/></HEADER>"
				+ "<CALE state=\"2\"><CaleData periods=\"0\"><Keywords>"
				+ "<Keyword CType=\"Y\" ErrMsgNr=\"0\" ErrMsgInsert=\"\" name=\"HOLIDAYS\" SType=\"A\">"
				+ "<Dynamic Direction=\"B\" Interval=\"0\" Period=\"1\" PeriodStart=\"1\" PeriodEnd=\"12\""
				+ " IntervalStart=\"\" IntervalEnd=\"\"><DefDays>1;100;359</DefDays></Dynamic></Keyword>"
				+ "</Keywords></CaleData></CALE></CALE></uc-env>");
		Calendar calendar = new Calendar();
		// load is given the whole document rather than an element.
		calendar.load(in, CONNECTION);
		// The single keyword, with CType Y, reports itself as yearly.
		assertTrue(calendar.keywordIterator().next().isYearly());

		XMLDocument out = emptyDocument();
		calendar.store(out, out.getDocumentElement(), CONNECTION, false);

		Element keyword = (Element) out.getElementsByTagName("Keyword").item(0);
		assertEquals("Y", keyword.getAttribute("CType"));
		assertEquals("HOLIDAYS", keyword.getAttribute("name"));
		Element dynamic = (Element) keyword.getElementsByTagName("Dynamic").item(0);
		assertEquals("B", dynamic.getAttribute("Direction"));
		assertEquals("12", dynamic.getAttribute("PeriodEnd"));
		// DefDays is element text, so it is read through getNodeValue on its Dynamic parent.
		assertEquals("1;100;359", out.getNodeValue(dynamic, "DefDays"));
	}

	@Test
	void encryptedPanelValueIsDecryptedWithTheSessionKey() throws Exception {
		XMLDocument out = emptyDocument();
		// The component element's value attribute holds what is sent; it must differ from the
		// plain text and be uppercase hex only.
		new OCVPanel.CITValue(false, true, "s3cret", "PASSWORD").store(out, out.getDocumentElement(), CONNECTION, "2");
		String sent = ((Element) out.getElementsByTagName("component").item(0)).getAttribute("value");
		assertNotEquals("s3cret", sent);
		assertTrue(sent.matches("[0-9A-F]+"));

		// Reading the same document through OCVPanel with the same CONNECTION gives the plain text
		// again under the PASSWORD name.
		assertEquals("s3cret", new OCVPanel(out, out.getDocumentElement(), CONNECTION).get("PASSWORD"));
	}

	@Test
	void promptSetVariableNamesAreDecodedAndEncodedAgain() throws Exception {
		// The element under PRPTBOX carries its name in encoded form; getElementIDs reports it
		// decoded, setValue takes the decoded ID, and store writes the encoded element name again.
		XMLDocument in = parse("<node><PROMPTSET name=\"PS.DEPLOY\" idnr=\"7\"><PRPTBOX>"
				+ "<TARGET_005FHOST_0023>old</TARGET_005FHOST_0023></PRPTBOX></PROMPTSET></node>");
		PromptSetDefinition definition = new PromptSetDefinition(in.getDocumentElement());
		assertEquals("TARGET_HOST#", definition.getElementIDs()[0]);
		definition.setValue("TARGET_HOST#", "host1");

		XMLDocument out = emptyDocument();
		definition.store(out, out.getDocumentElement());
		assertEquals("host1", out.getNodeValue((Element) out.getElementsByTagName("PRPTBOX").item(0), "TARGET_005FHOST_0023"));
	}

	@Test
	void rollCalendarCollisionWithNegativeOffsetIsLoadedBackWithItsSign() throws Exception {
		XMLDocument out = emptyDocument();
		Element row = out.createElement("row");
		// The row element is created but never attached to the document; the offset is stored into
		// it and read back from that same element, sign included.
		new RollCalendarCollision(new CalendarCondition(new UC4ObjectName("CALE.A"), new UC4ObjectName("HOLIDAYS")), -3).store(row);
		assertEquals(-3, new RollCalendarCollision(row).getOffset());
	}

	@Test
	void newTaskRuntimeAndDependenciesAreStoredWithDefaults() throws Exception {
		XMLDocument out = emptyDocument();
		// A TaskRuntime that was never set writes MrtMethodNone 1 and MrtTime 00:00.
		new TaskRuntime().store(out, out.getDocumentElement());
		Element runtime = (Element) out.getDocumentElement().getElementsByTagName("runtime").item(0);
		assertEquals("1", runtime.getAttribute("MrtMethodNone"));
		assertEquals("00:00", runtime.getAttribute("MrtTime"));

		// New dependencies start empty, yet storeWhen still writes a when element carrying the
		// timezone set on them.
		JobPlanDependencies dependencies = new JobPlanDependencies();
		dependencies.setTimezone(new UC4TimezoneName("TZ.CET"));
		assertEquals(0, dependencies.size());
		assertFalse(dependencies.iterator().hasNext());
		dependencies.storeWhen(out, out.getDocumentElement());
		assertEquals("TZ.CET", ((Element) out.getDocumentElement().getElementsByTagName("when").item(0)).getAttribute("LtstTimeTZ"));
	}
}
