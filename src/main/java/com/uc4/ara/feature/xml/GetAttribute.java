/*
 * Reads a named attribute from XML elements matched by an XPath expression and reports the values
 * on one log line; the file is not modified. run collects values from all matches, the last, or
 * the first, which is the default for any filter other than all or last. Elements whose attribute
 * is absent or empty are skipped. It returns 1 when no element matched or no value was collected,
 * and lets parse and XPath exceptions propagate.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GetAttribute extends AbstractXmlFeature {

	@Override
	public int run(String[] args) throws XPathExpressionException, ParserConfigurationException, SAXException,
			IOException, TransformerConfigurationException, TransformerException {
		int ret = 0;
		String fileName = args[0];
		String path = args[1];
		String attrName = args[2];
		String filter = args.length > 3 ? args[3] : "all";

		FeatureUtil.logMsg("Constructing XPath using given XPath: " + path);
		XPath xpath = checkPath(path);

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

		ArrayList<String> values = new ArrayList<String>();
		if ("all".equalsIgnoreCase(filter)) {
			FeatureUtil.logMsg("Retrieving ALL elements");
			int n = elements.size();
			for (int i = 0; i < n; i++) {
				Element node = elements.get(i);
				String value = getAttr(node, attrName);
				if (value != null) {
					values.add(value);
				}
			}
		} else {
			Element node = null;
			if ("last".equalsIgnoreCase(filter)) {
				FeatureUtil.logMsg("Retrieving LAST element");
				node = elements.get(elements.size() - 1);
			} else {
				FeatureUtil.logMsg("Retrieving FIRST element");
				node = elements.get(0);
			}
			String value = getAttr(node, attrName);
			if (value != null) {
				values.add(value);
			}
		}

		// An empty list means every chosen element lacked the attribute; this gives a return of 1
		// and no result line.
		if (values.size() == 0) {
			ret = 1;
		} else {
			StringBuilder message = new StringBuilder("XML-GetAttribute-Result: [");
			for (String value : values) {
				message.append(value + " ");
			}
			// Each value is appended with a trailing space, and the final one is dropped here, so
			// values x and y give XML-GetAttribute-Result: [x y]. The list is not empty at this
			// point, so there is always a character to remove.
			message.deleteCharAt(message.length() - 1);
			logMsg(message.toString() + "]");
		}

		return ret;
	}

	private String getAttr(Element node, String name) {
		// getAttribute yields an empty string for a missing attribute, so both missing and
		// empty-valued attributes map to null.
		if (node.getAttribute(name).length() == 0) {
			return null;
		}
		return node.getAttribute(name);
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
		FeatureUtil.logMsg("GetAttribute Command:");
		FeatureUtil.logMsg("GetAttribute <filename> <path> <attrName> [<filter>]");
	}

}
