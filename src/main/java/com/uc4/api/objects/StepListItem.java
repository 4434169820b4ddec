/*
 * Holds one immutable step list entry: a step name, a return code range and a result flag. The
 * public constructor validates and uppercases its input. The element constructor takes a row's
 * attributes unchecked, and store writes the same three attributes back.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * encapsulates a step list entry: the step name, its return code range and the result flag.
 */
public final class StepListItem {
	
	private final String	stepName;
	private final String	range;
	private final boolean	ok;
	
	public StepListItem(String stepName, String range, boolean ok) {
		this.stepName = checkName(stepName);
		this.range = range;
		checkRetcode(range);
		this.ok = ok;
	}
	
	/**
	 * Rows read from XML skip checkName and checkRetcode, so the name is not uppercased and any
	 * range text is kept.
	 */
	protected StepListItem(Element row) {
		stepName = row.getAttribute("StepName");
		range = row.getAttribute("RetRange");
		// Only the exact text "1" gives true; anything else, including an empty attribute, gives
		// false.
		this.ok = row.getAttribute("Result").equals("1") ? true : false;
	}
	
	/**
	 * Length is checked before uppercasing; "abc$1" becomes "ABC$1", while "job_1" throws on '_'.
	 */
	private String checkName(String stepName) {
		if (stepName.length() > 8) {throw new IllegalArgumentException("Step List name too long (8):" + stepName.length());}
		String name = stepName.toUpperCase();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < 'A' || c > 'Z') {
				if (c < '0' || c > '9') {
					if (c != '$' && c != '#' && c != '@' && c != '*' && c != '?') {
						throw new IllegalArgumentException("Invalid character in Step Name (" + stepName + "):" + c);
					}
				}
			}
		}
		return name;
	}
	
	/**
	 * Allows digits, '-' and ',' only, so "0-4,8" passes and "0 - 4" throws on the space.
	 */
	private void checkRetcode(String range) {
		for (int i = 0; i < range.length(); i++) {
			char c = range.charAt(i);
			if (c < '0' || c > '9') {
				if (c != '-' && c != ',') {
					throw new IllegalArgumentException("Invalid character in Return Code (" + range + "):" + c);
				}
			}
		}
	}

	public boolean isOk() {
		return ok;
	}

	public String getRange() {
		return range;
	}

	public String getStepName() {
		return stepName;
	}
	
	protected void store(XMLDocument xmlDoc, Element parent) {
		Element el = xmlDoc.createElement("row");
		parent.appendChild(el);
		el.setAttribute("StepName", stepName);
		el.setAttribute("RetRange", range);
		el.setAttribute("Result", ok ? "1" : "0");
	}

}
