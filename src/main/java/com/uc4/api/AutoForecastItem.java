package com.uc4.api;

import org.w3c.dom.Element;

/**
 * One row of an auto forecast. No caller reads its columns yet.
 */
public class AutoForecastItem {

	public AutoForecastItem(Element row) {
	}
}
