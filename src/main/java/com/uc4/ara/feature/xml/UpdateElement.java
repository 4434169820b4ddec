/*
 * Replaces XML elements matched by an XPath expression with a new element parsed from text, then
 * rewrites the file. run builds the replacement once and detaches it; for each chosen element
 * whose tag name equals the replacement's, updateElement imports a deep copy. The filter picks all
 * matches (the default), the last, or otherwise the first, and the file is written only when ret
 * is 0. Returns are 1 for no match or no replacement, 9 for an invalid XPath and 100 for other
 * exceptions.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateElement extends AbstractXmlFeature {

	@Override
	public int run(String[] args) {
		int ret = 0;
		String fileName = args[0];
		String path = args[1];
		String elementText = args[2];
		String filter = args.length > 3 ? args[3] : "all";

		try {
			FeatureUtil.logMsg("Checking given XPath " + path);
			XPath xpath = checkPath(path);

			FeatureUtil.logMsg("Creating XML DOM Document from file " + fileName);
			Document doc = createDocument(fileName);

			FeatureUtil.logMsg("Reading matching Nodes from document using specified XPath");
			NodeList nodes = (NodeList) xpath.evaluate(path, doc, XPathConstants.NODESET);
			FeatureUtil.logMsg(nodes.getLength() + " Node(s) found");
			List<Element> elements = getElements(nodes);
			if (elements.size() == 0) {
				FeatureUtil.logMsg("No elements found - cancel operation");
				return 1;
			}

			Element addedElement = createElement(elementText);
			// Detaching the parsed element leaves a standalone node that can be imported any
			// number of times.
			addedElement.getParentNode().removeChild(addedElement);

			if ("all".equalsIgnoreCase(filter)) {
				FeatureUtil.logMsg("Updating ALL elements matching XPath");
				int updated = 0;
				int n = elements.size();
				for (int i = 0; i < n; i++) {
					Element node = elements.get(i);
					if (updateElement(node, addedElement)) {
						updated++;
					}
				}
				// Matches with a different tag name are skipped; only when none share the new tag
				// is the result 1, and then the file is left unchanged.
				if (updated == 0) {
					FeatureUtil.logMsg("No elements updated");
					ret = 1;
				}
				FeatureUtil.logMsg("Elements updated: " + updated);

			} else {
				Element node = elements.get(0);
				if ("last".equalsIgnoreCase(filter)) {
					node = elements.get(elements.size() - 1);
				}
				if (!updateElement(node, addedElement)) {
					ret = 1;
				}
			}

			if (ret == 0) {
				FeatureUtil.logMsg("Writing updated content back to file " + fileName);
				FeatureUtil.writeFile(xmlToString(doc), fileName);
			}

		} catch (XPathExpressionException e) {
			FeatureUtil.logMsg("Invalid XPath specified: " + path);
			ret = 9;
		} catch (Exception e) {
			logMsg(e);
			ret = 100;
		}

		FeatureUtil.logMsg("Update element successfully");
		return ret;
	}

	private boolean updateElement(Element node, Element addedElement) {
		boolean exists = true;
		if (node.getTagName().equals(addedElement.getTagName())) {
			// importNode with deep set to true copies the whole subtree into the target document,
			// so the shared template is never inserted itself and each replacement is independent.
			// For example, path //panel[@foo] with <panel name="b2"/> swaps each matching panel
			// for a copy that carries only name.
			Node newNode = node.getOwnerDocument().importNode(addedElement, true);
			node.getParentNode().replaceChild(newNode, node);
		} else {
			exists = false;
		}
		return exists;
	}

	/**
	 * Runs the feature once against a local file and prints the return code.
	 */
	public static void main(String[] args) {
		UpdateElement run = new UpdateElement();
		int ret = run.run(new String[] { "c:/tmp/test.xml", "//panel[@foo]", "<panel name=\"b2\"/>", "all", "yes" });
		System.out.println("ret " + ret);
	}

	@Override
	public int getMinParams() {
		return 3;
	}

	@Override
	public int getMaxParams() {
		return 4;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("UpdateElement Command:");
		FeatureUtil.logMsg("UpdateElement <filename> <path> <element name> [<filter>]");
	}
}
