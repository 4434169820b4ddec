package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A documentation tab holding XML. Its text is read into a tree of XMLDocuNode; a change to a node
 * marks the tab as changed, and store then writes the tree back as text. A text that is no XML
 * is kept as it is.
 */
public class XMLDocumentation extends AbstractDocumentation {

	private String text;
	private XMLDocuNode root;
	private boolean hasChanged;

	XMLDocumentation(XMLDocument doc, Element node, String type) {
		super(node, type);
	}

	@Override
	void load(String text) {
		this.text = text;
		root = null;
		if (text.trim().length() == 0) {
			return;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities in the embedded XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
			root = new XMLDocuNode(this, document.getDocumentElement());
		} catch (Exception e) {
			// no XML: createDocuString gives the text back
		}
	}

	@Override
	boolean hasChanged() {
		return hasChanged;
	}

	void setModified() {
		hasChanged = true;
	}

	/**
	 * Attributes are kept by name; no definitions of the allowed attributes are known here.
	 */
	XMLDocuAttribute getAttributeDefinition(String nodeName, String attributeName, String value) {
		return new XMLDocuAttribute(attributeName, value);
	}

	@Override
	String createDocuString() {
		if (root == null) {
			return text;
		}
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(toElement(document, root));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A node's value is written as its first child, before its child nodes.
	 */
	private Element toElement(Document document, XMLDocuNode node) {
		Element element = document.createElement(node.getNodeName());
		for (Map.Entry<String, String> attribute : node.getAttributes().entrySet()) {
			element.setAttribute(attribute.getKey(), attribute.getValue());
		}
		if (node.getValue() != null && node.getValue().length() > 0) {
			element.appendChild(document.createTextNode(node.getValue()));
		}
		for (XMLDocuNode child : node) {
			element.appendChild(toElement(document, child));
		}
		return element;
	}
}
