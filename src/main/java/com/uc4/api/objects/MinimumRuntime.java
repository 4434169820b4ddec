package com.uc4.api.objects;

/**
 * A representation of the minimum runtime time attributes of a job.
 * 
 * 
 */
public class MinimumRuntime {

	/**
	 * Shared method codes: MaximumRuntime adds 3 for the date method. They are written to XML only
	 * as separate boolean flags, never as numbers.
	 */
	protected final static int METHOD_NONE 	= 0;
	protected final static int METHOD_FIX 	= 1;
	protected final static int METHOD_ERT 	= 2;

	protected int method;
	protected int fixedValueSeconds;
	protected int percentERT;
	/**
	 * One flag covers this object and any subclass. Every setter raises it, and only the
	 * XML-document constructor clears it explicitly.
	 */
	protected boolean dirty;

	/*
	 * Constructor and internal methods
	 */

	protected MinimumRuntime (org.w3c.dom.Element elem) {
		// With no element, all fields keep their Java defaults: method none, both values 0, not
		// dirty.
		if (elem == null)
			return;
		// ERT is checked before fixed, which is the opposite of the order MaximumRuntime uses. If
		// both flags are "1", ERT wins here.
		if (elem.getAttribute("SrtMethodErt").equals("1"))
			method = METHOD_ERT;
		else if (elem.getAttribute("SrtMethodFix").equals("1"))
			method = METHOD_FIX;
		else
			method = METHOD_NONE;
		// An empty or missing attribute makes parseInt throw NumberFormatException.
		fixedValueSeconds = Integer.parseInt(elem.getAttribute("SrtFix"));
		percentERT = Integer.parseInt(elem.getAttribute("SrtErt"));
	}

	protected MinimumRuntime (com.uc4.util.XMLDocument xmlDoc, org.w3c.dom.Element elem) {
		if (xmlDoc == null || elem == null)
			return;
		if (xmlDoc.getBooleanValue(elem, "SrtMethodErt"))
			method = METHOD_ERT;
		else if (xmlDoc.getBooleanValue(elem, "SrtMethodFix"))
			method = METHOD_FIX;
		else
			method = METHOD_NONE;
		fixedValueSeconds = Integer.parseInt(xmlDoc.getNodeValue(elem, "SrtFix"));
		percentERT = Integer.parseInt(xmlDoc.getNodeValue(elem, "SrtErt"));
		dirty = false;
	}

    /**
     * No runtime limit is set
     */
	public void setMethodNone() {
		// The fixed and percentage values are kept and still written by store. Only the method
		// flag changes.
		method = METHOD_NONE;
		dirty = true;
	}

	/**
	 * Returns true if no runtime limit is defined
	 *
	 * @return true if runtime is unlimited
	 */
	public boolean isMethodNone() {
		return (method == METHOD_NONE);
	}

	/**
	 * Returns true if runtime limit is defined as a fixed value
	 * 
	 * @return true if runtime limit is defined in seconds
	 */
	public boolean isMethodFixedValue() {
		return (method == METHOD_FIX);
	}

	/**
	 * Returns true if runtime limit is defined as percentage of the ERT
	 * 
	 * @return true if runtime limit is defined as a percentage of the ERT
	 */
	public boolean isMethodERT() {
		return (method == METHOD_ERT);
	}

	/**
	 * Defines the runtime limit in seconds.
	 * 
	 * @param seconds The fixed value of the runtime limit - range: 0-35996400
	 */
	public void setMethodFixedValue(int seconds) {
		// The upper bound 35996400 is 9999 × 3600. The check runs before any field changes, so an
		// invalid value leaves the state as it was.
		if (seconds > 35996400 || seconds < 0)
			throw new IllegalArgumentException("Seconds out of range (0 - 35996400):" + seconds);
		this.fixedValueSeconds = seconds;
		method = METHOD_FIX;
		dirty = true;
	}

    /**
     * Defines the runtime limit by a percentage of the ERT.
     * 
     * @param percentageOfERT Value holding the percentage of the ERT - range: 0-999
     */
	public void setMethodERT(int percentageOfERT) {
		// Accepts 0 to 999 inclusive. Values outside that range throw before the method is
		// switched.
		if (percentageOfERT < 0 || percentageOfERT > 999)
			throw new IllegalArgumentException("Percent out of range (0 - 999):" + percentageOfERT);
		method = METHOD_ERT;
		percentERT = percentageOfERT;
		dirty = true;
	}

	/**
	 * Returns the fixed value of the runtime limit in seconds
	 * 
	 * @return runtime limit in seconds
	 */
	public int getFixedValue() {
		return fixedValueSeconds;
	}

	/**
	 * Returns the percentage value of the runtime limit
	 * 
	 * @return runtime limit in percentage of the ERT
	 */
	public int getPercentERT() {
		return percentERT;
	}

	/*
	 * Methods for building XML
	 */

	protected void store(com.uc4.util.XMLDocument xmlDoc, org.w3c.dom.Element elem) {
		xmlDoc.appendTextChild(elem, "SrtMethodNone", (method == METHOD_NONE));
		xmlDoc.appendTextChild(elem, "SrtMethodFix", (method == METHOD_FIX));
		xmlDoc.appendTextChild(elem, "SrtMethodErt", (method == METHOD_ERT));
		xmlDoc.appendTextChild(elem, "SrtFix", fixedValueSeconds);
		xmlDoc.appendTextChild(elem, "SrtErt", percentERT);
	}

	protected void store(org.w3c.dom.Element elem) {
		// Flags are written as "1"/"0", the form the element constructor compares against.
		elem.setAttribute("SrtMethodNone", (method == METHOD_NONE) ? "1" : "0");
		elem.setAttribute("SrtMethodFix", (method == METHOD_FIX) ? "1" : "0");
		elem.setAttribute("SrtMethodErt", (method == METHOD_ERT) ? "1" : "0");
		elem.setAttribute("SrtFix", Integer.toString(fixedValueSeconds));
		elem.setAttribute("SrtErt", Integer.toString(percentERT));
	}

	protected boolean isDirty() {
		return dirty;
	}
}
