/*
 * Command that inserts an element, given as markup or as a bare tag name, at the elements an XPath
 * selects in an XML file and writes the file back. run parses the fragment once and hands it to
 * addElement for all matches or for the first or last match. The file is written only when the
 * result code stays 0. Every exception is caught and turned into a return code, INVALID_XPATH for
 * a bad path and 100 for anything else.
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

public class AddElement extends AbstractXmlFeature {

	@Override
	public int run(final String[] args) {
		int ret = 0;
		final String fileName = args[0].trim();
		final String path = args[1].trim();
		// A bare name becomes an empty element. For example, "item" turns into "<item/>", while
		// "<item a='1'>x</item>" is used unchanged.
		final String elementText = addXMLTagsIfNeeded(args[2].trim());
		final String filter = args.length > 3 ? args[3] : "all";
		final boolean overwrite = args.length > 4 && "yes".equalsIgnoreCase(args[4]);	
		
		try {
			FeatureUtil.logMsg("Constructing XPath using given XPath: " + path);
			final XPath xpath = checkPath(path);
			
			FeatureUtil.logMsg("Creating XML DOM Document from " + fileName);
			final Document doc = createDocument(fileName);
			
			FeatureUtil.logMsg("Searching document using XPath");
			final NodeList nodes = (NodeList) xpath.evaluate(path, doc, XPathConstants.NODESET);
			FeatureUtil.logMsg(nodes.getLength() + " Node(s) found matching the XPath criteria");
			
			final List<Element> elements = getElements(nodes);
			
			if (elements.size() == 0) {
				FeatureUtil.logMsg("No elements found");
				return EMPTY_RESULT;
			}

			Element addedElement = createElement(elementText);
			// Detaches the parsed root from its temporary document. It serves only as a template:
			// addElement imports a separate deep copy for each target.
			addedElement.getParentNode().removeChild(addedElement);
			
			if ("all".equalsIgnoreCase(filter)) {
				FeatureUtil.logMsg("Adding ALL elements");
				int added = 0;
				final int n = elements.size();

				for (int i = 0; i < n; i++) {
					final Element node = elements.get(i);
					final boolean b = addElement(node, addedElement, overwrite);
					if (b)
						added++;
				}
				
				// In "all" mode, ret is NO_OVERWRITE only if no match received the element; a
				// single success keeps 0 and the file is written.
				if (added == 0) {
					ret = NO_OVERWRITE;
				}
				logMsg("Elements added: " + added);
			} else {
				Element node = null;

				if ("last".equalsIgnoreCase(filter)) {
					FeatureUtil.logMsg("Adding LAST element");
					node = elements.get(elements.size() - 1);
				} else {
					FeatureUtil.logMsg("Adding FIRST element");
					node = elements.get(0);
				}
				
				final boolean added = addElement(node, addedElement, overwrite);
				
				if (!added) {
					ret = NO_OVERWRITE;
				}
			}
			
			if(ret == 0) {
				FeatureUtil.logMsg("Writing updated XML content back to file "+fileName);
				FeatureUtil.writeFile(xmlToString(doc),fileName);
			}
		} catch (XPathExpressionException e) {
			FeatureUtil.logMsg("Invalid XPATH " + path);
			// This covers both a null path from checkPath and a path that fails to compile or
			// evaluate; other failures, such as a missing file or malformed fragment, give 100.
			ret = INVALID_XPATH;
		} catch (Exception e) {
			logMsg(e);
			e.printStackTrace();
			ret = 100;
		}
				
		FeatureUtil.logMsg("Finished successfully");
		
		return ret;
	}

	private String addXMLTagsIfNeeded(String tagElement) {
		if (! tagElement.startsWith("<")) {
			StringBuilder builder = new StringBuilder();
			builder.append("<");
			builder.append(tagElement);
			builder.append("/>");
			tagElement = builder.toString();
		}
		return tagElement;
	}

	private boolean addElement(final Element node, final Element addedElement, boolean overwrite) {
		// The check compares the matched element's own tag with the new one, not its children. For
		// example, with path //item and element "item", every match counts as existing: it is
		// skipped without overwrite and replaced in its parent with overwrite. With path //list,
		// the new item is appended as a child.
		if (!overwrite && node.getTagName().equals(addedElement.getTagName())) {
			logMsg("Element already exists: " + node.getTagName(), FeatureUtil.MsgTypes.INFO);
			return false;
		}
		
		// importNode deep-copies the template into the target document, which a node from another
		// document needs before it can be inserted.
		final Node newNode = node.getOwnerDocument().importNode(addedElement, true);
		if (overwrite && node.getTagName().equals(addedElement.getTagName())) {
			node.getParentNode().replaceChild(newNode, node);
		} else {
			node.appendChild(newNode);
		}

		return true;
	}

	@Override
	public int getMinParams() {
		// The counts match run's indexing: three required arguments, plus the optional filter and
		// overwrite flags.
		return 3;
	}

	@Override
	public int getMaxParams() {
		return 5;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("AddElement Command:");
		FeatureUtil.logMsg("AddElement <filename> <path> <element to add> [<filter>] [<overwrite>]");
		FeatureUtil.logMsg("overwrite can be one of 'yes','no'");
	}
}
