package com.uc4.ara.feature.snapshot;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.AbstractDelta;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Compares a file with its copy in a snapshot: the copy is taken out of snap.zip into the
 * archive's diffs folder, and the differences of their lines are written as XML to
 * diffs/&lt;diff name>. The server snapshots extend it with their own layout of snap.zip.
 */
public class DetailedCompareFileSnapshot extends AbstractSnapFeature {

	/** The date of the snapshot, written with the differences. */
	protected String zipDate = "";

	@Override
	public int run(String[] args) throws Exception {
		File destDir = new File(args[0]);
		String fileName = args[1].replace('\\', '/');
		Element snapshot = FeatureUtil.createDocument(new File(destDir, "snap.xml")).getDocumentElement();
		zipDate = snapshot.getAttribute("date");
		File file = new File(snapshot.getAttribute("srcDir"), fileName);
		if (!file.exists()) {
			throw new FileNotFoundException(file.getAbsolutePath());
		}

		File unzipDir = new File(destDir, "diffs");
		File unzipFile = new File(unzipDir, fileName);
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(destDir, "snap.zip")))) {
			// Entry names carry the separator of the system that made the snapshot.
			ZipEntry entry = zip.getNextEntry();
			while (entry != null && !entry.getName().replace('\\', '/').equals(fileName)) {
				entry = zip.getNextEntry();
			}
			if (entry == null) {
				throw new FileNotFoundException("zip://" + fileName);
			}
			unzipFile.getParentFile().mkdirs();
			Files.copy(zip, unzipFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}

		File diffFile = new File(unzipDir, args[2]);
		diff(unzipFile, file, diffFile);
		logMsg("Result-File: " + diffFile.getAbsolutePath());
		return 0;
	}

	/**
	 * Writes the line differences of the archived copy and the current file: one diff element per
	 * changed, deleted or inserted block, with its line numbers and the lines of both sides.
	 */
	protected void diff(File archived, File current, File diffFile)
			throws IOException, ParserConfigurationException, SAXException, TransformerException {
		Document doc = FeatureUtil.createDocument("<diffs/>");
		Element root = doc.getDocumentElement();
		root.setAttribute("archive", archived.getAbsolutePath());
		root.setAttribute("file", current.getAbsolutePath());
		root.setAttribute("zipDate", zipDate);
		root.setAttribute("lastModified", dateFormat.format(new Date(current.lastModified())));
		List<AbstractDelta<String>> deltas = DiffUtils.diff(lines(archived), lines(current)).getDeltas();
		root.setAttribute("state", deltas.isEmpty() ? "equal" : "different");
		for (AbstractDelta<String> delta : deltas) {
			Element diff = doc.createElement("diff");
			diff.setAttribute("type", delta.getType().name().toLowerCase());
			diff.setAttribute("archiveLine", String.valueOf(delta.getSource().getPosition() + 1));
			diff.setAttribute("line", String.valueOf(delta.getTarget().getPosition() + 1));
			addLines(diff, "archive", delta.getSource().getLines());
			addLines(diff, "current", delta.getTarget().getLines());
			root.appendChild(diff);
		}
		diffFile.getParentFile().mkdirs();
		FeatureUtil.writeFile(FeatureUtil.xmlToString(doc), diffFile);
	}

	private static List<String> lines(File file) throws IOException {
		return Arrays.asList(FileUtil.fileAsString(file).split("\r?\n", -1));
	}

	private static void addLines(Element diff, String side, List<String> lines) {
		for (String line : lines) {
			Element element = diff.getOwnerDocument().createElement(side);
			element.setTextContent(line);
			diff.appendChild(element);
		}
	}

	@Override
	public int getMinParams() {
		return 3;
	}

	@Override
	public int getMaxParams() {
		return 3;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DetailedCompareFileSnapshot Command:");
		FeatureUtil.logMsg("DetailedCompareFileSnapshot <archive directory> <relative path of file to diff> <file name to use for the xml of the diffs>");
	}
}
