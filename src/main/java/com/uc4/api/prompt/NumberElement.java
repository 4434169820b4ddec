package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * A NumberElement displays an integer field.
 */
public class NumberElement extends PromptElement {

	/**
	 * Creates new NumberElement.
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
	public NumberElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name. A null reference throws NullPointerException.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		setCaption("");
		// -1 means unbounded. The minimum is then stored as "" and the maximum as "-1", yet both
		// getters read back -1.
		setMinimumValue(-1);
		setMaximumValue(-1);
		// Seeded so getQuoteCharacter finds an empty string, which it reports as 0.
		properties.put("quotes", "");
		setVariable(name);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		properties.put("modifiable", "1");
	}

	/**
	 * Set the character used in substitution.
	 * To remove an existing quote character use ctrl+a: {@code char c = 1;}
	 * @param quoteCharacter the single character to use as quote character, a non printable character removes the existing one.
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
	 * Get the set quote character in substitution.
	 * @return the quote character defined by the prompt element, 0 if not set.
	 */
	public char getQuoteCharacter() {
		String quotes = properties.get("quotes");
		if (quotes.length() == 0)
			return 0;
		return quotes.charAt(0);
	}

	@Override
	protected String getTagName() {
		return "integer";
	}

	@Override
	public String getTooltip() {
		// The tooltip is read and written under the tooltip key directly, bypassing the inherited
		// accessors.
		return properties.get("tooltip");
	}

	@Override
	public void setTooltip(String tooltip) {
		properties.put("tooltip", tooltip);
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

	/**
	 * Sets the minimum value for this NumberElement.
	 * 
	 * @param minValue
	 *            the minimum value allowed (default is -1) use -1 as infinite.
	 */
	public void setMinimumValue(int minValue) {
		// -1 is stored as an empty string, so -1 cannot act as a real lower bound. Any other
		// value, -2 included, is stored as its decimal text.
		if (minValue == -1) {
			properties.put("min", "");
		} else {
			properties.put("min", Integer.toString(minValue));
		}
	}

	/**
	 * @return the minimum value assigned to this NumberElement.
	 */
	public int getMinimumValue() {
		String value = properties.get("min");
		// A missing key reads as -1, the same as unbounded.
		if (value == null) {
			return -1;
		}
		try {
			// An empty value, as written for -1, fails to parse and comes back as -1. For example,
			// setMinimumValue(-1) leads to "", which parses to -1.
			return Integer.parseInt(value);
		} catch (NumberFormatException ne) {
			// not possible to parse returned value, use default
			return -1;
		}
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
	 * @return true if this field is locked, otherwise false.
	 */
	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	/**
	 * @param yesno specify if the field is locked or not.
	 */
	@Override
	public void setLocked(boolean yesno) {
		super.setLocked(yesno);
	}

	/**
	 * @return true if this field has focus.
	 */
	public boolean hasFocus() {
		return properties.get("focus").equals("1");
	}

	/**
	 * @param yesno gives the focus to the field.
	 */
	public void setFocus(boolean yesno) {
		properties.put("focus", yesno ? "1" : "0");
	}

	/**
	 * Sets the maximum value for this NumberElement.
	 * 
	 * @param maxValue
	 *            maximum value allowed, -1 is infinite.
	 */
	public void setMaximumValue(int maxValue) {
		if (maxValue == -1) {
			// Unlike the minimum, -1 is kept as the literal "-1" and reads back by parsing.
			properties.put("max", "-1");
		} else {
			properties.put("max", Integer.toString(maxValue));
		}
	}

	/**
	 * @return the maximum value assigned to this NumberElement.
	 */
	public int getMaximumValue() {
		String value = properties.get("max");
		// Missing or unparsable values fall back to -1, meaning unbounded.
		if (value == null) {
			return -1;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ne) {
			// not possible to parse returned value, use default
			return -1;
		}
	}

}
