/*
 * Reads a prompt dialog from two XML strings embedded in an XMLDocument and writes it back the
 * same way. The XUIEDITOR text holds the dialog layout, and its readpanel children become
 * PromptElement objects. The DATAEDITOR text holds default values, which are matched to those
 * elements by variable name. If parsing fails, the exception is kept and rethrown by every method
 * that calls checkException. store rebuilds both strings from the current elements through a
 * single Transformer and wraps each one in a CDATA section.
 */
package com.uc4.api.objects;

import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.awt.Rectangle;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PromptDesigner implements Iterable<PromptElement> {
	private List<PromptElement> elements;
	private String text = "";
	/**
	 * Dialog geometry written by createDialogString: x becomes left=279, y becomes top=4, width
	 * 420 and height 506.
	 */
	private final Rectangle windowPosition = new Rectangle(279, 4, 420, 506);
	/**
	 * Parse failure from the constructor; checkException wraps it in a RuntimeException on each
	 * list access.
	 */
	private Exception exception;
	/**
	 * Kept after parsing so that store can create fresh documents to serialize.
	 */
	private DocumentBuilder builder;

	protected PromptDesigner(XMLDocument xmlDocument) {
		// Takes the text of the first XUIEDITOR element's first child; if the tag is absent,
		// item(0) is null and the call throws NullPointerException.
		Element element = (Element) xmlDocument.getElementsByTagName("XUIEDITOR").item(0);
		String xml = element.getFirstChild().getNodeValue();

		element = (Element) xmlDocument.getElementsByTagName("DATAEDITOR").item(0);
		String data = element.getFirstChild().getNodeValue();

		Document xuiDocument = null;
		Document dataDocument = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities in the embedded XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder();
			// Both strings are parsed before anything else; a failure in either leaves elements
			// null and returns.
			xuiDocument = builder.parse(new InputSource(new StringReader(xml)));
			dataDocument = builder.parse(new InputSource(new StringReader(data)));
		} catch (Exception e) {
			exception = e;
			return;
		}

		elements = new LinkedList<>();

		// Only direct element children of readpanel are read, with execution mode off; tags that
		// PromptElement.create does not know yield null and are dropped.
		element = (Element) xuiDocument.getElementsByTagName("readpanel").item(0);
		text = element.getAttribute("text");
		NodeList nodeList = element.getChildNodes();

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);

			if (node instanceof Element) {
				PromptElement promptElement = PromptElement.create((Element) node, false);
				if (promptElement != null) {
					elements.add(promptElement);
				}
			}
		}

		// Default values are optional: without a PRPTBOX element, each element keeps what its
		// layout entries gave it.
		element = (Element) dataDocument.getElementsByTagName("PRPTBOX").item(0);
		if (element == null) {
			return;
		}

		nodeList = element.getChildNodes();

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);

			if (node instanceof Element) {
				Element defaultValueElement = (Element) node;
				String promptName = defaultValueElement.getAttribute("promptname");

				// Every element whose decoded variable equals the promptname is updated, not only
				// the first match.
				for (PromptElement promptElement : elements) {
					if (promptElement.getVariable().equals(promptName)) {
						promptElement.updateDefaultValue(defaultValueElement);
					}
				}
			}
		}
	}

	public int size() {
		checkException();

		if (elements == null) {
			return -1;
		}
		return elements.size();
	}

	@Override
	public Iterator<PromptElement> iterator() {
		checkException();
		return elements.iterator();
	}

	public void clear() {
		checkException();
		elements.clear();
	}

	/**
	 * A variable name that is already present raises IllegalArgumentException and leaves the list
	 * unchanged.
	 */
	public void add(PromptElement element) {
		checkException();
		checkDuplicate(element.getVariable());
		elements.add(element);
	}

	/**
	 * Index rules follow List.add(int, E), so an index outside 0..size throws
	 * IndexOutOfBoundsException.
	 */
	public void add(int i, PromptElement element) {
		checkException();
		checkDuplicate(element.getVariable());
		elements.add(i, element);
	}

	/**
	 * Compares decoded variable names case-sensitively with equals.
	 */
	private void checkDuplicate(String var) {
		for (PromptElement elem : elements) {
			if (elem.getVariable().equals(var)) {
				throw new IllegalArgumentException("Cannot add prompt element: This ID '" + var + "' already exists");
			}
		}
	}

	private void checkException() {
		if (exception != null) {
			throw new RuntimeException(exception);
		}
	}

	/**
	 * Appends three siblings to element in this order: PROMPTDESIGNER with an empty DESIGNER,
	 * PROMPTSETXUI with XUIEDITOR and PROMPTSETDATA with DATAEDITOR. The last two each hold one
	 * CDATA section.
	 */
	protected void store(XMLDocument xmlDocument, Element element, ConnectionAttributes ca, String uag) {
		Transformer xml = createTransformer();
		Element elem3 = xmlDocument.createElement("PROMPTDESIGNER");
		element.appendChild(elem3);

		elem3.appendChild(xmlDocument.createElement("DESIGNER"));

		elem3 = xmlDocument.createElement("PROMPTSETXUI");
		element.appendChild(elem3);

		Element elem2 = xmlDocument.createElement("XUIEDITOR");
		elem3.appendChild(elem2);

		elem2.appendChild(xmlDocument.createCDATASection(createDialogString(xml)));

		elem3 = xmlDocument.createElement("PROMPTSETDATA");
		element.appendChild(elem3);

		elem2 = xmlDocument.createElement("DATAEDITOR");
		elem3.appendChild(elem2);

		elem2.appendChild(xmlDocument.createCDATASection(createDefaultValues(xml, ca, uag)));
	}

	/**
	 * Builds a PRPTS root carrying client, system name and idnr. Its PRPTBOX child then receives
	 * each element's default value entry.
	 */
	private String createDefaultValues(Transformer xml, ConnectionAttributes ca, String uag) {
		Document document = builder.newDocument();
		Element element = document.createElement("PRPTS");
		document.appendChild(element);

		element.setAttribute("client", ca.getClient());
		element.setAttribute("ontop", "1");
		element.setAttribute("idnr", uag);
		element.setAttribute("src", "oh");
		element.setAttribute("system", ca.getSystemName());

		element = document.createElement("PRPTBOX");
		document.getDocumentElement().appendChild(element);

		for (PromptElement elem : elements) {
			// Labels are skipped because they hold no value to store.
			if (elem instanceof LabelElement)// skip label element
			{
				continue;
			}
			elem.storeDefaultValues(new XMLDocument(document), element);
		}

		return toString(xml, document);
	}

	/**
	 * Builds the layout document: a dialog root sized from windowPosition and a readpanel carrying
	 * the panel text. Every element, labels included, appends its own markup.
	 */
	private String createDialogString(Transformer xml) {
		Document document = builder.newDocument();
		Element element = document.createElement("dialog");
		document.appendChild(element);
		element.setAttribute("height", Integer.toString(windowPosition.height));
		element.setAttribute("icon", "PRPT");
		element.setAttribute("id", "PRPTS");
		element.setAttribute("left", Integer.toString(windowPosition.x));
		element.setAttribute("top", Integer.toString(windowPosition.y));
		element.setAttribute("width", Integer.toString(windowPosition.width));

		element = document.createElement("readpanel");
		document.getDocumentElement().appendChild(element);
		element.setAttribute("fill", "b");
		element.setAttribute("id", "PRPTBOX");
		element.setAttribute("nl", "1");
		element.setAttribute("scroll", "v");
		element.setAttribute("text", text);

		for (PromptElement elem : elements) {
			elem.store(new XMLDocument(document), element);
		}

		return toString(xml, document);
	}

	private Transformer createTransformer() {
		try {
			Transformer xml = TransformerFactory.newInstance().newTransformer();
			// Without the declaration, each CDATA section starts directly with the root element.
			xml.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Serializes the whole document with the shared transformer; a transform error is rethrown
	 * unchecked.
	 */
	private String toString(Transformer xml, Document document) {
		try {
			StringWriter writer = new StringWriter();
			xml.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
