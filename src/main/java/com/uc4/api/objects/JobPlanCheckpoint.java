package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents the actual values of the checkpoint attributes of a workflow task.
 */
public class JobPlanCheckpoint {
	private boolean timeCheckpoint;
	private int daysAfterJobPlanActivation;

	private Time time;

	private UC4TimezoneName timezone;

	private UC4ObjectName execute;

	/**
	 * Set when no checkpoint element was read; nothing will be stored to the server then.
	 */
	private boolean doNotStore;

	/**
	 * A new checkpoint defaults to 00:00 with empty time zone and execute names. doNotStore stays
	 * false, so these defaults are written.
	 */
	protected JobPlanCheckpoint() {
		this.time = new Time("00:00");
		this.timezone = new UC4TimezoneName("");
		this.execute = new UC4ObjectName("");
	}

	protected JobPlanCheckpoint(XMLDocument doc, Element root) {
		// getElementsByTagName searches all descendants of root; only the first "checkpoint" found
		// is used.
		Element e = (Element) root.getElementsByTagName("checkpoint").item(0);

		if (e == null) // not given in client interface XML
		{
			// The other fields keep Java defaults, and no setter clears this flag, so changes made
			// to such an instance are never written.
			doNotStore = true;
		}
		else {
			this.timeCheckpoint = doc.getBooleanAttributeValue(e, "TcpOn");
			// getAttribute returns "" for a missing attribute, which makes parseInt throw
			// NumberFormatException.
			this.daysAfterJobPlanActivation = Integer.parseInt(e.getAttribute("TcpADays"));
			this.time = new Time(e.getAttribute("TcpATime"));
			this.timezone = new UC4TimezoneName(e.getAttribute("TcpATimeTZ"));
			this.execute = new UC4ObjectName(e.getAttribute("TcpExecute"));
		}
	}

	protected void store(XMLDocument doc, Element root) {
		// Whenever a checkpoint exists, all five attributes are written, changed or not.
		if (doNotStore)
			return;

		Element e = doc.createElement("checkpoint");
		root.appendChild(e);

		// The flag is written as "1" or "0".
		e.setAttribute("TcpOn", this.timeCheckpoint ? "1" : "0");
		e.setAttribute("TcpADays", Integer.toString(this.daysAfterJobPlanActivation));
		e.setAttribute("TcpATime", this.time.toString());
		e.setAttribute("TcpATimeTZ", this.timezone.getName());
		e.setAttribute("TcpExecute", this.execute.getName());
	}

	/**
	 * Checks whether the <code>checkpoint on project activation</code> or the <code>time based checkpoint</code> is selected.
	 * 
	 * @return <code>true</code> if time checkpoints are used.
	 */
	public boolean isTimeCheckpoint() {
		return timeCheckpoint;
	}

	/**
	 * Selects the <code>checkpoint on project activation</code> or the <code>time based checkpoint</code> flag.
	 * <p>
	 * Set it to <code>true</code> if time checkpoints are used.
	 * <p>
	 * defaults to <code>false</code>
	 * 
	 * @param timeCheckpoint
	 *          the new flag value
	 */
	public void setTimeCheckpoint(boolean timeCheckpoint) {
		this.timeCheckpoint = timeCheckpoint;
	}

	/**
	 * Sets the number of days after which the checkpoint will be executed.
	 * 
	 * @param daysAfterJobPlanActivation
	 *          days after job plan activation, 0 - 99
	 */
	public void setDaysAfterJobPlanActivation(int daysAfterJobPlanActivation) {
		// Both ends are inclusive: 0 and 99 are accepted.
		if (daysAfterJobPlanActivation < 0 || daysAfterJobPlanActivation > 99)
			throw new IllegalArgumentException("Days after JobPlan activation: Permitted values: 0 - 99");
		this.daysAfterJobPlanActivation = daysAfterJobPlanActivation;
	}

	/**
	 * Returns the start time.
	 * 
	 * @return Start time.
	 */
	public Time getTime() {
		return time;
	}

	/**
	 * Set the new start time.
	 * <p>
	 * defaults to 00:00
	 * 
	 * @param time
	 *          start time
	 */
	public void setTime(Time time) {
		this.time = time;
	}

	/**
	 * Returns the timezone.
	 * 
	 * @return timezone.
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Set the timezone.
	 * <p>
	 * 
	 * @param timezone
	 *          Timezone.
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
	}

	/**
	 * Returns the days after JobPlan activation.
	 * 
	 * @return 0-99
	 */
	public int getDaysAfterJobPlanActivation() {
		return daysAfterJobPlanActivation;
	}

	/**
	 * Returns the name of the object to execute.
	 * 
	 * @return name of the reference object
	 */
	public UC4ObjectName getExecute() {
		return execute;
	}

	/**
	 * Sets the name of the object to execute.
	 * 
	 * @param execute
	 *          name of the target object
	 */
	public void setExecute(UC4ObjectName execute) {
		this.execute = execute;
	}
}
