/*
 * Reads the task's "after" element into fields for the earliest start: the earliest-start flag, an
 * active flag, days after JobPlan activation, a time, a timezone and a breakpoint flag. store
 * writes the same fields back under the same attribute names, so reading and then storing keeps
 * each value. When the parent has no "after" element, the object remembers that and store adds
 * nothing. The only setter that checks its input is the one for the day count.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class JobPlanEarliest {
	/**
	 * earliest start "after" allowed?
	 */
	private boolean earliestStart;
	private boolean active;
	private int daysAfterJobPlanActivation;
	private Time time;
	private UC4TimezoneName timezone;
	/**
	 * This task will be marked in the JobPlan as breakpoint.
	 */
	private boolean breakPoint;

	/**
	 * Set only by the XML constructor when no "after" element exists. In that case time and
	 * timezone are left null, because that constructor returns before assigning them.
	 */
	private boolean doNotStore;

	/**
	 * Defaults let store call toString on time and getName on timezone. doNotStore stays false, so
	 * an object built this way always writes an "after" element.
	 */
	protected JobPlanEarliest() {
		this.time = new Time("00:00");
		this.timezone = new UC4TimezoneName("");
	}

	protected JobPlanEarliest(XMLDocument doc, Element parent) {
		Element el = (Element) parent.getElementsByTagName("after").item(0);
		if (el == null) {
			doNotStore = true;
			return;
		}
		this.earliestStart = doc.getBooleanAttributeValue(el, "AtimOn");
		this.active = doc.getBooleanAttributeValue(el, "ActFlg");
		// getAttribute returns an empty string for a missing attribute, so parseInt throws
		// NumberFormatException if ErlstStDays is absent.
		this.daysAfterJobPlanActivation = Integer.parseInt(el.getAttribute("ErlstStDays"));
		this.time = new Time(el.getAttribute("ErlstStTime"));
		this.timezone = new UC4TimezoneName(el.getAttribute("ErlstStTimeTZ"));
		this.breakPoint = doc.getBooleanAttributeValue(el, "HoldFlg");
	}

	protected void store(XMLDocument doc, Element parent) {
		if (doNotStore) {
			return;
		}
		Element el = doc.createElement("after");
		parent.appendChild(el);

		el.setAttribute("AtimOn", this.earliestStart ? "1" : "0");
		el.setAttribute("ActFlg", this.active ? "1" : "0");
		el.setAttribute("ErlstStDays", Integer.toString(this.daysAfterJobPlanActivation));
		el.setAttribute("ErlstStTime", this.time.toString());
		el.setAttribute("ErlstStTimeTZ", this.timezone.getName());
		el.setAttribute("HoldFlg", this.breakPoint ? "1" : "0");
	}

	/**
	 * Get active
	 *
	 * @return active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Set active
	 *
	 * @param active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Get daysAfterJobPlanActivation
	 *
	 * @return daysAfterJobPlanActivation
	 */
	public int getDaysAfterJobPlanActivation() {
		return daysAfterJobPlanActivation;
	}

	/**
	 * Set daysAfterJobPlanActivation
	 *
	 * @param daysAfterJobPlanActivation
	 */
	public void setDaysAfterJobPlanActivation(int daysAfterJobPlanActivation) {
		// The range check runs before the assignment, so 100 or -1 throws and the old value stays.
		if (daysAfterJobPlanActivation < 0 || daysAfterJobPlanActivation > 99) {
			throw new IllegalArgumentException("Days after JobPlan activation: Permitted values: 0 - 99");
		}
		this.daysAfterJobPlanActivation = daysAfterJobPlanActivation;
	}

	/**
	 * Get earliestStart
	 *
	 * @return earliestStart
	 */
	public boolean isEarliestStart() {
		return earliestStart;
	}

	/**
	 * Set earliestStart
	 *
	 * @param earliestStart
	 */
	public void setEarliestStart(boolean earliestStart) {
		this.earliestStart = earliestStart;
	}

	/**
	 * Get time
	 *
	 * @return time
	 */
	public Time getTime() {
		return time;
	}

	/**
	 * Set time
	 *
	 * @param time
	 */
	public void setTime(Time time) {
		this.time = time;
	}

	/**
	 * Get breakPoint
	 *
	 * @return breakPoint
	 */
	public boolean isBreakPoint() {
		return breakPoint;
	}

	/**
	 * Set breakPoint
	 *
	 * @param breakPoint
	 */
	public void setBreakPoint(boolean breakPoint) {
		this.breakPoint = breakPoint;
	}

	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
	}
}
