package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A predecessor of a workflow task: the task it waits for and the status that task must reach
 * (null: it must only have ended). It is stored as a "pre" element with the attributes PreLnr,
 * When and BranchType.
 */
public class JobPlanTaskDependency {

	private JobPlanTask task;
	/** The predecessor's lnr as loaded; once the task is known, its current lnr counts. */
	private int preLnr;
	private final TaskState status;
	private int branchType;
	private boolean hasBranchType;

	/**
	 * Reads a "pre" element. The task itself is set later by its lnr. A BranchType attribute gives
	 * the dependency its own branch type.
	 */
	JobPlanTaskDependency(Element pre) {
		preLnr = Integer.parseInt(pre.getAttribute("PreLnr"));
		String when = pre.getAttribute("When");
		status = when.length() > 0 ? new TaskState(when) : null;
		if (pre.getAttribute("BranchType").length() > 0) {
			overrideBranchType(Integer.parseInt(pre.getAttribute("BranchType")));
		}
	}

	JobPlanTaskDependency(JobPlanTask preTask, TaskState status) {
		this.task = preTask;
		this.status = status;
	}

	/**
	 * @return the predecessor task
	 */
	public JobPlanTask getTask() {
		return task;
	}

	void setTask(JobPlanTask task) {
		this.task = task;
	}

	/**
	 * The lnr follows the predecessor when the tasks are renumbered.
	 */
	int getPreLnr() {
		return task != null ? task.getLnr() : preLnr;
	}

	boolean hasBranchType() {
		return hasBranchType;
	}

	void overrideBranchType(int branchType) {
		this.branchType = branchType;
		this.hasBranchType = true;
	}

	/**
	 * Writes the "pre" element, with the dependency's own branch type if it has one, else the one
	 * given.
	 */
	void store(XMLDocument doc, Element predecessors, int branchType) {
		Element pre = doc.createElement("pre");
		predecessors.appendChild(pre);
		pre.setAttribute("PreLnr", Integer.toString(getPreLnr()));
		pre.setAttribute("When", status == null ? "" : status.getName());
		pre.setAttribute("BranchType", Integer.toString(hasBranchType ? this.branchType : branchType));
	}

	/**
	 * Two dependencies are equal when they wait for the same task (the same lnr while a task is
	 * not yet known) with the same status.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof JobPlanTaskDependency))
			return false;
		JobPlanTaskDependency other = (JobPlanTaskDependency) obj;
		boolean sameTask = task != null && other.task != null ? task == other.task : getPreLnr() == other.getPreLnr();
		return sameTask && (status == null ? other.status == null : status.equals(other.status));
	}

	@Override
	public int hashCode() {
		return status == null ? 0 : status.hashCode();
	}
}
