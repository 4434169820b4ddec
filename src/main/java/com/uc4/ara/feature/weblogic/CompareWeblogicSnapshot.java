/*
 * Produces either an overview or a comparison report from a WebLogic snapshot stored at
 * archivePath/guid/snap.xml. Without a snapshot directory, run copies that file to
 * OverviewSnap.xml with every element marked equal. With a snapshot directory, run first takes a
 * fresh snapshot through CreateWeblogicSnapshot into a temporary guid-tmp directory, copies it to
 * CompareSnap.xml and deletes the temporary directory. compareSnapshot then gives the elements of
 * both documents ids with addIdToReport, and mergeDoc builds a third document whose elements are
 * marked missing, added, equal or different; that document overwrites CompareSnap.xml.
 * checkReportState counts the non-equal marks to choose the consistent or inconsistent result.
 */
package com.uc4.ara.feature.weblogic;

import com.uc4.ara.feature.AbstractPublicFeature;
import com.uc4.ara.feature.utils.CmdLineParser;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.Maxim;
import com.uc4.ara.feature.utils.SnapshotUtil;
import com.uc4.ara.feature.utils.XmlUtil;
import com.uc4.ara.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompareWeblogicSnapshot extends AbstractPublicFeature {
	private CmdLineParser.Option<String> host;
	private CmdLineParser.Option<String> port;
	private CmdLineParser.Option<String> username;
	private CmdLineParser.Option<String> password;
	private CmdLineParser.Option<String> protocol;
	private CmdLineParser.Option<String> archivePath;
	private CmdLineParser.Option<String> excludeDirs;
	private CmdLineParser.Option<String> guid;
	private CmdLineParser.Option<String> snapDir;
	private CmdLineParser.Option<String> reportId;
	private CmdLineParser.Option<String> bondUrl;
	private String reportIdValue;
	private String bondUrlValue;
	/**
	 * Maps an element's hierarchy string, as XmlUtil.getNodeHierarchy returns it, to
	 * slash-separated attribute names whose values are joined into that element's id. Elements not
	 * listed here fall back to their name attribute, or to their tag name.
	 */
	private static HashMap<String, String> weblogicHash = new HashMap<String, String>();

	static {
		weblogicHash.put("snapshot/application", "moduleType/name");
		weblogicHash.put("snapshot/application/servlets/servlet", "servlet-name");
		weblogicHash.put("snapshot/application/res-refs/env-entries/env-entry", "env-entry-name");
		weblogicHash.put("snapshot/application/ejb-res-refs/ejb-refs/ejb-ref", "ejb-ref-name");
		weblogicHash.put("snapshot/application/ejb-res-refs/ejb-local-refs/ejb-local-ref", "ejb-ref-name");
		weblogicHash.put("snapshot/application/modules/war", "moduleType/name");
		weblogicHash.put("snapshot/application/modules/war/servlets/servlet", "servlet-name");
		weblogicHash.put("snapshot/application/modules/war/res-refs/env-entries/env-entry", "env-entry-name");
		weblogicHash.put("snapshot/application/modules/war/ejb-res-refs/ejb-refs/ejb-ref", "ejb-ref-name");
		weblogicHash.put("snapshot/application/modules/war/ejb-res-refs/ejb-local-refs/ejb-local-ref", "ejb-ref-name");
		weblogicHash.put("snapshot/application/modules/war", "moduleType/name");
		weblogicHash.put("snapshot/application/modules/ejb", "moduleType/name");
	}

	@Override
	public void initialize() {
		super.initialize();
		StringBuilder examples = new StringBuilder();
		StringBuilder description = new StringBuilder();

		description.append("This function creates weblogic overview/comapre snapshot report.");

		host = parser.addHelp(parser.addStringOption("h", "host", true),
				"The IP or hostname of the administration server.");
		port = parser.addHelp(parser.addStringOption("p", "port", true),
				"The port number used to connect to the administration server.");
		username = parser.addHelp(parser.addStringOption("u", "username", true),
				"Username used to authenticate with WebLogic.");
		password = parser.addHelp(parser.addStringOption("pw", "password", true),
				"Password used to authenticate with WebLogic.");
		protocol = parser.addHelp(parser.addStringOption("protocol", "protocol", true), "Protocol used to connect to WebLogic.");
		archivePath = parser.addHelp(parser.addStringOption("a", "archivePath", true),
				"The directory that contains all snapshot guids.");
		excludeDirs = parser.addHelp(parser.addStringOption("e", "exclude", false),
				"The files/folders be excluded from the application snapshot.");
		guid = parser.addHelp(parser.addStringOption("g", "guid", true), "The guid of the snapshot.");
		snapDir = parser.addHelp(parser.addStringOption("sd", "snapshotDir", false), "The directory that contains CompareSnap.xml.");
		reportId = parser.addHelp(parser.addStringOption("id", "reportId", false), "The id of report on RM.");
		bondUrl = parser.addHelp(parser.addStringOption("url", "url", false),
				"The URL Web service that stores report.");
		examples.append(
				"java -jar ARATools.jar weblogic CompareWeblogicSnapshot -h localhost -p 7001 -u weblogic -pw weblogic -protocol t3 -d C:/uc4/Agents/windows/bin/snapshot -e \"\" -g 8263c2e1-e746-bcc1-6553-0e23d8685da4 -sd xyx -id 3 -url http://report-host.example  \r\n");
		examples.append(
				"java -jar ARATools.jar weblogic CompareWeblogicSnapshot -h localhost -p 7001 -u weblogic -pw weblogic -protocol t3 -m APPLICATION -d \"C:/uc4/Agents/windows/bin/snapshot\"-g 8263c2e1-e746-bcc1-6553-0e23d8685da4 -e \"logs;tmp\" \r\n");
		parser.setExamples(examples.toString());
		parser.setDescription(description.toString());

	}

	/**
	 * Recursively sets an id on every descendant element, but not on element itself, so that
	 * mergeDoc can pair elements across two snapshots. For a listed hierarchy the attribute values
	 * are joined with '/', so moduleType=war and name=bbb.war give the id war/bbb.war. Otherwise
	 * the name attribute is used, or the tag name when that is null. As a result, siblings with
	 * the same tag and no name share one id.
	 */
	private void addIdToReport(Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				String s = XmlUtil.getNodeHierarchy(child);
				String v = weblogicHash.get(s);
				if (v != null) {
					String[] attrs = v.split("/");
					StringBuffer sb = new StringBuffer();
					for (String attr : attrs) {
						String attrValue = XmlUtil.getNodeAttribute(child, attr);
						if (sb.length() == 0)
							sb.append(attrValue);
						else
							sb.append("/" + attrValue);
					}
					((Element) child).setAttribute("id", sb.toString());

				} else {
					String Attr = XmlUtil.getNodeAttribute(child, "name");
					if (Attr == null) {
						Attr = ((Element) child).getTagName();
					}
					((Element) child).setAttribute("id", Attr);
				}
				addIdToReport((Element) child);
			}
		}
	}

	/**
	 * Marks every descendant of e, but not e itself, as equal. The overview report has no second
	 * snapshot to compare against.
	 */
	private void updateReportState(Element e) {

		for (Node node = e.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				((Element) node).setAttribute("state", "equal");
				updateReportState((Element) node);
			}
		}
	}

	/**
	 * Counts descendant elements whose state is not "equal". Any count above zero makes the
	 * comparison inconsistent. The elements inside an added subtree carry no state of their own.
	 */
	private int checkReportState(Element e) {

		int i = 0;
		for (Node node = e.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String state = XmlUtil.getNodeAttribute(node, "state");
				if (state != null && !state.equals("equal"))
					i++;
				// Nested counts are added whatever the parent's own state is, so a single
				// different file anywhere in the tree gives a result of at least 1.
				i += checkReportState((Element) node);
			}
		}
		return i;
	}

	/**
	 * Writes the marked copy to OverviewSnap.xml next to xmlReport. It always returns 0, so an
	 * overview run logs Consistent.
	 */
	private int overviewSnapshot(File xmlReport) throws Exception {
		int status = 0;
		Document doc = SnapshotUtil.createDocumentFromFile(xmlReport);
		XmlUtil.removeNodeAttribute(doc.getDocumentElement(), "hashType");
		updateReportState(doc.getDocumentElement());
		File xmlResult = new File(xmlReport.getParentFile(), "OverviewSnap.xml");
		XmlUtil.transformXmlToFile(doc, xmlResult);
		return status;
	}

	/**
	 * Compares the child elements of s (from snap.xml) and d (from CompareSnap.xml) by id and
	 * appends the outcome under r. This happens in three passes: source-only children first, then
	 * destination-only children, then matched pairs. The result children are therefore grouped in
	 * that order rather than in document order. Matching takes the first child with an equal id,
	 * and every input node that is visited gets state '*'.
	 */
	private void mergeDoc(Node s, Node d, Node r) {
		// getOwnerDocument returns null only when r is itself a Document, so the cast covers the
		// case of merging directly under a document.
		Document rDoc = r.getOwnerDocument();
		if (rDoc == null) {
			rDoc = (Document) r;
		}

		for (Node node : SnapshotUtil.getChildElements(s)) {
			String nodeAttr = XmlUtil.getNodeAttribute(node, "id");
			boolean found = false;
			for (Node n : SnapshotUtil.getChildElements(d)) {
				String nAttr = XmlUtil.getNodeAttribute(n, "id");
				if (nodeAttr.equals(nAttr)) {
					found = true;
					break;
				}
			}
			if (found == false) {
				// A shallow import copies only the element itself, so a subtree that is missing
				// appears as one node marked missing. updateParentState is then applied to the
				// appended copy.
				Node copiedSrcNode = rDoc.importNode(node, false);
				((Element) copiedSrcNode).setAttribute("state", "missing");
				copiedSrcNode = r.appendChild(copiedSrcNode);
				SnapshotUtil.updateParentState(copiedSrcNode);
				((Element) node).setAttribute("state", "*");
			}
		}
		for (Node node : SnapshotUtil.getChildElements(d)) {
			String nodeAttr = XmlUtil.getNodeAttribute(node, "id");
			boolean found = false;
			for (Node n : SnapshotUtil.getChildElements(s)) {
				String nAttr = XmlUtil.getNodeAttribute(n, "id");
				if (nodeAttr.equals(nAttr)) {
					found = true;
					break;
				}
			}
			if (found == false) {
				// The whole subtree is imported for an added element, and only its top copy is
				// marked added.
				Node copiedSrcNode = rDoc.importNode(node, true);
				((Element) copiedSrcNode).setAttribute("state", "added");
				copiedSrcNode = r.appendChild(copiedSrcNode);
				SnapshotUtil.updateParentState(copiedSrcNode);
				((Element) node).setAttribute("state", "*");
			}
		}
		for (Node node : SnapshotUtil.getChildElements(s)) {
			String nodeAttr = XmlUtil.getNodeAttribute(node, "id");
			boolean found = false;
			Node destNode = null;
			for (Node n : SnapshotUtil.getChildElements(d)) {
				String nAttr = XmlUtil.getNodeAttribute(n, "id");
				if (nodeAttr.equals(nAttr)) {
					found = true;
					destNode = n;
					break;
				}
			}
			if (found == true) {
				// The destination node is copied deeply only when SnapshotUtil.hasChildNodes
				// reports no children. A node with children is copied bare, and the recursive
				// mergeDoc call below fills in its children.
				Node copiedSrcNode = rDoc.importNode(destNode, !SnapshotUtil.hasChildNodes(destNode));
				copiedSrcNode = r.appendChild(copiedSrcNode);
				((Element) destNode).setAttribute("state", "*");
				((Element) node).setAttribute("state", "*");
				// Leaves on both sides are compared directly. If either side has children, the
				// pair is treated as a container: it is marked equal and recursed into.
				if (!SnapshotUtil.hasChildNodes(node) && !SnapshotUtil.hasChildNodes(destNode)) {
					String tagName = ((Element) destNode).getLocalName();
					// File elements count as equal when their hash attributes match. On a
					// mismatch, reportIdValue and bondUrlValue are also written onto the copy.
					if (tagName.equals("file")) {
						String ss = XmlUtil.getNodeHierarchy(node);
						// Only files below snapshot/application/modules get their name prefixed,
						// using the name of the nearest war or ejb ancestor joined with
						// File.separator.
						if (ss.matches("^snapshot/application/modules/.*file$")) {
							// change file name
							// baseapp-dc.xml=>bbb.war/baseapp-dc.xml
							String name = ((Element) copiedSrcNode).getAttribute("name");
							Node tmp = node;
							while (!tmp.getLocalName().equals("war") && !tmp.getLocalName().equals("ejb")) {
								tmp = tmp.getParentNode();
							}
							name = XmlUtil.getNodeAttribute(tmp, "name") + File.separator + name;
							((Element) copiedSrcNode).setAttribute("name", name);
						}
						String nodeHash = XmlUtil.getNodeAttribute(node, "hash");
						String nHash = XmlUtil.getNodeAttribute(destNode, "hash");
						if (nodeHash.equals(nHash)) {
							((Element) copiedSrcNode).setAttribute("state", "equal");
						} else {
							((Element) copiedSrcNode).setAttribute("state", "different");
							((Element) copiedSrcNode).setAttribute("reportId", reportIdValue);
							((Element) copiedSrcNode).setAttribute("url", bondUrlValue);
							SnapshotUtil.updateParentState(copiedSrcNode);
						}
					} else {
						// All other leaves count as equal only when both their attribute maps and
						// their element texts match.
						HashMap<String, String> hNode = SnapshotUtil.getNodeAttributes(node);
						HashMap<String, String> hN = SnapshotUtil.getNodeAttributes(destNode);

						if (hNode.equals(hN)
								&& SnapshotUtil.getElementText((Element) node).equals(SnapshotUtil.getElementText((Element) destNode))) {
							((Element) copiedSrcNode).setAttribute("state", "equal");
						} else {
							((Element) copiedSrcNode).setAttribute("state", "different");
							SnapshotUtil.updateParentState(copiedSrcNode);
						}
					}

				} else {
					((Element) copiedSrcNode).setAttribute("state", "equal");
					// Recurse with the copied container as the new result parent.
					mergeDoc(node, destNode, copiedSrcNode);
				}
			}
		}
	}

	/**
	 * Loads both files, gives their elements ids and merges them into a new document with a
	 * snapshot root. It returns 1 if checkReportState finds any non-equal state, else 0. The
	 * merged report is then written over destFile, so after this call CompareSnap.xml holds the
	 * comparison result instead of the fresh snapshot.
	 */
	private int compareSnapshot(File srcFile, File destFile) throws Exception {
		int status = 0;
		Document srcDoc = SnapshotUtil.createDocumentFromFile(srcFile); // snap.xml
		Element srcRoot = srcDoc.getDocumentElement();
		XmlUtil.removeNodeAttribute(srcRoot, "hashType");
		addIdToReport(srcRoot);
		Document destDoc = SnapshotUtil.createDocumentFromFile(destFile); // CompareSnap.xml
		Element destRoot = destDoc.getDocumentElement();
		XmlUtil.removeNodeAttribute(destRoot, "hashType");
		addIdToReport(destRoot);
		Document resultDoc = XmlUtil.createNewDocument();
		Element resultRoot = resultDoc.createElement("snapshot");
		resultDoc.appendChild(resultRoot);

		mergeDoc(srcRoot, destRoot, resultRoot);
		if (checkReportState(resultRoot) > 0) {
			status = 1;
		}

		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		// The indent-amount key is an Apache Xalan output property, and it only has an effect
		// while INDENT is yes.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		DOMSource source = new DOMSource(resultDoc);
		// Closing in finally releases the file handle even when transform throws.
		FileOutputStream out = new FileOutputStream(destFile);
		try {
			StreamResult result = new StreamResult(out);
			transformer.transform(source, result);
		} finally {
			out.close();
		}
		return status;
	}

	@Override
	public int run(String[] args) throws Exception {
		int status = 0;
		super.run(args);
		String hostValue = parser.getOptionValue(host);
		String portValue = parser.getOptionValue(port);
		String userValue = parser.getOptionValue(username);
		String passValue = Maxim.deMaxim(parser.getOptionValue(password));
		String protocolValue = Maxim.deMaxim(parser.getOptionValue(protocol));
		String archivePathValue = parser.getOptionValue(archivePath);
		String excludeDirsValue = parser.getOptionValue(excludeDirs);
		String guidValue = parser.getOptionValue(guid);
		String snapDirValue = parser.getOptionValue(snapDir);
		reportIdValue = parser.getOptionValue(reportId);
		bondUrlValue = parser.getOptionValue(bondUrl);
		// Both modes read the stored snapshot from archivePath/guid/snap.xml.
		File destDir = new File(archivePathValue, guidValue);
		if (snapDirValue == null) {
			status = overviewSnapshot(new File(destDir, "snap.xml"));
		} else {
			// Arguments for CreateWeblogicSnapshot. The fresh snapshot goes to
			// archivePath/guid-tmp, so the stored snapshot in the guid directory is left in place.
			List<String> new_args = new ArrayList<String>();
			new_args.add("-h");
			new_args.add(hostValue);
			new_args.add("-p");
			new_args.add(portValue);
			new_args.add("-u");
			new_args.add(userValue);
			new_args.add("-pw");
			new_args.add(passValue);
			new_args.add("-protocol");
			new_args.add(protocolValue);
			new_args.add("-d");
			new_args.add(archivePathValue);
			new_args.add("-g");
			new_args.add(guidValue + "-tmp");

			Document doc = SnapshotUtil.createDocumentFromFile(new File(destDir, "snap.xml"));
			Element root = doc.getDocumentElement();
			NodeList nl = null;
			int mode = 0;
			// getElementsByTagName searches all descendants. The first application element
			// supplies the name of the application to snapshot again, and exclusions are passed
			// only in that case.
			nl = root.getElementsByTagName("application");
			if (nl.getLength() > 0) {
				Element nodeApp = (Element) nl.item(0);
				String appName = XmlUtil.getNodeAttribute(nodeApp, "name");
				new_args.add("-n");
				new_args.add(appName);
				if (excludeDirsValue != null) {
					new_args.add("-e");
					new_args.add(excludeDirsValue);
				}
				mode = mode + 1;
			}
			nl = root.getElementsByTagName("server");
			if (nl.getLength() > 0) {
				mode = mode + 2;
			}
			// mode adds 1 for an application and 2 for a server. A value of 1 gives APPLICATION, 2
			// gives SERVER, and both 3 and 0 (neither found) give BOTH.
			new_args.add("-m");
			if (mode == 1)
				new_args.add("APPLICATION");
			else if (mode == 2)
				new_args.add("SERVER");
			else
				new_args.add("BOTH");

			try {
				CreateWeblogicSnapshot objWLSnap = new CreateWeblogicSnapshot();
				objWLSnap.initialize();
				objWLSnap.run(new_args.toArray(new String[new_args.size()]));
				// The fresh snap.xml is copied to guid/snapDir/CompareSnap.xml, and the temporary
				// directory is removed before the comparison runs.
				FileUtil.copyWholeFile(new File(archivePathValue, guidValue + "-tmp/snap.xml").getCanonicalPath(),
						new File(destDir, snapDirValue + "/CompareSnap.xml").getCanonicalPath());
				// delete guidValue+-tmp dir
				FileUtil.deleteDirectory(new File(archivePathValue, guidValue + "-tmp"));

				status = compareSnapshot(new File(destDir, "snap.xml"), new File(destDir, snapDirValue + "/CompareSnap.xml"));
			} catch (Exception e) {
				// Failures are logged rather than thrown, so the caller sees only the status.
				status = 999;
				Logger.logException(e);
			}
		}

		if (status == 0) {
			Logger.log("Result-Status: Consistent", "INFO");
		} else if (status == 1) {
			Logger.log("Result-Status: Inconsistent", "INFO");
		} else {
			Logger.log("Result-Status: Failed", "INFO");
		}
		// Consistent and inconsistent both collapse to 0, so only a failure returns a non-zero
		// value.
		if (status <= 1)
			status = 0;
		return status;

	}
}
