package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

/**
 * The TimeStampElement element displays a date and time field. Its default
 * value holds the date and the time.
 */
public class TimeStampElement extends DateElement {

	/**
	 * Creates new TimeStampElement.
	 * 
	 * @param name
	 *            the variable associated with this field.
	 * @param reference
	 *            the name of the associated object.
	 */
	public TimeStampElement(String name, UC4ObjectName reference) {
		super(name, reference);
	}

	@Override
	protected String getTagName() {
		return "timestamp";
	}
}
