package com.uc4.ara.feature.utils;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** DOM helpers of the snapshot and rm features. Documents are built namespace aware. */
public class XmlUtil {

	private static DocumentBuilder newBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newDocumentBuilder();
	}

	public static Document createDocumentFromFile(File file) throws ParserConfigurationException, SAXException, IOException {
		return newBuilder().parse(file);
	}

	public static Document createNewDocument() throws ParserConfigurationException {
		return newBuilder().newDocument();
	}

	/** Parses XML text. */
	public static Document transformStringToXML(String xml) throws ParserConfigurationException, SAXException, IOException {
		return newBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** Writes the document indented, in UTF-8. */
	public static void transformXmlToFile(Document doc, File file) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}

	/** The first element below the document with that tag name, or null. */
	public static Node findNodeByTagName(Document doc, String tagName) {
		return doc.getElementsByTagName(tagName).item(0);
	}

	/** Every element below the node (a document or an element) with that tag name. */
	public static Node[] findNodesByTagName(Node node, String tagName) {
		NodeList list = node instanceof Document ? ((Document) node).getElementsByTagName(tagName)
				: ((Element) node).getElementsByTagName(tagName);
		Node[] nodes = new Node[list.getLength()];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = list.item(i);
		}
		return nodes;
	}

	/** The attribute's value, or null when the node has no such attribute. */
	public static String getNodeAttribute(Node node, String name) {
		Node attr = node.getAttributes() == null ? null : node.getAttributes().getNamedItem(name);
		return attr == null ? null : attr.getNodeValue();
	}

	public static void removeNodeAttribute(Node node, String name) {
		if (getNodeAttribute(node, name) != null) {
			((Element) node).removeAttribute(name);
		}
	}

	/** The element names from the document element down to the node, e.g. "snapshot/dir/file". */
	public static String getNodeHierarchy(Node node) {
		List<String> names = new ArrayList<String>();
		for (Node n = node; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
			names.add(0, n.getLocalName() != null ? n.getLocalName() : n.getNodeName());
		}
		return String.join("/", names);
	}
}
