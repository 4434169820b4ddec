package com.uc4.api;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The test options an object is executed or restarted with. No option can be set yet, so the
 * default, a run without test options, leaves the options tab empty.
 */
public class ExecuteTestOptions {

	/**
	 * @param doc the request document
	 * @param tab the test options tab of the request
	 * @param restart true when a task is restarted, false when an object is executed
	 */
	public void save(XMLDocument doc, Element tab, boolean restart) {
	}
}
