package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

import java.util.List;

/**
 * The RadioGroupElement element displays a list of dyn item elements as radio
 * buttons.
 */
public class RadioGroupElement extends PromptElement {

	/**
	 * Creates a new instance of RadioGroupElement.
	 * 
	 * @param name
	 *            the variable of the element.
	 * @param reference
	 *            the UC4 reference object of the list to display.
	 * @throws IllegalArgumentException
	 *             if reference is empty
	 * @throws IllegalArgumentException
	 *             if name is invalid
	 */
	public RadioGroupElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name. A null reference throws NullPointerException.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		setCaption("");
		// Seeded so getQuoteCharacter finds an empty string rather than a missing value.
		properties.put("quotes", "");
		setVariable(name);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setValue("");
		properties.put("modifiable", "1");
	}

	/**
	 * Set the character used in substitution.
	 * To remove an existing quote character use ctrl+a: {@code char c = 1;}
	 * @param quoteCharacter the single quote character to use in substitution, a control character removes the existing one.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Control characters, including 0 and 1, clear the quote. Other chars are stored as
		// one-character strings.
		if (Character.isISOControl(quoteCharacter)) {
			properties.put("quotes", "");
		} else {
			properties.put("quotes", Character.toString(quoteCharacter));
		}
	}

	/**
	 * @return the defined quote character in substitution.
	 */
	public char getQuoteCharacter() {
		String quotes = properties.get("quotes");
		// An empty value is reported as 0.
		if (quotes.length() == 0)
			return 0;
		return quotes.charAt(0);
	}

	/**
	 * @return true if this field has focus.
	 */
	public boolean hasFocus() {
		return properties.get("focus").equals("1");
	}

	/**
	 * @param yesno
	 *            gives the focus to this field.
	 */
	public void setFocus(boolean yesno) {
		properties.put("focus", yesno ? "1" : "0");
	}

	/**
	 * Returns a list of items used in the group of radio buttons.
	 * @return the list containing the radio buttons of this RadioGroupElement.
	 */
	public List<String> getItemList() {
		// Returns the inherited list itself, not a copy.
		return list;
	}

	/**
	 * @return true if this field is locked, otherwise false.
	 */
	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	/**
	 * @param yesno locks the field depending on this parameter. 
	 */
	@Override
	public void setLocked(boolean yesno) {
		super.setLocked(yesno);
	}

	/**
	 * @return the caption of this field.
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Sets the caption for the field.
	 * 
	 * @param caption
	 *            the text of the caption to set, null is converted to empty string.
	 */
	public void setCaption(String caption) {
		if (caption == null) {
			caption = "";
		}
		properties.put("text", caption);
	}

	/**
	 * Sets the data reference for this field.
	 * 
	 * @param reference the name of the associated object.
	 */
	public void setDataReference(UC4ObjectName reference) {
		properties.put("reference", reference.getName());
	}

	/**
	 * @return the data reference associated with this field.
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	@Override
	protected String getTagName() {
		// This tag name is returned unchanged for every instance.
		return "dynradiogroup";
	}

}
