/*
 * Removes a named attribute from XML elements chosen by an XPath expression, then rewrites the
 * file. run parses the file, evaluates the path, picks all, the last or the first match by filter,
 * and calls deleteAttr on each. The file is written only when every chosen element had the
 * attribute. Return codes are 0 for success, 1 when nothing matched or an attribute was missing, 9
 * for an invalid XPath and 100 for any other exception.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeleteAttribute extends AbstractXmlFeature {

	@Override
	public int run(String[] args) {
		int ret = 0;
		String fileName = args[0];
		String path = args[1];
		String attrName = args[2];
		// The filter defaults to all; all and last are compared case-insensitively, and any other
		// value, such as first or xyz, selects the first match.
		String filter = args.length > 3 ? args[3] : "all";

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
				FeatureUtil.logMsg("Deleting ALL attributes");
				int n = elements.size();
				for (int i = 0; i < n; i++) {
					Element node = elements.get(i);
					// The loop stops at the first element lacking the attribute; removals already
					// made stay only in memory, because the write below is skipped when ret is 1.
					if (!deleteAttr(node, attrName)) {
						FeatureUtil.logMsg("Attribute " + attrName + " could not be deleted on " + node.getNodeName());
						ret = 1;
						break;
					}
				}
			} else {
				Element node = null;
				if ("last".equalsIgnoreCase(filter)) {
					FeatureUtil.logMsg("Deleting LAST attribute");
					node = elements.get(elements.size() - 1);
				} else {
					FeatureUtil.logMsg("Deleting FIRST attribute");
					node = elements.get(0);
				}
				if (!deleteAttr(node, attrName)) {
					FeatureUtil.logMsg("Attribute " + attrName + " could not be deleted on " + node.getNodeName());
					ret = 1;
				}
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

	private boolean deleteAttr(Element node, String name) {
		boolean exists = true;
		// getAttribute returns an empty string for a missing attribute, so an attribute with an
		// empty value also counts as missing and is left in place.
		if (node.getAttribute(name).length() == 0) {
			exists = false;
		} else {
			node.removeAttribute(name);
		}
		return exists;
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
		FeatureUtil.logMsg("DeleteAttribute Command:");
		FeatureUtil.logMsg("DeleteAttribute <filename> <path> <attribute name> [<filter>]");
	}
}
