package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

/**
 * The CheckListElement element displays a list of dyn item elements as a list
 * with check boxes. It is a CheckGroupElement in list mode.
 */
public class CheckListElement extends CheckGroupElement {

	/**
	 * Creates new CheckListElement.
	 * 
	 * @param name
	 *            the variable associated with this field.
	 * @param reference
	 *            the name of the associated dyn item list object.
	 */
	public CheckListElement(String name, UC4ObjectName reference) {
		super(name, reference);
	}

	@Override
	protected String getMode() {
		return "list";
	}
}
