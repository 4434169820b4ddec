/*
 * Reads the task's "external" element into a predecessor condition and writes it back. It holds
 * the action to take when the external task is missing, the satisfaction lead time type with its
 * seconds, the timeout action, timeout seconds and timeout flag, the expected status and an alias.
 * Each choice is kept as one int code and stored as a group of "0"/"1" flags, of which at most one
 * is set. The alias lives on the parent element's "Alias" attribute, not on "external".
 * externalParent is only held in memory and is neither read nor stored here.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class JobPlanExternal {
	/**
	 * Shared codes for elseAction and timeoutAction. The value 0 means none of the flags was set,
	 * and then every is* check for that action returns false.
	 */
	private static final int WAIT = 1;
	private static final int SKIP = 2;
	private static final int CANCEL_JOBPLAN = 3;

	/**
	 * Codes for satisfactionLeadTime, with 0 again meaning no flag was set.
	 */
	private static final int SLT_SINCE_LAST_JOBPLAN_EXECUTION = 1;
	private static final int SLT_BEFORE_JOBPLAN_START = 2;
	private static final int SLT_AFTER_JOBPLAN_START = 3;

	/**
	 * Set when no "external" element exists, so that store appends nothing. All other fields then
	 * keep their defaults, and alarmObject stays null.
	 */
	private boolean doNotStore;
	/**
	 * Action when external is missing: 1: WAIT, 2:SKIP, 3:CANCEL_JOBPLAN
	 */
	private int elseAction;
	/**
	 * when "missing": Event
	 */
	private boolean elseAlarm;
	/**
	 * when "missing": Object Name
	 */
	private UC4ObjectName alarmObject;
	/**
	 * Satisfaction lead time type: 1: since last JobPlan execution, 2: before JobPlan start, 3: after JobPlan start
	 */
	private int satisfactionLeadTime;
	/**
	 * Satisfaction lead time in seconds
	 */
	private int sltWithinSeconds;
	/**
	 * when "timed out": 1:WAIT, 2:SKIP, 3:CANCEL_JOBPLAN
	 */
	private int timeoutAction;
	/**
	 * when "timed out": Event
	 */
	private boolean timeoutAlarm;
	/**
	 * when "timed out": Timeout in seconds
	 */
	private int timeoutSeconds;
	/**
	 * Timeout "in seconds" activated
	 */
	private boolean timeout;
	/**
	 * Event expected
	 */
	private TaskState expectedStatus;
	/**
	 * JobPlan Object,which contains the searched for external task
	 */
	private UC4ObjectName externalParent;
	/**
	 * Valid on the same logical date
	 */
	private boolean validOnSameLDate;
	/**
	 * This predecessor has an alias
	 */
	private UC4Alias alias;

	protected JobPlanExternal(XMLDocument doc, Element parent) {
		Element el = (Element) parent.getElementsByTagName("external").item(0);
		if (el == null) {
			doNotStore = true;
			return;
		}

		// The first true flag wins, in the order S, W, A. For example, ExtElseS="1" and
		// ExtElseW="1" gives SKIP. If no flag is true, elseAction stays 0.
		if (doc.getBooleanAttributeValue(el, "ExtElseS")) {
			elseAction = SKIP;
		} else if (doc.getBooleanAttributeValue(el, "ExtElseW")) {
			elseAction = WAIT;
		} else if (doc.getBooleanAttributeValue(el, "ExtElseA")) {
			elseAction = CANCEL_JOBPLAN;
		}

		// getAttribute yields "" when Alias is missing, so alias stays null rather than wrapping
		// an empty value.
		String aliasS = parent.getAttribute("Alias");
		if (aliasS.length() > 0) {
			this.alias = new UC4Alias(aliasS);
		}

		elseAlarm = doc.getBooleanAttributeValue(el, "ExtElseAlarm");
		// Read whether or not ExtElseAlarm is set. store writes it back unconditionally too.
		alarmObject = new UC4ObjectName(el.getAttribute("ExtExecute"));

		if (doc.getBooleanAttributeValue(el, "ExtSLTTypeL")) {
			satisfactionLeadTime = SLT_SINCE_LAST_JOBPLAN_EXECUTION;
		} else if (doc.getBooleanAttributeValue(el, "ExtSLTTypeT")) {
			satisfactionLeadTime = SLT_BEFORE_JOBPLAN_START;
		} else if (doc.getBooleanAttributeValue(el, "ExtSLTTypeS")) {
			satisfactionLeadTime = SLT_AFTER_JOBPLAN_START;
		}
		// The seconds are parsed whichever lead-time type was found. Like ExtTimeout, a missing
		// attribute makes parseInt throw.
		sltWithinSeconds = Integer.parseInt(el.getAttribute("ExtSLTWithin"));

		if (doc.getBooleanAttributeValue(el, "ExtTimeoutES")) {
			timeoutAction = SKIP;
		} else if (doc.getBooleanAttributeValue(el, "ExtTimeoutEW")) {
			timeoutAction = WAIT;
		} else if (doc.getBooleanAttributeValue(el, "ExtTimeoutEA")) {
			timeoutAction = CANCEL_JOBPLAN;
		}

		timeoutAlarm = doc.getBooleanAttributeValue(el, "ExtTimeoutA");
		timeoutSeconds = Integer.parseInt(el.getAttribute("ExtTimeout"));
		timeout = doc.getBooleanAttributeValue(el, "ExtTimeoutFlag");

		// An empty or blank ExtWhen leaves expectedStatus null, and store writes that back as "".
		String when = el.getAttribute("ExtWhen").trim();
		if (when.length() != 0) {
			expectedStatus = new TaskState(when);
		}
		validOnSameLDate = doc.getBooleanAttributeValue(el, "ExtSLTTypeN");
	}

	protected void store(XMLDocument doc, Element parent) {
		if (doNotStore) {
			return;
		}
		Element el = doc.createElement("external");
		parent.appendChild(el);
		// Alias is always written on the parent, as "" when null. A parent without the attribute
		// therefore gains an empty one after storing.
		parent.setAttribute("Alias", this.alias == null ? "" : this.alias.toString());

		// Each flag is compared against the code, so exactly one is "1" for a known action. If
		// elseAction is 0, all three are "0".
		el.setAttribute("ExtElseA", this.elseAction == CANCEL_JOBPLAN ? "1" : "0");
		el.setAttribute("ExtElseS", this.elseAction == SKIP ? "1" : "0");
		el.setAttribute("ExtElseW", this.elseAction == WAIT ? "1" : "0");

		el.setAttribute("ExtElseAlarm", this.elseAlarm ? "1" : "0");
		el.setAttribute("ExtExecute", this.alarmObject.getName());

		// One of these becomes 1 for a known type. If satisfactionLeadTime is 0, all three flags
		// are stored as "0".
		int ExtSLTTypeL = 0;
		int ExtSLTTypeT = 0;
		int ExtSLTTypeS = 0;
		if (this.satisfactionLeadTime == JobPlanExternal.SLT_SINCE_LAST_JOBPLAN_EXECUTION) {
			ExtSLTTypeL = 1;
		} else if (this.satisfactionLeadTime == JobPlanExternal.SLT_BEFORE_JOBPLAN_START) {
			ExtSLTTypeT = 1;
		} else if (this.satisfactionLeadTime == JobPlanExternal.SLT_AFTER_JOBPLAN_START) {
			ExtSLTTypeS = 1;
		}
		el.setAttribute("ExtSLTTypeL", ExtSLTTypeL != 0 ? "1" : "0");
		el.setAttribute("ExtSLTTypeT", ExtSLTTypeT != 0 ? "1" : "0");
		el.setAttribute("ExtSLTTypeS", ExtSLTTypeS != 0 ? "1" : "0");
		el.setAttribute("ExtSLTWithin", Integer.toString(this.sltWithinSeconds));

		el.setAttribute("ExtTimeoutES", this.timeoutAction == SKIP ? "1" : "0");
		el.setAttribute("ExtTimeoutEW", this.timeoutAction == WAIT ? "1" : "0");
		el.setAttribute("ExtTimeoutEA", this.timeoutAction == CANCEL_JOBPLAN ? "1" : "0");

		el.setAttribute("ExtTimeoutA", this.timeoutAlarm ? "1" : "0");
		el.setAttribute("ExtTimeout", Integer.toString(this.timeoutSeconds));
		el.setAttribute("ExtTimeoutFlag", this.timeout ? "1" : "0");

		el.setAttribute("ExtWhen", this.expectedStatus == null ? "" : this.expectedStatus.toString());
		el.setAttribute("ExtSLTTypeN", this.validOnSameLDate ? "1" : "0");
	}

	public UC4Alias getAlias() {
		return alias;
	}

	public void setAlias(UC4Alias alias) {
		this.alias = alias;
	}

	/**
	 * Get validOnSameLDate
	 *
	 * @return validOnSameLDate
	 */
	public boolean isValidOnSameLDate() {
		return validOnSameLDate;
	}

	/**
	 * Set validOnSameLDate
	 *
	 * @param validOnSameLDate
	 */
	public void setValidOnSameLDate(boolean validOnSameLDate) {
		this.validOnSameLDate = validOnSameLDate;
	}

	/**
	 * Get externalParent
	 *
	 * @return externalParent
	 */
	public UC4ObjectName getExternalParent() {
		return externalParent;
	}

	/**
	 * Set externalParent
	 *
	 * @param externalParent
	 */
	public void setExternalParent(UC4ObjectName externalParent) {
		this.externalParent = externalParent;
	}

	public void setElseWait() {
		this.elseAction = WAIT;
	}

	public boolean isElseWait() {
		return elseAction == WAIT;
	}

	public void setElseSkip() {
		this.elseAction = SKIP;
	}

	public boolean isElseSkip() {
		return elseAction == SKIP;
	}

	public void setElseCancelJobPlan() {
		this.elseAction = CANCEL_JOBPLAN;
	}

	public boolean isElseCancelJobPlan() {
		return this.elseAction == CANCEL_JOBPLAN;
	}

	/**
	 * Get elseAlarm
	 *
	 * @return elseAlarm
	 */
	public boolean isElseAlarm() {
		return elseAlarm;
	}

	/**
	 * Set elseAlarm
	 *
	 * @param elseAlarm
	 */
	public void setElseAlarm(boolean elseAlarm) {
		this.elseAlarm = elseAlarm;
	}

	/**
	 * Get alarmObject
	 *
	 * @return alarmObject
	 */
	public UC4ObjectName getAlarmObject() {
		return alarmObject;
	}

	/**
	 * Set alarmObject
	 *
	 * @param alarmObject
	 */
	public void setAlarmObject(UC4ObjectName alarmObject) {
		this.alarmObject = alarmObject;
	}

	/**
	 * Only the type changes. sltWithinSeconds keeps its earlier value, and store still writes it.
	 */
	public void setSltSinceLastJobPlanExecution() {
		satisfactionLeadTime = SLT_SINCE_LAST_JOBPLAN_EXECUTION;
	}

	public boolean isSltSinceLastJobPlanExecution() {
		return satisfactionLeadTime == SLT_SINCE_LAST_JOBPLAN_EXECUTION;
	}

	public void setSltAfterJobPlanStart() {
		satisfactionLeadTime = SLT_AFTER_JOBPLAN_START;
	}

	public boolean isSltAfterJobPlanStart() {
		return satisfactionLeadTime == SLT_AFTER_JOBPLAN_START;
	}

	/**
	 * Sets the satisfaction lead time to "before JobPlan start" with the given number of seconds (0 - 3600000).
	 */
	public void setSltBeforeJobPlanStart(int seconds) {
		// The check comes before both assignments, so an out-of-range value such as 3600001
		// changes neither the seconds nor the type.
		if (seconds < 0 || seconds > 3600000) {
			throw new IllegalArgumentException("Seconds out of range (0 - 3600000):" + seconds);
		}
		this.sltWithinSeconds = seconds;
		satisfactionLeadTime = SLT_BEFORE_JOBPLAN_START;
	}

	public boolean isSltBeforeJobPlanStart() {
		return this.satisfactionLeadTime == SLT_BEFORE_JOBPLAN_START;
	}

	/**
	 * Get sltWithinSeconds
	 *
	 * @return sltWithinSeconds
	 */
	public int getSltWithinSeconds() {
		return sltWithinSeconds;
	}

	/**
	 * The timeout action setters are separate from setTimeout, which alone turns the timeout flag
	 * on or off.
	 */
	public void setTimeoutWait() {
		this.timeoutAction = WAIT;
	}

	public boolean isTimeoutWait() {
		return timeoutAction == WAIT;
	}

	public void setTimeoutSkip() {
		this.timeoutAction = SKIP;
	}

	public boolean isTimeoutSkip() {
		return this.timeoutAction == SKIP;
	}

	public void setTimeoutCancelJobPlan() {
		this.timeoutAction = CANCEL_JOBPLAN;
	}

	public boolean isTimeoutCancelJobPlan() {
		return this.timeoutAction == CANCEL_JOBPLAN;
	}

	/**
	 * Get timeoutAlarm
	 *
	 * @return timeoutAlarm
	 */
	public boolean isTimeoutAlarm() {
		return timeoutAlarm;
	}

	/**
	 * Set timeoutAlarm
	 *
	 * @param timeoutAlarm
	 */
	public void setTimeoutAlarm(boolean timeoutAlarm) {
		this.timeoutAlarm = timeoutAlarm;
	}

	/**
	 * Returns the timeout in seconds.
	 *
	 * @return timeout in seconds
	 */
	public int getTimeoutSeconds() {
		return timeoutSeconds;
	}

	/**
	 * seconds range: 0 - 3600000
	 *
	 * @param seconds
	 */
	public void setTimeoutSeconds(int seconds) {
		// Same 0 to 3600000 bound as the lead time. A rejected value leaves timeoutSeconds
		// unchanged, and the timeout flag is not touched.
		if (seconds < 0 || seconds > 3600000) {
			throw new IllegalArgumentException("Timeout out of range (0 - 3600000):" + seconds);
		}
		this.timeoutSeconds = seconds;
	}

	/**
	 * True: if the timeout is activated
	 *
	 * @return true: timeout is activated
	 */
	public boolean isTimeout() {
		return timeout;
	}

	/**
	 * Activates or deactivates the timeout
	 *
	 * @param timeout
	 */
	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}

	/**
	 * Get expectedStatus
	 *
	 * @return expectedStatus
	 */
	public TaskState getExpectedStatus() {
		return expectedStatus;
	}

	/**
	 * Set expectedStatus
	 *
	 * @param expectedStatus
	 */
	public void setExpectedStatus(TaskState expectedStatus) {
		this.expectedStatus = expectedStatus;
	}
}
