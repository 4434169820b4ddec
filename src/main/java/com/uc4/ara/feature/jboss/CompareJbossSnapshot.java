package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Takes a previously generated snapshot and a snapshot definition to compare against each other.</p>
 */
public class CompareJbossSnapshot extends AbstractJbossSnapshotFeature {

	private String reportId;
	private String bondUrl;
	private String guid;
	private int status;

	@Override
	public int run(String[] args) {
		String dest = args[0];
		String appFilters = args[1];
		String serverFilters = args[2];
		guid = args[3];
		String snapshotDirectoryName = args[4];
		reportId = args[5];
		bondUrl = args[6];

		logMsg("Snapshot-GUID: " + guid);
		try {
			File destDir = new File(dest, guid);
			// The literal string "NULL" as snapshot directory selects overview mode, which only
			// writes OverviewSnap.xml and compares nothing.
			if(!snapshotDirectoryName.equals("NULL")) {
				// compareSnapshot writes CompareSnap.xml next to snap.xml in dest/guid; it is then
				// moved into the snapshot directory below.
				compareSnapshot(new File(destDir, "snap.xml"), serverFilters, appFilters, guid );
				File snapshotDirectory = new File(destDir, snapshotDirectoryName);
				if(!snapshotDirectory.exists()) {
					snapshotDirectory.mkdirs();
				}
				// Move generated snapshot in the correct folder
				moveFile(new File(destDir, "CompareSnap.xml"), new File(snapshotDirectory, "CompareSnap.xml"));
				logMsg("Move CompareSnap.xml to " + snapshotDirectory.getAbsolutePath());
			}
			else {
				overviewSnapshot(new File(destDir, "snap.xml"));
			}
		}
		catch (Exception ex) {
			logMsg(ex);
			// 999 marks failure; 0 and 1 are set only by mapNodes (consistent or inconsistent).
			status = 999;
		}
		if(status == 0) {
			logMsg("Result-Status: Consistent");
		}
		else if(status==1) {
			logMsg("Result-Status: Inconsistent");
		}
		else {
			logMsg("Result-Status: Failed");
		}
		// Consistent and inconsistent both return 0, so a difference shows only in the
		// "Result-Status" log line; only a failure gives a nonzero code.
		if(status <=1) {
			status = 0;
		}
		return status;
	}
	
	/**
	 * <ul>
	 * <li>Runs a snapshot of the current state</li>
	 * <li>Loads the applicationSnapshot of the current state</li>
	 * <li>Compares applicationSnapshot</li>
	 * </ul>
	 * @param xmlReport
	 *            Path to the snapshot of the archived application.
	 * @param serverFilters
	 * 			  Blacklist of filters, which should be excluded from the server
	 * 			  path.
	 * @param appFilters
	 * 			  Blacklist of filters, which should be excluded from the application
	 * 			  path.
	 * @throws Exception
	 *             Throws Exception if something unexpected happens.
	 */
	private void compareSnapshot(File xmlReport, String serverFilters,
			String appFilters, String guid) throws Exception {
		//Load saved snapshot
		Document doc = createDocument(xmlReport.getAbsolutePath());
		Element parent = doc.getDocumentElement();
		String snapMode = "";
		String srcServerDir = null;
		String srcAppDir = null;
		String serverInstance = null;
		File srcServer = null;
		// Whitespace text nodes are stripped so that later code can cast children to Element.
		removeElementXML(parent, Node.TEXT_NODE, ""); 
		NodeList application 	= parent.getElementsByTagName("application");	
		NodeList server  = parent.getElementsByTagName("server");

		// snapMode comes from which sections the saved snapshot has: application only gives
		// "application", server only gives "server", and both give "both".
		if (application.getLength() > 0) {
			snapMode = "application";
			srcAppDir = ((Element) application.item(0)).getAttribute("srcDir");
		}
		if (server.getLength() > 0) {
			srcServerDir = ((Element) server.item(0)).getAttribute("srcDir");
			//Check valid JBoss path is provided
			srcServer = new File(srcServerDir);
			if (!srcServer.exists())throw new FileNotFoundException(srcServerDir + " is not a valid Jboss path");
			// srcDir must point at an instance under a "server" folder. For example,
			// /opt/jboss/server/default gives instance "default" and home /opt/jboss.
			if(!srcServer.getParentFile().getName().equals("server")) throw new Exception(srcServer.getAbsolutePath() + "is not a valid Jboss path");
			serverInstance = srcServer.getName();
			srcServerDir = srcServer.getParentFile().getParent();
			if (snapMode.equals("application")) {
				snapMode = "both";
			}
			else snapMode = "server";
		}
		//Create snapshot on current state
		CreateJbossSnapshot createSnapXml = new CreateJbossSnapshot();
		createSnapXml.setSnapXmlFile("CompareSnap.xml");
	
		// The archive directory passed on is the grandparent of snap.xml, that is the dest
		// argument of run, so the new snapshot lands beside snap.xml.
		String[] input = new String[] { xmlReport.getParentFile()
				.getParent(), srcServerDir, snapMode,
				serverInstance, srcAppDir, appFilters, serverFilters, guid };
		createSnapXml.run(input);

		//load new snapshot from temporary created xml
		Document doc1 = createDocument(xmlReport.getAbsolutePath());
		Element snapXml = doc1.getDocumentElement();
		Document doc2 = createDocument(xmlReport
				.getParent() + slash + "CompareSnap.xml");
		Element compareXml = doc2.getDocumentElement();
		// The saved snapshot's date is kept on the new report as zipDate.
		compareXml.setAttribute("zipDate", snapXml.getAttribute("date"));

		mapNodes(snapXml, compareXml);
		String report = FeatureUtil.xmlToString(compareXml);
		// This overwrites the freshly created CompareSnap.xml with the annotated comparison.
		File resultFile = new File(xmlReport.getParent() + slash
				+ "CompareSnap.xml");
		FeatureUtil.writeFile(report, resultFile);
		if (FeatureUtil.isDbgEnabled()) {
			Document resultDoc = createDocument(resultFile.getAbsolutePath());
			htmlReport(resultDoc, xmlReport.getParentFile());
		}
	}

	private void overviewSnapshot(File xmlReport) throws Exception{
		Document doc = createDocument(xmlReport.getAbsolutePath());
		Element parent = doc.getDocumentElement();
		addStateToSnapXml(parent);
		String report = FeatureUtil.xmlToString(parent);
		File resultFile = new File(xmlReport.getParent() + slash
				+ "OverviewSnap.xml");
		FeatureUtil.writeFile(report, resultFile);
	}

	/**
	 * Marks every element "equal" recursively. Text nodes must be removed first because each child
	 * is cast to Element.
	 */
	private void addStateToSnapXml(Element snapXml) {
		removeElementXML(snapXml, Node.TEXT_NODE, null);
		NodeList childNodes 	= snapXml.getChildNodes();
		int length 		= childNodes.getLength();
		if (length == 0) return;

		for (int i=0; i < length;i++ ) {
			Element childNode = (Element) childNodes.item(i);
			childNode.setAttribute("state", "equal");
			if(childNode.getNodeName().equals("file")) {
				childNode.removeAttribute("hash");
			}
			addStateToSnapXml(childNode);
		}
	}
	
	/**
	 * Writes CompareSnap.html into destDir; called only when debug is enabled.
	 */
	private void htmlReport(Document doc, File destDir) {
		try (InputStream is = this.getClass().getResourceAsStream("CompareJbossSnapshot.xslt")) {
			if(is == null) {
			    return;			    
			} 
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(is));
			try (FileOutputStream os = new FileOutputStream(new File(destDir,"CompareSnap.html"))) {
				dbgMsg("CompareSnap.html created");
				Result result = new StreamResult (os);

				//start transforming xml to html
				transformer.transform(new DOMSource (doc), result);
			}
		}
		catch (Exception e) {
			//exception can be ignored, because html report is only for debug purposes and not required for compareJbossSnapshot
			//feature
		}
	}
	
	/**
	 * <p>Compares the xml of compareNode and snapNode with each other</p>
	 * 
	 * @param snapNode
	 *            The node of the earlier generated snapshot to be compared with compareNode.
	 * @param compareNode
	 * 			  The node of the xml which was generated for the comparison.
	 * @return Returns true if the nodes are different according to the attributes
	 * else returns false
	 */
	private boolean compareNodes(Node snapNode, Node compareNode) {
		// Attributes are compared as "name :: value" strings, so a changed value counts as one
		// attribute missing on each side.
		Set<String> compareSet = new HashSet<String>();
		NamedNodeMap compareMap = compareNode.getAttributes();
		NamedNodeMap snapMap = snapNode.getAttributes();
		
		//converting the compare node attributes to a set containing the nodename
		//and value
		for(int i=0; i < compareMap.getLength() ; i++) {
			Node node = compareMap.item(i);
			compareSet.add(node.getNodeName() + " :: " + node.getNodeValue());
		}
		for (int i=0; i < snapMap.getLength(); i++) {
			Node node = snapMap.item(i);
			boolean missing =! compareSet.remove(node.getNodeName() + " :: " + node.getNodeValue());
			// A snapshot attribute that is absent or changed in the new node means a difference,
			// except lastModified, which is ignored.
			if(missing &&! node.getNodeName().equals("lastModified")) {
				if(FeatureUtil.isDbgEnabled()) {
					String diffStr = "Different: " + snapNode.getNodeName() + ":" + ((Element) snapNode).getAttribute("name") + " (";
					for(String attr : compareSet) {
						if(attr.contains(node.getNodeName() + " :: ")) {
							diffStr = diffStr + attr + " >< " + node.getNodeValue() + " ";
						}
					}
					dbgMsg(diffStr + " )");
				}
				return true;
			}
		}
		// Leftovers are attributes present only in the new node. One lastModified leftover is
		// dropped, so snap {size=10, lastModified=1} against new {size=10, lastModified=2} gives
		// false.
		if(compareSet.size() > 0 ) {
			for(String attr: compareSet) {
				if(attr.contains("lastModified :: ")) {
					compareSet.remove(attr);
					// The break is needed because removing from the set while iterating over it
					// would otherwise fail on the next step.
					break;
				}
			}
			if(compareSet.size() > 0 ) {
				dbgMsg("Different: " + ((Element) snapNode).getAttribute("name") + compareSet.toString() );
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * <p>Sets the ancestors of the node recursively to state = different.</p>
	 * @param node Node which is an inconsistency or child of inconsistency.
	 */
	private void updateNodeState(Node node) {
		Node parent = node.getParentNode();
		// The walk stops at the root element named "snapshot"; the document root must carry that
		// name, or the cast hits the Document node.
		if(parent != null && !((Element) parent).getNodeName().equals("snapshot")){
			((Element)parent).setAttribute("state", "different");
			updateNodeState(parent);
		}
	}
	
	/**
	 * <p>Maps the nodes of snapXml to compareXml.</p>
	 * 
	 * @param snapXml
	 *            The node of the earlier generated snapshot to be compared with compareNode.
	 * @param compareXml
	 * 			  The node of the xml which was generated for the comparison.
	 */
	private void mapNodes(Element snapXml, Element compareXml) { 
			// Children are matched by the key "tag :: name". Two siblings with the same tag and
			// name fall into one key. Any difference sets status to 1.
			int length;
			NodeList childNodes;
			removeElementXML(snapXml, Node.TEXT_NODE, null);
			removeElementXML(compareXml, Node.TEXT_NODE, null);
			Set<String> compareSet = new HashSet<String>();
			childNodes = compareXml.getChildNodes();
			length = childNodes.getLength();
			// Returns only when both sides have no children; if one side is empty, the loops below
			// mark everything missing or added.
			if (length == 0 && snapXml.getChildNodes().getLength() == 0)
				return;

			//generating set with compareXml elements
			for(int i=0; i<childNodes.getLength(); i++) {
				compareSet.add(childNodes.item(i).getNodeName() + " :: " + ((Element) childNodes.item(i)).getAttribute("name"));
			}
			//comparing elements from compareXml to snapXml
			for (int i=0; i < snapXml.getChildNodes().getLength(); i++) {
				//If a Element is not in the compareSet, then the file was removed
				boolean missing = !compareSet.remove(snapXml.getChildNodes().item(i).getNodeName() + " :: " + ((Element) snapXml.getChildNodes().item(i)).getAttribute("name"));
				if(missing) {
					status =1;
					// A shallow import copies the element and its attributes but not its children,
					// so a missing subtree shows only its top node.
					Node missingNode = compareXml.getOwnerDocument().importNode(snapXml.getChildNodes().item(i), false);
					dbgMsg("Missing:" + snapXml.getChildNodes().item(i).getNodeName() + ": " + ((Element) snapXml.getChildNodes().item(i)).getAttribute("name"));
					((Element) missingNode).setAttribute("state", "missing");
					compareXml.appendChild(missingNode);
					updateNodeState(missingNode);
				}
			}
				
			//Check if there a new Element exists in Compare xml
			for (int i=0; i < compareXml.getChildNodes().getLength(); i++) {
				Element elmCompare = (Element) compareXml.getChildNodes().item(i);
					
				// After the loop above, compareSet holds only keys that exist in the new snapshot
				// alone.
				for (String addedNode: compareSet) {
					//If the compare element was added
					if(addedNode.equals(elmCompare.getNodeName() + " :: " + elmCompare.getAttribute("name"))) {
						status =1;
						elmCompare.setAttribute("state", "added");
						updateNodeState(elmCompare);
						dbgMsg("Added:" + elmCompare.getNodeName() + ": " + elmCompare.getAttribute("name"));
					}			
				}
					//Compare the element attributes for changes
					if(elmCompare.getAttribute("state").equals("")) {
					for (int j=0; j < snapXml.getChildNodes().getLength(); j++) {
						Element elmSnap = (Element) snapXml.getChildNodes().item(j);
						if (elmSnap.getAttribute("name").equals(elmCompare.getAttribute("name")) && elmSnap.getNodeName().equals(elmCompare.getNodeName())) {
							boolean different = compareNodes(elmSnap, elmCompare);
							if(different) 
							{
								status =1;
								// The state is set before recursing. A differing descendant then
								// overwrites an "equal" here with "different" through
								// updateNodeState.
								elmCompare.setAttribute("state", "different");
								updateNodeState(elmCompare);
							}
							else {
								elmCompare.setAttribute("state", "equal");
							}
							// File entries keep the archived lastModified and size for the report.
							// Differing files also get guid, url and reportId.
							if(elmCompare.getNodeName().equals("file")) {
								elmCompare.setAttribute("lastModifiedArchived", elmSnap.getAttribute("lastModified"));
								elmCompare.setAttribute("sizeArchived", elmSnap.getAttribute("size"));
								elmCompare.removeAttribute("hash");
								if(elmCompare.getAttribute("state").equals("different")) {
									elmCompare.setAttribute("guid", guid);
									elmCompare.setAttribute("url"  , bondUrl);
									elmCompare.setAttribute("reportId", reportId);
								}
							}
							mapNodes(elmSnap, elmCompare);
							break;
						}
					}
				}
			}
	}

	@Override
	public int getMinParams() {
		// Exactly seven arguments, read as args[0] to args[6] in run.
		return 7;
	}

	@Override
	public int getMaxParams() {
		return 7;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CompareJbossSnapshot Command:");
		FeatureUtil
				.logMsg("CompareJbossSnapshot <archive-directory> <app-exclude-filter> <server-exclude-filter> <target-guid> <snapshot-directory> <report-id> <url>");
		FeatureUtil.logMsg("<archive-directory>: (agent_home_directory)/bin/snapshot/");
		FeatureUtil
				.logMsg("<snapshot-mode>: Defines which parts should be included in the snapshot [application/server/both]");
		FeatureUtil
				.logMsg("<app-exclude-filter>: Defines which folders (incl. all subfolders) should be excluded from the application snapshot.");
		FeatureUtil
				.logMsg("<server-exclude-filter>: Defines which files should be excluded from the application snapshot.");
		FeatureUtil
				.logMsg("<target-guid>: Deployment target guid of the machine");
		FeatureUtil
				.logMsg("<snapshot-directory>: Date-time of the report. CompareSnap.xml is put in <archive-directory>/<snapshot-directory>");
		FeatureUtil.logMsg("<report-id>: @snapshot/reportId, generated by Release Manager");
		FeatureUtil.logMsg("<url>: http url of the RM instance");
	}
}
