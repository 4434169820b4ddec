package com.uc4.api.prompt;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.CalendarCondition;
import com.uc4.api.objects.PromptElement;

/**
 * The DateElement element displays a date time field.
 */
public class DateElement extends PromptElement {

	/**
	 * Creates new DateElement.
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
	public DateElement(String name, UC4ObjectName reference) {
		super();
		// The reference is checked before the name. A null reference throws NullPointerException
		// rather than IllegalArgumentException.
		if (reference.isEmpty()) {
			throw new IllegalArgumentException("Data reference is missing.");
		}
		validateId(name);
		setDataReference(reference);
		// Two empty names seed the calendar and key entries with empty strings.
		setCalendarCondition(new CalendarCondition(new UC4ObjectName(""), new UC4ObjectName("")));
		setCaption("");
		// Null stores an empty bound, so new elements start with no minimum and no maximum.
		setMinimumValue(null);
		setMaximumValue(null);
		// Seeds the output format as empty. setOutputFormat stores null as given, without the
		// conversion setCaption applies.
		setOutputFormat("");
		setVariable(name);
		setLocked(false);
		setFocus(false);
		setTooltip("");
		properties.put("modifiable", "1");
	}

	/*
	 * (non-Javadoc)
	 * @see com.uc4.api.objects.PromptElement#listParam()
	 */
	@Override
	protected String listParam() {
		// Date elements answer D here, while TimeElement answers TI.
		return "D";
	}
	
	/**
	 * @return true if this field has focus.
	 */
	public boolean hasFocus() {
		return properties.get("focus").equals("1");
	}

	/**
	 * @param yesno assigns the focus to this field.
	 */
	public void setFocus(boolean yesno) {
		properties.put("focus", yesno ? "1" : "0");
	}

	/**
	 * @return true if this field is locked.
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
	 * Sets the minimum value for this field
	 * @param minimumValue the value to set.
	 */
	public void setMinimumValue(DateTime minimumValue) {
		aliasMap.put("dmin", "min");
		// A null or empty DateTime clears the bound. Otherwise only the date part is stored and
		// any time of day is dropped.
		if (minimumValue == null || minimumValue.isEmpty()) {
			properties.put("dmin", "");
		} else {
			properties.put("dmin", minimumValue.getDate());
		}
	}

	/**
	 * @return the minimum value set for this field.
	 */
	public DateTime getMinimumValue() {
		return new DateTime(properties.get("dmin"));
	}

	/**
	 * Sets the maximum value of this field.
	 * @param maximumValue the value to set.
	 */
	public void setMaximumValue(DateTime maximumValue) {
		aliasMap.put("dmax", "max");
		if (maximumValue == null || maximumValue.isEmpty()) {
			properties.put("dmax", "");
		} else {
			properties.put("dmax", maximumValue.getDate());
		}
	}

	/**
	 * @return the maximum value set for this field.
	 */
	public DateTime getMaximumValue() {
		return new DateTime(properties.get("dmax"));
	}
	
	/**
	 * @return the output format for this field.
	 */
	public String getOutputFormat() {
		return properties.get("doutputformat");
	}

	/**
	 * Sets the output format for this field
	 * 
	 * @param outputFormat
	 *            the format for the editor to set.
	 */
	public void setOutputFormat(String outputFormat) {
		properties.put("doutputformat", outputFormat);
	}

	/**
	 * Sets the CalendarCondition associated with this field
	 * 
	 * @param calendarCondition
	 *            the CalendarCondition associated with the field.
	 */
	public void setCalendarCondition(CalendarCondition calendarCondition) {
		properties.put("calendar", calendarCondition.getName().getName());
		properties.put("key", calendarCondition.getKeywordAsString());
	}

	/**
	 * @return an instance of CalendarCondition for this Element
	 */
	public CalendarCondition getCalendarCondition() {
		String name = properties.get("calendar");
		// Either key may be absent if the properties were filled from elsewhere. Empty names stand
		// in so the condition can still be built.
		if (name == null) {
			name = "";
		}

		String key = properties.get("key");
		if (key == null) {
			key = "";
		}

		return new CalendarCondition(new UC4ObjectName(name), new UC4ObjectName(key));
	}

	/**
	 * Sets a default value for this DateElement.
	 * @param value the Datetime object set as default value.
	 */
	public void setValue(DateTime value) {
		// This class always returns datefield, so only the date is stored. The date-plus-time
		// branch runs only if a subclass changes the tag name. A null value throws
		// NullPointerException.
		if (getTagName().equals("datefield")) {
			setValue(value.getDate());
		} else {
			setValue(value.getDate() + " " + value.getTimeWithSeconds());
		}
	}
	
	@Override
	protected String getTagName() {
		return "datefield";
	}
}
