/*
 * Compares a directory tree against the snapshot described in snap.xml and writes an XML report of
 * equal, missing, different and added entries. When the snapshot directory name is "NULL", run
 * uses overview mode and writes OverviewSnap.xml next to snap.xml. Otherwise it uses compare mode
 * and writes CompareSnap.xml into that directory. parseReport streams snap.xml through
 * FileReportHandler, which builds the report and records each visited path in a shared list. In
 * compare mode only, determineAddedFiles then walks the source tree and marks unrecorded paths as
 * added. Status 1 means inconsistent, and debug mode adds an HTML rendering.
 */
package com.uc4.ara.feature.snapshot;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.WindowsShortcut;
import com.uc4.ara.feature.utils.XmlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class CompareFileSnapshot extends AbstractSnapFeature {
	/**
	 * The snapshot element must come before any dir or file element, since it sets srcDir and
	 * hashType. currentDir names the dir element being read, and the stack keeps the enclosing
	 * ones.
	 */
	protected class FileReportHandler extends DefaultHandler {
		private File srcDir;
		private final List<Pattern> excludes;
		private final List<Pattern> includes;
		private final Stack<String> directories;
		private String hashType;
		private String currentDir;
		private Document compareReport;
		private final Element root;
		/**
		 * Starts at 0 and becomes 1 once any missing or differing entry is seen.
		 */
		private int status;
		private final String url;
		private final String guid;
		private final String reportId;
		/**
		 * The caller supplies this list and reads it after parsing; it holds the absolute paths of
		 * every entry checked.
		 */
		private final List<String> filesInSnapshot;

		FileReportHandler(final String guid, final List<Pattern> includes, final List<Pattern> excludes, final List<String> filesInSnapshot, final String reportId, final String url)
				throws ParserConfigurationException, SAXException, IOException {
			this.guid = guid;
			this.includes = includes;
			this.excludes = excludes;
			this.filesInSnapshot = filesInSnapshot;
			this.reportId = reportId;
			this.url = url;
			
			directories = new Stack<String>();
			compareReport = FeatureUtil.createDocument("<compareSnapshot/>");
			root = compareReport.getDocumentElement();
			root.setAttribute("type", "file");
			root.setAttribute("guid", guid);
			// "." stands for the srcDir root, so files outside any dir element are named without a
			// prefix.
			currentDir = ".";
		}
		
		public List<String> getFilesInSnapshot() {
			return filesInSnapshot;
		}

		@Override
		public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
			try {
			if ("dir".equals(qName)) {
				if (currentDir != null) {
					directories.push(currentDir);
				}
				// The name attribute is taken as the whole path relative to srcDir and is not
				// joined to the enclosing directory.
				currentDir = attributes.getValue("name");
				Element node = compareReport.createElement("object");
				node.setAttribute("name", currentDir);
				node.setAttribute("type", "dir");
				File dir = new File(srcDir, currentDir);
				if (dir.exists()) {
					// Directories are checked only for existence, and their date and size are left
					// blank.
					node.setAttribute("state", "equal");
					node.setAttribute("lastModified", "");
					node.setAttribute("size", "");
				} else {
					dbgMsg("Missing: " + currentDir);
					node.setAttribute("state", "missing");
					node.setAttribute("lastModified", "");
					node.setAttribute("size", "");
					status = 1;
				}
				root.appendChild(node);
				// Directories bypass the filters and are recorded even when missing, so the
				// added-file scan never reports them.
				filesInSnapshot.add(dir.getAbsolutePath());
			} else if ("file".equals(qName)) {
				Element node = compareReport.createElement("object");
				// For example, currentDir "conf" with name "app.xml" gives "conf/app.xml" on Unix.
				String fileName = currentDir + File.separatorChar + attributes.getValue("name");
				if (".".equals(currentDir)) {
					fileName = attributes.getValue("name");
				}
				node.setAttribute("name", fileName );
				node.setAttribute("type", "file");
				node.setAttribute("state", "equal");
				node.setAttribute("sizeArchive", FileUtil.humanReadableByteCount(Long.valueOf(attributes.getValue("size")), true));
				node.setAttribute("lastModifiedArchive", attributes.getValue("lastModified"));
				
				File f = new File(srcDir, fileName);
				// When a location attribute is present, the file is checked at that path instead
				// of under srcDir.
				if(attributes.getValue("location") != null) {
					String location = attributes.getValue("location");
					node.setAttribute("location", location);
					f = new File(location);
				}
				
				// Filtered-out files are neither recorded nor reported here; the added-file scan
				// applies the same filter, so they stay out of the report entirely.
				if (filter(f, includes, excludes)) {
					filesInSnapshot.add(f.getAbsolutePath());
					// For a missing file, File gives a length of 0 and a time of 0, so the node
					// shows 0 B and the epoch date.
					node.setAttribute("size", FileUtil.humanReadableByteCount(f.length(), true));
					node.setAttribute("lastModified", dateFormat.format(new Date(f.lastModified())));
				
					if (!f.exists()) {
						dbgMsg("Missing: " + fileName);
						node.setAttribute("state", "missing");
						status = 1;
					} else {
						long size = Long.parseLong(attributes.getValue("size"));
						// Because || short-circuits, the hash, using the snapshot's hashType, is
						// computed only when the sizes match.
						if ((size != f.length())
								|| (!attributes.getValue("hash").equals(FileUtil.calcHash(f, hashType)))) {
							dbgMsg("Different: " + fileName);
							node.setAttribute("state", "different");
							// Only differing nodes carry url, guid and reportId.
							node.setAttribute("url", url);
							node.setAttribute("guid", guid);
							node.setAttribute("reportId", reportId);
							
							status = 1;
						}
					}
					root.appendChild(node);
				}
			} else if ("snapshot".equals(qName)) {
				hashType = attributes.getValue("hashType");
				srcDir = new File(attributes.getValue("srcDir"));
				root.setAttribute("date", dateFormat.format(new Date()));
				root.setAttribute("srcDir", attributes.getValue("srcDir"));
				root.setAttribute("zipDate", attributes.getValue("date"));
			}
			} catch (NoSuchAlgorithmException e) {
				throw new SAXException(e);
			} catch (DOMException e) {
				throw new SAXException(e);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		
		/**
		 * As in filterFiles, an exclude match wins over an include match. A null or empty include
		 * list keeps every file that is not excluded.
		 */
		public boolean filter(File f, List<Pattern> includes, List<Pattern> excludes) {
			boolean found = true;
			
			for (Pattern exclude : excludes) {
				if (exclude.matcher(f.getAbsolutePath()).matches()) {
					found = false;
					break;
				}
			}

			if (found && (includes != null) && (includes.size() > 0)) {
				found = false;
				for (Pattern include : includes) {
					if (include.matcher(f.getAbsolutePath()).matches()) {
						found = true;
						break;
					}
				}
			}

			return found;
		}
 
		@Override
		public void endElement(final String uri, final String localName, final String qName) throws SAXException {
			// The first dir element pushes the initial ".", so closing a top-level dir restores
			// "." and the files after it again get no prefix.
			if ("dir".equals(qName)) {
				if (!directories.empty()) {
					currentDir = directories.pop();
				} else {
					currentDir = null;
				}
			} else if ("snapshot".equals(qName)) {
			}
		}
	}

	@Override
	public int run(final String[] args) throws Exception {
		int status = 0;
		String dest = args[0];
		String includefilters = args[1];
		String excludefilters = args[2];
		String guid = args[3];
		String snapshotDirectoryName = args[4];
		String reportId = args[5];

		try {
			if(snapshotDirectoryName.equals("NULL")) {
				File destDir = new File(dest);
				status = overviewSnapshot(new File(destDir, "snap.xml"), includefilters, excludefilters);
			} else {
				// Only compare mode reads a seventh argument; if just six are given, the index
				// error is caught below and reported as Failed.
				String bondurl = args[6];
				File destDir = new File(dest);
				File snapshotDirectory = new File(destDir, snapshotDirectoryName);
				if(!snapshotDirectory.exists()) {
					// The directory is created so that CompareSnap.xml and the HTML report can be
					// written into it.
					snapshotDirectory.mkdirs();
				}
				status = compareSnapshot(new File(destDir, "snap.xml"), includefilters, excludefilters, guid, snapshotDirectory, reportId, bondurl);
			}
		} catch (Exception ex) {
			logMsg(ex);
			// 999 marks a failure, as distinct from the 0 and 1 comparison results.
			status = 999;
		}

		if (status == 0) {
			logMsg("Result-Status: Consistent");
		} else if (status == 1) {
			logMsg("Result-Status: Inconsistent");
		} else {
			logMsg("Result-Status: Failed");
		}

		// Consistent and inconsistent both return 0, so only a failure gives a nonzero result; the
		// outcome is carried by the logged Result-Status line.
		if (status <= 1) {
			status = 0;
		}
		return status;
	}

	/**
	 * Parsing must come first, because determineAddedFiles relies on the handler's filled
	 * filesInSnapshot list.
	 */
	private int compareSnapshot(File xmlReport, String includefilters, String excludefilters, String guid, File snapshotDirectory, String reportId, String bondurl)
			throws Exception {
		int status = 0;

		// Parse the snapshot report and compare it against the source directory
		FileReportHandler handler = parseReport(xmlReport, guid, includefilters, excludefilters, reportId, bondurl);
		
		handler = determineAddedFiles(handler.compareReport, handler.getFilesInSnapshot(), includefilters, excludefilters, xmlReport, handler);
		
		// Status is read after the added-file scan, because added entries set it to 1.
		status = handler.status;
		
		String compareReport = FeatureUtil.xmlToString(handler.compareReport);
		File resultFile = new File(snapshotDirectory, "CompareSnap.xml");
		logMsg("Result-File: " + resultFile.getAbsolutePath());
		FeatureUtil.writeFile(compareReport, resultFile);
		if( FeatureUtil.isDbgEnabled()) {
			htmlReport(handler.compareReport, snapshotDirectory);
		}
		return status;
	}

	/**
	 * With no added-file scan, only missing or differing entries change the status.
	 */
	private int overviewSnapshot(File xmlReport, String includefilters, String excludefilters)
			throws Exception {
		int status = 0;

		// Parse the snapshot report and compare it against the source directory
		FileReportHandler handler = parseReport(xmlReport, "", includefilters, excludefilters, "", "");
		
		status = handler.status;
		
		String compareReport = FeatureUtil.xmlToString(handler.compareReport);
		File resultFile = new File(xmlReport.getParentFile(), "OverviewSnap.xml");
		logMsg("Result-File: " + resultFile.getAbsolutePath());
		FeatureUtil.writeFile(compareReport, resultFile);
		if( FeatureUtil.isDbgEnabled()) {
			htmlReport(handler.compareReport, xmlReport.getParentFile());
		}
		return status;
	}
	
	/**
	 * Re-reads snap.xml as a DOM to get srcDir. Each added entry is inserted before the first
	 * child, so the last one found ends up first; for example, added [a, b] gives a report
	 * starting b, a.
	 */
	private FileReportHandler determineAddedFiles(Document compareReport, List<String> filesInSnapshot, String includefilters, String excludefilters, File xmlReport, FileReportHandler handler) throws Exception {
		// Here an empty include list is not set to null, but filter treats empty and null alike.
		List<Pattern>[] regexFilters = getFilters(includefilters, excludefilters);
		List<Pattern> excludes = regexFilters[0];
		List<Pattern> includes = regexFilters[1];
		
		Element root = compareReport.getDocumentElement();
		
		// Parse report XML to get srcDir information
		Document snapshotReport = XmlUtil.createDocumentFromFile(xmlReport);
		Node snapshotNode = XmlUtil.findNodeByTagName(snapshotReport, "snapshot");
		String srcDirPath = snapshotNode.getAttributes().getNamedItem("srcDir").getNodeValue();
		File srcDir = new File(srcDirPath);
		// If srcDir does not exist, listFiles gives null and the scan throws, which run reports as
		// Failed.
		List<String> filesAdded = getAddedFilesFromDirectory(srcDir.listFiles(), includes, excludes, filesInSnapshot, srcDirPath, handler);
		for (String fileName : filesAdded) {
			handler.status = 1;
			// Names are either relative to srcDir or absolute for paths outside it.
			File f = new File(fileName).isAbsolute() ? new File(fileName) : new File(srcDir, fileName);
			Element node = compareReport.createElement("object");
			node.setAttribute("name", fileName );
			node.setAttribute("state", "added");
			dbgMsg("Added: " + fileName);
			Date date = new Date(f.lastModified());
			node.setAttribute("lastModified", dateFormat.format(date));
			// Directories, and paths that have vanished since the scan, both get type dir.
			if(f.isFile()) {
				node.setAttribute("size", FileUtil.humanReadableByteCount(f.length(), true));
				node.setAttribute("type", "file");
			} else {
				node.setAttribute("type", "dir");
			}
		    root.insertBefore(node, root.getFirstChild());
		}
		handler.compareReport = compareReport;
		return handler;
	}
	
	/**
	 * Subdirectories are descended before their own membership check. An entry counts as known
	 * only if its absolute path string equals one recorded by the handler, so the spelling of the
	 * paths must match exactly.
	 */
	private List<String> getAddedFilesFromDirectory(File[] listFiles, List<Pattern> includes, List<Pattern> excludes, List<String> filesInSnapshot, String srcDirPath, FileReportHandler handler) {
		boolean equals;
		List<String> filesAdded = new ArrayList<String>();
		for (File file : listFiles) {
			equals = false;
			if (file.isDirectory()) {
				filesAdded.addAll(getAddedFilesFromDirectory(file.listFiles(), includes, excludes, filesInSnapshot, srcDirPath, handler));
				for (String fileName : filesInSnapshot) {
					if (fileName.equals(file.getAbsolutePath())) {
						equals = true;
						break;
					}
				}
			} else if(file.isFile()) {
				// Shortcuts are resolved to their targets, and unreadable or dangling shortcuts
				// are skipped entirely.
				if(file.getName().endsWith(".lnk")) {
					String realFileName = "";
					try {
						realFileName = new WindowsShortcut(file).getRealFilename();
						if(new File(realFileName).exists()) {
							file = new File(realFileName);
						} else {
							//No real source-file
							continue;
						}
					} catch (Exception e) {
						continue;
					} 
					// For a target directory, only its direct files are checked; its
					// subdirectories and the directory itself are not reported.
					if(file.isDirectory()) {
						List<File> fileList = new ArrayList<File>();
						for(File f : file.listFiles()) {
							if(!f.isDirectory()) {
								fileList.add(f);
							}
						}
						filesAdded.addAll(getAddedFilesFromDirectory(fileList.toArray(new File[fileList.size()]), includes, excludes, filesInSnapshot, srcDirPath, handler));
						continue;
					}
				}
				
				for (String fileName : filesInSnapshot) {
					if (fileName.equals(file.getAbsolutePath())) {
						equals = true;
						break;
					}
				}
			}
			// Entries that are neither file nor directory keep equals false and also go through
			// the filter.
			if (!equals) {
				if (handler.filter(file, includes, excludes)) {
					String srcPath = srcDirPath + File.separator;
					String filePath = file.getAbsolutePath();
					// The srcDir prefix is removed, so srcDir "/data/app" and file
					// "/data/app/conf/x.xml" give "conf/x.xml"; paths outside srcDir stay
					// absolute.
					String shortPath = filePath.replace(srcPath, "");
					filesAdded.add(shortPath);
				}
			}
		}
		return filesAdded;
	}

	/**
	 * The stylesheet is loaded from the classpath beside this class, and any failure is only
	 * logged and leaves the status unchanged.
	 */
	private void htmlReport(Document doc, File destDir) {
		try (InputStream is = getClass().getResourceAsStream("CompareFileSnapshot.xsl")) {
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(is));
			try (FileOutputStream os = new FileOutputStream(new File(destDir, "CompareSnap.html"))) {
		        Result result = new StreamResult(os);
		        transformer.transform(new DOMSource(doc), result);
			}
		} catch (Exception e) {
	        logMsg(e);
		}
	}

	private FileReportHandler parseReport(File xmlReport, String guid, String includefilters, String excludefilters, String reportId, String bondurl) throws SAXException, IOException, ParserConfigurationException {
		FileReportHandler handler;
		List<Pattern>[] regexFilters = getFilters(includefilters, excludefilters);

		List<Pattern> excludes = regexFilters[0];
		List<Pattern> includes = regexFilters[1];
		List<String> filesInSnapshot = new ArrayList<String>();
		
		// Null disables include matching in the handler's filter, just as an empty list would.
		if (includes.size() == 0) {
			includes = null;
		}

		handler = new FileReportHandler(guid, includes, excludes, filesInSnapshot, reportId, bondurl);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Do not resolve external entities from the report file
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		parser.parse(xmlReport, handler);
		return handler;
	}

	@Override
	public int getMinParams() {
		// Six arguments are required; the seventh, bondurl, is needed only in compare mode.
		return 6;
	}

	@Override
	public int getMaxParams() {
		return 7;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CompareFileSnapshot Command:");
	    FeatureUtil.logMsg("CompareFileSnapshot <destination> <includeFilters> <excludeFilters> <guid> <snapshotDirectoryName> <reportId> [<bondurl>]");
	}
}
