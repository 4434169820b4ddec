package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

import java.util.List;

/**
 * The ComboElement element displays a list of items inside a ListBox.
 */
public class ComboElement extends PromptElement {

	/**
	 * Creates new ComboElement.
	 * 
	 * @param name
	 *            the variable associated with this field.
	 * @param reference
	 *            the name of the associated object.
	 * @throws IllegalArgumentException
	 *             if the data reference is missing.
	 * @throws IllegalArgumentException
	 *             if name is invalid.
	 */
	public ComboElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name, so an empty reference wins over an invalid
		// name. A null reference throws NullPointerException here.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		setCaption("");
		// Seeded directly so getQuoteCharacter finds an empty string rather than a missing value.
		properties.put("quotes", "");
		setVariable(name);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		setValue("");
		// Seeds the dynamic key, which isDynamic reads without a null check.
		setDynamic(false);
		properties.put("modifiable", "1");
	}

	/**
	 * Set the character used in substitution.
	 * To remove an existing quote character use ctrl+a: {@code char c = 1;}
	 * @param quoteCharacter the single character to use as quote character, a non printable character removes the existing one.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Control characters, including 0 and 1, clear the quote. Any other char is stored as a
		// one-character string.
		if (Character.isISOControl(quoteCharacter)) {
			properties.put("quotes", "");
		} else {
			properties.put("quotes", Character.toString(quoteCharacter));
		}
	}

	/**
	 * Get the set quote character in substitution.
	 * @return the quote character defined by the prompt element, 0 if not set.
	 */
	public char getQuoteCharacter() {
		String quotes = properties.get("quotes");
		// Returns 0 when no quote character is set, matching what setQuoteCharacter((char) 0)
		// leaves behind.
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
	 * Returns a list of items used in the ListBox.
	 * 
	 * @return the list containing the items of this ListBox.
	 */
	public List<String> getItemList() {
		// Returns the inherited list itself, not a copy.
		return list;
	}

	/**
	 * @param yesno
	 *            assigns the focus to the field
	 */
	public void setFocus(boolean yesno) {
		properties.put("focus", yesno ? "1" : "0");
	}

	/**
	 * @return true if this field is locked, otherwise false.
	 */
	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	/**
	 * @param yesno depending on this parameter the field is locked.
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
	 * Sets whether this combo is dynamic or not.
	 * 
	 * @param yesno
	 *            true if dynamic, otherwise false.
	 */
	public void setDynamic(boolean yesno) {
		properties.put("dynamic", yesno ? "1" : "0");
	}

	/**
	 * @return true if this combo is dynamic, otherwise false.
	 */
	public boolean isDynamic() {
		return properties.get("dynamic").equals("1");
	}

	/**
	 * Sets the data reference for this field.
	 * 
	 * @param reference
	 *            the name of the associated object.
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
		// Unlike the check and radio groups, this element has no multi-select keys.
		return "combo";
	}

}
