/*
 * Command that sets one attribute on the elements an XPath selects in an XML file and writes the
 * file back. run reads the arguments, loads and searches the document through the inherited
 * helpers, applies addAttr to all matches or to the first or last match, and writes only when the
 * result code stays 0. It returns EMPTY_RESULT when nothing matches and NO_OVERWRITE when no
 * attribute was set; in both cases the file is left untouched.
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AddAttribute extends AbstractXmlFeature {

	@Override
	public int run(final String[] args)
			throws XPathExpressionException, ParserConfigurationException, SAXException, IOException, TransformerConfigurationException, TransformerException {
		int ret = 0;
		final String fileName = args[0];
		final String path = args[1];
		final String attrName = args[2];
		final String attrValue = args[3];
		// Any filter other than "all" or "last" (case-insensitive) falls through to the first
		// match. Overwrite is on only for "yes" in any case.
		final String filter = args.length > 4 ? args[4] : "all";
		final boolean overwrite = args.length > 5 && "yes".equalsIgnoreCase(args[5]);
		
		FeatureUtil.logMsg("Constructing XPath using given XPath: " + path);
		final XPath xpath = checkPath(path);
		
		FeatureUtil.logMsg("Creating XML DOM Document from " + fileName);
		final Document doc = createDocument(fileName);
		
		FeatureUtil.logMsg("Searching document using XPath");
		final NodeList nodes = (NodeList) xpath.evaluate(path, doc,
				XPathConstants.NODESET);
		FeatureUtil.logMsg(nodes.getLength()
				+ " Node(s) found matching the XPath criteria");
		
		final List<Element> elements = getElements(nodes);
		
		if (elements.size() == 0) {
			FeatureUtil.logMsg("No elements found");
			return EMPTY_RESULT;
		}
		
		// In this mode a partial success still counts. For example, with 3 matches where 2 already
		// carry the attribute and overwrite is off, added is 1, ret stays 0, and the file is
		// written.
		if ("all".equalsIgnoreCase(filter)) {
			FeatureUtil.logMsg("Adding ALL attributes");
			int added = 0;
			final int n = elements.size();

			for (int i = 0; i < n; i++) {
				final Element node = elements.get(i);
				final boolean b = addAttr(node, attrName, attrValue, overwrite);
				if (b)
					added++;
			}
			
			if (added == 0) {
				ret = NO_OVERWRITE;
			}
			logMsg("Attributes added: " + added);
		} else {
			Element node = null;

			if ("last".equalsIgnoreCase(filter)) {
				FeatureUtil.logMsg("Adding LAST attribute");
				node = elements.get(elements.size() - 1);
			} else {
				FeatureUtil.logMsg("Adding FIRST attribute");
				node = elements.get(0);
			}
			
			final boolean added = addAttr(node, attrName, attrValue, overwrite);
			
			if (!added) {
				ret = NO_OVERWRITE;
			}
		}
		
		// The file is written only on code 0, and xmlToString relies on the declaration and BOM
		// that createDocument recorded above.
		if(ret == 0) {
			FeatureUtil.logMsg("Writing updated XML content back to file "+fileName);
			FeatureUtil.writeFile(xmlToString(doc),fileName);
		}

		FeatureUtil.logMsg("Finished successfully");
		
		return ret;
	}

	private boolean addAttr(final Element node, final String name, final String value, boolean overwrite) {
		// getAttribute returns an empty string for both a missing and an empty attribute, so an
		// attribute set to "" counts as absent and is replaced even without overwrite.
		if(!overwrite && node.getAttribute(name).length()>0){
			logMsg("Attribute already exists: " + name + ' ' + node.getAttribute(name), FeatureUtil.MsgTypes.INFO);
			return false;
		}
		
		node.setAttribute(name, value);

		return true;
	}

	@Override
	public int getMinParams() {
		// The counts match run's indexing: four required arguments, plus the optional filter and
		// overwrite flags.
		return 4;
	}

	@Override
	public int getMaxParams() {
		return 6;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("AddAttribute Command:");
		FeatureUtil.logMsg("AddAttribute <filename> <path> <attrName> <attrValue> [<filter>] [<overwrite>]");
		FeatureUtil.logMsg("overwrite can be one of 'yes','no'");
	}
}
