/*
 * Builds each request, sends it into an empty DOM document as the connection would, checks the
 * attributes of the request element, and then feeds hand-written uc-env replies to handleResponse
 * to check what the request reads from them. All requests share one fixed ConnectionAttributes,
 * whose session id the send helper checks on every envelope. The tests cover the workflow monitor,
 * opening and closing a process flow modification, CloseObject, RenameObject, CreateObject, host
 * authorizations and an unanswered ClientList.
 */
package com.uc4.communication.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.User;
import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.FolderImpl;
import com.uc4.util.XMLDocument;

import java.io.StringReader;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The workflow monitor and CloseObject built as Connection sends them and fed the server's reply.
 */
class MonitorRequestTest {

	/**
	 * An anonymous subclass whose instance initializer sets the client, system, user and session
	 * values that every request in these tests is sent with.
	 */
	private static final ConnectionAttributes CONNECTION = new ConnectionAttributes() {
		{
			setClient("1");
			setSystemName("AE");
			setUserIdnr("1001");
			setSessionId("4711ABCD");
		}
	};

	/**
	 * Wraps the parsed reply in XMLDocument, the form handleResponse and load take.
	 */
	private static XMLDocument parse(String xml) throws Exception {
		return new XMLDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))));
	}

	/** The request element of the envelope that send builds. */
	private static Element send(XMLRequest request) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		request.send(doc, CONNECTION, "1");
		// Every envelope must carry the session id from CONNECTION on its root element.
		assertEquals("4711ABCD", doc.getDocumentElement().getAttribute("session"));
		// The request element is taken as the first child of the root, so the cast fails if send
		// puts anything else there first.
		return (Element) doc.getDocumentElement().getFirstChild();
	}

	@Test
	void jobPlanMonitorAsksForTheRunAndReadsItsTasks() throws Exception {
		JobPlanMonitor monitor = new JobPlanMonitor(5001, true);
		Element request = send(monitor);
		assertEquals("eh", request.getAttribute("src"));
		assertEquals("getmonitor", request.getAttribute("name"));
		assertEquals("5001", request.getAttribute("idnr"));

		// The first task is the START entry with idnr -1; the third has an empty idnr.
		monitor.handleResponse(parse("<uc-env request=\"eh_1\"><JOBP_M idnr=\"5001\">"
				+ "<task idnr=\"-1\" Lnr=\"1\" OType=\"&lt;START&gt;\" Object=\"START\" Text6=\"state_ended\"/>"
				+ "<task idnr=\"5002\" Lnr=\"2\" OType=\"JOBS\" Object=\"JOB.A\" Text6=\"state_running\"/>"
				+ "<task idnr=\"\" Lnr=\"3\" OType=\"JOBS\" Object=\"JOB.B\" Text6=\"state_waiting\"/>"
				+ "</JOBP_M></uc-env>"), CONNECTION);

		Iterator<JobPlanMonitor.Task> tasks = monitor.iterator();
		assertEquals("<START>", tasks.next().getObjectType());
		JobPlanMonitor.Task job = tasks.next();
		assertEquals("JOB.A", job.getName());
		assertEquals("state_running", job.getStatus());
		assertEquals(5002, job.getRunID());
		// The task id is the Lnr attribute as text, not the run id.
		assertEquals("2", job.getTaskID());
		// An empty idnr is read as -1, the same value the START entry carries.
		assertEquals(-1, tasks.next().getRunID());
		assertFalse(tasks.hasNext());
		// Even with true passed to the constructor, the monitor is not in modification mode after
		// this reply.
		assertFalse(monitor.isModificationMode());
	}

	@Test
	void jobPlanMonitorRefusesAnotherMonitorAndKeepsAMessageBox() throws Exception {
		JobPlanMonitor monitor = new JobPlanMonitor(5001, false);
		monitor.handleResponse(parse("<uc-env><JSCH_M idnr=\"5001\"/></uc-env>"), CONNECTION);
		// The reply holds a JSCH_M element instead of JOBP_M, so iterating must fail with a
		// RuntimeException.
		assertThrows(RuntimeException.class, monitor::iterator);

		JobPlanMonitor refused = new JobPlanMonitor(5001, false);
		refused.handleResponse(parse("<uc-env><MESSAGEBOX><message nr=\"4006521\" insert=\"5001\"/></MESSAGEBOX></uc-env>"),
				CONNECTION);
		// A MESSAGEBOX reply is kept, and its number comes from the nr attribute of the message.
		assertEquals(4006521, refused.getMessageBox().getNumber());
	}

	@Test
	void modificationMonitorComesFromOpenProcessFlowModification() throws Exception {
		OpenProcessFlowModification open = new OpenProcessFlowModification(5001);
		open.handleResponse(parse("<uc-env><JOBP_M idnr=\"5001\"><task idnr=\"5002\" Lnr=\"2\" OType=\"JOBS\""
				+ " Object=\"JOB.A\" Text6=\"state_waiting\"/></JOBP_M></uc-env>"), CONNECTION);
		// The monitor is taken from the reply that OpenProcessFlowModification handled.
		JobPlanMonitor monitor = open.getMonitor();

		Element close = send(new CloseProcessFlowModification(monitor, true));
		assertEquals("5001", close.getAttribute("idnr"));
		// Closing with true sends the action COMMIT together with the run id of the monitor.
		assertEquals("COMMIT", close.getAttribute("action"));
	}

	@Test
	void closeObjectResetsTheOpenedFlagOfTheObject() throws Exception {
		User user = new User();
		// A minimal USER reply that gives the object its name, which CloseObject sends as
		// objectName.
		user.load(parse("<uc-env><USER name=\"BOB/DEV\" idnr=\"1234\" modcnt=\"1\" access=\"\"><HEADER/>"
				+ "<USER><USER/></USER><PRIVILEGES/><UACL/><USRGU><Members/><NoMembers/></USRGU></USER></uc-env>"),
				CONNECTION);
		CloseObject close = new CloseObject(user);

		Element request = send(close);
		assertEquals("oh", request.getAttribute("src"));
		assertEquals("resetopenedflg", request.getAttribute("name"));
		assertEquals("BOB/DEV", request.getAttribute("objectName"));

		close.handleResponse(parse("<uc-env request=\"oh_1\"/>"), CONNECTION);
		// A reply without a MESSAGEBOX leaves the message box null.
		assertNull(close.getMessageBox());
	}

	@Test
	void renameObjectPutsTheFolderOnItsPreparation() throws Exception {
		Element request = send(new RenameObject(new UC4ObjectName("CLNT0007"), new UC4ObjectName("0007"),
				new FolderImpl("DEV", "", "42", "0", "FOLD")));
		// The third FolderImpl argument, "42", becomes the contentid of the nested
		// preprenameobject element.
		assertEquals("42", ((Element) request.getElementsByTagName("preprenameobject").item(0)).getAttribute("contentid"));
	}

	@Test
	void createObjectSendsItsTitle() throws Exception {
		CreateObject create = new CreateObject(new UC4ObjectName("CAL.HOLIDAYS"), Template.CALE,
				new FolderImpl("DEV", "", "42", "0", "FOLD"));
		create.setTitle("Public holidays");
		// The title set before sending goes out as the dupliTitle attribute.
		assertEquals("Public holidays", send(create).getAttribute("dupliTitle"));
	}

	@Test
	void hostAuthorizationsLeaveGenericHostsOut() throws Exception {
		SetHostAuthorizations set = new SetHostAuthorizations("WIN*", 100, true, false, false);
		set.handleResponse(parse("<uc-env><rows><row v0=\"&lt;WINDOWS&gt;\" v1=\"U4002062\"/>"
				+ "<row v0=\"WIN01\" v1=\"U4002062\"/></rows></uc-env>"), CONNECTION);
		// Of the two rows, only WIN01 is counted; the row naming <WINDOWS> is a generic host and
		// is left out.
		assertEquals(1, set.getUpdateCount());
	}

	@Test
	void clientListIteratesNothingBeforeAReply() {
		// The loop body fails the test if any item exists, so passing means the list iterates
		// nothing before a reply is handled.
		for (ClientListItem client : new ClientList()) {
			throw new AssertionError(client);
		}
	}
}
