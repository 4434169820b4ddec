package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Attributes for a schedule
 * 
 */
public class ScheduleAttributes {

	/**
	 * Covers only this object's own fields. MaxParallel tracks its own changes, and store checks
	 * both.
	 */
	private boolean dirty;

	private UC4ObjectName queue;
	private UC4ObjectName childrenQueue;
	private UC4ObjectName startType;
	private String intAccount;
	private boolean generateAtRuntime;
	private int period;
	private Time startTime;
	private int priority;
	private MaxParallel maxParallel;
	private UC4TimezoneName timezone;

	private TaskState okStateForTasks;

	private UC4ObjectName okStateExecute;

	/**
	 * Schedule period in days.
	 * 
	 * @return value of days period is calculated for
	 */
	public int getPeriod() {
		return period;
	}

	/**
	 * Schedule period in days, between 1 and 99
	 * 
	 * @param newPeriod  period in days
	 */
	public void setPeriod(int newPeriod) {
		if (newPeriod < 1 || newPeriod > 99) {
			throw new IllegalArgumentException(
					"Period (Days) must be between 1 and 99:" + newPeriod);
		}
		period = newPeriod;
		dirty = true;
	}

	/**
	 * Reading goes through several setters, so their checks apply here too. A stored period
	 * outside 1..99 or an internal account longer than 16 characters throws while loading.
	 */
	protected ScheduleAttributes(XMLDocument doc) {
		Element attrElement = (Element) doc.getElementsByTagName("ATTR_JSCH")
				.item(0);

		queue = new UC4ObjectName(doc.getNodeValue(attrElement, "Queue"));
		this.setStartType(new UC4ObjectName(doc.getNodeValue(attrElement,
				"StartType")));
		this.setIntAccount(doc.getNodeValue(attrElement, "IntAccount"));
		generateAtRuntime = doc.getBooleanValue(attrElement, "ActAtRun");
		// A value outside the short range throws NumberFormatException before the range check
		// runs.
		this.setPeriod(Short.parseShort(doc.getNodeValue(attrElement, "Period")));
		startTime = new Time(doc.getNodeValue(attrElement, "StartTime"));
		priority = Integer
				.parseInt(doc.getNodeValue(attrElement, "UC4Priority"));
		maxParallel = new MaxParallel(doc, attrElement);
		this.setTimezone(new UC4TimezoneName(doc.getNodeValue(attrElement, "TZ")));

		// A blank RWhen leaves okStateForTasks null, and store writes it back as "".
		String rWhenS = doc.getNodeValue(attrElement, "RWhen").trim();
		if (rWhenS.length() > 0)
			okStateForTasks = new TaskState(rWhenS);
		okStateExecute = new UC4ObjectName(doc.getNodeValue(attrElement, "RExecute"));
		String childQueue = doc.getNodeValue(attrElement, "ChildQueue");
		// "*OWN" is kept as a null childrenQueue, and store turns null back into "*OWN".
		if (!childQueue.equals("*OWN")) {
			childrenQueue = new UC4ObjectName(childQueue);
		}
		// Must come last, because the setters above set dirty to true.
		dirty = false;
	}

	/**
	 * Writes the whole block if either this object or maxParallel has changed.
	 */
	protected void store(XMLDocument doc, Element rootElement) {
		if (!dirty && !maxParallel.isDirty()) {
			return;
		}
		Element attrElement = doc.createElement("ATTR_JSCH");
		rootElement.appendChild(attrElement);

		doc.appendTextChild(attrElement, "Queue", queue.getName());
		doc.appendTextChild(attrElement, "ChildQueue", (childrenQueue != null ? childrenQueue.getName() : "*OWN" ));
		doc.appendTextChild(attrElement, "StartType", startType.getName());
		doc.appendTextChild(attrElement, "IntAccount", intAccount);
		doc.appendTextChild(attrElement, "ActAtRun", generateAtRuntime);
		doc.appendTextChild(attrElement, "Period", Integer.toString(period));
		doc.appendTextChild(attrElement, "StartTime", startTime.toString());
		doc.appendTextChild(attrElement, "UC4Priority", Integer
				.toString(priority));
		maxParallel.store(doc, attrElement);
		doc.appendTextChild(attrElement, "TZ", timezone.getName());
		doc.appendTextChild(attrElement, "RWhen", (okStateForTasks == null ? "" : okStateForTasks.getName()));

		doc.appendTextChild(attrElement, "RExecute", okStateExecute.getName());
	}

	/**
	 * Queue for the children of this schedule. null stands for "*OWN".
	 * 
	 * @return name of children queue
	 */
	public UC4ObjectName getChildrenQueue() {
		return childrenQueue;
	}
	
	/**
	 * Set children queue 
	 * 
	 * @param childrenQueue  name of children queue, null for "*OWN"
	 */
	public void setChildrenQueue(UC4ObjectName childrenQueue) {
		this.childrenQueue = childrenQueue;
		dirty = true;
	}

	/**
	 * The queue name.
	 * 
	 * @return name of the queue
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}

	/**
	 * Sets the queue name.
	 * 
	 * @param queue name of the queue
	 */
	public void setQueue(UC4ObjectName queue) {
		// Store calls queue.getName(), so null is refused here.
		if (queue == null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
		dirty = true;
	}

	/**
	 * Internal account name.
	 * 
	 * @return name of internal account
	 */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * Max length is 16.
	 * 
	 * @param intAccount  max length is 16.
	 */
	public void setIntAccount(String intAccount) {
		// A null argument throws NullPointerException here, before anything is assigned.
		if (intAccount.length() > 16) {
			throw new IllegalArgumentException(
					"Int. Account too long. Only 16 characters are allowed.");
		}
		this.intAccount = intAccount;
		dirty = true;
	}

	/**
	 * Event necessary to start the schedule.
	 * 
	 * @return name of the start event
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	/**
	 * Event necessary to start the schedule.
	 * 
	 * @param startType  name of the event
	 */
	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}

	/**
	 * Flag whether the schedule is generated at runtime.
	 * 
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * Set flag whether the schedule is generated at runtime.
	 * 
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}

	/**
	 * Turnaround or start time of period.
	 * 
	 * @return turnaround or start time of period
	 */
	public Time getTurnaround() {
		return startTime;
	}

	/**
	 * Turnaround or start time of period.
	 * 
	 * @param startTime  turnaround or start time of period
	 */
	public void setTurnaround(Time startTime) {
		this.startTime = startTime;
		dirty = true;
	}

	/**
	 * Priority for schedule. 0 is minimum 255 is maximum
	 * 
	 * @return value of priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Priority for schedule. 0 is minimum 255 is maximum
	 * 
	 * @param priority  schedule priority (0, min. - 255, max.)
	 */
	public void setPriority(int priority) {
		if (priority < 0 || priority > 255) {
			throw new IllegalArgumentException("Priority " + priority
					+ " out of range (0 - 255)");
		}
		this.priority = priority;
		dirty = true;
	}

	/**
	 * The maximum parallel start handling
	 * 
	 * @return details of parallel setting
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}

	/**
	 * the name of the time zone.
	 * 
	 * @return name of time zone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * the name of the time zone.
	 * 
	 * @param timeZone  name of time zone
	 */
	public void setTimezone(UC4TimezoneName timeZone) {
		this.timezone = timeZone;
		dirty = true;
	}

	public TaskState getOkStateForTasks() {
		return okStateForTasks;
	}

	public void setOkStateForTasks(TaskState okStateForTasks) {
		this.okStateForTasks = okStateForTasks;
		dirty = true;
	}

	/**
	 * Name of the object to execute.
	 * 
	 * @return name of the object to execute
	 */
	public UC4ObjectName getOkStateExecute() {
		return okStateExecute;
	}

	/**
	 * Name of the object to execute.
	 * 
	 * @param okStateExecute  name of the object to execute
	 */
	public void setOkStateExecute(UC4ObjectName okStateExecute) {
		this.okStateExecute = okStateExecute;
		dirty = true;
	}
}
