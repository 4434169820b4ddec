package com.uc4.api.prompt;

import com.uc4.api.objects.PromptElement;

/**
 * A LabelElement is used to display static text.
 */
public class LabelElement extends PromptElement {

	/**
	 * Creates a new instance of LabelElement.
	 * 
	 * @param name
	 *            the variable of the element.
	 */
	public LabelElement(String name) {
		// Unlike the field elements, no data reference is needed and the name is not passed
		// through validateId.
		super();
		setVariable(name);
		setTooltip("");
		properties.put("modifiable", "1");
	}

	@Override
	protected String getTagName() {
		return "label";
	}

	/**
	 * @return the caption of this LabelElement
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Sets the caption of this LabelElement.
	 * 
	 * @param caption
	 *            the caption to set.
	 */
	public void setCaption(String caption) {
		// Null is stored as given here, not converted to an empty string as the field elements do.
		properties.put("text", caption);
	}

}
