/*
 * Writes an XML snapshot of a JBoss server instance, an application, or both, into a folder named
 * by the GUID under the archive directory. run reads eight arguments in a fixed order and fills a
 * snapshot root with type, hash type, GUID and date. It then adds one section per selected part.
 * Each section walks its folder in sorted order, leaves out paths matching the exclude patterns,
 * and records each file's name, time, size and MD5 hash. Any failure is logged and gives 999.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.SnapshotUtil;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Takes a snapshot of a JBoss server instance (&lt;jboss-home&gt;/server/&lt;instance&gt;), an
 * application, or both: &lt;archive-directory&gt;/&lt;guid&gt;/snap.xml lists their folders and
 * files with date, size and MD5 hash. CompareJbossSnapshot runs it again into CompareSnap.xml.
 */
public class CreateJbossSnapshot extends AbstractJbossSnapshotFeature {

	/**
	 * The date is short and the time is full, in the default locale. The same format is used for
	 * the snapshot date and every file time, so two runs in one locale write times alike.
	 */
	private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL);

	/**
	 * The output file name defaults to snap.xml and can be changed with the setter before run.
	 */
	private String snapXmlFile = "snap.xml";

	public void setSnapXmlFile(String snapXmlFile) {
		this.snapXmlFile = snapXmlFile;
	}

	@Override
	public int run(String[] args) {
		// The argument order matches printUsage; min and max params of 8 guarantee that all eight
		// indexes exist.
		String dest = args[0];
		String jbossHome = args[1];
		String snapMode = args[2];
		String serverInstance = args[3];
		String appSrcDir = args[4];
		String appFilters = args[5];
		String serverFilters = args[6];
		String guid = args[7];
		logMsg("Snapshot-GUID: " + guid);
		try {
			File destDir = new File(dest, guid);
			destDir.mkdirs();
			Document doc = FeatureUtil.createDocument("<snapshot/>");
			Element root = doc.getDocumentElement();
			root.setAttribute("type", "jboss");
			root.setAttribute("hashType", "MD5");
			root.setAttribute("guid", guid);
			root.setAttribute("date", dateFormat.format(new Date()));
			// Any other mode takes neither part.
			if (snapMode.equalsIgnoreCase("server") || snapMode.equalsIgnoreCase("both")) {
				// Example: jboss-home "/opt/jboss" and instance "default" give
				// /opt/jboss/server/default.
				File server = new File(new File(jbossHome, "server"), serverInstance);
				if (!server.isDirectory()) {
					throw new Exception(server.getAbsolutePath() + " is not a valid JBoss server instance");
				}
				// The canonical path resolves ".." and links, so srcDir and the absolute paths
				// tested by the filters are written the same way in every run.
				addSection(root, "server", "Server snapshot", server.getCanonicalFile(), serverFilters);
			}
			if (snapMode.equalsIgnoreCase("application") || snapMode.equalsIgnoreCase("both")) {
				File app = new File(appSrcDir);
				// exists rather than isDirectory: an application may be a single archive file,
				// which addSection records directly.
				if (!app.exists()) {
					throw new Exception(app.getAbsolutePath() + " is not a valid application");
				}
				addSection(root, "application", "Application snapshot", app.getCanonicalFile(), appFilters);
			}
			File snapXml = new File(destDir, snapXmlFile);
			FeatureUtil.writeFile(FeatureUtil.xmlToString(doc), snapXml);
			logMsg(snapXmlFile + " is created in " + destDir.getAbsolutePath());
			// 0 means success; any exception, including an invalid part, is logged and gives 999.
			return 0;
		} catch (Exception e) {
			logMsg(e);
			return 999;
		}
	}

	private void addSection(Element root, String tag, String name, File src, String excludeFilters) throws Exception {
		Element section = root.getOwnerDocument().createElement(tag);
		section.setAttribute("type", tag);
		section.setAttribute("name", name);
		section.setAttribute("srcDir", src.getPath());
		root.appendChild(section);
		List<Pattern> excludes = SnapshotUtil.excludeFilters(excludeFilters);
		// A single-file source puts one file element straight under the section, with no dir
		// elements.
		if (src.isDirectory()) {
			addFolder(section, src, excludes);
		} else {
			addFile(section, src);
		}
	}

	/** A dir element per folder and a file element per file, leaving out what a filter excludes. */
	private void addFolder(Element parent, File dir, List<Pattern> excludes) throws Exception {
		File[] children = dir.listFiles();
		// listFiles gives null when a folder cannot be read, and that aborts the whole snapshot.
		if (children == null) {
			throw new Exception("Cannot list " + dir.getAbsolutePath());
		}
		// File compares by path, so siblings come in name order and the same tree always gives the
		// same element order.
		Arrays.sort(children);
		for (File child : children) {
			// An excluded folder is skipped with everything below it.
			if (excluded(child, excludes)) {
				dbgMsg("Excluded: " + child.getAbsolutePath());
			} else if (child.isDirectory()) {
				Element folder = parent.getOwnerDocument().createElement("dir");
				folder.setAttribute("name", child.getName());
				parent.appendChild(folder);
				addFolder(folder, child, excludes);
			} else {
				addFile(parent, child);
			}
		}
	}

	private boolean excluded(File f, List<Pattern> excludes) {
		for (Pattern exclude : excludes) {
			// matches() must cover the whole absolute path: ".*\.log" excludes /a/b.log, but "log"
			// alone excludes nothing.
			if (exclude.matcher(f.getAbsolutePath()).matches()) {
				return true;
			}
		}
		return false;
	}

	private void addFile(Element parent, File f) throws Exception {
		Element file = parent.getOwnerDocument().createElement("file");
		file.setAttribute("name", f.getName());
		file.setAttribute("lastModified", dateFormat.format(new Date(f.lastModified())));
		file.setAttribute("size", String.valueOf(f.length()));
		// Reads the whole file for its hash, so the time grows with the total size of the tree.
		file.setAttribute("hash", FileUtil.calcHash(f, "MD5"));
		parent.appendChild(file);
	}

	@Override
	public int getMinParams() {
		// Exactly eight arguments, and the exclude filters take NULL when there are none.
		return 8;
	}

	@Override
	public int getMaxParams() {
		return 8;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CreateJbossSnapshot Command:");
		FeatureUtil.logMsg("CreateJbossSnapshot <archive-directory> <jboss-home> <snapshot-mode> <server-instance> <app-source-path> <app-exclude-filter> <server-exclude-filter> <guid>");
		FeatureUtil.logMsg("<snapshot-mode>: Defines which parts should be included in the snapshot [application/server/both]");
		FeatureUtil.logMsg("<server-instance>: The folder below <jboss-home>/server, e.g. default");
		FeatureUtil.logMsg("<app-exclude-filter>, <server-exclude-filter>: comma-separated regular expressions of the absolute paths left out, or NULL");
		FeatureUtil.logMsg("<guid>: snap.xml is written to <archive-directory>/<guid>");
	}
}
