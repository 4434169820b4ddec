/*
 * Captures a WebLogic snapshot of the server, of one deployed application, or of both, and
 * marshals it with JAXB as snap.xml inside archivedest/guid. run parses the options, creates the
 * guid directory when it is absent, and fills a WLSnapshotType with type, guid, hash type and
 * timestamp. It then adds the parts that the mode asks for. Each part comes from a ServerSnapshot
 * or ApplicationSnapshot that is connected, asked for a snapshot and closed in a finally block.
 * CompareWeblogicSnapshot calls this class to take its fresh snapshot.
 */
package com.uc4.ara.feature.weblogic;

import com.uc4.ara.feature.AbstractPublicFeature;
import com.uc4.ara.feature.utils.CmdLineParser;
import com.uc4.ara.feature.utils.Maxim;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;

import javax.management.ObjectName;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class CreateWeblogicSnapshot extends AbstractPublicFeature {
	private CmdLineParser.Option<String> host;
	private CmdLineParser.Option<String> port;
	private CmdLineParser.Option<String> username;
	private CmdLineParser.Option<String> password;
	private CmdLineParser.Option<String> protocol;
	private CmdLineParser.Option<String> snapshotMode;
	private CmdLineParser.Option<String> archivePath;
	private CmdLineParser.Option<String> guid;
	private CmdLineParser.Option<String> appName;
	private CmdLineParser.Option<String> appExcludeDirs;

	@Override
	public void initialize() {
		super.initialize();
		StringBuilder examples = new StringBuilder();
		StringBuilder description = new StringBuilder();

		description.append(
				"This function creates weblogic server/application snapshot.");

		host = parser.addHelp(parser.addStringOption("h", "host", true),
				"The IP or hostname of the administration server.");
		port = parser.addHelp(parser.addStringOption("p", "port", true),
				"The port number used to connect to the administration server.");
		username = parser.addHelp(
				parser.addStringOption("u", "username", true),
				"Username used to authenticate with WebLogic.");
		password = parser.addHelp(
				parser.addStringOption("pw", "password", true),
				"Password used to authenticate with WebLogic.");
		protocol = parser.addHelp(
				parser.addStringOption("protocol", "protocol", true),
				"Protocol used to connect to WebLogic.");
		snapshotMode = parser
				.addHelp(
						parser.addStringOption("m", "mode", true),
						"Defines which parts should be included in the snapshot. Possible values [APPLICATION/SERVER/BOTH].");
		archivePath = parser.addHelp(
				parser.addStringOption("d", "archivedest", true),
				"The destination to store the snapshot.");
		guid = parser.addHelp(parser.addStringOption("g", "guid", true),
				"The GUID of the snapshot which will be created.");
		appName = parser.addHelp(
				parser.addStringOption("n", "name", false),
				"The name of the application to snapshot.");
		appExcludeDirs = parser.addHelp(
				parser.addStringOption("e", "exclude", false),
				"Defines which folders should be excluded from the application snapshot.");

		examples.append(
				"java -jar ARATools weblogic CreateWeblogicSnapshot -h localhost -p 7001 -u weblogic -pw weblogic -protocol t3 -m SERVER -d \"C:/uc4/Agents/windows/bin/snapshot\"-g 8263c2e1-e746-bcc1-6553-0e23d8685da4 \r\n");
		examples.append(
				"java -jar ARATools weblogic CreateWeblogicSnapshot -h localhost -p 7001 -u weblogic -pw weblogic -protocol t3 -m APPLICATION -d \"C:/uc4/Agents/windows/bin/snapshot\"-g 8263c2e1-e746-bcc1-6553-0e23d8685da4 -n ejb30 -e \"logs;tmp\" \r\n");
		examples.append(
				"java -jar ARATools weblogic CreateWeblogicSnapshot -host localhost -port 7001 -username weblogic -password weblogic -protocol t3 -mode SERVER -archivedest \"C:/uc4/Agents/windows/bins/snapshot\" -guid 8263c2e1-e746-bcc1-6553-0e23d8685da4 -ll ERROR\r\n");
		parser.setExamples(examples.toString());
		parser.setDescription(description.toString());
	}

	@Override
	public int run(String[] args) throws Exception {
		// Nothing changes errorCode, so run returns 0 whenever it finishes, and any failure
		// reaches the caller as an exception.
		int errorCode = 0;

		super.run(args);

		String hostValue = parser.getOptionValue(host);
		String portValue = parser.getOptionValue(port);
		String userValue = parser.getOptionValue(username);
		String passValue = Maxim.deMaxim(parser.getOptionValue(password));
		String protocolValue = Maxim.deMaxim(parser.getOptionValue(protocol));
		String modeValue = parser.getOptionValue(snapshotMode);
		String archiveValue = parser.getOptionValue(archivePath);
		String guidValue = parser.getOptionValue(guid);
		String appNameValue = parser.getOptionValue(appName);
		String excludeDirsValue = parser.getOptionValue(appExcludeDirs);

		WLSnapshotType wl = new WLSnapshotType();
		wl.setType("weblogic");

		// The directory is created first because its canonical path is handed to
		// ApplicationSnapshot and snap.xml is written into it.
		File f = new File(archiveValue, guidValue);
		if (!f.exists()) {
			f.mkdirs();
		}
		wl.setGuid(guidValue);
		wl.setHashType("MD5");

		// Uses the default locale, with a short date style and a full time style.
		wl.setDate(DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.FULL).format(new Date()));

		// Mode matching ignores case. A value other than SERVER, APPLICATION or BOTH adds neither
		// part but still writes a snap.xml holding only the header fields.
		if (modeValue.toUpperCase().equals("SERVER")
				|| modeValue.toUpperCase().equals("BOTH")) {
			ServerType serverType = createServerSnapshot(hostValue, portValue,
					userValue, passValue, protocolValue);
			wl.setServer(serverType);
		}

		Object object = null;
		if (modeValue.toUpperCase().equals("APPLICATION")
				|| modeValue.toUpperCase().equals("BOTH")) {
			object = createApplicationSnapshot(appNameValue, hostValue,
					portValue, userValue, passValue, protocolValue,
					f.getCanonicalPath(), excludeDirsValue);
		}

		JAXBContext context = JAXBContext.newInstance(WLSnapshotType.class);
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

		// The runtime type of the application result picks the setter: EAR, EJB jar or WAR. Any
		// other object, or null in SERVER mode, leaves all three unset.
		if (object instanceof EarAppType) {
			wl.setEar((EarAppType) object);
		} else if (object instanceof EjbJarAppType) {
			wl.setEjb((EjbJarAppType) object);
		} else if (object instanceof WarAppType) {
			wl.setWar((WarAppType) object);

		}
		FileOutputStream fos = new FileOutputStream(new File(f, "snap.xml"));
		marshaller.marshal(wl, fos);
		fos.close();
		return errorCode;

	}

	/**
	 * Connects, takes the server snapshot with a null object name, and closes the connection in
	 * finally whether or not the snapshot succeeded. The catch rethrows the exception unchanged.
	 */
	private ServerType createServerSnapshot(String hostname, String portString,
			String username, String password, String protocol)
					throws Exception {
		ServerType serverType = null;
		ServerSnapshot serverSnapshot = new ServerSnapshot(hostname,
				portString, username, password, protocol);
		try {
			serverSnapshot.connect();
			serverType = (ServerType) serverSnapshot.createSnapshot(null);
		} catch (Exception e) {
			throw e;
		} finally {
			serverSnapshot.close();
		}
		return serverType;
	}

	/**
	 * Builds the JMX name com.bea:Name=<appName>,Type=AppDeployment for the deployment. The
	 * ObjectName constructor throws MalformedObjectNameException before any connection opens if
	 * the name breaks JMX syntax, for example by containing a comma. The returned object's type
	 * depends on the deployment, and run sorts it out.
	 */
	private Object createApplicationSnapshot(String appName, String hostname,
			String portString, String username, String password,
			String protocol, String archivePath, String excludedDirs)
					throws Exception {
		ApplicationSnapshot appSnapshot = new ApplicationSnapshot(hostname,
				portString, username, password, protocol, archivePath,
				excludedDirs);
		ObjectName obj = new ObjectName(
				"com.bea:Name=" + appName + ",Type=AppDeployment");
		try {
			appSnapshot.connect();
			return appSnapshot.createSnapshot(obj);
		} catch (Exception e) {
			throw e;
		} finally {
			appSnapshot.close();
		}
	}

}
