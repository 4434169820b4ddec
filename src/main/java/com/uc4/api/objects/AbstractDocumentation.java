package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Base for one documentation tab of an object. Subclasses supply load, hasChanged and
 * createDocuString. store writes the tab only when hasChanged reports a change.
 */
public abstract class AbstractDocumentation {
	private String id;
	private String name;

	private final String type;

	/**
	 * Constructor for the object. Called once the object has been identified in studio
	 * 
	 * @param el
	 *            The XML-Element containing the id and name
	 * @param type
	 *            The type of the object as a String which is required for writing the XML
	 */
	AbstractDocumentation(Element el, String type) {
		// The element's "text" attribute becomes the name. DOM getAttribute returns an empty
		// string, not null, when the attribute is missing.
		this.name = el.getAttribute("text");
		this.id = el.getAttribute("id");
		this.type = type;
	}

	/**
	 * Loads the doc from the studio into the object
	 * 
	 * @param text
	 *            The untransformed text from the studio
	 */
	abstract void load(String text);

	/**
	 * 
	 * @return True if the content of the doc has changed and it therefore has to be written
	 */
	abstract boolean hasChanged();

	/**
	 * Creates the doc as a UC4-transformed String which can be put into the XML
	 * @return The doc as a UC4-transformed String
	 */
	abstract String createDocuString();

	/**
	 * 
	 * @return The name of the object containing this doc
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 
	 * @return The type of the object (Activity / AWI etc. )
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Adds this doc to the XML if the doc has changed
	 * 
	 * @param doc
	 *            The complete XML-Document currently being written
	 * @param docu
	 *            The current document-Node to which this doc should be added
	 */
	void store(XMLDocument doc, Element docu) {
		if (!hasChanged())
			return;

		Element tab = doc.createElement("tab");
		docu.appendChild(tab);
		tab.setAttribute("id", this.id);
		tab.setAttribute("type", this.getType());
		Element dc = doc.createElement("DOC");
		tab.appendChild(dc);
		// Windows line breaks are reduced to LF, so "a\r\nb" is written as "a\nb". A lone CR is
		// kept as it is.
		dc.appendChild(doc.createCDATASection(createDocuString().replace("\r\n", "\n")));
	}
}
