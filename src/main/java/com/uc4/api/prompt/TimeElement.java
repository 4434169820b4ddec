package com.uc4.api.prompt;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * The TimeElement element displays a time field.
 */
public class TimeElement extends PromptElement {

	/**
	 * Creates a new instance of TimeElement.
	 * 
	 * @param name
	 *            the variable of the element.
	 * @param reference
	 *            the name of the associated object.
	 * @throws IllegalArgumentException
	 *             if the data reference is missing.
	 * @throws IllegalArgumentException
	 *             if name is invalid.
	 */
	public TimeElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name. A null reference throws NullPointerException.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		setCaption("");
		// Empty bounds mean no limit, and validateForExecute skips an empty bound.
		setMinimumValue("");
		setMaximumValue("");
		setVariable(name);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		// The default value is midnight, which passes any check with empty bounds.
		setValue("00:00");
		properties.put("modifiable", "1");
	}

	/*
	 * (non-Javadoc)
	 * @see com.uc4.api.objects.PromptElement#listParam()
	 */
	@Override
	protected String listParam() {
		// Time elements answer TI here, while DateElement answers D.
		return "TI";
	}

	/**
	 * @return true if this field is locked.
	 */
	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	/**
	 * @param yesno
	 *            locks the field depending on this parameter.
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
	 * @return the caption of this field.
	 */
	public String getCaption() {
		return properties.get("text");
	}

	/**
	 * Sets the caption for the field.
	 * 
	 * @param caption
	 *            the text of the caption, null is converted to empty string.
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
	 * @return the data reference of this field.
	 */
	public UC4ObjectName getDataReference() {
		return new UC4ObjectName(properties.get("reference"));
	}

	/**
	 * Sets the minimum value for this field.
	 * 
	 * @param minimumValue
	 *            the value to set, null or empty clears it.
	 */
	public void setMinimumValue(String minimumValue) {
		// Stored under timin, aliased to min.
		aliasMap.put("timin", "min");
		// Null and empty both clear the bound to "". Any other text is stored without checking
		// that it parses as a time.
		if (minimumValue == null || minimumValue.isEmpty()) {
			properties.put("timin", "");
		} else {
			properties.put("timin", minimumValue);
		}
	}

	/**
	 * @return the minimum value assigned to this field.
	 */
	public String getMinimumValue() {
		return properties.get("timin");
	}

	/**
	 * Sets the maximum value for this field.
	 * 
	 * @param maximumValue
	 *            the value to set, null or empty clears it.
	 */
	public void setMaximumValue(String maximumValue) {
		aliasMap.put("timax", "max");
		if (maximumValue == null || maximumValue.isEmpty()) {
			properties.put("timax", "");
		} else {
			properties.put("timax", maximumValue);
		}
	}

	/**
	 * @return the maximum value assigned to this field.
	 */
	public String getMaximumValue() {
		return properties.get("timax");
	}

	@Override
	protected void validateForExecute(String value) {
		// The bounds are parsed only here, so a malformed minimum or maximum surfaces at execution
		// rather than when it is set.
		Time time = new Time(value);
		String minimum = getMinimumValue();
		String maximum = getMaximumValue();
		if (minimum.length() > 0) {
			Time minTime = new Time(minimum);
			// The value is rejected only when the minimum is after it.
			if (minTime.after(time)) {
				throw new IllegalArgumentException("Value " + value + " is not valid because of min. Time:" + minTime);
			}
		}
		if (maximum.length() > 0) {
			Time maxTime = new Time(maximum);
			// The value is rejected only when it is after the maximum.
			if (time.after(maxTime)) {
				throw new IllegalArgumentException("Value " + value + " is not valid because of max. Time:" + maxTime);
			}
		}
	}

	@Override
	protected String getTagName() {
		return "time";
	}

}
