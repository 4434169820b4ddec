package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A task of a schedule: the object it starts and the time of day and day of the period at which it
 * starts. It is read from a task element as the server sends it
 * (<code>&lt;task name id alias parentalias type&gt;</code>, see AddScheduleTask) and written back
 * in the same form, with its position Lnr and an <code>after</code> child that holds the start
 * (ErlstStTime, ErlstStDays) as in the schedule monitor.
 */
public class ScheduleTask {

	private final String taskName;
	private final String id;
	private final String alias;
	private final String parentAlias;
	private final String type;
	private int lnr;
	private Time startTime;
	private int dayOffset;

	/**
	 * A task just added by the server has no after element: it starts at an empty time (00:00) on
	 * day 0.
	 */
	public ScheduleTask(XMLDocument doc, Element task) {
		taskName = task.getAttribute("name");
		id = task.getAttribute("id");
		alias = task.getAttribute("alias");
		parentAlias = task.getAttribute("parentalias");
		type = task.getAttribute("type");
		lnr = doc.getIntAttributeValue(task, "Lnr", 0);
		Element after = (Element) task.getElementsByTagName("after").item(0);
		if (after == null) {
			startTime = new Time("");
			return;
		}
		startTime = new Time(after.getAttribute("ErlstStTime"));
		dayOffset = doc.getIntAttributeValue(after, "ErlstStDays", 0);
	}

	/**
	 * @return the day of the period on which the task starts, 0 for the first
	 */
	public int getDayOffset() {
		return dayOffset;
	}

	/**
	 * @return the time of day at which the task starts
	 */
	public Time getStartTime() {
		return startTime;
	}

	/**
	 * @return the name of the object the task starts
	 */
	public String getTaskName() {
		return taskName;
	}

	/**
	 * Sets the position of the task in the schedule, counted from 1.
	 */
	void setLnr(int lnr) {
		this.lnr = lnr;
	}

	/**
	 * Appends the task to the schedule's JschStruct element.
	 */
	protected void store(XMLDocument doc, Element jschStruct) {
		Element task = doc.createElement("task");
		jschStruct.appendChild(task);
		task.setAttribute("Lnr", Integer.toString(lnr));
		task.setAttribute("name", taskName);
		task.setAttribute("id", id);
		task.setAttribute("alias", alias);
		task.setAttribute("parentalias", parentAlias);
		task.setAttribute("type", type);
		Element after = doc.createElement("after");
		task.appendChild(after);
		after.setAttribute("ErlstStTime", startTime.toString());
		after.setAttribute("ErlstStDays", Integer.toString(dayOffset));
	}
}
