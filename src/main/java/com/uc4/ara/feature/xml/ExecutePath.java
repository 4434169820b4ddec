/*
 * Prints the elements of an XML file that match an XPath expression and leaves the file unchanged.
 * run logs the match count, then each selected element as text followed by an empty line: all
 * matches by default, the last with filter last, otherwise the first. It returns 1 when nothing
 * matches and 0 otherwise; parse, XPath and rendering exceptions propagate to the caller.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ExecutePath extends AbstractXmlFeature {

	@Override
	public int run(String[] args) throws TransformerConfigurationException, TransformerException, IOException,
			XPathExpressionException, ParserConfigurationException, SAXException {
		int ret = 0;
		String fileName = args[0];
		String path = args[1];
		String filter = args.length > 2 ? args[2] : "all";

		FeatureUtil.logMsg("Constructing/Checking XPath using given XPath: " + path);
		XPath xpath = checkPath(path);

		FeatureUtil.logMsg("Creating XML DOM Document from " + fileName);
		Document doc = createDocument(fileName);

		FeatureUtil.logMsg("Searching document using XPath");
		NodeList nodes = (NodeList) xpath.evaluate(path, doc, XPathConstants.NODESET);
		List<Element> elements = getElements(nodes);
		// The count is logged before the empty check, so a count of 0 still appears in the output.
		logMsg("XML-Execute-Result-Count: " + elements.size());
		if (elements.size() == 0) {
			FeatureUtil.logMsg("No elements found");
			return 1;
		}

		if ("all".equalsIgnoreCase(filter)) {
			int n = elements.size();
			for (int i = 0; i < n; i++) {
				Node node = elements.get(i);
				logMsg("XML-Execute-Result: " + nodeToString(node));
				logMsg("");
			}
		} else {
			// The code starts from the first match and switches only for last, so an unknown
			// filter value behaves like first.
			Node node = elements.get(0);
			if ("last".equalsIgnoreCase(filter)) {
				node = elements.get(elements.size() - 1);
			}
			logMsg("XML-Execute-Result: " + nodeToString(node));
			logMsg("");
		}

		FeatureUtil.logMsg("Finished successfully");
		return ret;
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
		FeatureUtil.logMsg("ExecutePath Command:");
		FeatureUtil.logMsg("ExecutePath <filename> <path> [<filter>]");
	}
}
