package com.uc4.ara.feature.utils;

import com.uc4.ara.feature.weblogic.FileType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/** File and DOM helpers of the application server snapshots. */
public class SnapshotUtil {

	public enum FileCopyOption {
		/** The copy keeps the last-modified time of its source. */
		PreserveDate
	}

	/** Namespace aware, as the snapshots match elements by their local names. */
	public static Document createDocumentFromFile(File file) throws ParserConfigurationException, SAXException, IOException {
		return XmlUtil.createDocumentFromFile(file);
	}

	/**
	 * Comma-separated regular expressions that an absolute path must match whole ("*.log" reads as
	 * ".*.log"); "NULL" or an empty text excludes nothing.
	 */
	public static List<Pattern> excludeFilters(String filters) {
		List<Pattern> patterns = new ArrayList<Pattern>();
		if (!filters.trim().equals("NULL")) {
			for (String filter : filters.split(",")) {
				String regex = filter.trim();
				if (regex.length() > 0) {
					patterns.add(Pattern.compile(regex.startsWith("*") ? "." + regex : regex));
				}
			}
		}
		return patterns;
	}

	/** The names of a ';'-separated list such as "logs;tmp"; none for null. */
	private static List<String> names(String excludeDirs) {
		List<String> names = new ArrayList<String>();
		if (excludeDirs != null) {
			for (String name : excludeDirs.split(";")) {
				if (name.trim().length() > 0) {
					names.add(name.trim());
				}
			}
		}
		return names;
	}

	/** Copies the folder's content into dest, leaving out the files and folders named in excludeDirs. */
	public static void copyDirectory(File src, File dest, String excludeDirs, FileCopyOption... options) throws IOException {
		File[] children = src.listFiles();
		if (children == null) {
			throw new IOException("Cannot list " + src.getAbsolutePath());
		}
		dest.mkdirs();
		List<String> excluded = names(excludeDirs);
		for (File child : children) {
			if (excluded.contains(child.getName())) {
				continue;
			}
			if (child.isDirectory()) {
				copyDirectory(child, new File(dest, child.getName()), excludeDirs, options);
			} else {
				copyFile(child, new File(dest, child.getName()), options);
			}
		}
		if (Arrays.asList(options).contains(FileCopyOption.PreserveDate)) {
			dest.setLastModified(src.lastModified());
		}
	}

	/** Copies the file, creating the folders of dest. */
	public static void copyFile(File src, File dest, FileCopyOption... options) throws IOException {
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		if (Arrays.asList(options).contains(FileCopyOption.PreserveDate)) {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
		} else {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Deletes the files and folders named in excludeDirs, at any depth below dir. */
	public static void cleanDirectory(File dir, String excludeDirs) {
		List<String> excluded = names(excludeDirs);
		File[] children = dir.listFiles();
		if (excluded.isEmpty() || children == null) {
			return;
		}
		for (File child : children) {
			if (excluded.contains(child.getName())) {
				if (child.isDirectory()) {
					FileUtil.deleteDirectory(child);
				} else {
					child.delete();
				}
			} else if (child.isDirectory()) {
				cleanDirectory(child, excludeDirs);
			}
		}
	}

	/** Takes the files whose name ends with ext out of the list and returns them. */
	public static List<FileType> filter(List<FileType> files, String ext) {
		List<FileType> found = new ArrayList<FileType>();
		for (Iterator<FileType> it = files.iterator(); it.hasNext();) {
			FileType file = it.next();
			if (file.getName() != null && file.getName().endsWith(ext)) {
				found.add(file);
				it.remove();
			}
		}
		return found;
	}

	/** The element children of the node. */
	public static List<Node> getChildElements(Node node) {
		List<Node> elements = new ArrayList<Node>();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				elements.add(child);
			}
		}
		return elements;
	}

	/** True when the node has element children; text alone does not count. */
	public static boolean hasChildNodes(Node node) {
		return !getChildElements(node).isEmpty();
	}

	public static HashMap<String, String> getNodeAttributes(Node node) {
		HashMap<String, String> attributes = new HashMap<String, String>();
		NamedNodeMap map = node.getAttributes();
		for (int i = 0; map != null && i < map.getLength(); i++) {
			attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
		}
		return attributes;
	}

	public static String getElementText(Element element) {
		return element.getTextContent();
	}

	/** Marks every element above the node as "different". */
	public static void updateParentState(Node node) {
		for (Node parent = node.getParentNode(); parent instanceof Element; parent = parent.getParentNode()) {
			((Element) parent).setAttribute("state", "different");
		}
	}
}
