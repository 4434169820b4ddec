package com.uc4.api;

import org.w3c.dom.Element;

/**
 * One calculated forecast. Its id names it when the forecast is deleted.
 */
public class ForecastItem {

	private final String id;

	public ForecastItem(Element row) {
		id = row.getAttribute("id");
	}

	public String getId() {
		return id;
	}
}
