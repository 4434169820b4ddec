package com.uc4.api;

import org.w3c.dom.Element;

/**
 * One hit of a quick search. No caller reads its columns yet.
 */
public class QuickSearchItem {

	public QuickSearchItem(Element row) {
	}
}
