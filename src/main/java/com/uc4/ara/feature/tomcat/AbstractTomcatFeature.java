package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.SnapshotUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Base of the tomcat features: the manager application's text interface, reached by HTTP GET
 * with basic authentication, and the helpers of the snapshot.
 */
public abstract class AbstractTomcatFeature extends AbstractFeature {

	protected static final String slash = File.separator;

	protected final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL);

	/** Keys "tomcat-base-url", "manager-app" and, after checkVersion, "tomcat-version". */
	protected Map<String, String> env = new HashMap<String, String>();

	/** Set by checkVersion: 0 when the manager answered, 1 when it refused the login, -1 else. */
	protected int errorCode;

	protected URLConnection urlConnection;

	private String userName;
	private String password;

	protected void setInitParams(String tomcatBase, String managerApp, String userName, String password) {
		env.put("tomcat-base-url", tomcatBase);
		env.put("manager-app", managerApp);
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Asks the manager for its server info and keeps the major version as "tomcat-version". From
	 * Tomcat 7 on the manager serves its text commands under /text, and those versions all give "7";
	 * an older manager answers the plain path with its own version.
	 */
	protected void checkVersion() throws IOException {
		String manager = env.get("tomcat-base-url") + "/" + env.get("manager-app");
		String info = serverInfo(new URL(manager + "/text/serverinfo"));
		if (info == null && errorCode == -1) {
			info = serverInfo(new URL(manager + "/serverinfo"));
		}
		if (info == null) {
			return;
		}
		Matcher version = Pattern.compile("Apache Tomcat/(\\d+)").matcher(info);
		if (!version.find()) {
			logMsg(info);
			errorCode = -1;
			return;
		}
		int major = Integer.parseInt(version.group(1));
		env.put("tomcat-version", major >= 7 ? "7" : String.valueOf(major));
		errorCode = 0;
	}

	/** The reply to a serverinfo request, or null with errorCode 1 (login refused) or -1. */
	private String serverInfo(URL url) throws IOException {
		doBasicAuth(url);
		HttpURLConnection connection = (HttpURLConnection) urlConnection;
		try {
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				logMsg(url + ": HTTP " + status);
				errorCode = status == HttpURLConnection.HTTP_UNAUTHORIZED ? 1 : -1;
				return null;
			}
			return readAll(connection);
		} finally {
			connection.disconnect();
		}
	}

	protected void doBasicAuth(URL url) throws IOException {
		doBasicAuth(url, "GET");
	}

	/** Opens urlConnection with the user's credentials; the caller reads the reply. */
	protected void doBasicAuth(URL url, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod(method);
		String credentials = userName + ":" + password;
		connection.setRequestProperty("Authorization",
				"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		urlConnection = connection;
	}

	/** True when the manager lists an application at this context path. */
	protected boolean isApplicationExist(String contextPath) throws IOException {
		String layout = env.get("tomcat-version").equals("7") ? "/text/list" : "/list";
		doBasicAuth(new URL(env.get("tomcat-base-url") + "/" + env.get("manager-app") + layout));
		HttpURLConnection connection = (HttpURLConnection) urlConnection;
		try {
			// one line per application: path:state:sessions:name
			for (String line : readAll(connection).split("\n")) {
				if (line.startsWith(contextPath + ":")) {
					return true;
				}
			}
			return false;
		} finally {
			connection.disconnect();
		}
	}

	private static String readAll(HttpURLConnection connection) throws IOException {
		StringBuilder reply = new StringBuilder();
		try (BufferedReader rd = new BufferedReader(
				new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = rd.readLine()) != null) {
				reply.append(line).append('\n');
			}
		}
		return reply.toString();
	}

	/** Every plain file below the folder, under its canonical path. */
	protected List<File> getFileList(File dir) throws IOException {
		return FileUtil.listFiles(dir.getCanonicalFile());
	}

	/**
	 * Removes the files that a filter excludes, and returns the list. The filters are separated by
	 * commas, each a regular expression ("*.log" reads as ".*.log") that a file's absolute path, or
	 * that of a folder above it, must match whole; "NULL" or an empty text excludes nothing.
	 */
	protected List<File> filterFiles(List<File> files, String excludefilters) throws IOException {
		List<Pattern> excludes = SnapshotUtil.excludeFilters(excludefilters);
		Iterator<File> iter = files.iterator();
		while (iter.hasNext()) {
			for (File f = iter.next().getAbsoluteFile(); f != null; f = f.getParentFile()) {
				if (matchesAny(excludes, f.getPath())) {
					iter.remove();
					break;
				}
			}
		}
		return files;
	}

	private static boolean matchesAny(List<Pattern> patterns, String path) {
		for (Pattern p : patterns) {
			if (p.matcher(path).matches()) {
				return true;
			}
		}
		return false;
	}

	/** True when f lies somewhere below dir. */
	protected boolean isSubDirectory(File dir, File f) throws IOException {
		File root = dir.getCanonicalFile();
		for (File parent = f.getCanonicalFile().getParentFile(); parent != null; parent = parent.getParentFile()) {
			if (parent.equals(root)) {
				return true;
			}
		}
		return false;
	}

	/** The path of f below the folder base, with the system's separators. */
	protected String getRelativePath(String base, File f) {
		return Paths.get(base).toAbsolutePath().relativize(f.getAbsoluteFile().toPath()).toString();
	}

	/** The parsed file, or null when it can't be read as XML. */
	protected Document createDocument(String path) throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// a DOCTYPE's DTD (old web.xml files) is not fetched
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {
			return factory.newDocumentBuilder().parse(new File(path));
		} catch (Exception e) {
			dbgMsg(path + ": " + e);
			return null;
		}
	}

	/** Removes, at any depth below node, the nodes of this type (and this name, unless null). */
	protected void removeElementXML(Node node, short nodeType, String name) {
		Node child = node.getFirstChild();
		while (child != null) {
			Node next = child.getNextSibling();
			if (child.getNodeType() == nodeType && (name == null || name.equals(child.getNodeName()))) {
				node.removeChild(child);
			} else {
				removeElementXML(child, nodeType, name);
			}
			child = next;
		}
	}
}
