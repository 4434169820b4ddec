/*
 * Fetches a run's deployment descriptor from the release manager, collects the variables of one
 * component's tasks under a config namespace, and writes their values into files matched by a glob
 * under a base path. run reads the arguments, splits each variable value at a separator into a
 * key, an optional section and a value, and passes that list to changeFiles. changeFiles walks the
 * matched files and descends into archives wherever the relative path holds a "//" segment. Each
 * plain file gets one of five replace strategies (ini, string, regex, Java properties, XML)
 * through a ReplaceHelper, which opens the output only after the input has been read.
 */
package com.uc4.ara.feature.rm;

import com.esotericsoftware.wildcard.Paths;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.XmlUtil;
import com.uc4.ara.feature.utils.ZipUtil;
import com.uc4.deploymentservice.DeploymentDescriptorResult;
import com.uc4.deploymentservice.DeploymentServiceProxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.ini4j.Ini;
import org.ini4j.InvalidFileFormatException;
import org.ini4j.Wini;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Tokenizer is a command line command which 
 * parses configuration from release manager 
 * and programmatically updates configuration file(s)
 * with values from ReleaseManager.
 * 
 */
public class Tokenizer extends AbstractRmFeature {
	

	@Override
	public int run(final String[] args) throws Exception {
		//Params
		this.analyzeDefaultParams(args);
		// Indices 3 to 8 are read unconditionally and index 9 only if present, which is why
		// getMinParams is 9 and getMaxParams is 10; a non-numeric run id throws
		// NumberFormatException before any remote call.
		int runId = Integer.valueOf(args[3]);
		String replaceStrategy = args[4];
		String configNamespace = args[5];
		String basepath = args[6];
		String relpath = args[7];
		String componentName = args[8];
		String separator = "=>";
		if(args.length > 9) {
			separator = args[9];
		}
		
		String relpathInZip = "";
		if(relpath.contains("//")) {
			int idx = relpath.indexOf("//");
			relpathInZip = relpath.substring(idx+2);
			relpath = relpath.substring(0, idx);
		}

		DeploymentServiceProxy deploymentService = DeploymentServiceFactory.getDeploymentServiceFromURLWithoutSSL(this.rmHost);
		DeploymentDescriptorResult deploymentDescriptorResult = deploymentService.getDeploymentDescriptor(this.rmUsername, this.rmPassword, runId);
		if (deploymentDescriptorResult.isIsSuccess() == false) {
			FeatureUtil.logMsg("error from Releasemanager: '" + deploymentDescriptorResult.getMessage() + "'");
			// A failed descriptor fetch returns 4 without touching any file; success returns 0.
			return 4;
		}					
		
		FeatureUtil.logMsg("Received: " + deploymentDescriptorResult.getDeploymentXML());
		FeatureUtil.logMsg("Received replaced: " + deploymentDescriptorResult.getDeploymentXML().replace("variablename", "variable name"));
		
		// The text is parsed only after every "variablename" has been rewritten to "variable
		// name", so the parsed text differs from the raw text logged two lines above.
		Document xmlDocument = XmlUtil.transformStringToXML(deploymentDescriptorResult.getDeploymentXML().replace("variablename", "variable name"));
		Map<String, String> result = this.getPropertiesFromXmlDocument(xmlDocument, configNamespace, componentName);

		List<VarObject> varObjects = this.analyzeVarObjects(result, separator, replaceStrategy);

		//find the files and replace them
		this.changeFiles(basepath, relpath, relpathInZip, replaceStrategy, varObjects);
		return 0;
	}

	/**
	 * Returns the number of files changed, including files changed inside nested archives, so a
	 * caller can decide whether an archive must be rewritten; the summary log covers only this
	 * level's own changes.
	 */
	private int changeFiles(String basepath, String relpath, String relpathInZip, String replaceStrategy, List<VarObject> varObjects) throws Exception {
		Paths paths = new Paths();
		paths.glob(basepath, relpath);
		paths.filesOnly();
		
		int changes = 0;
		int files = 0;
		// filesOnly already drops directories, so the isDirectory check is a second guard.
		for(File file : paths.getFiles()){
			if (!file.isDirectory()) {
				String filename = file.getName().toLowerCase().trim();

				// An archive is unpacked only when a path inside it was given; with relpathInZip
				// empty, a matched .war or .zip is handled like any other file by the chosen
				// strategy.
				if(relpathInZip.length() > 0 
					&& (filename.endsWith(".war")
					|| filename.endsWith(".ear")
					|| filename.endsWith(".jar")
					|| filename.endsWith(".sar")
					|| filename.endsWith(".zip")
					)) {
					FeatureUtil.logMsg("File " + file.getCanonicalPath() + " unzipping");
					// The temp directory is relative to the working directory; time, thread id and
					// path hash keep parallel or repeated runs apart, and a leftover directory of
					// the same name is removed first.
					String unzipTempPathName =	"_temp_unzipped" 
												+ System.currentTimeMillis() 
												+ "_"
												+ Thread.currentThread().getId()
												+ "_"
												+ file.getCanonicalPath().hashCode();
					
					
					File zipDir = new File(unzipTempPathName);
					if(zipDir.exists()) {
						FileUtil.deleteDirectory(zipDir);
					}
					ZipUtil.unzipArchive(file, zipDir);
					
					String relpathInZipInZip = "";
					String relpathInThisZip = relpathInZip;
					// Peels off one more archive level, so "a.ear//b.war//WEB-INF/web.xml"
					// recurses into a.ear with "b.war" and "WEB-INF/web.xml".
					if(relpathInZip.contains("//")) {
						int idx = relpathInZip.indexOf("//");
						relpathInZipInZip = relpathInZip.substring(idx+2);
						relpathInThisZip = relpathInZip.substring(0, idx);
					}
					int fs = this.changeFiles(unzipTempPathName, relpathInThisZip, relpathInZipInZip, replaceStrategy, varObjects);
					// The archive is repacked only when some file inside it changed; in either
					// case the temp directory is deleted afterwards.
					if(fs > 0) {
						ZipUtil.zipDirectory(zipDir, file);
						files += fs;
						FeatureUtil.logMsg("File " + file.getCanonicalPath() + " rezipped");
						FileUtil.deleteDirectory(zipDir);
					} else {
						FileUtil.deleteDirectory(zipDir);					
					}
				} else {
					FeatureUtil.logMsg("Found file " + file.getCanonicalPath());
					try {
						FileInputStream fis = new FileInputStream(file);
						final File f = file;
						// createOS opens the same file for writing and truncates it, so each
						// strategy must call it only after reading all of is; a file without
						// changes is never reopened and keeps its timestamp.
						ReplaceHelper replaceHelper = new ReplaceHelper() {
							@Override
							public OutputStream createOS() {
								try {
									os = new FileOutputStream(f);
								} catch (FileNotFoundException e) {								
									throw new RuntimeException(e);
								}
								return os;
							}				
						};
						replaceHelper.is = fis;
						try {
							// An unknown strategy calls nothing, so changes stays 0 and the file
							// is left as it is.
							if(replaceStrategy.equalsIgnoreCase("ini")) {
								this.replaceIni(replaceHelper, varObjects);
							} else if(replaceStrategy.equalsIgnoreCase("string")) {
								this.replaceText(replaceHelper, varObjects);
							} else if(replaceStrategy.equalsIgnoreCase("regex")) {
								this.replaceRegex(replaceHelper, varObjects);
							} else if(replaceStrategy.equalsIgnoreCase("java properties")) {
								this.replaceJProperties(replaceHelper, varObjects);
							} else if(replaceStrategy.equalsIgnoreCase("xml")) {
								this.replaceXml(replaceHelper, varObjects);
							} 
						} finally {
							// The input is closed in all cases, and the output only if createOS
							// was actually called.
							replaceHelper.is.close();
							if(replaceHelper.os != null) {
								replaceHelper.os.close();
							}
						}
						
						changes += replaceHelper.changes;
						if(replaceHelper.changes > 0) {
							FeatureUtil.logMsg("  " + file + ": " + replaceHelper.changes + " change(s)");
							files++;
						}
					} catch(Exception e) {
						FeatureUtil.logMsg(e);
						throw e;
					}
				}
			}
		}
		FeatureUtil.logMsg("Tokenizer made " + changes + " change(s) in " + files + " file(s)");
		return files;
	}
	
	/**
	 * Carries per-file state between changeFiles and a strategy: changeFiles sets is, createOS
	 * sets os, and the strategy sets changes, which changeFiles reads after closing both streams.
	 */
	private abstract class ReplaceHelper {
		InputStream is;
		OutputStream os;
		int changes;
		public abstract OutputStream createOS();
	}

	/**
	 * Every VarObject is put whether or not the file already held that value, so a non-empty list
	 * always rewrites the whole file and counts one change per entry.
	 */
	private void replaceIni(ReplaceHelper replaceHelper, List<VarObject> varObjects) throws InvalidFileFormatException, IOException {
		int changes = 0;
		// On Windows the Wini variant is used; on other systems the plain Ini type is used, and
		// both are written the same way.
		if(System.getProperty("os.name").toLowerCase().trim().contains("windows")) {
			Wini ini = new Wini(replaceHelper.is);
			for(VarObject varObject : varObjects){
				if(varObject.getSection() != null) {
					ini.put(varObject.getSection(), varObject.getKey(), varObject.getValue());
				} else {
					// An entry without a section goes into a section literally named "GLOBAL".
					ini.put("GLOBAL", varObject.getKey(), varObject.getValue());
				}
				changes++;
			}
			if(changes > 0) {
				ini.store(replaceHelper.createOS());
			}		
		} else {
			Ini ini = new Ini(replaceHelper.is);
			for(VarObject varObject : varObjects){
				if(varObject.getSection() != null) {
					ini.put(varObject.getSection(), varObject.getKey(), varObject.getValue());
				} else {
					ini.put("GLOBAL", varObject.getKey(), varObject.getValue());
				}
				changes++;
			}
			if(changes > 0) {
				ini.store(replaceHelper.createOS());
			}		
		}
		replaceHelper.changes = changes;
	}

	/**
	 * Replaces each key literally, everywhere it occurs; changes counts keys that were found, not
	 * occurrences.
	 */
	private void replaceText(ReplaceHelper replaceHelper, List<VarObject> varObjects) throws IOException {
		int changes = 0;
		byte[] content = FeatureUtil.getFileBytes(replaceHelper.is);
		// Bytes are decoded and later encoded with the platform default charset, so the file's
		// encoding is kept only when it matches that charset.
		String contentStr = new String(content);
		for(VarObject varObject : varObjects){
			if(contentStr.contains(varObject.getKey())) {
				// Replacements run in list order on the running result, so a later key can match
				// text inserted by an earlier value; that order follows the map built in run and
				// is not defined.
				contentStr = contentStr.replace(varObject.getKey(), varObject.getValue());
				changes++;
			}
		}
		
		if(changes > 0) {
			OutputStream os = replaceHelper.createOS();
			os.write(contentStr.getBytes());
		}
		replaceHelper.changes = changes;
	}

	/**
	 * Works line by line: each key is a regular expression, and every line matching it has all its
	 * matches replaced by the value.
	 */
	private void replaceRegex(ReplaceHelper replaceHelper, List<VarObject> varObjects) throws Exception {
		int changes = 0;
		StringBuffer output = new StringBuffer();
		List<String> lines = FileUtil.fileAsLines(replaceHelper.is, "UTF-8");
		List<Pattern> patterns = new ArrayList<Pattern>();
		for(VarObject varObject : varObjects){
			// All patterns are compiled before any line is processed, so an invalid key throws
			// before the output is opened and the file stays untouched.
			patterns.add(Pattern.compile(varObject.getKey()));
		}

		for (String contentStr : lines) {
			for (int i = 0; i < varObjects.size(); i++) {			
				Matcher matcher = patterns.get(i).matcher(contentStr);
				if (matcher.find()) {
					// quoteReplacement makes "$" and "\" in the value literal; for example key
					// "port=\d+" with value "port=8080" turns line "port=80" into "port=8080",
					// counting one change per matching line and pattern.
					contentStr = contentStr.replaceAll(patterns.get(i).pattern(), Matcher.quoteReplacement(varObjects.get(i).getValue()));
					changes++;
				}
			}
			output.append(contentStr);
			// Lines are rejoined with CRLF, including after the last line, whatever the file's
			// original line endings were.
			output.append("\r\n");
		}
		
		if(changes > 0) {
			OutputStream os = replaceHelper.createOS();
			os.write(output.toString().getBytes("UTF-8"));
		}
		replaceHelper.changes = changes;
	}

	/**
	 * Properties.load reads the stream as ISO-8859-1, and store rewrites the file from the table,
	 * so the original comments and key order are lost and a "#Tokenizer" line and a timestamp
	 * comment are written at the top.
	 */
	private void replaceJProperties(ReplaceHelper replaceHelper, List<VarObject> varObjects) throws IOException {
		int changes = 0;
		Properties properties = new Properties();
		properties.load(replaceHelper.is);
		
		for(VarObject varObject : varObjects){
			properties.put(varObject.getKey(), varObject.getValue());
			changes++;
		}
		if(changes > 0) {
			properties.store(replaceHelper.createOS(), "Tokenizer");
		}
		
		replaceHelper.changes = changes;
	}
	
	/**
	 * Each key is an XPath expression; matched element text and matched attribute values are set
	 * to the value, and a node already holding that value is only logged.
	 */
	private void replaceXml(ReplaceHelper replaceHelper, List<VarObject> varObjects) throws IOException, XPathExpressionException, ParserConfigurationException, SAXException, TransformerConfigurationException, TransformerException {
		int changes = 0;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// External general and parameter entities are turned off, so parsing does not load
			// content the document refers to from outside.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(replaceHelper.is);
	        doc.getDocumentElement().normalize();

			for(VarObject varObject : varObjects){
				
				XPath xpath = XPathFactory.newInstance().newXPath();
				
				// The compile result is discarded; its only effect is to throw on a malformed
				// expression before evaluation.
				xpath.compile(varObject.getKey());
  
				// Because the parser is namespace-aware and the XPath has no namespace context,
				// unprefixed steps match only elements that have no namespace.
				NodeList nodes = (NodeList)xpath.evaluate(varObject.getKey(), doc, XPathConstants.NODESET);
				
				int n = nodes.getLength();
				for(int i = 0; i < n; i++) {
					Node node = nodes.item(i);
					if(node.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) node;
						Node parent = element.getParentNode();
						if(parent != null) {
							if(node.getTextContent() != null && node.getTextContent().equals(varObject.getValue())) {
								//Already replaced, so I do only log it
								FeatureUtil.logMsg("  Xpath found but already updated.");
							} else {
								// setTextContent replaces all children of the element, child
								// elements included, with a single text node.
								element.setTextContent(varObject.getValue());
								changes++;
							}
						}
					} else if(node.getNodeType() == Node.ATTRIBUTE_NODE) {
						if(!(node.getNodeValue().equals(varObject.getValue()))) {
							node.setNodeValue(varObject.getValue());
							changes++;
						} else {
							//Already replaced, so I do only log it
							FeatureUtil.logMsg("  Xpath found but already updated.");
						}
					} else {
						// Matches of other node types, such as text nodes selected with text(),
						// are logged and skipped.
						FeatureUtil.logMsg("  Node " + node.getNodeName() + " is of unknown type " + node.getNodeType() + ", ignoring.");
					}
				}
			}
			if(changes > 0) {
				OutputStream os = replaceHelper.createOS();
				// The bytes use ISO-8859-15, matching the declaration that xmlToString writes.
				os.write(this.xmlToString(doc).getBytes("ISO-8859-15"));			
			}
			replaceHelper.changes = changes;
	}

	/**
	 * Serializes with 2-space indentation, removes whitespace-only lines, and adds its own
	 * ISO-8859-15 declaration with the platform line separator.
	 */
	protected String xmlToString(Node doc) throws TransformerException, TransformerConfigurationException, IOException {
		DOMSource domSource = new DOMSource(doc);

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		// Writing goes to a StringWriter, so the encoding setting does not change any bytes; the
		// declaration the transformer would write is omitted and replaced by hand below.
		transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-15");
		transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");

		StringWriter sw = new StringWriter();
		StreamResult sr = new StreamResult(sw);
		transformer.transform(domSource, sr);		
		
		/*Drop blank lines left in the transformer output.*/
		BufferedReader br = new BufferedReader(new StringReader(sw.toString()));
		StringWriter sw1 = new StringWriter();
		PrintWriter bw = new PrintWriter(sw1);
		String line = null;
		// Indenting a document that already contains whitespace text nodes can produce empty
		// lines; any line that is empty after trimming is dropped.
		while((line = br.readLine()) != null) {
			if(line.trim().length() > 0) {
				bw.println(line);
			}
		}		
		return "<?xml version=\"1.0\" encoding=\"iso-8859-15\" ?>" + System.getProperty("line.separator") + sw1.toString();
	}
	
	/**
	 * Parses the string, using the platform default charset for its bytes, with external entities
	 * turned off, and returns the root element of a new document.
	 */
	protected Element createElement(String xml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));		
		return doc.getDocumentElement();
	}
	
	/**
	 * Collects the variables of the tasks of the given component
	 * whose name starts with startpath, as name to value
	 * 
	 * @param xmlDocument the deployment descriptor
	 * @param startpath the config namespace
	 * @param componentName the component whose tasks are read
	 * @return variable name to value
	 */
	private Map<String, String> getPropertiesFromXmlDocument(Document xmlDocument, String startpath, String componentName){
		Map<String, String> result = new HashMap<String, String>();
		
		// Ensures one leading and one trailing slash: "app/db" becomes "/app/db/", so
		// "/app/db/url" matches and "/app/dbx" does not.
		if(!startpath.startsWith("/")) {
			startpath = "/" + startpath;
		}
		if(!startpath.endsWith("/")) {
			startpath = startpath + "/";
		}
		
		// Every task element is scanned; only those whose component attribute equals componentName
		// exactly contribute variables.
		Node[] componentNodes = XmlUtil.findNodesByTagName(xmlDocument, "task");
		FeatureUtil.logMsg("Count Tasks found: "+componentNodes.length);
		for(int j = 0; j < componentNodes.length; j++) {
			Node componentNode = componentNodes[j];
			Node componentNodeName = componentNode.getAttributes().getNamedItem("component");
			if(componentNodeName != null) {
				if(componentNodeName.getTextContent().equals(componentName)) {
					Node[] variables = XmlUtil.findNodesByTagName(componentNode, "variable");
					for(int i = 0; i < variables.length; i++){
						Node variable = variables[i];
						Node nodeName = variable.getAttributes().getNamedItem("name");
						Node nodeValue = variable.getAttributes().getNamedItem("value");
						String key = nodeName.getNodeValue();
						if(key.startsWith(startpath)) {
							key = key.substring(startpath.length());
							// The map is keyed by the full name attribute; when two matching
							// variables have the same name, the one found later wins.
							result.put(nodeName.getNodeValue(), nodeValue.getNodeValue());
						}
					}				
				}
			} else {
				// A task without a component attribute is skipped, and all of its attributes are
				// logged.
				FeatureUtil.logMsg("Could not find attribute component in" +  componentNode.getNodeName() + " --> " + componentNode.getNodeValue());
				FeatureUtil.logMsg("Available Attributes: " );
				for(int i = 0; i < componentNode.getAttributes().getLength(); i++) {
					Node attribute = componentNode.getAttributes().item(i);
					FeatureUtil.logMsg("Name: " + attribute.getNodeName() + " - Value: " + attribute.getNodeValue());
				}
			}
		}
		return result;
	}
	
	/**
	 * Splits each value of the map at the separator
	 * into a list of VarObject
	 * to allow manipulation of config file(s)
	 * 
	 * @param map variable name to "key separator value"
	 * @param separator separates key and value
	 * @param replaceStrategy for "ini" the key may be prefixed by a section
	 * @return the parsed entries
	 */
	private List<VarObject> analyzeVarObjects(Map<String, String> map, String separator, String replaceStrategy){
		
		// The map keys are not used; each entry's value supplies the key and value. Iteration
		// follows the HashMap, so the list order is not defined.
		List<VarObject> result = new LinkedList<VarObject>();
		for(Map.Entry<String, String> entry : map.entrySet()) {
			String value = entry.getValue();
			String key = entry.getKey();
			String section = null;
			// Splits at the first separator and trims both sides: "db.url => jdbc:x" gives key
			// "db.url" and value "jdbc:x". A value without the separator is logged and skipped.
			int idx = value.indexOf(separator);
			if(idx == -1) {
				FeatureUtil.logMsg("Key " + entry.getKey() + " needs the separator '"+   separator + "'");
				continue;
			}
			key = value.substring(0, idx);
			key = key.trim();
			
			value = value.substring(idx + separator.length());
			value = value.trim();
			
			if(replaceStrategy.toLowerCase().trim().equals("ini")) {
				//Ini-File convention is section.key ==> value				
				idx = key.indexOf(".");
				// For ini, "db.url" becomes section "db" and key "url"; a key starting with "." or
				// containing no dot keeps a null section.
				if(idx > 0) {
					section = key.substring(0, idx);
					key = key.substring(idx+1);
				}
			}
			
			VarObject varObject = new VarObject();
			varObject.setSection(section);
			varObject.setKey(key);
			varObject.setValue(value);
			result.add(varObject);
			FeatureUtil.logMsg("VarObject '"+  (varObject.getSection() != null?("["+varObject.getSection()+"]"):"") + varObject.getKey() +"' " + separator +" '" + varObject.getValue() + "'");
		}
		return result;
	}

	/**
	 * A simple class to contain
	 * the key and value and the section
	 * of the config file entry
	 */
	private static class VarObject {
		private String key;
		/**
		 * Null means no section; replaceIni then writes the entry into "GLOBAL".
		 */
		private String section;
		private String value;
		
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public String getSection() {
			return section;
		}
		public void setSection(String section) {
			this.section = section;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}

	@Override
	public int getMinParams() {
		// Covers the nine arguments, indices 0 to 8, that run reads unconditionally; the tenth is
		// the optional separator.
		return 9;
	}

	@Override
	public int getMaxParams() {
		return 10;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("Tokenizer Command:");
		FeatureUtil.logMsg("Tokenizer RMHost RMUsername RMPassword RunId ReplacementStrategy ConfigNamespace Basepath Relpath [Separator]");		
	}

}
