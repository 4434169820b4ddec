/*
 * Answers each SOAP call by parsing the envelope, copying multiRef content into the elements that
 * reference it, choosing a result by service and operation name, and encoding that result or a
 * fault in the reply. A File result goes out as the second part of a multipart/related reply that
 * the envelope refers to.
 */
package collabnet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a CollabNet SOAP50 server (this machine has none): an HTTP SOAP 1.1 server on
 * 127.0.0.1 serving the endpoints CollabNet, FrsApp, FileStorageApp and TrackerApp under
 * /ce-soap50/services/, rpc/encoded, with the operations the collabnet features call. It checks
 * the login against one user (password, or token for loginWithToken), keeps sessions and
 * artifacts in memory, serves each subfolder of a folder as a file release whose files are the
 * files in it, and sends a download as a MIME attachment.
 *
 * Start: CollabNetStandIn port folder user password token [artifactId...]
 */
public class CollabNetStandIn {

	private static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";
	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\""
			+ ENVELOPE + "\" xmlns:soapenc=\"" + ENCODING + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:t=\"http://schema.open.lanmeno.net/sfee50/soap50/type\"><soapenv:Body>";
	private static final String TAIL = "</soapenv:Body></soapenv:Envelope>";
	private static final String BOUNDARY = "standin-boundary";

	/** A fault to answer with; the detail names the fault type, if any. */
	private static class Fault extends Exception {
		private static final long serialVersionUID = 1L;
		final String type;

		Fault(String type, String message) {
			super(message);
			this.type = type;
		}
	}

	private final HttpServer server;
	private final String user;
	private final String password;
	private final String token;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final Map<String, Map<String, Object>> artifacts = new ConcurrentHashMap<>();
	private final Map<String, List<String>> releases = new HashMap<>(); // release id: its frs file ids
	private final Map<String, File> frsFiles = new HashMap<>(); // frs file id: the file
	private final Map<String, String> storageIds = new HashMap<>(); // frs file id: storage id
	private final Map<String, File> storage = new HashMap<>(); // storage id: the file

	public CollabNetStandIn(int port, File folder, String user, String password, String token) throws IOException {
		this.user = user;
		this.password = password;
		this.token = token;
		File[] releaseFolders = folder.listFiles(File::isDirectory);
		for (File release : releaseFolders == null ? new File[0] : releaseFolders) {
			List<String> ids = new ArrayList<>();
			File[] files = release.listFiles(File::isFile);
			Arrays.sort(files);
			for (File file : files) {
				String id = "frs" + (frsFiles.size() + 1001);
				frsFiles.put(id, file);
				storageIds.put(id, "storage" + (storage.size() + 1001));
				storage.put(storageIds.get(id), file);
				ids.add(id);
			}
			releases.put(release.getName(), ids);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ce-soap50/services/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** A new artifact in status "Open". */
	public void addArtifact(String id) {
		Map<String, Object> artifact = new LinkedHashMap<>();
		artifact.put("id", id);
		artifact.put("status", "Open");
		artifact.put("title", "Artifact " + id);
		artifact.put("description", "");
		artifact.put("assignedTo", "");
		artifact.put("priority", 3);
		artifact.put("actualHours", 0);
		artifact.put("version", 1);
		artifacts.put(id, artifact);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String service = exchange.getRequestURI().getPath().substring("/ce-soap50/services/".length());
		byte[] attachment = null;
		String reply;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(ENVELOPE, "Body").item(0);
			inline(body);
			Element call = children(body).get(0);
			List<Element> args = children(call);
			String operation = call.getLocalName();
			Object result = answer(service + "." + operation, args);
			String returned = operation + "Return";
			if (result instanceof File) {
				attachment = Files.readAllBytes(((File) result).toPath());
				result = "<" + returned + " href=\"cid:download\"/>";
			} else if (result != null) {
				result = value(returned, result);
			}
			reply = HEAD + "<ns:" + operation + "Response xmlns:ns=\"" + "http://schema.open.lanmeno.net/sfee50/soap50/service"
					+ "\" soapenv:encodingStyle=\"" + ENCODING + "\">" + (result == null ? "" : result) + "</ns:"
					+ operation + "Response>" + TAIL;
		} catch (Fault fault) {
			status = 500;
			reply = HEAD + "<soapenv:Fault><faultcode>soapenv:Server.userException</faultcode><faultstring>"
					+ escape(fault.getMessage()) + "</faultstring>"
					+ (fault.type == null ? "" : "<detail><t:" + fault.type + "/></detail>") + "</soapenv:Fault>" + TAIL;
		} catch (Exception e) {
			status = 500;
			reply = HEAD + "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(e.toString())
					+ "</faultstring></soapenv:Fault>" + TAIL;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (attachment == null) {
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			out.write(reply.getBytes(StandardCharsets.UTF_8));
		} else {
			exchange.getResponseHeaders().set("Content-Type", "multipart/related; type=\"text/xml\"; start=\"<envelope>\"; boundary=\""
					+ BOUNDARY + "\"");
			out.write(("--" + BOUNDARY + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Id: <envelope>\r\n\r\n" + reply
					+ "\r\n--" + BOUNDARY + "\r\nContent-Type: application/octet-stream\r\nContent-Id: <download>\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			out.write(attachment);
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		exchange.sendResponseHeaders(status, out.size());
		try (OutputStream response = exchange.getResponseBody()) {
			out.writeTo(response);
		}
	}

	/** The result of an operation: a String, a bean as a map, a list of beans, or a File to attach. */
	private Object answer(String operation, List<Element> args) throws Fault {
		if (operation.equals("CollabNet.login") || operation.equals("CollabNet.loginWithToken")) {
			String secret = operation.endsWith("Token") ? token : password;
			if (!user.equals(text(args.get(0))) || secret == null || !secret.equals(text(args.get(1)))) {
				throw new Fault("LoginFault", "Invalid user name or password.");
			}
			String session = UUID.randomUUID().toString();
			sessions.add(session);
			return session;
		}
		if (args.isEmpty() || !sessions.contains(text(args.get(0)))) {
			throw new Fault("InvalidSessionFault", "Invalid or expired session.");
		}
		String id = args.size() > 1 ? text(args.get(1)) : null;
		switch (operation) {
		case "FrsApp.getFrsFileList":
			List<Map<String, Object>> rows = new ArrayList<>();
			for (String frsId : found(releases.get(id), id)) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", frsId);
				row.put("filename", frsFiles.get(frsId).getName());
				String mimeType = URLConnection.guessContentTypeFromName(frsFiles.get(frsId).getName());
				row.put("mimeType", mimeType == null ? "application/octet-stream" : mimeType);
				row.put("fileSize", frsFiles.get(frsId).length());
				row.put("#type", "FrsFileSoapRow");
				rows.add(row);
			}
			Map<String, Object> list = new LinkedHashMap<>();
			list.put("dataRows", rows);
			list.put("#type", "FrsFileSoapList");
			return list;
		case "FrsApp.getFrsFileId":
			return found(storageIds.get(id), id);
		case "FileStorageApp.downloadFile":
			return found(storage.get(id), id);
		case "TrackerApp.getArtifactData":
			Map<String, Object> artifact = new LinkedHashMap<>(found(artifacts.get(id), id));
			artifact.put("#type", "ArtifactSoapDO");
			return artifact;
		case "TrackerApp.setArtifactData":
			Map<String, Object> stored = null;
			for (Element field : children(args.get(1))) {
				if (field.getLocalName().equals("id")) {
					stored = found(artifacts.get(text(field)), text(field));
				}
			}
			if (stored == null) {
				throw new Fault("IllegalArgumentFault", "The artifact has no id.");
			}
			synchronized (stored) {
				for (Element field : children(args.get(1))) {
					String name = field.getLocalName();
					if (stored.containsKey(name) && text(field) != null) {
						stored.put(name, stored.get(name) instanceof Integer ? Integer.valueOf(text(field)) : text(field));
					}
				}
			}
			return null;
		// Only the two logins and the five operations in this switch are served; any other, such
		// as CollabNet.logoff, which the real service offers, gets a fault with no detail type.
		default:
			throw new Fault(null, "Operation not served: " + operation);
		}
	}

	private static <T> T found(T value, String id) throws Fault {
		if (value == null) {
			throw new Fault("NoSuchObjectFault", "No object with the id " + id + ".");
		}
		return value;
	}

	/** An encoded value: a String or number, a bean (map with "#type") or an array of beans (list). */
	@SuppressWarnings("unchecked")
	private static String value(String name, Object value) {
		if (value == null) {
			return "<" + name + " xsi:nil=\"true\"/>";
		}
		StringBuilder xml = new StringBuilder("<").append(name);
		if (value instanceof Map) {
			Map<String, Object> bean = (Map<String, Object>) value;
			xml.append(" xsi:type=\"t:").append(bean.get("#type")).append("\">");
			for (Map.Entry<String, Object> field : bean.entrySet()) {
				if (!field.getKey().startsWith("#")) {
					xml.append(value(field.getKey(), field.getValue()));
				}
			}
		} else if (value instanceof List) {
			List<Map<String, Object>> items = (List<Map<String, Object>>) value;
			String type = items.isEmpty() ? "anyType" : "t:" + items.get(0).get("#type");
			xml.append(" xsi:type=\"soapenc:Array\" soapenc:arrayType=\"").append(type).append('[')
					.append(items.size()).append("]\">");
			for (Map<String, Object> item : items) {
				xml.append(value("item", item));
			}
		} else {
			String type = value instanceof Integer ? "int" : value instanceof Long ? "long" : "string";
			xml.append(" xsi:type=\"xsd:").append(type).append("\">").append(escape(value.toString()));
		}
		return xml.append("</").append(name).append('>').toString();
	}

	private static List<Element> children(Element parent) {
		List<Element> children = new ArrayList<>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				children.add((Element) child);
			}
		}
		return children;
	}

	/** Copies the content of the multiRef that each href="#id" names into the referring element. */
	private static void inline(Element body) {
		Map<String, Element> multiRefs = new HashMap<>();
		for (Element element : children(body)) {
			multiRefs.put(element.getAttribute("id"), element);
		}
		NodeList elements = body.getElementsByTagName("*"); // live: copied content is visited too
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			String href = element.getAttribute("href");
			if (href.startsWith("#") && multiRefs.containsKey(href.substring(1))) {
				element.removeAttribute("href");
				for (Node child = multiRefs.get(href.substring(1)).getFirstChild(); child != null; child = child.getNextSibling()) {
					element.appendChild(child.cloneNode(true));
				}
			}
		}
	}

	private static String text(Element element) {
		return "true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")) ? null
				: element.getTextContent();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 5) {
			System.out.println("Usage: CollabNetStandIn port folder user password token [artifactId...]");
			return;
		}
		CollabNetStandIn standIn = new CollabNetStandIn(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3],
				args[4]);
		for (int i = 5; i < args.length; i++) {
			standIn.addArtifact(args[i]);
		}
		System.out.println("CollabNet stand-in on http://127.0.0.1:" + standIn.getPort());
	}
}
