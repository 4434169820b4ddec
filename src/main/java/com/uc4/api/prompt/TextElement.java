package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * The TextElement element displays a text field.
 */
public class TextElement extends PromptElement {

	/**
	 * Creates new TextElement.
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
	public TextElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name. A null reference throws NullPointerException.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		setCaption("");
		setMultiSelect(false);
		// Seeded as an empty string, not ";". setMultiSelectSeparator replaces only null, so the
		// empty value is kept.
		setMultiSelectSeparator("");
		// The validmin and validmax keys have no accessors here and are only seeded.
		properties.put("validmin", "");
		properties.put("validmax", "");
		// -1 stores an empty length, which getMaxLength reads back as -1.
		setMaxLength(-1);
		// (char) 0 is a control character, so this leaves "quotes" empty.
		setQuoteCharacter((char) 0);
		setVariable(name);
		// Each flag getter calls equals on its stored value, so the flags are seeded before any
		// getter can run.
		setInputAssistance(false);
		setLocked(false);
		setUpper(false);
		setFocus(false);
		setShowAsPassword(false);
		setTooltip("");
		properties.put("modifiable", "1");
	}

	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	/**
	 * Set the character used in substitution.
	 * To remove an existing quote character use ctrl+a: {@code char c = 1;}
	 * @param quoteCharacter the single quote character to use in substitution, a control character removes the existing one.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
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
		if (quotes.length() == 0)
			return 0;
		return quotes.charAt(0);
	}

	@Override
	public void setLocked(boolean yesno) {
		super.setLocked(yesno);
	}

	/**
	 * Sets a regular expression to verify the entered values.
	 * <p>
	 * Set null to clear the field.
	 * 
	 * @param expression
	 *            the regular expression.
	 */
	public void setRegExp(String expression) {
		// After setRegExp(null), getRegExp returns "", not null.
		if (expression == null) {
			expression = "";
		}
		properties.put("regex", expression);
	}

	/**
	 * @return the regular expression used as input validation or null.
	 */
	public String getRegExp() {
		return properties.get("regex");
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
	 * @return true if this field will display all the characters in uppercase automatically.
	 */
	public boolean isUpper() {
		return properties.get("upper").equals("1");
	}

	/**
	 * Sets whether this field will display all the characters in uppercase
	 * automatically.
	 * 
	 * @param yesno true if the field will display all characters in uppercase.
	 */
	public void setUpper(boolean yesno) {
		properties.put("upper", yesno ? "1" : "0");
	}

	/**
	 * @return true if characters are displayed as password
	 */
	public boolean isShowAsPassword() {
		return properties.get("showaspassword").equals("1");
	}

	/**
	 * Sets whether the field characters are displayed as dots (password) or not.
	 * 
	 * @param yesno
	 *            true if the characters are to be hidden
	 */
	public void setShowAsPassword(boolean yesno) {
		properties.put("showaspassword", yesno ? "1" : "0");
	}

	/**
	 * Return true if a value for this field has to be entered.
	 * 
	 * @return true if a value for this field has to be entered.
	 */
	public boolean isValueRequired() {
		return properties.get("required").equals("1");
	}

	/**
	 * Sets whether a value has to be entered for this field or not
	 * 
	 * @param yesno
	 *            true if the field value is required.
	 */
	public void setValueRequired(boolean yesno) {
		properties.put("required", yesno ? "1" : "0");
	}

	/**
	 * Returns whether input assistance is allowed.
	 * 
	 * @return true if input assistance is allowed.
	 */
	public boolean hasInputAssistance() {
		return properties.get("inputassistance").equals("1");
	}

	/**
	 * Sets whether to allow or not input assistance
	 * 
	 * @param yesno
	 *            specified whether to allow input assistance.
	 */
	public void setInputAssistance(boolean yesno) {
		properties.put("inputassistance", yesno ? "1" : "0");
	}

	/**
	 * @return the Caption of this field.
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
	 * Sets whether multiple selections are allowed or not.
	 * 
	 * @param yesno
	 *            true if multiple selections are allowed.
	 */
	public void setMultiSelect(boolean yesno) {
		// Stored under multiselect directly, without the cg prefix and alias used by
		// CheckGroupElement.
		properties.put("multiselect", yesno ? "1" : "0");
	}

	/**
	 * @return true if multiple selections are allowed.
	 */
	public boolean hasMultiSelect() {
		return (properties.get("multiselect").equals("1"));
	}

	/**
	 * Assigns a separator for the multiple selections
	 * 
	 * @param separator
	 *            the separator used for multiple selections, null is converted to ";".
	 */
	public void setMultiSelectSeparator(String separator) {
		if (separator == null) {
			separator = ";";
		}

		properties.put("separator", separator);
	}

	/**
	 * @return the separator used to create a list of multiple selections
	 */
	public String getMultiSelectSeparator() {
		return properties.get("separator");
	}

	/**
	 * Sets the maximum length allowed for this field.
	 * 
	 * @param maxLength
	 *            the maximum length allowed for this field (-1 for default length)
	 * @throws IllegalArgumentException 
	 *             if length is out of range. the range is 1-950.
	 */
	public void setMaxLength(int maxLength) {
		// -1 returns before the range check, so it is the only value outside 1..950 that is
		// accepted.
		if (maxLength == -1) {
			// default length
			properties.put("len", "");
			return;
		}
		// The bounds are inclusive: 1 and 950 pass, while 0, 951 and -2 throw.
		if (maxLength < 1 || maxLength > 950) {
			throw new IllegalArgumentException("Length out of range (1-950):" + maxLength);
		}
		properties.put("len", Integer.toString(maxLength));
	}

	/**
	 * @return the value set for the maximum length of this field (-1 for
	 *         unlimited)
	 */
	public int getMaxLength() {
		int len;
		try {
			// Integer.parseInt throws NumberFormatException for both "" and null, so a default or
			// missing length reads as -1.
			len = Integer.parseInt(properties.get("len"));
		} catch (NumberFormatException ne) {
			// no length defined use default
			len = -1;
		}
		return len;
	}

	@Override
	protected String getTagName() {
		return "text";
	}

}
