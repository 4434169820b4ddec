/*
 * Turns a snapshot XML report into an overview document and returns it as indented XML text.
 * overviewReportAsString parses the file and reads the root's type attribute. For the eight known
 * types it renames the root to snapshot and unzips a sibling snap.zip, if there is one, into a
 * temporary directory. It then runs the one recursive walk that matches the type. Each walk visits
 * element children depth first and sets an id on each from the static path tables, or from a
 * fallback. Most walks also add detailedCompare, display and sometimes size and hash to file
 * elements, and the result is serialized before the temporary directory is removed.
 */
package com.uc4.ara.feature.utils;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UpdateOverviewReport {
	/**
	 * Algorithm name passed to FileUtil.calcHash when the Tomcat, JBoss and WebSphere walks fill
	 * in the hash attribute from the extracted copy of snap.zip.
	 */
	private final String DEFAULT_HASH = "MD5";
	/**
	 * Each table maps an element's slash-joined path, as returned by XmlUtil.getNodeHierarchy, to
	 * the attribute that supplies its id; every key starts with snapshot, the name the root gets
	 * before any walk. In the WebLogic and WebSphere tables a value may list several attribute
	 * names joined by slashes; their values are joined the same way, so "scope/name" with
	 * scope="cell1" and name="ds1" gives id "cell1/ds1".
	 */
	private static HashMap<String, String> tomcatHash = new HashMap<String, String>();
	private static HashMap<String, String> jbossHash = new HashMap<String, String>();
	private static HashMap<String, String> iisHash = new HashMap<String, String>();
	private static HashMap<String, String> svcHash = new HashMap<String, String>();
	private static HashMap<String, String> regHash = new HashMap<String, String>();
	private static HashMap<String, String> weblogicHash = new HashMap<String, String>();
	private static HashMap<String, String> websphereHash = new HashMap<String, String>();
	static {
		// case : IIS
		iisHash.put("snapshot/files", "srcDir");
		// case : Registry
		regHash.put("snapshot/key", "path");
		// case : Tomcat
		tomcatHash.put("snapshot/server", "srcDir");
		tomcatHash.put("snapshot/application", "srcDir");
		tomcatHash.put("snapshot/server/config/server-config/context", "docBase");
		// case : Service
		svcHash.put("snapshot/service", "id");
		// case : JBOSS
		jbossHash.put("snapshot/server", "srcDir");
		jbossHash.put("snapshot/application", "srcDir");
		// WEBLOGIC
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

		// WEBSPHERE
		websphereHash.put("snapshot/server/infrastructure/nodes/node", "cell/name");
		websphereHash.put("snapshot/server/infrastructure/nodes/node/appserver", "name");
		websphereHash.put("snapshot/server/infrastructure/clusters/cluster", "name");
		websphereHash.put("snapshot/server/infrastructure/clusters/cluster/appserver", "cell/node/name");
		websphereHash.put("snapshot/server/infrastructure/vhosts/vhost", "name");
		websphereHash.put("snapshot/server/infrastructure/vhosts/vhost/alias", "hostname/port");
		websphereHash.put("snapshot/server/resources/jdbcds/jdbc", "scope/name");
		websphereHash.put("snapshot/server/resources/jmsprvs/jmsprv", "scope/name");
		websphereHash.put("snapshot/server/resources/jmsques/jmsque", "scope/name");
		websphereHash.put("snapshot/server/resources/jmstops/jmstop", "scope/name");
		websphereHash.put("snapshot/server/resources/jmsacts/jmsact", "scope/name");
		websphereHash.put("snapshot/server/resources/j2cauts/j2caut", "scope/alias");
		websphereHash.put("snapshot/server/sib/bus", "name");
		websphereHash.put("snapshot/server/sib/bus/members/member", "type/name");
		websphereHash.put("snapshot/server/sib/bus/destinations/destination", "type/name");
		websphereHash.put("snapshot/application", "name");
		websphereHash.put("snapshot/application/appservers/appserver", "cell/node/name");
		websphereHash.put("snapshot/application/modules/module", "type/name");
		websphereHash.put("snapshot/application/modules/module/appservers/appserver", "cell/node/name");
		websphereHash.put("snapshot/application/modules/module/vhost", "name");
		websphereHash.put("snapshot/application/modules/module/vhosts/vhost/alias", "hostname/port");
		websphereHash.put("snapshot/application/modules/module/servlets/servlet", "servlet-name");
		websphereHash.put("snapshot/application/modules/module/resources/jdbcds/jdbc", "scope/name");
		websphereHash.put("snapshot/application/modules/module/resources/jmstops/jmstop", "scope/name");
		websphereHash.put("snapshot/application/modules/module/resources/jmsques/jmsque", "scope/name");
		websphereHash.put("snapshot/application/modules/module/resources/envvars/envvar", "scope/name");
		websphereHash.put("snapshot/application/modules/module/sessions/session", "name");
		websphereHash.put("snapshot/application/modules/module/sessions/session/resources/jdbcs/jdbc", "scope/name");
		websphereHash.put("snapshot/application/modules/module/sessions/session/resources/jmsques/jmsque", "scope/name");
		websphereHash.put("snapshot/application/modules/module/sessions/session/resources/jmstops/jmstop", "scope/name");
		websphereHash.put("snapshot/application/modules/module/sessions/session/resources/envvars/envvar", "scope/name");
		websphereHash.put("snapshot/application/modules/module/sessions/session/ejbs/ejb-local-ref/ejb", "name");
		websphereHash.put("snapshot/application/modules/module/sessions/session/ejbs/ejb-ref/ejb", "name");
		websphereHash.put("snapshot/application/modules/module/entities/entity", "name");
		websphereHash.put("snapshot/application/modules/module/entities/entity/resources/jdbcs/jdbc", "scope/name");
		websphereHash.put("snapshot/application/modules/module/entities/entity/resources/jmsques/jmsque", "scope/name");
		websphereHash.put("snapshot/application/modules/module/entities/entity/resources/jmstops/jmstop", "scope/name");
		websphereHash.put("snapshot/application/modules/module/entities/entity/resources/envvars/envvar", "scope/name");
		websphereHash.put("snapshot/application/modules/module/entities/entity/ejbs/ejb-local-ref/ejb", "name");
		websphereHash.put("snapshot/application/modules/module/entities/entity/ejbs/ejb-ref/ejb", "name");
		websphereHash.put("snapshot/application/modules/module/ejbs/ejb-local-ref/ejb", "name");
		websphereHash.put("snapshot/application/modules/module/ejbs/ejb-ref/ejb", "name");

	}

	/**
	 * Depth-first walk for Tomcat reports: removes state, sizeArchive and lastModifiedArchive from
	 * each element and gives it an id. File elements also get detailedCompare, display and, when
	 * extractPath is given, a hash.
	 */
	private void updateTomcatOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				XmlUtil.removeNodeAttribute(child, "state");
				XmlUtil.removeNodeAttribute(child, "sizeArchive");
				XmlUtil.removeNodeAttribute(child, "lastModifiedArchive");
				// A path found in tomcatHash takes its id from the single attribute named there,
				// such as srcDir for snapshot/server.
				String path = XmlUtil.getNodeHierarchy(child);
				String key = tomcatHash.get(path);
				if (key != null) {
					String value = XmlUtil.getNodeAttribute(child, key);
					((Element) child).setAttribute("id", value);
				} else {
					// Elements outside the table use their name attribute, or their tag name when
					// there is none, so every element visited ends up with an id.
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				if (((Element) child).getTagName().equals("file")) {
					String chemain = XmlUtil.getNodeAttribute(child, "name");
					String relativePath = null;
					String localPath = XmlUtil.getNodeHierarchy(child);
					// The subtree decides the folder inside snap.zip: server files sit under
					// Server/ and application files under Application/.
					if (localPath.startsWith("snapshot/server")) {
						relativePath = "Server/" + chemain;
					} else if (localPath.startsWith("snapshot/application")) {
						relativePath = "Application/" + chemain;
					}
					// The hash is read from the extracted copy, if any, while detailedCompare and
					// display point below the zip file's own path. Example: name "conf/server.xml"
					// under the server subtree gives "Server/conf/server.xml" and display "server.xml".
					if (extractPath != null)
						((Element) child).setAttribute("hash", FileUtil.calcHash(new File(extractPath, relativePath), DEFAULT_HASH));
					((Element) child).setAttribute("detailedCompare",
							new File(zipPath, relativePath).getCanonicalPath());
					((Element) child).setAttribute("display", new File(zipPath, relativePath).getName());
				}
				// The recursion comes after the element's own update, so a parent always has its
				// id before any of its children are visited.
				updateTomcatOverviewReport(zipPath, extractPath, (Element) child);

			}
		}
	}
	
	/**
	 * Depth-first walk for WebLogic reports. It builds ids from composite keys and sets no hash,
	 * even when extractPath is given. File paths are taken straight from the name attribute, with
	 * no Server/ or Application/ folder.
	 */
	private void updateWeblogicOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				XmlUtil.removeNodeAttribute(child, "state");
				XmlUtil.removeNodeAttribute(child, "sizeArchive");
				XmlUtil.removeNodeAttribute(child, "lastModifiedArchive");
				String path = XmlUtil.getNodeHierarchy(child);
				String key = weblogicHash.get(path);
				if (key != null) {
					// Splits a composite key such as "moduleType/name" so that each attribute is
					// read in turn.
					String k[] = key.split("/");
					StringBuffer resultat=new StringBuffer();;
					 for(String theKey:k) {
						 String value2 = XmlUtil.getNodeAttribute(child, theKey);
						 // The first value goes in without a separator and later ones get a
						 // leading slash. If an attribute is missing and XmlUtil yields null,
						 // StringBuffer writes the text null in its place.
						 if(resultat.length()==0)
							 resultat.append(value2);
						 else
						    resultat.append("/"+value2);
						 
					}
					((Element) child).setAttribute("id", resultat.toString());
				} else {
					// Fallback order is name, then ejb-ref-name, then the tag name, so reference
					// elements that are not in the table still get a readable id.
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = XmlUtil.getNodeAttribute(child, "ejb-ref-name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				if (((Element) child).getTagName().equals("file")) {
				    String chemain = XmlUtil.getNodeAttribute(child, "name");
					// size must hold a base-10 long. A missing or non-numeric value makes
					// Long.parseLong throw, which ends the whole report in
					// overviewReportAsString's catch block.
					String taille=XmlUtil.getNodeAttribute(child, "size");
					((Element) child).setAttribute("size",(FileUtil.humanReadableByteCount(Long.parseLong(taille,10), true)));
					((Element) child).setAttribute("detailedCompare",
							new File(zipPath, chemain).getCanonicalPath());
					
					((Element) child).setAttribute("display", new File(zipPath, chemain).getName());
				}
				updateWeblogicOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}
	
	/**
	 * Depth-first walk for WebSphere reports. It builds ids from composite keys and resolves file
	 * paths, including files nested below an application module, to their place in snap.zip.
	 */
	private void updateWebsphereOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				XmlUtil.removeNodeAttribute(child, "state");
				XmlUtil.removeNodeAttribute(child, "sizeArchive");
				XmlUtil.removeNodeAttribute(child, "lastModifiedArchive");
				String path = XmlUtil.getNodeHierarchy(child);
				String key = websphereHash.get(path);
				if (key != null) {
					String k[] = key.split("/");
					StringBuffer resultat=new StringBuffer();;
					 for(String theKey:k) {
						 String value2 = XmlUtil.getNodeAttribute(child, theKey);
						 if(resultat.length()==0)
							 resultat.append(value2);
						 else
						    resultat.append("/"+value2);						 
					}
					((Element) child).setAttribute("id", resultat.toString());
				} else {
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				if (((Element) child).getTagName().equals("file")) {
					String relativePath = null;
					String chemain = XmlUtil.getNodeAttribute(child, "name");
					// Tested on the path text, so it matches any element below a module whose path
					// ends in the letters file.
					if(path.matches("^snapshot/application/modules/module/.*file$")) {
						// files of a module live below the module's source path
						Node nodeModule=child;
						// Climbs the parent chain from the file to the nearest enclosing element
						// named module; that element's srcPath gives the folder.
						while(nodeModule!=null && !((Element)nodeModule).getTagName().equals("module"))
							nodeModule=nodeModule.getParentNode();
						// Example: srcPath "web.war" and name "WEB-INF/web.xml" give
						// "Application/web.war/WEB-INF/web.xml".
						relativePath = "Application/"+ XmlUtil.getNodeAttribute(nodeModule, "srcPath")+"/"+chemain;
					}
					else {
						relativePath = "Application/" + chemain;
					}
					String localPath = XmlUtil.getNodeHierarchy(child);
					// Files under the server subtree override the choice made above and use
					// Server/ plus the bare name.
					if(localPath.startsWith("snapshot/server")) {
						relativePath="Server/" + chemain;
					}
					else if(localPath.startsWith("snapshot/application")) {
					
					}
					// Same size conversion as the WebLogic walk, with the same failure if the size
					// attribute is missing or not a number.
					String taille=XmlUtil.getNodeAttribute(child, "size");
					((Element) child).setAttribute("size",(FileUtil.humanReadableByteCount(Long.parseLong(taille,10), true)));
					if (extractPath != null)
						((Element) child).setAttribute("hash", FileUtil.calcHash(new File(extractPath, relativePath), DEFAULT_HASH));
					((Element) child).setAttribute("detailedCompare",
							new File(zipPath, relativePath).getCanonicalPath());
					
					((Element) child).setAttribute("display", new File(zipPath, relativePath).getName());
				}

				updateWebsphereOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}

	/**
	 * Depth-first walk for JBoss reports, shaped like the Tomcat walk, but a file's path may be
	 * prefixed by the module it belongs to.
	 */
	private void updateJBossOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				XmlUtil.removeNodeAttribute(child, "state");
				XmlUtil.removeNodeAttribute(child, "sizeArchive");
				XmlUtil.removeNodeAttribute(child, "lastModifiedArchive");
				String path = XmlUtil.getNodeHierarchy(child);
				String key = jbossHash.get(path);
				if (key != null) {
					String value = XmlUtil.getNodeAttribute(child, key);
					((Element) child).setAttribute("id", value);
				} else {
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				if (((Element) child).getTagName().equals("file")) {
				    String chemain = XmlUtil.getNodeAttribute(child, "name");
				    // An optional module attribute puts the file inside that module's folder:
				    // module "app.ear" with name "lib/x.jar" under the application subtree gives
				    // "Application/app.ear/lib/x.jar".
				    String module = XmlUtil.getNodeAttribute(child, "module");
				    chemain = ((module == null) ? chemain : (module) + "/" + chemain);
					String relativePath = null;
					String localPath = XmlUtil.getNodeHierarchy(child);
					if (localPath.startsWith("snapshot/server")) {
						relativePath = "Server/" + chemain;
					} else if (localPath.startsWith("snapshot/application")) {
						relativePath = "Application/" + chemain;
					}
					if (extractPath != null)
						((Element) child).setAttribute("hash", FileUtil.calcHash(new File(extractPath, relativePath), DEFAULT_HASH));
					((Element) child).setAttribute("detailedCompare",
							new File(zipPath, relativePath).getCanonicalPath());
					
					((Element) child).setAttribute("display", new File(zipPath, relativePath).getName());
				}
				updateJBossOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}

	/**
	 * Depth-first walk for IIS reports. Files below snapshot/files get detailedCompare, display
	 * and a readable size, but no hash.
	 */
	private void updateIISOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				XmlUtil.removeNodeAttribute(child, "state");
				XmlUtil.removeNodeAttribute(child, "sizeArchive");
				XmlUtil.removeNodeAttribute(child, "lastModifiedArchive");
				String path = XmlUtil.getNodeHierarchy(child);
				String key = iisHash.get(path);
				if (key != null) {
					String value = XmlUtil.getNodeAttribute(child, key);
					((Element) child).setAttribute("id", value);
				} else {
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				// Only elements whose path starts with snapshot/files/ and ends in file get the
				// file attributes.
				if (path.matches("^snapshot/files/.*file$")) {
					Node parent = child.getParentNode();
					String chemain = null;
					// Only the immediate parent dir is prepended: parent dir "bin" and file
					// "app.dll" give "bin/app.dll", and higher dir levels are not included.
					if (((Element) parent).getLocalName().equals("dir"))
						chemain = XmlUtil.getNodeAttribute(parent, "name") + "/"+XmlUtil.getNodeAttribute(child, "name");
					else
						chemain = XmlUtil.getNodeAttribute(child, "name");
					((Element) child).setAttribute("detailedCompare",
							new File(zipPath, chemain).getCanonicalPath());
					String taille=XmlUtil.getNodeAttribute(child, "size");
					((Element) child).setAttribute("size",(FileUtil.humanReadableByteCount(Long.parseLong(taille,10), true)));
					((Element) child).setAttribute("display", new File(zipPath, chemain).getName());
				}
				updateIISOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}

	/**
	 * Walk for service reports. It only assigns ids: no attributes are removed and no file
	 * elements get extra data; snapshot/service takes its id from its own id attribute.
	 */
	private void updateServiceOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				String path = XmlUtil.getNodeHierarchy(child);
				String key = svcHash.get(path);
				if (key != null) {
					String value = XmlUtil.getNodeAttribute(child, key);
					((Element) child).setAttribute("id", value);
				} else {
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				updateServiceOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}

	/**
	 * Walk for registry reports. It only assigns ids, and snapshot/key elements take theirs from
	 * the path attribute.
	 */
	private void updateRegistryOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				String path = XmlUtil.getNodeHierarchy(child);
				String key = regHash.get(path);
				if (key != null) {
					String value = XmlUtil.getNodeAttribute(child, key);
					((Element) child).setAttribute("id", value);
				} else {
					String value = XmlUtil.getNodeAttribute(child, "name");
					if (value == null)
						value = ((Element) child).getTagName();
					((Element) child).setAttribute("id", value);
				}
				updateRegistryOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}

	/**
	 * Depth-first walk for FILE reports. It uses no table: each id comes from the name attribute
	 * or the tag name, and file elements get detailedCompare, display and a readable size.
	 */
	private void updateFileOverviewReport(File zipPath, File extractPath, Element element) throws Exception {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				XmlUtil.removeNodeAttribute(child, "state");
				XmlUtil.removeNodeAttribute(child, "sizeArchive");
				XmlUtil.removeNodeAttribute(child, "lastModifiedArchive");
				String value = XmlUtil.getNodeAttribute(child, "name");
				if (value == null)
					value = ((Element) child).getTagName();
				((Element) child).setAttribute("id", value);
				String path = XmlUtil.getNodeHierarchy(child);
				// The regex tests the path text, so any element under snapshot whose path ends in
				// the letters file is treated as a file.
				if (path.matches("^snapshot/.*file$")) {
					Node parent = child.getParentNode();
					String chemain = null;
					if (((Element) parent).getLocalName().equals("dir"))
						chemain = XmlUtil.getNodeAttribute(parent, "name") + "/"+XmlUtil.getNodeAttribute(child, "name");
					else
						chemain = XmlUtil.getNodeAttribute(child, "name");
					((Element) child).setAttribute("detailedCompare",
							new File(zipPath, chemain).getCanonicalPath());
					// A missing or non-numeric size makes Long.parseLong throw, which aborts the
					// report.
					String taille=XmlUtil.getNodeAttribute(child, "size");
					((Element) child).setAttribute("size",(FileUtil.humanReadableByteCount(Long.parseLong(taille,10), true)));
					((Element) child).setAttribute("display", new File(zipPath, chemain).getName());
				}
				updateFileOverviewReport(zipPath, extractPath, (Element) child);
			}
		}
	}

	/**
	 * Serializes the whole DOM as XML text declared as UTF-8, indented by four spaces per level.
	 */
	private String transformXmlToString(Document doc) throws Exception {
		StringWriter sw = new StringWriter();
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// The indent-amount key is specific to Xalan-based transformers, which include the JDK's
		// default one; without it the output may indent with zero spaces even when INDENT is yes.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(sw));
		return sw.toString();
	}

	/**
	 * Returns the overview XML for the report file, the raw file text for unknown types, or an
	 * empty string when any step throws; in that case the stack trace is printed and the exception
	 * is not rethrown.
	 */
	public String overviewReportAsString(File xmlFile) {
		try {
			Document doc = XmlUtil.createDocumentFromFile(xmlFile);
			Element root = doc.getDocumentElement();
			String type = XmlUtil.getNodeAttribute(root, "type");
			// A root without a type attribute fails here, and the method returns an empty string.
			type = type.toUpperCase();
			if ( type.equals("TOMCAT") || type.equals("IIS") ||
					type.equals("FILE") || type.equals("JBOSS") ||
					type.equals("REG") || type.equals("SVC") ||
					type.equals("WEBLOGIC") || type.equals("WEBSPHERE")) {
				doc.renameNode(root, null, "snapshot");
				doc.renameNode(root, null, "snapshot");
				// snap.zip is looked up next to the report. It is passed to the walks even when it
				// does not exist, because detailedCompare and display paths are always built below
				// it.
				File snapZip = new File(xmlFile.getParent(), "snap.zip");
				File snapExtract = null;
				// Without snap.zip, snapExtract stays null, and the Tomcat, JBoss and WebSphere
				// walks set no hash on file elements.
				if ( snapZip.exists() ) {
					snapExtract = FileUtil.createTempDirectory();
					ZipUtil.unzipArchive(snapZip, snapExtract);
				}
				if ( type.equals("TOMCAT") ) {
					updateTomcatOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("IIS") ) {
					// For IIS, a sibling snap.xml replaces the first files element when that
					// element's status is found. The imported root drops guid and hashType,
					// inherits date and zipDate, and is renamed files, so the walk still sees the
					// snapshot/files paths.
					File fileSnap = new File(xmlFile.getParent(), "snap.xml");
					if ( fileSnap.exists() ) {
						Node files = root.getElementsByTagName("files").item(0);
						String status = XmlUtil.getNodeAttribute(files, "status");
						if ( status.equals("found") ) {
							Document docSnap = SnapshotUtil.createDocumentFromFile(fileSnap);
							Element rootSnap = docSnap.getDocumentElement();
							Node importedNode = doc.importNode(rootSnap, true);
							XmlUtil.removeNodeAttribute(importedNode, "guid");
							XmlUtil.removeNodeAttribute(importedNode, "hashType");
							((Element)importedNode).setAttribute("date", XmlUtil.getNodeAttribute(files, "date"));
							((Element)importedNode).setAttribute("zipDate", XmlUtil.getNodeAttribute(files, "zipDate"));
							((Element)importedNode).setAttribute("status", "found");
							doc.renameNode(importedNode, null, "files");
							root.replaceChild(importedNode, files);
						}
					}
					updateIISOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("FILE") ) {
					// For FILE, a sibling snap.xml replaces the whole document root. It takes date
					// and zipDate from the old root, and root is reassigned so that the walk
					// starts from the imported element.
					File fileSnap = new File(xmlFile.getParent(), "snap.xml");
					if ( fileSnap.exists() ) {
						Document docSnap = SnapshotUtil.createDocumentFromFile(fileSnap);
						Element rootSnap = docSnap.getDocumentElement();
						Node importedNode = doc.importNode(rootSnap, true);
						XmlUtil.removeNodeAttribute(importedNode, "guid");
						XmlUtil.removeNodeAttribute(importedNode, "hashType");
						((Element)importedNode).setAttribute("date", XmlUtil.getNodeAttribute(root, "date"));
						((Element)importedNode).setAttribute("zipDate", XmlUtil.getNodeAttribute(root, "zipDate"));
						doc.replaceChild(importedNode, root);
						root = (Element) importedNode;
					}
					updateFileOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("JBOSS") ) {
					updateJBossOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("SVC") ) {
					updateServiceOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("REG") ) {
					updateRegistryOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("WEBLOGIC") ) {
					updateWeblogicOverviewReport(snapZip, snapExtract, root);
				} else if ( type.equals("WEBSPHERE") ) {
					updateWebsphereOverviewReport(snapZip, snapExtract, root);
				}
				// The document is serialized before the temporary extraction directory is deleted;
				// the string no longer needs the extracted files, only the paths already written
				// into attributes.
				String data = transformXmlToString(doc);
				if (snapExtract != null) {
					FileUtil.deleteDirectory(snapExtract);
				}
				return data;
			} else {
				return FileUtil.fileAsString(xmlFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
