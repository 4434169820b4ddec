/*
 * Serves the ae features over loopback TCP: an acceptor thread starts one daemon thread per
 * socket, which reads a 48-byte header whose first 8 ASCII digits give the frame length, parses
 * the rest as XML and writes back one XML frame per request. Every request passes through the
 * synchronized answer, so the clients, runs, sessions and the shared reply document are touched by
 * one request at a time. Within one envelope a login element is handled first, and each later
 * element is refused unless the envelope's session attribute matches the logged-in session. Any
 * Refusal wipes whatever the reply already held and leaves a single MESSAGEBOX carrying the number
 * and insert. A session leaves the list used by send and getuserlist when its connection ends.
 */
package engine;

import com.uc4.ex.messages.MessageBuffer;
import com.uc4.ex.messages.OutgoingMessage;
import com.uc4.ex.messages.OutgoingMessageImpl;
import com.uc4.ex.messages.SendableMessage;
import com.uc4.util.RC4;
import com.uc4.util.SecretText;
import com.uc4.util.Encoding;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the engine server of the ae features, a server that commands other machines and is
 * not rebuilt here. A TCP server on 127.0.0.1 speaking the frames of
 * com.uc4.communication.Connection: the 48-byte header of MessageBuffer.createBufferWithHeader with
 * the tag XML, then one uc-env document. It keeps clients, folders, objects (as the XML that
 * SaveObject sends), templates, users and runs in memory, checks the login (passwords are read with
 * RC4/SecretText as the client writes them) and answers the requests of the ae features from that state.
 * Runs do no work of their own: every task of a started workflow ends at once, with an activation
 * report, a job report and the workflow's variables. A native message (a frame tagged NAT, built by
 * nativeFrame) is sent with send to every logged-in connection.
 *
 * Every client starts with the user ADMIN/ARA, password "admin". Client 0 holds the client objects;
 * client 100 holds the folder DEV_INTERNAL.UNITTEST with the job ARA.SAMPLE.JOB, whose prompt set has the
 * prompts TARGET# and VERSION#.
 *
 * Start: EngineStandIn [port] (default 2217).
 */
public class EngineStandIn implements Closeable {

	public static final String USER = "ADMIN", DEPARTMENT = "ARA", PASSWORD = "admin";
	static final String SYSTEM = "STANDIN";
	/** This stand-in's own message numbers, beside the two the ae features know. */
	public static final int LOGIN_REFUSED = 9000001, NOT_FOUND = 9000002, EXISTS = 9000003, NOT_ALLOWED = 9000004,
			STILL_ACTIVE = 4006507, NO_REPORT = 4006521;

	static final String USER_TEMPLATE = "<USER><HEADER><Title/></HEADER><USER><Active>1</Active></USER>"
			+ "<PRIVILEGES/><UACL/><USRGU><Members/><NoMembers/></USRGU></USER>";
	static final String WORKFLOW_TEMPLATE = "<JOBP><XHEADER><Title>Component flow</Title></XHEADER>"
			+ "<ATTR_JOBP><UC4Priority>0</UC4Priority></ATTR_JOBP><RUNTIME><MaxRetCode>0</MaxRetCode>"
			+ "<FcstStatus>0</FcstStatus><Ert>0</Ert><ErtFix>0</ErtFix><ErtDynMethod>0</ErtDynMethod><ErtCnt>0</ErtCnt>"
			+ "<ErtCorr>0</ErtCorr><ErtIgn>0</ErtIgn><ErtMinCnt>0</ErtMinCnt><MrtFix>0</MrtFix><MrtErt>0</MrtErt>"
			+ "<MrtDays>0</MrtDays><SrtFix>0</SrtFix><SrtErt>0</SrtErt></RUNTIME>"
			+ "<DYNVALUES><dyntree><VALUE><Values/></VALUE></dyntree></DYNVALUES><JOBP><JobpStruct mode=\"design\">"
			+ "<task Lnr=\"1\" OType=\"&lt;START&gt;\" Object=\"START\"><calendars/></task>"
			+ "<task Lnr=\"2\" OType=\"&lt;END&gt;\" Object=\"END\"><calendars/></task></JobpStruct></JOBP></JOBP>";

	/** A job with one prompt set: its prompts TARGET# and VERSION#, empty, named as PromptVariableEncoder does. */
	static final String SAMPLE_JOB = "<JOBS_UNIX><XHEADER><Title>Sample job</Title></XHEADER><DYNVALUES><dyntree>"
			+ "<node content=\"1\" id=\"VALUE\" name=\"Variables\" type=\"VALUE\"><VALUE><Values/><Mode>0</Mode></VALUE></node>"
			+ "<node content=\"0\" id=\"PRPTS\" name=\"Prompt Sets\" type=\"PROMPTSET\"/>"
			+ "<node content=\"1\" id=\"PRPT.ARA.SAMPLE\" name=\"PRPT.ARA.SAMPLE\" parent=\"PRPTS\" type=\"PROMPTSET\">"
			+ "<PROMPTSET idnr=\"\" name=\"PRPT.ARA.SAMPLE\" ontop=\"1\" src=\"oh\">"
			+ "<PRPTBOX promptset=\"PRPT.ARA.SAMPLE\" prptmode=\"0\">"
			+ "<TARGET_0023 ReadFromTable=\"OPSE\" haslist=\"0\" msginsert=\"\" promptname=\"TARGET_0023\" msgnr=\"-1\"/>"
			+ "<VERSION_0023 ReadFromTable=\"OPSE\" haslist=\"0\" msginsert=\"\" promptname=\"VERSION_0023\" msgnr=\"-1\"/>"
			+ "</PRPTBOX></PROMPTSET></node></dyntree></DYNVALUES></JOBS_UNIX>";

	private final ServerSocket server;
	private final Thread acceptor;
	private final Document data;
	/** The document of the reply being built. */
	private Document reply;
	private final Map<String, Client> clients = new HashMap<String, Client>();
	private final List<Obj> templates = new ArrayList<Obj>();
	private final Map<Integer, Run> runs = new HashMap<Integer, Run>();
	private final List<Session> sessions = new ArrayList<Session>();
	private int nextId = 1000;

	static class Client {
		final String number;
		boolean active = true;
		final Map<String, Folder> folders = new LinkedHashMap<String, Folder>();
		final Map<String, Obj> objects = new LinkedHashMap<String, Obj>();

		Client(String number) {
			this.number = number;
		}
	}

	static class Folder {
		final String id, name, parent;

		Folder(String id, String name, String parent) {
			this.id = id;
			this.name = name;
			this.parent = parent;
		}
	}

	static class Obj {
		String name, type, idnr, folder, openedBy = "";
		/** A user's password as the login pads it, or null while none is set. */
		String password;
		Element xml;
	}

	static class Run {
		int id;
		String client, name, type, user, status = "state_ended";
		boolean active = true;
		final Map<String, String> variables = new TreeMap<String, String>();
		final List<Run> tasks = new ArrayList<Run>();
	}

	static class Session {
		String id, client, host;
		Obj user;
		OutputStream out;
	}

	static class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final int number;

		Refusal(int number, String insert) {
			super(insert);
			this.number = number;
		}
	}

	public EngineStandIn(int port) throws Exception {
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		templates.add(template("831", "USER", "USER", USER_TEMPLATE));
		templates.add(template(Integer.toString(nextId++), "CLNT", "CLNT", "<CLNT><HEADER><Title>Client</Title></HEADER></CLNT>"));
		templates.add(template(Integer.toString(nextId++), "_FLOWS.COMPONENT_FLOW", "JOBP", WORKFLOW_TEMPLATE));
		Client system = newClient("0000");
		Client client = newClient("0100");
		for (Client c : new Client[] { system, client }) {
			Obj admin = create(c, templates.get(0), USER + "/" + DEPARTMENT, "0");
			admin.password = SecretText.fillString(PASSWORD, " ", 32);
			admin.xml.replaceChild(parse("<PRIVILEGES><PrivList><B2>1</B2><B33554432>1</B33554432></PrivList></PRIVILEGES>"),
					child(admin.xml, "PRIVILEGES"));
		}
		create(system, templates.get(1), client.number, "0");
		Folder unittest = folder(client, "UNITTEST", folder(client, "DEV_INTERNAL", "100").id);
		create(client, template("", "ARA.SAMPLE.JOB", "JOBS", SAMPLE_JOB), "ARA.SAMPLE.JOB", unittest.id);
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		acceptor = new Thread(this::accept, "engine stand-in");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

	public static void main(String[] args) throws Exception {
		EngineStandIn standIn = new EngineStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 2217);
		System.out.println("Engine stand-in on 127.0.0.1:" + standIn.getPort() + ", clients 0 and 100, user " + USER
				+ " department " + DEPARTMENT + " password " + PASSWORD);
		standIn.acceptor.join();
	}

	/** The frame of a native message to the main routine, as MessageBuffer builds it. */
	public static byte[] nativeFrame(SendableMessage message) {
		return MessageBuffer.createForLogicalMessage(new OutgoingMessageImpl(message, OutgoingMessage.SR_MAIN_ROUTINE),
				SYSTEM + "#CP001").buffer().array();
	}

	/** Sends the frame as it is to every logged-in connection. */
	public synchronized void send(byte[] frame) throws IOException {
		for (Session s : sessions) {
			synchronized (s.out) {
				s.out.write(frame);
				s.out.flush();
			}
		}
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				Thread thread = new Thread(() -> serve(socket), "engine stand-in connection");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket socket) {
		Session session = new Session();
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			session.out = out;
			byte[] header = new byte[48];
			while (true) {
				try {
					in.readFully(header);
				} catch (EOFException e) {
					return;
				}
				byte[] body = new byte[Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII)) - 48];
				in.readFully(body);
				Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(new String(body, Encoding.getName()))));
				byte[] answer = toText(answer(session, request)).getBytes(Encoding.getName());
				MessageBuffer frame = MessageBuffer.createBufferWithHeader(48 + answer.length, "XML");
				frame.put(answer);
				synchronized (out) {
					out.write(frame.buffer().array());
					out.flush();
				}
			}
		} catch (Exception e) {
			System.err.println("engine stand-in: " + e);
		} finally {
			synchronized (this) {
				sessions.remove(session);
			}
		}
	}

	private synchronized Document answer(Session session, Document request) throws Exception {
		Element env = request.getDocumentElement();
		reply = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element out = reply.createElement("uc-env");
		out.setAttribute("request", env.getAttribute("request"));
		reply.appendChild(out);
		try {
			for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
				Element r = (Element) n;
				String name = r.getAttribute("name");
				if (name.equals("login")) {
					login(session, r, out);
					continue;
				}
				if (session.user == null || !session.id.equals(env.getAttribute("session"))) {
					throw new Refusal(NOT_ALLOWED, "not logged in");
				}
				handle(session, name, r, out);
			}
		} catch (Refusal e) {
			while (out.getFirstChild() != null) {
				out.removeChild(out.getFirstChild());
			}
			add(add(out, "MESSAGEBOX"), "message", "nr", Integer.toString(e.number), "insert", e.getMessage());
		}
		return reply;
	}

	private void login(Session session, Element r, Element out) throws Refusal {
		String number = text(r, "client");
		String user = text(r, "name") + "/" + text(r, "department");
		Client client = client(number);
		Obj u = client == null ? null : client.objects.get(user);
		if (u == null || !u.type.equals("USER") || u.password == null
				|| !SecretText.encode(u.password, true, null).equals(text(r, "passw"))) {
			throw new Refusal(LOGIN_REFUSED, number + "|" + user);
		}
		session.id = Integer.toString(nextId++);
		session.client = number;
		session.user = u;
		session.host = text(r, "hostname");
		sessions.add(session);
		long privileges = 0;
		Element list = (Element) u.xml.getElementsByTagName("PrivList").item(0);
		for (Node p = list == null ? null : list.getFirstChild(); p != null; p = p.getNextSibling()) {
			if (p.getTextContent().equals("1")) {
				privileges |= Long.parseLong(p.getNodeName().substring(1));
			}
		}
		Element ret = add(out, "loginret", "session", session.id, "useridnr", u.idnr, "system", SYSTEM, "privileges",
				Long.toString(privileges));
		add(ret, "encoding").setTextContent(Encoding.getName());
		add(ret, "token").setTextContent("T" + session.id);
	}

	private void handle(Session session, String name, Element r, Element out) throws Exception {
		Client client = client(session.client);
		switch (name) {
		case "getfoldertree": {
			Element tree = add(out, "tree");
			for (Folder f : client.folders.values()) {
				add(tree, "node", "name", f.name, "title", "", "id", f.id, "parent", f.parent, "type", "FOLD");
			}
			break;
		}
		case "getfoldercontent": {
			String id = r.getAttribute("contentid");
			if (!client.folders.containsKey(id)) {
				throw new Refusal(NOT_FOUND, id);
			}
			Element content = add(out, "content");
			for (Folder f : client.folders.values()) {
				if (f.parent.equals(id)) {
					add(content, "row", "id", f.id, "v0", f.name, "v1", "Folder", "v2", "", "v8", "0");
				}
			}
			for (Obj o : client.objects.values()) {
				if (o.folder.equals(id)) {
					add(content, "row", "id", o.idnr, "v0", o.name, "v1", o.type, "v2", title(o), "v4", o.openedBy, "v5",
							o.type, "v8", o.xml.getAttribute("modcnt"));
				}
			}
			break;
		}
		case "gettemplates": {
			Element list = add(out, "templates");
			for (Obj t : templates) {
				add(list, "row", "id", t.idnr, "v0", t.name, "v1", title(t), "v2", t.type);
			}
			break;
		}
		case "getobject": {
			Obj o = object(client, r.getAttribute("objectName"), "");
			if (!r.getAttribute("access").equals("r")) {
				o.openedBy = session.user.name;
			}
			Element copy = (Element) out.appendChild(reply.importNode(o.xml, true));
			copy.setAttribute("access", r.getAttribute("access"));
			break;
		}
		case "setobject": {
			Element sent = (Element) r.getFirstChild();
			Obj o = r.hasAttribute("idnr") ? byIdnr(client, r.getAttribute("idnr")) : object(client, r.getAttribute("objectName"), "");
			for (Node n = sent.getFirstChild(); n != null; n = n.getNextSibling()) {
				Node section = data.importNode(n, true);
				Node old = child(o.xml, n.getNodeName());
				if (old != null) {
					o.xml.replaceChild(section, old);
				} else {
					o.xml.appendChild(section);
				}
			}
			o.xml.setAttribute("modcnt", Integer.toString(Integer.parseInt(sent.getAttribute("modcnt")) + 1));
			Element attributes = child(o.xml, "USER");
			if (o.type.equals("USER") && attributes != null && text(attributes, "PwdChange").equals("1")) {
				o.password = RC4.getRC4Instance(SecretText.set8ByteString(session.user.idnr) + SecretText.set8ByteString(session.id))
						.decrypt(text(attributes, "Pw"), true);
				for (String secret : new String[] { "PwdChange", "Pw", "Pw1" }) {
					attributes.removeChild(attributes.getElementsByTagName(secret).item(0));
				}
			}
			break;
		}
		case "resetopenedflg":
			object(client, r.getAttribute("objectName"), "").openedBy = "";
			break;
		case "dupliobject": {
			Obj template = null;
			for (Obj t : templates) {
				if (t.idnr.equals(r.getAttribute("idnr"))) {
					template = t;
				}
			}
			if (template == null || !client.folders.containsKey(r.getAttribute("contentid"))) {
				throw new Refusal(NOT_FOUND, r.getAttribute("idnr") + "|" + r.getAttribute("contentid"));
			}
			if (client.objects.containsKey(r.getAttribute("dupliName"))) {
				throw new Refusal(EXISTS, r.getAttribute("dupliName"));
			}
			Obj created = create(client, template, r.getAttribute("dupliName"), r.getAttribute("contentid"));
			if (r.hasAttribute("dupliTitle")) {
				created.xml.getElementsByTagName("Title").item(0).setTextContent(r.getAttribute("dupliTitle"));
			}
			break;
		}
		case "renameobject": {
			Obj o = object(client, r.getAttribute("objectName"), r.getAttribute("contentid"));
			String newName = text(r, "newname");
			if (client.objects.containsKey(newName)) {
				throw new Refusal(EXISTS, newName);
			}
			client.objects.remove(o.name);
			forgetClient(client, o);
			o.name = newName;
			o.xml.setAttribute("name", newName);
			client.objects.put(newName, o);
			break;
		}
		case "deleteobject": {
			Obj o = object(client, r.getAttribute("objectName"), r.getAttribute("contentid"));
			for (Run run : runs.values()) {
				if (run.active && run.client.equals(client.number) && run.name.equals(o.name)) {
					throw new Refusal(STILL_ACTIVE, o.name);
				}
			}
			client.objects.remove(o.name);
			forgetClient(client, o);
			break;
		}
		case "getclientlist": {
			Element list = add(out, "clients");
			for (Client c : clientList()) {
				int users = 0;
				for (Obj o : c.objects.values()) {
					users += o.type.equals("USER") ? 1 : 0;
				}
				int activities = 0;
				for (Run run : runs.values()) {
					activities += run.active && run.client.equals(c.number) ? 1 : 0;
				}
				String title = c.number.equals("0000") ? "System" : title(clients.get("0000").objects.get(c.number));
				add(list, "row", "id", c.number, "v0", c.number, "v1", title, "v2", "", "v4",
						Integer.toString(c.objects.size()), "v5", Integer.toString(activities), "v6", Integer.toString(users),
						"v9", "0", "v10", "0", "v12", c.active ? "go" : "stop");
			}
			break;
		}
		case "getserverlist":
			add(add(out, "servers"), "row", "v0", SYSTEM + "#CP001", "v1", "C", "v2", "stand-in", "v3", "127.0.0.1", "v4",
					Integer.toString(getPort()), "v5", "localhost", "v6", "0", "v7", "0", "v8", "0", "v12", "srv_act", "v14",
					Integer.toString(sessions.size()));
			break;
		case "getuserlist": {
			Element list = add(out, "users");
			for (Obj o : client.objects.values()) {
				if (!o.type.equals("USER")) {
					continue;
				}
				Session logged = null;
				for (Session s : sessions) {
					logged = s.user == o ? s : logged;
				}
				add(list, "row", "v0", o.name, "v1", text(o.xml, "LastName"), "v2", text(o.xml, "FirstName"), "v4", "E", "v12",
						logged == null ? "0" : logged.id, "v17", logged == null ? "" : logged.host, "icon",
						logged == null ? "user" : "user_act:");
			}
			break;
		}
		case "setuser2client": {
			Obj o = object(client, r.getAttribute("objectName"), r.getAttribute("contentid"));
			String number = String.format("%04d", Integer.parseInt(text(r, "NewClient")));
			Client target = client(number);
			if (!client.number.equals("0000") || target == null) {
				throw new Refusal(NOT_ALLOWED, o.name + "|" + number);
			}
			if (target.objects.containsKey(o.name)) {
				throw new Refusal(EXISTS, o.name);
			}
			client.objects.remove(o.name);
			o.folder = "0";
			target.objects.put(o.name, o);
			break;
		}
		case "sysstatego":
			if (!r.getAttribute("idnr").equals(session.user.idnr)) {
				throw new Refusal(NOT_ALLOWED, r.getAttribute("idnr"));
			}
			client.active = true;
			break;
		case "setnewtask": {
			Obj o = object(client, text(r, "newTask"), "");
			Element task = add(out, "task", "Idnr", o.idnr, "OType", o.type, "Object", o.name, "Lnr", "0");
			add(task, "calendars");
			// The task's values: none of its own, and the prompt sets of the object with their defaults.
			Element tree = add(add(task, "dynvalues"), "dyntree");
			add(add(add(tree, "node", "content", "1", "id", "VALUE", "name", "Variables", "type", "TASKVALUE"), "VALUE"), "Values");
			Element values = child(o.xml, "DYNVALUES");
			for (Node n = values == null ? null : child(values, "dyntree").getFirstChild(); n != null; n = n.getNextSibling()) {
				if (((Element) n).getAttribute("type").equals("PROMPTSET")) {
					tree.appendChild(reply.importNode(n, true));
				}
			}
			break;
		}
		case "executeobject": {
			Obj o = object(client, r.getAttribute("objectName"), "");
			if (!o.type.equals("JOBP") && !o.type.equals("JOBS")) {
				throw new Refusal(NOT_ALLOWED, o.name);
			}
			add(out, "quitt", "idnr", Integer.toString(start(client, o, session, new TreeMap<String, String>()).id));
			break;
		}
		case "getmonitor": {
			Run run = run(client, r);
			if (!run.type.equals("JOBP")) {
				throw new Refusal(NOT_FOUND, Integer.toString(run.id));
			}
			Element monitor = add(out, "JOBP_M", "idnr", Integer.toString(run.id));
			int lnr = 1;
			for (Run task : run.tasks) {
				add(monitor, "task", "idnr", task.id == 0 ? "" : Integer.toString(task.id), "Lnr", Integer.toString(lnr++),
						"OType", task.type, "Object", task.name, "Text6", task.status);
			}
			break;
		}
		case "deacttask":
			deactivate(run(client, r));
			break;
		case "canceltask":
		case "cancel_all": {
			Run run = run(client, r);
			run.status = "state_canceled";
			for (Run task : name.equals("cancel_all") ? run.tasks : new ArrayList<Run>()) {
				task.status = "state_canceled";
			}
			break;
		}
		case "getahdetails":
		case "getehdetails": {
			Run run = run(client, r);
			Element group = add(add(out, "DETAILS", "tabSync", "0"), "GROUP", "text", "Details");
			Element general = add(group, "BOX", "text", "General");
			add(general, "row", "text", "Object name", "value", run.name);
			add(general, "row", "text", "RunID", "value", Integer.toString(run.id));
			add(general, "row", "text", "Status", "value", run.status.equals("state_ended") ? "ENDED_OK" : run.status);
			add(general, "row", "text", "Return code", "value", "0");
			add(general, "row", "text", "Last message", "value", "Run " + run.id + " ended");
			Element variables = add(group, "BOX", "text", "Object variables");
			for (Map.Entry<String, String> v : run.variables.entrySet()) {
				add(variables, "row", "text", v.getKey(), "value", v.getValue());
			}
			break;
		}
		case "report": {
			Run run = run(client, r);
			Element navigation = (Element) r.getFirstChild();
			String fragment = navigation == null ? r.getAttribute("fragment") : navigation.getAttribute("RTSource");
			String text;
			if (fragment.equals("ACT")) {
				text = "Run " + run.id + " of " + run.name + " activated in client " + run.client + " by " + run.user + ".";
			} else if (fragment.equals("REP") && run.type.equals("JOBS")) {
				text = "Job " + run.name + " (run " + run.id + ") ended with return code 0. Variables: " + run.variables;
			} else {
				throw new Refusal(NO_REPORT, fragment + "|" + run.id);
			}
			add(out, "REP_FIRST", "CurrPage", "1");
			add(out, "txt_" + fragment).setTextContent(text);
			add(out, "PageNav", "maxIndex", "1");
			break;
		}
		default:
			throw new Refusal(NOT_ALLOWED, name);
		}
	}

	/**
	 * A run of the object: a workflow runs each of its tasks, and every run ends at once. The
	 * workflow's variables reach its tasks.
	 */
	private Run start(Client client, Obj object, Session session, Map<String, String> variables) throws Refusal {
		Run run = new Run();
		run.id = nextId++;
		run.client = client.number;
		run.name = object.name;
		run.type = object.type;
		run.user = session.user.name;
		run.variables.putAll(variables);
		runs.put(run.id, run);
		if (object.type.equals("JOBP")) {
			Element values = (Element) object.xml.getElementsByTagName("DYNVALUES").item(0);
			NodeList rows = values.getElementsByTagName("row");
			for (int i = 0; i < rows.getLength(); i++) {
				Element row = (Element) rows.item(i);
				run.variables.put(row.getAttribute("Name"), row.getAttribute("Value"));
			}
			NodeList tasks = object.xml.getElementsByTagName("task");
			for (int i = 0; i < tasks.getLength(); i++) {
				Element task = (Element) tasks.item(i);
				String type = task.getAttribute("OType");
				if (type.startsWith("<")) {
					Run end = new Run();
					end.name = task.getAttribute("Object");
					end.type = type;
					run.tasks.add(end);
				} else {
					run.tasks.add(start(client, object(client, task.getAttribute("Object"), ""), session, run.variables));
				}
			}
		}
		return run;
	}

	private void deactivate(Run run) {
		run.active = false;
		for (Run task : run.tasks) {
			deactivate(task);
		}
	}

	private Run run(Client client, Element r) throws Refusal {
		Run run = runs.get(Integer.valueOf(r.getAttribute("idnr")));
		if (run == null || !run.client.equals(client.number)) {
			throw new Refusal(NOT_FOUND, r.getAttribute("idnr"));
		}
		return run;
	}

	/**
	 * The clients: 0000 and one for each client object (named by its number) in client 0000.
	 */
	private List<Client> clientList() {
		List<Client> list = new ArrayList<Client>();
		list.add(clients.get("0000"));
		for (String name : clients.get("0000").objects.keySet()) {
			if (name.matches("\\d{4}") && client(name) != null) {
				list.add(client(name));
			}
		}
		return list;
	}

	private Client client(String number) {
		Client client = clients.get(number);
		Obj object = clients.get("0000").objects.get(number);
		if (client == null && object != null && object.type.equals("CLNT")) {
			client = newClient(number);
		}
		return client;
	}

	/** A client whose object is renamed or deleted goes with all it holds. */
	private void forgetClient(Client client, Obj object) {
		if (client.number.equals("0000") && object.type.equals("CLNT")) {
			clients.remove(object.name);
		}
	}

	private Client newClient(String number) {
		Client client = new Client(number);
		client.folders.put("100", new Folder("100", number, ""));
		String[] special = { "NO_FOLDER", "RECYCLE_BIN", "TRANSPORT", "VERSIONS", "FAVORITES", "RECENT" };
		for (int i = 0; i < special.length; i++) {
			client.folders.put(Integer.toString(i), new Folder(Integer.toString(i), special[i], "100"));
		}
		clients.put(number, client);
		return client;
	}

	private Folder folder(Client client, String name, String parent) {
		Folder folder = new Folder(Integer.toString(nextId++), name, parent);
		client.folders.put(folder.id, folder);
		return folder;
	}

	private Obj template(String idnr, String name, String type, String xml) throws Exception {
		Obj template = new Obj();
		template.idnr = idnr;
		template.name = name;
		template.type = type;
		template.xml = parse(xml);
		return template;
	}

	private Obj create(Client client, Obj template, String name, String folder) {
		Obj o = new Obj();
		o.name = name;
		o.type = template.type;
		o.idnr = Integer.toString(nextId++);
		o.folder = folder;
		o.xml = (Element) template.xml.cloneNode(true);
		o.xml.setAttribute("name", name);
		o.xml.setAttribute("idnr", o.idnr);
		o.xml.setAttribute("modcnt", "1");
		client.objects.put(name, o);
		return o;
	}

	private Obj object(Client client, String name, String folder) throws Refusal {
		Obj o = client.objects.get(name);
		if (o == null || folder.length() > 0 && !folder.equals(o.folder)) {
			throw new Refusal(NOT_FOUND, name);
		}
		return o;
	}

	private Obj byIdnr(Client client, String idnr) throws Refusal {
		for (Obj o : client.objects.values()) {
			if (o.idnr.equals(idnr)) {
				return o;
			}
		}
		throw new Refusal(NOT_FOUND, idnr);
	}

	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(name)) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String title(Obj o) {
		return text(o.xml, "Title");
	}

	private static String text(Element e, String name) {
		Node n = e.getElementsByTagName(name).item(0);
		return n == null ? "" : n.getTextContent();
	}

	private Element add(Node parent, String name, String... attributes) {
		Element e = reply.createElement(name);
		for (int i = 0; i < attributes.length; i += 2) {
			e.setAttribute(attributes[i], attributes[i + 1]);
		}
		parent.appendChild(e);
		return e;
	}

	private Element parse(String xml) throws Exception {
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		return (Element) data.importNode(d.getDocumentElement(), true);
	}

	private static String toText(Document document) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}
}
