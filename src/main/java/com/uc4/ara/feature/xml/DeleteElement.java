/*
 * Removes elements chosen by an XPath expression from an XML file and rewrites the file. run
 * parses the file, evaluates the path and, by filter, detaches every match, only the last or only
 * the first; the default is all, and any value other than all or last means first. It returns 1
 * when nothing matches, 9 for an invalid XPath, 100 for any other exception, and 0 otherwise.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import java.io.IOException;
import java.util.List;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeleteElement extends AbstractXmlFeature {

	@Override
	public int run(String[] args) {
		int ret = 0;
		String fileName = args[0];
		String path = args[1];
		String filter = args.length > 2 ? args[2] : "all";

		try {
			FeatureUtil.logMsg("Constructing XPath using given XPath: " + path);
			XPath xpath = checkPath(path);

			FeatureUtil.logMsg("Creating XML DOM Document from " + fileName);
			Document doc = createDocument(fileName);

			FeatureUtil.logMsg("Searching document using XPath");
			NodeList nodes = (NodeList) xpath.evaluate(path, doc, XPathConstants.NODESET);
			FeatureUtil.logMsg(nodes.getLength() + " Node(s) found matching the XPath criteria");
			List<Element> elements = getElements(nodes);
			if (elements.size() == 0) {
				FeatureUtil.logMsg("No elements found");
				return 1;
			}

			if ("all".equalsIgnoreCase(filter)) {
				FeatureUtil.logMsg("Deleting ALL elements");
				int n = elements.size();
				// ret stays 0 on this path, so the write below runs whenever at least one element
				// matched.
				for (int i = 0; i < n; i++) {
					Element node = elements.get(i);
					deleteElement(node);
				}
				
			} else {
				Element node = null;
				if ("last".equalsIgnoreCase(filter)) {
					FeatureUtil.logMsg("Deleting LAST element");
					node = elements.get(elements.size() - 1);					
				} else {
					FeatureUtil.logMsg("Deleting FIRST elements");
					node = elements.get(0);					
				}
				deleteElement(node);
			}

			if (ret == 0) {
				FeatureUtil.logMsg("Writing updated XML content back to file " + fileName);
				FeatureUtil.writeFile(xmlToString(doc), fileName);
			}

		} catch (XPathExpressionException e) {
			FeatureUtil.logMsg("Invalid XPATH " + path);
			ret = 9;
		} catch (Exception e) {
			logMsg(e);
			ret = 100;
		}

		FeatureUtil.logMsg("Finished successfully");
		return ret;
	}

	/**
	 * Exceptions from rendering the node reach the catch-all in run, which returns 100 and skips
	 * the write.
	 */
	private void deleteElement(Element node) throws TransformerConfigurationException, TransformerException, IOException {
		// The detached node keeps its own subtree, so it can still be rendered for the log after
		// removal.
		node.getParentNode().removeChild(node);
		logMsg("deleted:\n" + nodeToString(node));
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 3;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeleteElement Command:");
		FeatureUtil.logMsg("DeleteElement <filename> <path> [<filter>]");
	}
}
