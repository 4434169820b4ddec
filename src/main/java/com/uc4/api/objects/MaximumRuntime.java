package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4TimezoneName;

/**
 * A representation of the maximum runtime time attributes of a job.
 * 
 * 
 */
public class MaximumRuntime extends MinimumRuntime {

	/**
	 * Read from MrtDays and written back by both store methods in every method mode, not only when
	 * the date method is active.
	 */
	private int		days;
	private Time	time;
	private UC4TimezoneName	timezone;

	/**
	 * Continues after NONE 0, FIX 1 and ERT 2 from MinimumRuntime so that all four method codes
	 * stay distinct in the shared method field.
	 */
	final private static int METHOD_DAYS = 3;

	/*
	 * Constructor and internal methods
	 */

	/**
	 * Creates a new MaximumRuntime instance from an XML element
	 * 
	 * @param elem
	 *            XML element
	 */
	protected MaximumRuntime(org.w3c.dom.Element elem) {
		// A null element makes the MinimumRuntime constructor return at once, so none of the Srt
		// values are read. The inherited fields are filled from the Mrt values below instead. With
		// no element at all, the method is none, the values 0 and the time 00:00.
		super(null);
		if (elem == null) {
			time = new Time("00:00");
			timezone = new UC4TimezoneName("");
			return;
		}
		// If more than one flag is "1", the first match wins, in the order date, fixed, ERT. If no
		// flag is set, the method is none.
		if (elem.getAttribute("MrtMethodDate").equals("1"))
			method = METHOD_DAYS;
		else if (elem.getAttribute("MrtMethodFix").equals("1"))
			method = METHOD_FIX;
		else if (elem.getAttribute("MrtMethodErt").equals("1"))
			method = METHOD_ERT;
		else
			method = METHOD_NONE;
		// getAttribute yields an empty string for a missing attribute, so a missing or non-numeric
		// MrtFix, MrtErt or MrtDays throws NumberFormatException.
		fixedValueSeconds = Integer.parseInt(elem.getAttribute("MrtFix"));
		percentERT = Integer.parseInt(elem.getAttribute("MrtErt"));
		days = Integer.parseInt(elem.getAttribute("MrtDays"));
		time = new Time(elem.getAttribute("MrtTime"));
		timezone = new UC4TimezoneName(elem.getAttribute("MrtTZ"));
	}

	/**
	 * Creates a new MaximumRuntime instance from an XML document
	 * 
	 * @param xmlDoc
	 *            XML document
	 * @param elem
	 *            XML element
	 */
	protected MaximumRuntime(com.uc4.util.XMLDocument xmlDoc, org.w3c.dom.Element elem) {
		// Both nulls make the superclass constructor skip its Srt parsing. The method flags are
		// checked in the same order as in the element constructor.
		super(null, null);
		if (xmlDoc.getBooleanValue(elem, "MrtMethodDate"))
			method = METHOD_DAYS;
		else if (xmlDoc.getBooleanValue(elem, "MrtMethodFix"))
			method = METHOD_FIX;
		else if (xmlDoc.getBooleanValue(elem, "MrtMethodErt"))
			method = METHOD_ERT;
		else
			method = METHOD_NONE;
		fixedValueSeconds = Integer.parseInt(xmlDoc.getNodeValue(elem, "MrtFix"));
		percentERT = Integer.parseInt(xmlDoc.getNodeValue(elem, "MrtErt"));
		days = Integer.parseInt(xmlDoc.getNodeValue(elem, "MrtDays"));
		time = new Time(xmlDoc.getNodeValue(elem, "MrtTime"));
		timezone = new UC4TimezoneName(xmlDoc.getNodeValue(elem, "MrtTZ"));
		// Loading is not a change, so the object starts clean.
		dirty = false;
	}

    /**
     * Defines the runtime limit depending on a certain date.
     * 
     * @param days The day offset of the runtime limit - range: 0-99
     * @param endTime A {@link Time} object holding the time of day the run time is exceeded
     * @param timezone a {@link com.uc4.api.UC4TimezoneName} object holding the timezone in which <b>endTime</b> is valid
     * 
     */
	public void setMethodDate(int days, Time endTime, UC4TimezoneName timezone) {
		// Validation comes before any assignment, so a rejected day offset leaves the previous
		// method and values untouched.
		if (days < 0 || days > 99)
			throw new IllegalArgumentException("Day Offset out of range (0 - 99):" + days);
		method = METHOD_DAYS;
		this.days = days;
		this.time = endTime;
		this.timezone = timezone;
		dirty = true;
	}

	/**
	 * Returns true if the runtime limit depends on a certain date ("Runtime dependent on date")
	 * 
	 * @return true if runtime limit depends on date
	 */
	public boolean isMethodDate() {
		return (method == METHOD_DAYS);
	}

	public int getDays() {
		return days;
	}

	/**
	 * Returns a Time object with the time the runtime is limited
	 * 
	 * @return A Time object with the value of the fixed time
	 */
	public Time getTime() {
		return time;
	}

	/**
	 * Returns the timezone the defined runtime limit is valid in.
	 * 
	 * @return The timezone of the time value
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/*
	 * Methods for building XML
	 */

	@Override
	protected void store(com.uc4.util.XMLDocument xmlDoc, org.w3c.dom.Element elem) {
		// All values are written whatever the method, so switching methods and back keeps the
		// inactive values. Exactly one of the four method flags is true. time and timezone must be
		// non-null here.
		xmlDoc.appendTextChild(elem, "MrtMethodNone", (method == METHOD_NONE));
		xmlDoc.appendTextChild(elem, "MrtMethodFix", (method == METHOD_FIX));
		xmlDoc.appendTextChild(elem, "MrtFix", Integer.toString(fixedValueSeconds));
		xmlDoc.appendTextChild(elem, "MrtMethodErt", (method == METHOD_ERT));
		xmlDoc.appendTextChild(elem, "MrtErt", Integer.toString(percentERT));
		xmlDoc.appendTextChild(elem, "MrtMethodDate", (method == METHOD_DAYS));
		xmlDoc.appendTextChild(elem, "MrtDays", Integer.toString(days));
		xmlDoc.appendTextChild(elem, "MrtTime", time.toString());
		xmlDoc.appendTextChild(elem, "MrtTZ", timezone.getName());
	}

	/**
	 * Neither override calls the superclass store, so a MaximumRuntime writes only Mrt entries,
	 * never Srt ones.
	 */
	@Override
	protected void store(org.w3c.dom.Element elem) {
		// Same layout as the text-child form, with flags written as "1"/"0". This matches what the
		// element constructor compares against.
		elem.setAttribute("MrtMethodNone", (method == METHOD_NONE) ? "1" : "0");
		elem.setAttribute("MrtMethodFix", (method == METHOD_FIX) ? "1" : "0");
		elem.setAttribute("MrtFix", Integer.toString(fixedValueSeconds));
		elem.setAttribute("MrtMethodErt", (method == METHOD_ERT) ? "1" : "0");
		elem.setAttribute("MrtErt", Integer.toString(percentERT));
		elem.setAttribute("MrtMethodDate", (method == METHOD_DAYS) ? "1" : "0");
		elem.setAttribute("MrtDays", Integer.toString(days));
		elem.setAttribute("MrtTime", time.toString());
		elem.setAttribute("MrtTZ", timezone.getName());
	}

}
