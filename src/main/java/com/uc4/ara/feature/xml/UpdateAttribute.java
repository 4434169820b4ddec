/*
 * Sets a new value on an existing attribute of XML elements matched by an XPath expression, then
 * rewrites the file. run evaluates the path with a fresh XPath object, applies updateAttr to all
 * matches, the last, or the first, and writes the file only when ret stays 0. Exceptions from
 * parsing, evaluation or writing propagate to the caller.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UpdateAttribute extends AbstractXmlFeature {

	@Override
	public int run(String[] args) throws XPathExpressionException, TransformerConfigurationException, IOException,
			TransformerException, ParserConfigurationException, SAXException {
		int ret = 0;
		String fileName = args[0];
		String path = args[1];
		String attrName = args[2];
		String attrValue = args[3];
		String filter = args.length > 4 ? args[4] : "all";

		FeatureUtil.logMsg("Constructing XPath using given XPath: " + path);
		// The expression is not checked in advance here; a malformed path surfaces as an
		// XPathExpressionException from evaluate below.
		XPath xpath = XPathFactory.newInstance().newXPath();

		FeatureUtil.logMsg("Creating XML DOM Document from " + fileName);
		Document doc = createDocument(fileName);

		FeatureUtil.logMsg("Searching document using XPath");
		NodeList nodes = (NodeList) xpath.evaluate(path, doc, XPathConstants.NODESET);
		FeatureUtil.logMsg(nodes.getLength() + " Node(s) found matching the XPath criteria");
		List<Element> elements = getElements(nodes);
		if (elements.size() == 0) {
			FeatureUtil.logMsg("No elements found - canceling operation");
			return 1;
		}

		if ("all".equalsIgnoreCase(filter)) {
			int updated = 0;
			FeatureUtil.logMsg("Updating ALL elements");
			int n = elements.size();
			for (int i = 0; i < n; i++) {
				Element node = elements.get(i);
				if (updateAttr(node, attrName, attrValue)) {
					updated++;
				}
			}
			// In all mode one updated element is enough for success: with three matches of which
			// two carry the attribute, updated is 2, ret stays 0 and the file is written.
			if (updated == 0) {
				FeatureUtil.logMsg("No elements updated");
				ret = 1;
			}
			FeatureUtil.logMsg("Attributes updated: " + updated);
		} else {
			// Any filter other than all or last, including an unknown value, selects the first
			// match.
			Element node = elements.get(0);
			if ("last".equalsIgnoreCase(filter)) {
				node = elements.get(elements.size() - 1);
			}
			if (!updateAttr(node, attrName, attrValue)) {
				FeatureUtil.logMsg("No elements found/updated");
				ret = 1;
			}
		}
		if (ret == 0) {
			FeatureUtil.logMsg("Writing updated content to file " + fileName);
			FeatureUtil.writeFile(xmlToString(doc), fileName);
		}
		FeatureUtil.logMsg("Finished successfully");
		return ret;
	}

	private boolean updateAttr(Element node, String name, String value) {
		boolean exists = true;
		// hasAttribute treats an attribute with an empty value as present. An absent attribute is
		// never created; it is only reported as false.
		if (!node.hasAttribute(name)) {
			exists = false;
		} else {
			node.setAttribute(name, value);
		}
		return exists;
	}

	@Override
	public int getMinParams() {
		return 4;
	}

	@Override
	public int getMaxParams() {
		return 5;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("UpdateAttribute Command:");
		FeatureUtil.logMsg("UpdateAttribute <filename> <path> <attribute name> <attribute value> [<filter>]");
	}
}
