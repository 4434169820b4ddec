/*
 * Tests that objects of several families (user, job, file event, schedule, queue, host group,
 * sync) and some standalone attribute sections load from uc-env wrapped XML, take changes through
 * their API and write themselves into an empty document, then read the written elements back. The
 * helpers load, store and text share one fixed connection and rely on WorkflowTaskXmlTest for
 * parsing and for the empty target document. Each test builds its own input string, so tests
 * depend on no order or shared mutable state beyond the constant connection and XML fragments.
 */
package com.uc4.api.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.RC4;
import com.uc4.util.SecretText;
import com.uc4.util.XMLDocument;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Objects of each family loaded from the XML that OpenObject receives, changed and stored as
 * SaveObject sends them.
 */
class ObjectXmlTest {

	/**
	 * Double-brace initialisation: an anonymous subclass whose instance initialiser sets the
	 * session fields. The user idnr "1001" and session id "4711ABCD" are also what the user test
	 * combines into the password key, so changing either here changes that expected key.
	 */
	static final ConnectionAttributes CONNECTION = new ConnectionAttributes() {
		{
			setClient("1");
			setSystemName("AE");
			setUserIdnr("1001");
			setSessionId("4711ABCD");
		}
	};

	/**
	 * Wraps the body in a uc-env root before parsing, then loads it with the given connection;
	 * returning the same instance lets callers cast to the concrete class in one expression.
	 */
	private static UC4Object load(UC4Object object, String body, ConnectionAttributes connection)
			throws Exception {
		object.load(WorkflowTaskXmlTest.parse("<uc-env>" + body + "</uc-env>"), connection);
		return object;
	}

	/** Stores the object as SaveObject does and returns the object element written. */
	private static Element store(UC4Object object) throws Exception {
		// The object writes its element under the root of an empty document, so the first child of
		// that root is taken as the stored object element.
		XMLDocument out = WorkflowTaskXmlTest.emptyDocument();
		object.store(out, out.getDocumentElement(), CONNECTION, false);
		return (Element) out.getDocumentElement().getFirstChild();
	}

	/**
	 * Searches descendants for the first element with the tag; null means the element was not
	 * written at all, while an element with no content gives "" (see the cleared rights test).
	 */
	private static String text(Element object, String tag) {
		Element element = (Element) object.getElementsByTagName(tag).item(0);
		return element == null ? null : element.getTextContent();
	}

	/**
	 * XHEADER is used by the job, events, schedule and sync inputs, HEADER by user, queue and host
	 * group; RUNTIME supplies every runtime field as 0.
	 */
	private static final String HEADER = "<HEADER><Title>t</Title><ArchiveKey1/><ArchiveKey2/></HEADER>";
	private static final String XHEADER = "<XHEADER><Title>t</Title><ArchiveKey1/><ArchiveKey2/></XHEADER>";
	private static final String RUNTIME = "<RUNTIME><MaxRetCode>0</MaxRetCode><FcstStatus>0</FcstStatus><Ert>0</Ert>"
			+ "<ErtFix>0</ErtFix><ErtDynMethod>0</ErtDynMethod><ErtCnt>0</ErtCnt><ErtCorr>0</ErtCorr><ErtIgn>0</ErtIgn>"
			+ "<ErtMinCnt>0</ErtMinCnt><MrtFix>0</MrtFix><MrtErt>0</MrtErt><MrtDays>0</MrtDays><SrtFix>0</SrtFix>"
			+ "<SrtErt>0</SrtErt></RUNTIME>";

	@Test
	void userWithNewPasswordStoresItEncryptedForTheSession() throws Exception {
		User user = (User) load(new User(), "<USER name=\"BOB/DEV\" idnr=\"0001234\" modcnt=\"5\" access=\"\">" + HEADER
				+ "<USER><USER><Active>1</Active><FirstName>Bob</FirstName><Login>LOGIN.BOB</Login>"
				+ "<ValidTimeFrom>00:00</ValidTimeFrom><ValidTimeTo>23:59</ValidTimeTo><MultiLogon>2</MultiLogon></USER></USER>"
				+ "<PRIVILEGES><PrivList/></PRIVILEGES><UACL><Rights/></UACL>"
				+ "<USRGU><Members/><NoMembers/></USRGU></USER>", CONNECTION);
		user.attributes().setPassword("secret");
		user.attributes().setPasswordNeverExpires(true);

		Element stored = store(user);

		// The loaded idnr "0001234" comes back as "1234", so leading zeros are not kept on store.
		assertEquals("1234", stored.getAttribute("idnr"));
		// Key is the 8-byte forms of the user idnr and session id joined; the stored Pw must
		// RC4-decrypt to "secret" padded with spaces to 32 characters.
		String key = SecretText.set8ByteString("1001") + SecretText.set8ByteString("4711ABCD");
		assertEquals(SecretText.fillString("secret", " ", 32), RC4.getRC4Instance(key).decrypt(text(stored, "Pw"), true));
		// PwdChange is written as 1 because a password was set after loading.
		assertEquals("1", text(stored, "PwdChange"));
		assertEquals("1", text(stored, "PwdNeverExpire"));
		assertEquals("Bob", text(stored, "FirstName"));
		assertEquals("2", text(stored, "MultiLogon"));
		// Unchanged sections are not sent back.
		assertNull(text(stored, "PRIVILEGES"));
		assertNull(text(stored, "USRGU"));
	}

	/**
	 * The %s slot inside ATTR_UNIX lets a test include "<Command/>" or leave it out, which changes
	 * how many fields that section carries.
	 */
	private static final String UNIX_JOB = "<JOBS_UNIX name=\"JOB.UNIX\" idnr=\"2001\" modcnt=\"1\" access=\"\">" + XHEADER
			+ "<ATTR_JOBS><HostDst>UNIX01</HostDst><Login>LOGIN.UNIX</Login></ATTR_JOBS>"
			+ "<ATTR_UNIX><OutputDb>1</OutputDb><OutputDbErr>0</OutputDbErr><OutputFile>1</OutputFile>"
			+ "<Shell>sh</Shell><ShellOptions>-x</ShellOptions>%s</ATTR_UNIX>" + RUNTIME
			+ "<SCRIPT><MSCRI><![CDATA[:PRINT start]]></MSCRI></SCRIPT><OUTPUTSCAN/></JOBS_UNIX>";

	@Test
	void jobOnUnixHostStoresChangedScriptAndKeepsUnchangedHostAttributes() throws Exception {
		Job job = (Job) load(new Job(), String.format(UNIX_JOB, "<Command/>"), CONNECTION);
		job.setProcess(":PRINT changed");
		job.setPostProcess(":PRINT done");

		Element stored = store(job);

		assertEquals("JOBS_UNIX", stored.getNodeName());
		// Host attributes are recognised as ATTR_UNIX yet are not written below because nothing in
		// them changed; PRE_SCRIPT is absent for the same reason, while SCRIPT carries MSCRI and
		// OSCRI.
		assertEquals("ATTR_UNIX", job.hostAttributes().name());
		assertEquals(":PRINT changed", text((Element) stored.getElementsByTagName("SCRIPT").item(0), "MSCRI"));
		assertEquals(":PRINT done", text(stored, "OSCRI"));
		assertNull(text(stored, "ATTR_UNIX"));
		assertNull(text(stored, "PRE_SCRIPT"));
	}

	@Test
	void jobOnUnixHostInRequestTestRefusesAttributesWithOtherFieldCount() throws Exception {
		// setRequesetTest is the setter as named; this connection turns on request-test mode for
		// both loads below.
		ConnectionAttributes requestTest = new ConnectionAttributes() {
			{
				setRequesetTest(true);
			}
		};
		load(new Job(), String.format(UNIX_JOB, "<Command/>"), requestTest);
		// In request-test mode the same job without Command fails with InternalException, while
		// the version with Command loaded fine on the line above.
		assertThrows(InternalException.class, () -> load(new Job(), String.format(UNIX_JOB, ""), requestTest));
	}

	@Test
	void fileEventStoresChangedFileSystemCriteria() throws Exception {
		FileEvent event = (FileEvent) load(new FileEvent(), "<EVNT_FILE name=\"EVENT.FILE\" idnr=\"3001\" modcnt=\"2\" access=\"\">"
				+ XHEADER + "<ATTR_EVNT><Queue>CLIENT_QUEUE</Queue></ATTR_EVNT>" + RUNTIME + "<EVNT><RepeatTypeR>1</RepeatTypeR></EVNT>"
				+ "<EVNT_FILE><HostDst>UNIX|UNIX01</HostDst><Path>/var/in</Path><FileType>PC|PATH_FILE_COUNT</FileType>"
				+ "<Operator>G</Operator><Value>10</Value><Unit>1|Byte</Unit><TimePeriodTS>06:00</TimePeriodTS>"
				+ "<RepeatTypeS>1</RepeatTypeS></EVNT_FILE></EVNT_FILE>", CONNECTION);
		// Worked example: HostDst "UNIX|UNIX01" is stored as "UNIX01", and Unit "1|Byte" after
		// setUnit("MB") is stored as "3|MB".
		event.fileSystem().setConsiderAll(true);
		event.fileSystem().setUnit("MB");

		// The object element and its section are both named EVNT_FILE; getElementsByTagName
		// searches descendants only, so item(0) is the inner section.
		Element stored = (Element) store(event).getElementsByTagName("EVNT_FILE").item(0);

		assertEquals("UNIX01", text(stored, "HostDst"));
		assertEquals("/var/in", text(stored, "Path"));
		assertEquals("1", text(stored, "ConsiderAll"));
		assertEquals("3|MB", text(stored, "Unit"));
		assertEquals("06:00", text(stored, "TimePeriodTS"));
		assertEquals("1", text(stored, "RepeatTypeS"));
	}

	@Test
	void scheduleWithAddedTaskNumbersAndStoresItsTasks() throws Exception {
		Schedule schedule = (Schedule) load(new Schedule(), "<JSCH name=\"SCHEDULE\" idnr=\"4001\" modcnt=\"1\" access=\"\">"
				+ XHEADER + "<ATTR_JSCH><Period>1</Period><StartTime>00:00</StartTime><UC4Priority>0</UC4Priority></ATTR_JSCH>" + RUNTIME
				+ "<JSCH><JschStruct><task Lnr=\"1\" name=\"JOB.A\" id=\"4001-1-0\" alias=\"\" parentalias=\"\" type=\"JOBS\">"
				+ "<after ErlstStTime=\"06:30\" ErlstStDays=\"0\"/></task></JschStruct></JSCH></JSCH>", CONNECTION);
		// The task as AddScheduleTask receives it from the server.
		XMLDocument reply = WorkflowTaskXmlTest.parse(
				"<uc-env><task name=\"JOB.B\" id=\"4001-2-0\" alias=\"B\" parentalias=\"\" type=\"JOBS\"/></uc-env>");
		// The reply task has no Lnr attribute; after addTask and validate the store must number it
		// 2, after the loaded task's 1.
		schedule.addTask(new ScheduleTask(reply, (Element) reply.getElementsByTagName("task").item(0)));
		schedule.validate();

		Element stored = (Element) store(schedule).getElementsByTagName("JschStruct").item(0);

		Element first = (Element) stored.getElementsByTagName("task").item(0);
		Element second = (Element) stored.getElementsByTagName("task").item(1);
		assertEquals("JOB.A", first.getAttribute("name"));
		assertEquals("1", first.getAttribute("Lnr"));
		// The loaded task keeps its after element with ErlstStTime 06:30 through load and store.
		assertEquals("06:30", ((Element) first.getElementsByTagName("after").item(0)).getAttribute("ErlstStTime"));
		assertEquals("JOB.B", second.getAttribute("name"));
		assertEquals("2", second.getAttribute("Lnr"));
		assertEquals("B", second.getAttribute("alias"));
	}

	@Test
	void queueStoresChangedSlots() throws Exception {
		Queue queue = (Queue) load(new Queue(), "<QUEUE name=\"QUEUE.A\" idnr=\"5001\" modcnt=\"1\" access=\"\">" + HEADER
				+ "<QUEUE><QUEUE><MaxSlots>5</MaxSlots><Priority>0</Priority><TZ>TZ.CET</TZ>"
				+ "<Exceptions><row CaleName=\"CALE.A\" CaleKeyName=\"WORKDAYS\" From=\"08:00\" To=\"18:00\" MaxSlotsE=\"1\""
				+ " PriorityE=\"0\" Description=\"day\"/></Exceptions></QUEUE></QUEUE></QUEUE>", CONNECTION);
		queue.attributes().setMaxSlots(20);

		// QUEUE nests three deep; item(0) is the first descendant in document order, the section,
		// and text then searches within it.
		Element stored = (Element) store(queue).getElementsByTagName("QUEUE").item(0);

		assertEquals("20", text(stored, "MaxSlots"));
		assertEquals("TZ.CET", text(stored, "TZ"));
		Element exception = (Element) stored.getElementsByTagName("row").item(0);
		assertEquals("08:00", exception.getAttribute("From"));
		assertEquals("1", exception.getAttribute("MaxSlotsE"));
	}

	@Test
	void jobOfTypeWithoutHostAttributesIsStored() throws Exception {
		// The replace turns the object into JOBS_SAP_JAVA and leaves ATTR_UNIX in the input
		// without Command; storing must still write the changed MSCRI.
		Job job = (Job) load(new Job(), String.format(UNIX_JOB, "").replace("JOBS_UNIX", "JOBS_SAP_JAVA"), CONNECTION);
		job.setProcess(":PRINT changed");
		assertEquals(":PRINT changed", text(store(job), "MSCRI"));
	}

	@Test
	void jobKeepsDeactivationDelayWhenAttributesAreStored() throws Exception {
		// DeactDelay 30 is injected into ATTR_JOBS; changing priority makes those attributes be
		// written, and the delay must come through unchanged.
		Job job = (Job) load(new Job(), String.format(UNIX_JOB, "<Command/>").replace("<Login>",
				"<AutoDeact1ErrorFree>1</AutoDeact1ErrorFree><DeactDelay>30</DeactDelay><Login>"), CONNECTION);
		job.attributes().setPriority(5);
		assertEquals("30", text(store(job), "DeactDelay"));
	}

	@Test
	void fileEventKeepsAutomaticTimerControl() throws Exception {
		FileEvent event = (FileEvent) load(new FileEvent(), "<EVNT_FILE name=\"E\" idnr=\"1\" modcnt=\"1\" access=\"\">" + XHEADER
				+ "<ATTR_EVNT/>" + RUNTIME + "<EVNT/><EVNT_FILE><HostDst>UNIX|UNIX01</HostDst><Value>0</Value>"
				+ "<TimePeriodTS>00:00</TimePeriodTS><EventTypeAuto>1</EventTypeAuto></EVNT_FILE></EVNT_FILE>", CONNECTION);
		// EventTypeAuto 1 is written back even though nothing on the event was changed.
		assertEquals("1", text((Element) store(event).getElementsByTagName("EVNT_FILE").item(0), "EventTypeAuto"));
	}

	@Test
	void queueManagerAttributesStoreAChangedReportFlagWithTheReadConsumption() throws Exception {
		QueueManagerAttributes attributes = new QueueManagerAttributes(WorkflowTaskXmlTest.parse("<uc-env><ATTR_JOBQ>"
				+ "<Queue>CLIENT_QUEUE</Queue><HostDst>R3|SAP01</HostDst><Consumption>500</Consumption><Output>0</Output>"
				+ "</ATTR_JOBQ></uc-env>"));
		// Output goes from 0 to 1, while the Consumption value 500 that was read is written with
		// it.
		attributes.setReportsToDB(true);
		XMLDocument out = WorkflowTaskXmlTest.emptyDocument();
		attributes.store(out, out.getDocumentElement());
		assertEquals("500", text(out.getDocumentElement(), "Consumption"));
		assertEquals("1", text(out.getDocumentElement(), "Output"));
	}

	@Test
	void userAuthorizationsClearedAreStoredEmpty() throws Exception {
		UserAuthorizations rights = new UserAuthorizations(WorkflowTaskXmlTest.parse(
				"<uc-env><UACL><Rights><row F1=\"*\" AL=\"1\" F2=\"*\" B1=\"1\"/></Rights></UACL></uc-env>"));
		// After clear the Rights element is still written, with empty content rather than omitted.
		rights.clear();
		XMLDocument out = WorkflowTaskXmlTest.emptyDocument();
		rights.store(out, out.getDocumentElement());
		assertEquals("", text(out.getDocumentElement(), "Rights"));
	}

	@Test
	void fileTransferStoresADeactivationConditionChangedThroughItsGetter() throws Exception {
		FileTransferAttributes attributes = new FileTransferAttributes(WorkflowTaskXmlTest.parse("<uc-env><ATTR_JOBF>"
				+ "<Queue>CLIENT_QUEUE</Queue><AutoDeactAlways>1</AutoDeactAlways><DeactDelay>30</DeactDelay>"
				+ "<UC4Priority>0</UC4Priority><TZ></TZ></ATTR_JOBF></uc-env>"));
		// The delay is changed on the object returned by getDeactivate, 30 to 45, and store must
		// see that change.
		attributes.getDeactivate().setDelay(45);
		XMLDocument out = WorkflowTaskXmlTest.emptyDocument();
		attributes.store(out, out.getDocumentElement());
		assertEquals("45", text(out.getDocumentElement(), "DeactDelay"));
	}

	@Test
	void hostGroupOnAllHostsKeepsItsLimitWhenStored() throws Exception {
		HostGroup group = (HostGroup) load(new HostGroup(), "<HOSTG name=\"HG\" idnr=\"1\" modcnt=\"1\" access=\"\">" + HEADER
				+ "<HOSTG><HostAttrType>UNIX</HostAttrType><ModeA>1</ModeA><ModeF>0</ModeF><ModeN>0</ModeN><ModeL>0</ModeL>"
				+ "<ModeX>0</ModeX><MaxParallel>3</MaxParallel><Enforced>1</Enforced><Members/></HOSTG></HOSTG>", CONNECTION);
		// ModeA 1 in the input is what makes isExecuteOnAllHosts true; the stored MaxParallel 3
		// and Enforced 1 must survive alongside it.
		assertTrue(group.isExecuteOnAllHosts());
		Element stored = store(group);
		assertEquals("1", text(stored, "ModeA"));
		assertEquals("3", text(stored, "MaxParallel"));
		assertEquals("1", text(stored, "Enforced"));
	}

	@Test
	void syncStoresAStateRemovedThroughItsIterator() throws Exception {
		Sync sync = (Sync) load(new Sync(), "<SYNC name=\"S\" idnr=\"1\" modcnt=\"1\" access=\"\">" + XHEADER
				+ "<ATTR_SYNC/><SYNC><State><row Status=\"FREE\" Text=\"\"/><row Status=\"BUSY\" Text=\"\"/></State>"
				+ "<Rule/></SYNC></SYNC>", CONNECTION);
		Iterator<SyncState> states = sync.stateIterator();
		states.next();
		// Removing through the iterator drops the FREE row, so the stored State holds only the
		// BUSY row.
		states.remove();
		Element stored = (Element) store(sync).getElementsByTagName("State").item(0);
		assertEquals(1, stored.getElementsByTagName("row").getLength());
		assertEquals("BUSY", ((Element) stored.getElementsByTagName("row").item(0)).getAttribute("Status"));
	}

	@Test
	void readOnlyVariableAttributesRefuseOutputFormats() throws Exception {
		VariableAttributes attributes = new VariableAttributes(WorkflowTaskXmlTest.parse("<uc-env><ATTR_VARA>"
				+ "<VType>S</VType><Type>C</Type><VRName>FREE|free</VRName></ATTR_VARA></uc-env>"));
		// With this VType, Type and VRName input, setting a character output format throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> attributes.setOutputFormatCharacter(80, true));
	}
}
