package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The host-specific attributes of a job. Job picks the implementation by its object type, finds
 * the element named {@link #name()} and hands it to {@link #load(XMLDocument, Element)}.
 */
public interface IHostAttributes {

	/**
	 * @return the number of child elements that store writes; in request-test mode Job compares it
	 *         with the loaded element
	 */
	int fieldCount();

	/**
	 * Reads the fields from the children of the given element.
	 */
	void load(XMLDocument xml, Element node);

	/**
	 * @return the tag name of the attribute element
	 */
	String name();

	/**
	 * Appends the attribute element to the given object element, when it has changed.
	 */
	void store(XMLDocument xml, Element node);
}
