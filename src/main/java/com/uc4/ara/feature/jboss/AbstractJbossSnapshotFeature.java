package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.utils.SnapshotUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Base of the JBoss snapshot features, which work on files alone. */
public abstract class AbstractJbossSnapshotFeature extends AbstractFeature {

	protected static String slash = File.separator;

	/** The parsed XML file. */
	protected Document createDocument(String path) throws Exception {
		return SnapshotUtil.createDocumentFromFile(new File(path));
	}

	/**
	 * Removes, at any depth below node, the nodes of this type whose name is the given one; a null
	 * or empty name takes them all.
	 */
	protected void removeElementXML(Node node, short nodeType, String nodeName) {
		for (Node child = node.getFirstChild(); child != null;) {
			Node next = child.getNextSibling();
			if (child.getNodeType() == nodeType && (nodeName == null || nodeName.isEmpty() || nodeName.equals(child.getNodeName()))) {
				node.removeChild(child);
			} else {
				removeElementXML(child, nodeType, nodeName);
			}
			child = next;
		}
	}

	/** Moves the file, replacing the target. */
	protected void moveFile(File from, File to) throws IOException {
		Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
