package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The statistics section of the user settings, read from a STATISTICS element. No caller reads
 * or changes a value of it yet, so store writes the section back as it was read.
 */
public class StatisticsSettings {

	private final Element statistics;

	StatisticsSettings(XMLDocument document, ConnectionAttributes attributes) {
		statistics = (Element) document.getElementsByTagName("STATISTICS").item(0);
	}

	/**
	 * A settings document without the section gets none.
	 */
	void store(XMLDocument document, Element settings) {
		if (statistics != null) {
			settings.appendChild(document.importNode(statistics, true));
		}
	}
}
