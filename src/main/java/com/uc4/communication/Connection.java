package com.uc4.communication;

import com.uc4.api.Template;
import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.XMLRequest;
import com.uc4.ex.messages.Aktscr;
import com.uc4.ex.messages.Dbg_data;
import com.uc4.ex.messages.Dbg_go;
import com.uc4.ex.messages.Dbg_script;
import com.uc4.ex.messages.Dbg_vartab;
import com.uc4.ex.messages.IncomingMessage;
import com.uc4.ex.messages.InvalidMessageException;
import com.uc4.ex.messages.MessageBuffer;
import com.uc4.ex.messages.Quitt;
import com.uc4.ex.messages.SendableMessage;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.AsynchronousCloseException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The connection to the engine. A request travels in one frame: the 48-byte header that
 * MessageBuffer.createBufferWithHeader writes, with the protocol tag XML, then the uc-env document
 * that XMLRequest.send builds, in the connection's encoding. The reply is one frame of the same
 * kind, whose uc-env carries the request id. The BackgroundThread reads the frames; a caller of
 * sendRequestAndWait waits on this object until its reply is there. A frame tagged NAT holds a
 * native message; its logical message goes to the INativeResponseHandler set on the connection.
 */
public class Connection {

	static final String PROTOCOL_XML = "XML";
	static final int HEADER_LENGTH = 48;

	private final Socket socket;
	private final boolean printSoap;
	private final ConnectionAttributes attributes = new ConnectionAttributes();
	private DataInputStream in;
	private OutputStream out;
	private BackgroundThread backgroundThread;
	private volatile INativeResponseHandler nativeResponseHandler;
	/** The read failure that ended the background thread, or null. */
	private IOException backgroundException;
	/** Replies read by the background thread, by request id, until their sender takes them. */
	private final Map<String, Document> replies = new HashMap<String, Document>();
	private int requestCount;
	private boolean closed;

	Connection(InetSocketAddress address, boolean tls, boolean printSoap) throws IOException {
		this.printSoap = printSoap;
		socket = tls ? SSLSocketFactory.getDefault().createSocket() : new Socket();
		socket.connect(address);
	}

	/**
	 * A connection to the given address. Another server is chosen only from a CP list, which comes
	 * as a native message (see readMessage).
	 */
	static Connection loadBalancing(InetSocketAddress address, boolean tls, boolean printSoap) throws IOException {
		return new Connection(address, tls, printSoap);
	}

	/**
	 * Opens a connection through a BackgroundThread that reads its replies.
	 */
	public static Connection open(String host, int port) throws IOException {
		BackgroundThread thread = new BackgroundThread(host, port, false, false, false);
		Connection connection = thread.getConnection();
		if (connection == null) {
			throw new IOException("Connection to " + host + ":" + port + " closed");
		}
		return connection;
	}

	void init() throws IOException {
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		attributes.setTranslator(new Message());
	}

	void setBackgroundThread(BackgroundThread backgroundThread) {
		this.backgroundThread = backgroundThread;
	}

	void setNativeResponseHandler(INativeResponseHandler nativeResponseHandler) {
		this.nativeResponseHandler = nativeResponseHandler;
	}

	/**
	 * Logs in and, when the server accepts, keeps the session values of the reply in the
	 * connection's attributes. A refused login comes back with its message box.
	 */
	public CreateSession login(int client, String user, String department, String password, char language)
			throws IOException {
		attributes.setClient(Integer.toString(client));
		attributes.setUserName(user);
		attributes.setDepartment(department);
		attributes.setLanguage(String.valueOf(language));
		attributes.setPassword(password);
		CreateSession session = new CreateSession();
		XMLDocument reply = exchange(session);
		if (session.isLoginSuccessful()) {
			attributes.setSessionId(session.getSessionID());
			attributes.setUserIdnr(session.getUserIdnr());
			attributes.setSystemName(session.getSystemName());
			attributes.setToken(session.getToken());
			if (session.getEncoding().length() > 0) {
				attributes.setEncoding(session.getEncoding());
			}
			Element login = (Element) reply.getElementsByTagName("loginret").item(0);
			String privileges = login.getAttribute("privileges");
			if (privileges.length() > 0) {
				attributes.setPrivilege(Long.parseLong(privileges));
			}
			Element settings = (Element) reply.getElementsByTagName("SETTINGS").item(0);
			if (settings != null) {
				attributes.setSettings(new Settings(reply, settings.getAttribute("idnr"), settings.getAttribute("name"),
						attributes));
				// AddJobPlanTask numbers the else actions 1 abort, 2 block, 3 skip, 4 block and abort.
				switch (attributes.settings().processFlow().getElseAction()) {
				case ABORT:
					attributes.setDefaultJobPlanElse(1);
					break;
				case BLOCK:
					attributes.setDefaultJobPlanElse(2);
					break;
				case SKIP:
					attributes.setDefaultJobPlanElse(3);
					break;
				case BLOCK_ABORT:
					attributes.setDefaultJobPlanElse(4);
					break;
				}
			}
		}
		return session;
	}

	/**
	 * Sends the request, waits for its reply and hands it to the request. A message box in the
	 * reply stays with the request (getMessageBox).
	 */
	public void sendRequestAndWait(XMLRequest request) throws IOException {
		exchange(request);
	}

	private XMLDocument exchange(XMLRequest request) throws IOException {
		// A folder is made from its template by a request of its own.
		if (request instanceof CreateObject && Template.FOLD.equals(((CreateObject) request).getTemplate())) {
			CreateFolder createFolder = new CreateFolder((CreateObject) request);
			XMLDocument reply = exchange(createFolder);
			((CreateObject) request).setMessageBox(createFolder.getMessageBox());
			return reply;
		}
		Document document = newDocumentBuilder().newDocument();
		synchronized (this) {
			request.send(document, attributes, Integer.toString(++requestCount));
		}
		String id = document.getDocumentElement().getAttribute("request");
		String text = toText(document);
		if (printSoap) {
			System.out.println(text);
		}
		byte[] body = text.getBytes(attributes.getEncoding());
		MessageBuffer frame = MessageBuffer.createBufferWithHeader(HEADER_LENGTH + body.length, PROTOCOL_XML);
		frame.put(body);
		synchronized (out) {
			out.write(frame.buffer().array());
			out.flush();
		}
		XMLDocument reply = new XMLDocument(waitForReply(id));
		request.handleResponse(reply, attributes);
		return reply;
	}

	private synchronized Document waitForReply(String id) throws IOException {
		while (!replies.containsKey(id)) {
			if (backgroundException != null) {
				throw (IOException) new IOException(backgroundException.getMessage()).initCause(backgroundException);
			}
			if (closed) {
				throw new IOException("Connection closed");
			}
			try {
				wait();
			} catch (InterruptedException e) {
				throw new InterruptedIOException("Interrupted while waiting for the reply to " + id);
			}
		}
		return replies.remove(id);
	}

	/**
	 * Reads one frame. An XML reply is kept for the request whose id it carries, and its waiter
	 * woken.
	 */
	void readMessage() throws IOException {
		byte[] header = new byte[HEADER_LENGTH];
		byte[] body;
		try {
			in.readFully(header);
			body = new byte[Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII)) - HEADER_LENGTH];
			in.readFully(body);
		} catch (IOException e) {
			if (closed) {
				throw new AsynchronousCloseException();
			}
			throw e;
		}
		String protocol = new String(header, 21, 3, StandardCharsets.US_ASCII);
		if (protocol.equals(PROTOCOL_XML)) {
			Document reply = parse(new String(body, attributes.getEncoding()));
			if (printSoap) {
				System.out.println(toText(reply));
			}
			synchronized (this) {
				replies.put(reply.getDocumentElement().getAttribute("request"), reply);
				notifyAll();
			}
		} else if (protocol.equals(MessageBuffer.PROTOCOL_NAT)) {
			// The field list of a native frame is little-endian.
			IncomingMessage message;
			try {
				message = new IncomingMessage(socket.getLocalPort(),
						new MessageBuffer(ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)),
						socket.getRemoteSocketAddress().toString());
			} catch (InvalidMessageException e) {
				throw new IOException(e.getMessage(), e);
			}
			if (message.hasLogicalMessage()) {
				SendableMessage response = logicalMessage(message);
				if (nativeResponseHandler != null) {
					nativeResponseHandler.handleResponse(response, attributes);
				}
			}
		} else {
			throw new IOException("Unknown protocol '" + protocol + "' in a frame of " + socket.getRemoteSocketAddress());
		}
	}

	/**
	 * Decodes the logical message of a native frame with the message class of its name.
	 */
	private static SendableMessage logicalMessage(IncomingMessage message) throws IOException {
		MessageBuffer buffer = message.logicalMessage();
		switch (message.getMessageName()) {
		case "QUITT":
			return new Quitt(buffer);
		case "AKTSCR":
			return new Aktscr(buffer);
		case "DBG_DATA":
			return new Dbg_data(buffer);
		case "DBG_GO":
			return new Dbg_go(buffer);
		case "DBG_SCRIPT":
			return new Dbg_script(buffer);
		case "DBG_VARTAB":
			return new Dbg_vartab(buffer);
		default:
			throw new IOException("Unknown native message '" + message.getMessageName() + "'");
		}
	}

	void backgroundException(IOException e) {
		backgroundException = e;
	}

	public void close() throws IOException {
		synchronized (this) {
			closed = true;
			notifyAll();
		}
		socket.close();
	}

	private static DocumentBuilder newDocumentBuilder() throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		}
	}

	private static Document parse(String text) throws IOException {
		try {
			return newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		} catch (SAXException e) {
			throw new IOException("Reply is no XML: " + e.getMessage(), e);
		}
	}

	private static String toText(Document document) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
