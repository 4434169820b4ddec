package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

import java.util.List;

/**
 * The CheckGroupElement element displays a list of dyn item elements as
 * checkboxes.
 */
public class CheckGroupElement extends PromptElement {

	/**
	 * Creates new CheckGroupElement.
	 * 
	 * @param name
	 *            the variable associated with this field.
	 * @param reference
	 *            the name of the associated dyn item list object.
	 * @throws IllegalArgumentException
	 *             if the data reference is missing.
	 * @throws IllegalArgumentException
	 *             if name is invalid.
	 */
	public CheckGroupElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name, so an empty reference is reported even when
		// the name is also invalid. A null reference fails here with a NullPointerException
		// instead.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		// The flag and text getters call equals or length on the stored value with no null check,
		// so the constructor seeds those keys before any getter can run.
		setCaption("");
		setMultiSelect(false);
		// The default separator is ";", the same value setMultiSelectSeparator substitutes for
		// null.
		setMultiSelectSeparator(";");
		setMultiSelectArray(false);
		// An empty quotes value means no quote character, and getQuoteCharacter reports it as 0.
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
	 * @param quoteCharacter the single character to use as quote character, a non printable character removes the existing one.
	 */
	public void setQuoteCharacter(char quoteCharacter) {
		// Control characters (U+0000 to U+001F and U+007F to U+009F) clear the setting, so passing
		// 0 or 1 both leave "quotes" empty. Any other char is stored as a one-character string.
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
		// Setting (char) 0 and reading it back gives 0, because it is stored as an empty string.
		if (quotes.length() == 0)
			return 0;
		return quotes.charAt(0);
	}

	/**
	 * @return true if the field has focus.
	 */
	public boolean hasFocus() {
		return properties.get("focus").equals("1");
	}

	/**
	 * Returns a list of items used in the group of check boxes.
	 */
	public List<String> getItemList() {
		// Returns the inherited list itself rather than a copy, so changes made by the caller act
		// on this element's list.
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
	 * @return true if the field is locked.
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
	 * Sets whether multiple selections are allowed or not (is used together with dyn item
	 * lists).
	 * 
	 * @param yesno
	 *            true if multiple selections are allowed.
	 */
	public void setMultiSelect(boolean yesno) {
		// Registers that the internal key cgmultiselect is known as multiselect. Putting the same
		// pair again on later calls leaves the alias map as it was.
		aliasMap.put("cgmultiselect", "multiselect");
		properties.put("cgmultiselect", yesno ? "1" : "0");
	}

	/**
	 * @return true if multiple selections are allowed.
	 */
	public boolean hasMultiSelect() {
		return properties.get("cgmultiselect").equals("1");
	}

	/**
	 * Assigns a separator for the multiple selections
	 * 
	 * @param separator
	 *            the separator used for multiple selections, null is converted to ";".
	 */
	public void setMultiSelectSeparator(String separator) {
		// The alias is registered on every call, even when only the value changes.
		aliasMap.put("cgseparator", "separator");
		// Only null is replaced. An empty string is stored as given.
		if (separator == null) {
			separator = ";";
		}

		properties.put("cgseparator", separator);
	}

	/**
	 * @return the separator used to create a list of multiple selections
	 */
	public String getMultiSelectSeparator() {
		return properties.get("cgseparator");
	}

	/**
	 * Returns whether a list multiple selections are allowed or not.
	 * 
	 * @return true if lists are allowed.
	 */
	public boolean isMultiSelectArray() {
		return properties.get("cghaslist").equals("1");
	}

	/**
	 * Set if a list of multiple selections is allowed or not. A parameter array will be created
	 * 
	 * @param arraySupport
	 *            specifies whether multiple selections are allowed.
	 */
	public void setMultiSelectArray(boolean arraySupport) {
		// The stored flag is kept under cghaslist, aliased to haslist.
		aliasMap.put("cghaslist", "haslist");
		properties.put("cghaslist", arraySupport ? "1" : "0");
	}

	/**
	 * @return true if the field value is required
	 */
	public boolean isValueRequired() {
		return properties.get("required").equals("1");
	}

	/**
	 * Sets whether a value has to be entered for the field or not.
	 * 
	 * @param yesno
	 *            true if the field value is required
	 */
	public void setValueRequired(boolean yesno) {
		properties.put("required", yesno ? "1" : "0");
	}

	@Override
	protected String getTagName() {
		// This tag name is returned unchanged for every instance.
		return "dyncheckgroup";
	}

}
