/*
 * Stand-in for a JBoss AS 5 server (see README, "jboss"): not the real server. bin/run.sh of the
 * stand-in's home starts it; it listens on 127.0.0.1:1099 (-b address, -p port), checks each call's
 * user against server/<config>/conf/props/jmx-console-users.properties (-c config, default
 * "default"), and keeps the deployments as files in server/<config>/deploy (farm for the "farm"
 * profile): applications and files are copied there, data sources become <jndi-name>-ds.xml and
 * queues/topics <JNDIName>-service.xml; stopped deployments are remembered until it stops.
 * bin/shutdown.sh stops it (the "-S" form of main). JbossClient is its client side.
 */
package jboss;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JbossServer {

	static final String VERSION = "5.1.0";

	private static final List<String> DATASOURCE = Arrays.asList("jndi-name", "driver-class", "connection-url", "type-mapping",
			"user-name", "password", "min-pool-size", "max-pool-size", "connection-properties");
	private static final List<String> XA_DATASOURCE = Arrays.asList("jndi-name", "xa-datasource-class", "url-property", "type-mapping",
			"user-name", "password", "min-pool-size", "max-pool-size", "xa-datasource-properties");
	private static final List<String> DESTINATION = Arrays.asList("name", "JNDIName", "clustered", "downCacheSize", "fullSize",
			"maxDeliveryAttempts", "maxSize", "pageSize", "redeliveryDelay", "DLQ", "expiryQueue", "serverPeer", "securityConfig");

	/** Template name: the element (or mbean code) it writes, its properties, its component's type and subtype. */
	private static final Map<String, Object[]> TEMPLATES = new LinkedHashMap<String, Object[]>();
	static {
		TEMPLATES.put("NoTxDataSourceTemplate", new Object[] { "no-tx-datasource", DATASOURCE, "DataSource", "NoTx" });
		TEMPLATES.put("LocalTxDataSourceTemplate", new Object[] { "local-tx-datasource", DATASOURCE, "DataSource", "LocalTx" });
		TEMPLATES.put("XADataSourceTemplate", new Object[] { "xa-datasource", XA_DATASOURCE, "DataSource", "XA" });
		TEMPLATES.put("QueueTemplate", new Object[] { "org.jboss.jms.server.destination.QueueService", DESTINATION, "JMSDestination", "Queue" });
		TEMPLATES.put("TopicTemplate", new Object[] { "org.jboss.jms.server.destination.TopicService", DESTINATION, "JMSDestination", "Topic" });
	}

	private final String config;
	private final File serverDir;
	/**
	 * start and stop only move a deployment into or out of this set. Unlike JBoss, nothing is
	 * deployed or undeployed, and the files stay where they are.
	 */
	private final Set<File> stopped = new HashSet<File>();
	private ServerSocket socket;

	JbossServer(File home, String config) {
		this.config = config;
		this.serverDir = new File(new File(home, "server"), config);
	}

	/** jboss.JbossServer &lt;home&gt; [-c config] [-b address] [-p port], or -S -s jnp://host:port -u user -p password. */
	public static void main(String[] args) throws Exception {
		Map<String, String> options = new LinkedHashMap<String, String>();
		for (int i = 1; i + 1 < args.length; i += 2) {
			options.put(args[i], args[i + 1]);
		}
		if (args[0].equals("-S")) {
			URI url = URI.create(options.getOrDefault("-s", "jnp://localhost:1099"));
			String[] reply = call(url.getHost(), url.getPort() < 0 ? 1099 : url.getPort(), options.get("-u"), options.get("-p"), "shutdown");
			System.out.println(reply[0].equals("OK") ? "Shutdown message has been posted to the server." : reply[1]);
			System.exit(reply[0].equals("OK") ? 0 : 1);
		}
		JbossServer server = new JbossServer(new File(args[0]).getCanonicalFile(), options.getOrDefault("-c", "default"));
		server.serve(options.getOrDefault("-b", "127.0.0.1"), Integer.parseInt(options.getOrDefault("-p", "1099")));
	}

	/** One call: the user, the password, the command and its arguments; the reply is "OK" and values, or "ERR" and a message. */
	static String[] call(String host, int port, String... request) throws IOException, ClassNotFoundException {
		try (Socket s = new Socket(host, port)) {
			ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
			out.writeObject(request);
			out.flush();
			return (String[]) new ObjectInputStream(s.getInputStream()).readObject();
		}
	}

	void serve(String address, int port) throws IOException {
		long start = System.currentTimeMillis();
		new File(serverDir, "deploy").mkdirs();
		socket = new ServerSocket(port, 50, InetAddress.getByName(address));
		log("JBoss stand-in [" + VERSION + "] (" + config + ") listening on " + address + ":" + port
				+ " Started in 0s:" + (System.currentTimeMillis() - start) + "ms");
		while (!socket.isClosed()) {
			// Calls are taken one at a time, one per connection, so a slow caller holds up all the
			// others; JBoss serves calls concurrently.
			try (Socket s = socket.accept()) {
				String[] request = (String[]) new ObjectInputStream(s.getInputStream()).readObject();
				String[] reply;
				try {
					reply = handle(request);
				} catch (Exception e) {
					reply = new String[] { "ERR", e.getMessage() };
				}
				ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
				out.writeObject(reply);
				out.flush();
			} catch (IOException | ClassNotFoundException | ClassCastException e) {
				if (!socket.isClosed()) {
					log("Bad call: " + e);
				}
			}
		}
		log("Shutdown complete");
	}

	private static void log(String message) {
		System.out.println(String.format("%tT INFO  [JbossServer] %s", System.currentTimeMillis(), message));
	}

	private String[] handle(String[] request) throws Exception {
		String command = request[2];
		String[] args = Arrays.copyOfRange(request, 3, request.length);
		if (command.equals("ping")) {
			return ok();
		}
		authenticate(request[0], request[1]);
		log(command + (args.length > 0 ? " " + args[0] : ""));
		switch (command) {
		case "shutdown":
			socket.close();
			return ok();
		case "domains":
			return ok(config);
		case "names":
			List<String> names = new ArrayList<String>();
			for (String folder : new String[] { "deploy", "farm" }) {
				File[] files = new File(serverDir, folder).listFiles();
				for (File f : files == null ? new File[0] : files) {
					names.add(fullName(f));
				}
			}
			return ok(names.toArray(new String[0]));
		case "repository-names":
			for (int i = 0; i < args.length; i++) {
				File f = find(args[i]);
				args[i] = f == null ? args[i] : fullName(f);
			}
			return ok(args);
		case "distribute":
			return ok(fullName(distribute(args[0], args[1], new File(args[2]), Boolean.parseBoolean(args[3]))));
		case "start":
		case "stop":
		case "remove":
			for (String name : args) {
				File f = find(name);
				if (f == null) {
					throw new Exception("No such deployment: " + name);
				}
				if (command.equals("start")) {
					stopped.remove(f);
				} else if (command.equals("stop")) {
					stopped.add(f);
				} else {
					delete(f.toPath());
					stopped.remove(f);
				}
			}
			return ok();
		case "template":
			return ok(((List<?>) template(args[0])[1]).toArray(new String[0]));
		case "apply":
			return ok(fullName(apply(args[0], args[1], Arrays.copyOfRange(args, 2, args.length))));
		case "component":
			return component(args[0], args[1], args[2]);
		default:
			throw new Exception("Unknown command " + command);
		}
	}

	private static String[] ok(String... values) {
		String[] reply = new String[values.length + 1];
		reply[0] = "OK";
		System.arraycopy(values, 0, reply, 1, values.length);
		return reply;
	}

	private void authenticate(String user, String password) throws Exception {
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(new File(serverDir, "conf/props/jmx-console-users.properties"))) {
			users.load(in);
		}
		if (user == null || password == null || !password.equals(users.getProperty(user))) {
			throw new SecurityException("Failed to authenticate principal=" + user + ", securityDomain=jmx-console");
		}
	}

	/** The deployment's name as the server gives it: its URL, with a '/' after archives and folders. */
	private static String fullName(File f) {
		String name = f.getName();
		boolean archive = f.isFile() && name.matches(".*\\.(war|ear|jar|sar|rar)");
		return (archive ? "vfszip:" : "vfsfile:") + f.getAbsolutePath() + (archive || f.isDirectory() ? "/" : "");
	}

	/** The deployment of this short or full name, or null. */
	private File find(String name) {
		String path = name.replaceFirst("^vfs(zip|file):", "").replaceFirst("/$", "");
		for (String folder : new String[] { "deploy", "farm" }) {
			File dir = new File(serverDir, folder);
			File f = new File(path).isAbsolute() ? new File(path) : new File(dir, path);
			if (f.exists() && dir.equals(f.getParentFile())) {
				return f;
			}
		}
		return null;
	}

	/** Copies the content into the profile's folder, unpacked when explode; it stays stopped until started. */
	private File distribute(String profile, String name, File content, boolean explode) throws IOException {
		File target = new File(new File(serverDir, profile.equals("farm") ? "farm" : "deploy"), name);
		target.getParentFile().mkdirs();
		delete(target.toPath());
		if (explode) {
			try (ZipInputStream zip = new ZipInputStream(new FileInputStream(content))) {
				for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
					Path out = target.toPath().resolve(entry.getName()).normalize();
					if (!out.startsWith(target.toPath())) {
						throw new IOException("Bad entry " + entry.getName());
					}
					if (entry.isDirectory()) {
						Files.createDirectories(out);
					} else {
						Files.createDirectories(out.getParent());
						Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} else {
			Files.copy(content.toPath(), target.toPath());
		}
		stopped.add(target);
		return target;
	}

	private static void delete(Path path) throws IOException {
		if (Files.exists(path)) {
			try (Stream<Path> paths = Files.walk(path)) {
				for (Object p : paths.sorted((a, b) -> b.compareTo(a)).toArray()) {
					Files.delete((Path) p);
				}
			}
		}
	}

	private static Object[] template(String name) throws Exception {
		Object[] template = TEMPLATES.get(name);
		if (template == null) {
			throw new Exception("No such template: " + name);
		}
		return template;
	}

	/**
	 * Writes the deployment of a template, its properties in the template's order: values are
	 * name/value pairs, a map's entries named "property:key". Data sources are &lt;datasources&gt; files, destinations mbeans in a &lt;server&gt; file.
	 */
	private File apply(String templateName, String baseName, String[] values) throws Exception {
		Object[] template = template(templateName);
		String kind = (String) template[0];
		boolean datasource = !kind.contains(".");
		File file = new File(new File(serverDir, "deploy"), baseName + (datasource ? "-ds.xml" : "-service.xml"));
		if (file.exists()) {
			throw new Exception(file.getName() + " already exists");
		}
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = (Element) doc.appendChild(doc.createElement(datasource ? "datasources" : "server"));
		Element item = (Element) root.appendChild(doc.createElement(datasource ? kind : "mbean"));
		for (Object name : (List<?>) template[1]) {
			for (int i = 0; i + 1 < values.length; i += 2) {
				String[] key = values[i].split(":", 2);
				Element property;
				if (!key[0].equals(name)) {
					continue;
				} else if (!datasource) {
					property = doc.createElement("attribute");
					property.setAttribute("name", key[0]);
				} else if (key.length > 1) {
					property = doc.createElement(key[0].replaceFirst("ies$", "y"));
					property.setAttribute("name", key[1]);
				} else {
					property = doc.createElement(key[0]);
				}
				property.setTextContent(values[i + 1]);
				item.appendChild(property);
			}
		}
		if (!datasource) {
			item.setAttribute("code", kind);
			item.setAttribute("name", "jboss.messaging.destination:service=" + templateName.replace("Template", "")
					+ ",name=" + value(item, "attribute", "name"));
		}
		Transformer out = TransformerFactory.newInstance().newTransformer();
		out.setOutputProperty(OutputKeys.INDENT, "yes");
		out.transform(new DOMSource(doc), new StreamResult(file));
		return file;
	}

	/** The text of the first child element of this tag (and name attribute, unless null), or "". */
	private static String value(Element parent, String tag, String name) {
		NodeList children = parent.getElementsByTagName(tag);
		for (int i = 0; i < children.getLength(); i++) {
			Element child = (Element) children.item(i);
			if (name == null || name.equals(child.getAttribute("name"))) {
				return child.getTextContent();
			}
		}
		return "";
	}

	/**
	 * The properties of a component as name/value pairs: the server configuration, a data source
	 * by its jndi-name or a destination by its name or JNDIName. Nothing when there is none.
	 */
	private String[] component(String type, String subtype, String name) throws Exception {
		if (type.equals("MCBean") && subtype.equals("ServerConfig")) {
			// This stub gives only these three properties; the server configuration component of
			// JBoss carries many more.
			return ok("specificationVersion", VERSION, "serverName", config, "homeDir", serverDir.getParentFile().getParent());
		}
		File[] files = new File(serverDir, "deploy").listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (!f.isFile() || !f.getName().endsWith(".xml")) {
				continue;
			}
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
			for (Object[] template : TEMPLATES.values()) {
				String kind = (String) template[0];
				boolean datasource = !kind.contains(".");
				boolean wanted = type.equals(template[2]) && subtype.equals(template[3]);
				NodeList items = doc.getElementsByTagName(datasource ? kind : "mbean");
				for (int i = 0; wanted && i < items.getLength(); i++) {
					Element item = (Element) items.item(i);
					if (!datasource && !item.getAttribute("code").equals(kind)) {
						continue;
					}
					List<String> values = new ArrayList<String>();
					for (Object property : (List<?>) template[1]) {
						String value = datasource ? value(item, (String) property, null) : value(item, "attribute", (String) property);
						values.add((String) property);
						values.add(value);
					}
					if (name.equals(values.get(1)) || name.equals(values.get(3))) {
						return ok(values.toArray(new String[0]));
					}
				}
			}
		}
		return ok();
	}
}
