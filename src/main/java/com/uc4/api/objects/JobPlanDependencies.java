package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * JobPlanDependencies: Class for task dependencies of a task. The dependencies are either predecessor or
 * successor(post) tasks.
 */
public class JobPlanDependencies implements Iterable<JobPlanTaskDependency> {

	/**
	 * In-memory codes for elseAction. The XML holds them as the separate flags WElseA, WElseH,
	 * WElseS and WElseX.
	 */
	private static final int ELSE_CANCEL = 1;
	private static final int ELSE_BLOCK = 2;
	private static final int ELSE_SKIP = 3;
	private static final int ELSE_BLOCK_AND_CANCEL_SIGNAL = 4;

	// Start Layout
	/**
	 * Activation at the latest
	 */
	private boolean atTheLatest;
	/**
	 * Latest start- Number of days
	 */
	private int latestStartDays;
	/**
	 * Latest end - Number of days
	 */
	private int latestEndDays;
	/**
	 * Latest start-time
	 */
	private Time latestStartTime;
	/**
	 * Latest end-time
	 */
	private Time latestEndTime;
	/**
	 * Latest timezone
	 */
	private UC4TimezoneName timezone;
	/**
	 * Selected latest start
	 */
	private boolean selectLatestStart;
	/**
	 * Action when latest not reached
	 */
	private int elseAction;
	/**
	 * Object to be executed
	 */
	private UC4ObjectName elseExecute;
	/**
	 * Predecessors must fulfill AND condition
	 */
	private boolean predecessorsStateMatchAnd;

	private boolean doNotStore;

	private ArrayListDecorator<JobPlanTaskDependency> preList;

	private ArrayList<JobPlanTask> postTasks;

	private JobPlanTask thisTask;

	/**
	 * Counter field used in LNR sorter:
	 */
	private int lnrPredessorCounter;

	/** Create this class with default values */
	protected JobPlanDependencies() {
		latestStartTime = new Time("00:00");
		latestEndTime = new Time("00:00");
		elseExecute = new UC4ObjectName("");
		timezone = new UC4TimezoneName("");
		preList = new ArrayListDecorator<>();
	}

	/**
	 * Reads the "when" element and every "pre" element anywhere below parent. preList is created
	 * before the early return, so size() and iterator() also work when "when" is absent. In that
	 * case no "pre" element is read either.
	 */
	protected JobPlanDependencies(XMLDocument doc, Element parent, JobPlanTask thisTask) {

		this.thisTask = thisTask;

		preList = new ArrayListDecorator<>();

		Element el = (Element) parent.getElementsByTagName("when").item(0);

		if (el == null) {
			doNotStore = true;
			return;
		}
		this.atTheLatest = doc.getBooleanAttributeValue(el, "WtimOn");
		// getAttribute yields an empty string for a missing attribute, so a missing day count
		// makes parseInt throw NumberFormatException. The 0 to 99 range of the setters is not
		// checked here.
		this.latestStartDays = Integer.parseInt(el.getAttribute("LtstStDays"));
		this.latestStartTime = new Time(el.getAttribute("LtstStTime"));
		this.latestEndDays = Integer.parseInt(el.getAttribute("LtstEndDays"));
		this.latestEndTime = new Time(el.getAttribute("LtstEndTime"));
		this.timezone = new UC4TimezoneName(el.getAttribute("LtstTimeTZ"));
		this.selectLatestStart = doc.getBooleanAttributeValue(el, "LtstSt");

		// The first set flag wins, in the order A, H, S, X. If none is set, elseAction stays 0.
		if (doc.getBooleanAttributeValue(el, "WElseA")) {
			elseAction = ELSE_CANCEL;
		} else if (doc.getBooleanAttributeValue(el, "WElseH")) {
			elseAction = ELSE_BLOCK;
		} else if (doc.getBooleanAttributeValue(el, "WElseS")) {
			elseAction = ELSE_SKIP;
		} else if (doc.getBooleanAttributeValue(el, "WElseX")) {
			elseAction = ELSE_BLOCK_AND_CANCEL_SIGNAL;
		}

		if (doc.getBooleanAttributeValue(el, "ChkWhenExec")) {
			this.elseExecute = new UC4ObjectName(el.getAttribute("WhenExecute"));
		} else {
			this.elseExecute = new UC4ObjectName("");
		}

		this.predecessorsStateMatchAnd = doc.getBooleanAttributeValue(el, "WCTypeAND");

		NodeList list = parent.getElementsByTagName("pre");
		for (int i = 0; i < list.getLength(); i++) {
			el = (Element) list.item(i);
			JobPlanTaskDependency dep = new JobPlanTaskDependency(el);
			this.preList.add(dep);
		}
	}

	void storeWhen(XMLDocument doc, Element parent) {

		// When the source had no "when" element nothing is written, so values changed through the
		// setters are not stored.
		if (doNotStore) {
			return;
		}
		Element el = doc.createElement("when");

		parent.appendChild(el);

		el.setAttribute("WtimOn", this.atTheLatest ? "1" : "0");
		el.setAttribute("LtstStDays", Integer.toString(this.latestStartDays));
		el.setAttribute("LtstStTime", this.latestStartTime.toString());
		el.setAttribute("LtstEndDays", Integer.toString(this.latestEndDays));
		el.setAttribute("LtstEndTime", this.latestEndTime.toString());
		el.setAttribute("LtstTimeTZ", this.timezone.getName());
		el.setAttribute("LtstSt", this.selectLatestStart ? "1" : "0");
		// LtstEnd and WCTypeOR are written as the inverse of LtstSt and WCTypeAND. Only LtstSt and
		// WCTypeAND are read back.
		el.setAttribute("LtstEnd", this.selectLatestStart ? "0" : "1");

		String WElseA = "0";
		String WElseH = "0";
		String WElseS = "0";
		String WElseX = "0";
		// Any elseAction other than 1 to 3 is written as WElseX. That includes 0, which results
		// when the source set none of the WElse flags.
		if (elseAction == ELSE_CANCEL) {
			WElseA = "1";
		} else if (elseAction == ELSE_BLOCK) {
			WElseH = "1";
		} else if (elseAction == ELSE_SKIP) {
			WElseS = "1";
		} else {
			WElseX = "1";
		}
		el.setAttribute("WElseA", WElseA);
		el.setAttribute("WElseH", WElseH);
		el.setAttribute("WElseS", WElseS);
		el.setAttribute("WElseX", WElseX);

		// ChkWhenExec is derived from whether elseExecute is empty. This matches the constructor,
		// which reads WhenExecute only when ChkWhenExec is set.
		el.setAttribute("ChkWhenExec", this.elseExecute.isEmpty() ? "0" : "1");
		el.setAttribute("WhenExecute", this.elseExecute.toString());

		el.setAttribute("WCTypeAND", this.predecessorsStateMatchAnd ? "1" : "0");
		el.setAttribute("WCTypeOR", this.predecessorsStateMatchAnd ? "0" : "1");

	}

	// ---- predecessors
	void storePredecessors(XMLDocument doc, Element parent, int branchType, boolean commonBranchType) {
		Element el = doc.createElement("predecessors");
		el.setAttribute("CaleOn", "1");
		parent.appendChild(el);

		Iterator<JobPlanTaskDependency> iter = iterator();
		while (iter != null && iter.hasNext()) {
			JobPlanTaskDependency preTask = iter.next();
			if (commonBranchType && !preTask.hasBranchType()) {
				// Override from Task model value:
				branchType = preTask.getTask().getBranchType();
			}
			preTask.store(doc, el, branchType);
		}
	}

	/**
	 * Get atTheLatest
	 *
	 * @return atTheLatest
	 */
	public boolean isAtTheLatest() {
		return atTheLatest;
	}

	/**
	 * Set atTheLatest
	 *
	 * @param atTheLatest
	 */
	public void setAtTheLatest(boolean atTheLatest) {
		checkForStart();
		this.atTheLatest = atTheLatest;
	}

	/**
	 * Get latestEndDays
	 *
	 * @return latestEndDays
	 */
	public int getLatestEndDays() {
		return latestEndDays;
	}

	/**
	 * Set latestEndDays
	 *
	 * @param latestEndDays
	 */
	public void setLatestEndDays(int latestEndDays) {
		checkForStart();
		if (latestEndDays < 0 || latestEndDays > 99) {
			throw new IllegalArgumentException("LatestEndDays: Permitted values: 0 - 99");
		}
		this.latestEndDays = latestEndDays;
	}

	/**
	 * Get latestEndTime
	 *
	 * @return latestEndTime
	 */
	public Time getLatestEndTime() {
		return latestEndTime;
	}

	/**
	 * Set latestEndTime
	 *
	 * @param latestEndTime
	 */
	public void setLatestEndTime(Time latestEndTime) {
		checkForStart();
		this.latestEndTime = latestEndTime;
	}

	/**
	 * Get latestStartDays
	 *
	 * @return latestStartDays
	 */
	public int getLatestStartDays() {
		return latestStartDays;
	}

	/**
	 * Set latestStartDays
	 *
	 * @param latestStartDays
	 */
	public void setLatestStartDays(int latestStartDays) {
		checkForStart();
		if (latestStartDays < 0 || latestStartDays > 99) {
			throw new IllegalArgumentException("LatestStartDays: Permitted values: 0 - 99");
		}
		this.latestStartDays = latestStartDays;
	}

	/**
	 * Get latestStartTime
	 *
	 * @return latestStartTime
	 */
	public Time getLatestStartTime() {
		return latestStartTime;
	}

	/**
	 * Set latestStartTime
	 *
	 * @param latestStartTime
	 */
	public void setLatestStartTime(Time latestStartTime) {
		checkForStart();
		this.latestStartTime = latestStartTime;
	}

	/**
	 * Get timezone
	 *
	 * @return timezone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Set timezone
	 *
	 * @param timezone
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		checkForStart();
		this.timezone = timezone;
	}

	/**
	 * Select latest start
	 *
	 */
	public void selectLatestStart() {
		// Latest start and latest end share one flag, so selecting one deselects the other.
		checkForStart();
		this.selectLatestStart = true;
	}

	/**
	 * Select latest end
	 *
	 */
	public void selectLatestEnd() {
		checkForStart();
		this.selectLatestStart = false;
	}

	/** Check whether LatestStart has been chosen for this task */
	public boolean isLatestStart() {
		return selectLatestStart;
	}

	/** Check whether LatestEnd has been chosen for this task */
	public boolean isLatestEnd() {
		return !selectLatestStart;
	}

	/**
	 * Set Action "Skip" for the case that the latest time has run out.
	 */
	public void setElseSkip() {
		checkForStart();
		this.elseAction = ELSE_SKIP;
	}

	/** Check whether setElseSkip() has been set on this model */
	public boolean isElseSkip() {
		return elseAction == ELSE_SKIP;
	}

	/**
	 * Set Action "Block" for the case that the latest time has run out.
	 */
	public void setElseBlock() {
		checkForStart();
		this.elseAction = ELSE_BLOCK;
	}

	/** Check whether setElseBlock() has been set on this model */
	public boolean isElseBlock() {
		return elseAction == ELSE_BLOCK;
	}

	/**
	 * Set Action "Block and cancel signal" for the case that the latest time has run out.
	 */
	public void setElseBlockAndAbort() {
		checkForStart();
		this.elseAction = ELSE_BLOCK_AND_CANCEL_SIGNAL;
	}

	/** Check whether setElseBlockAndAbort() has been set on this model */
	public boolean isElseBlockAndAbort() {
		return elseAction == ELSE_BLOCK_AND_CANCEL_SIGNAL;
	}

	/**
	 * Set Action "Abort" for the case that the latest time has run out.
	 */
	public void setElseAbort() {
		checkForStart();
		this.elseAction = ELSE_CANCEL;
	}

	/** Check whether setElseAbort() has been set on this model */
	public boolean isElseAbort() {
		return elseAction == ELSE_CANCEL;
	}

	/**
	 * Get elseExecute
	 *
	 * @return elseExecute
	 */
	public UC4ObjectName getElseExecute() {
		return elseExecute;
	}

	/**
	 * Set elseExecute
	 *
	 * @param elseExecute
	 */
	public void setElseExecute(UC4ObjectName elseExecute) {
		checkForStart();
		this.elseExecute = elseExecute;
	}

	/** Set Match "ALL": Predecessors must match all selected states */
	public void setStatusMatchAll() {
		checkForStart();
		predecessorsStateMatchAnd = true;
	}

	/** Set Match "One": It is sufficient when one predecessor matches one of the selected states */
	public void setStatusMatchOne() {
		checkForStart();
		predecessorsStateMatchAnd = false;
	}

	/** Returns true if all predecessor job states must match, false if at least one state must match */
	public boolean isStatusMatchAll() {
		return predecessorsStateMatchAnd;
	}

	/** Returns true if at least one predecessor job state must match, false if all job states must match */
	public boolean isStatusMatchOne() {
		return !predecessorsStateMatchAnd;
	}

	// ---- predecessors tasks

	/**
	 * Returns an iterator over the list of predecessor tasks.
	 */
	@Override
	public Iterator<JobPlanTaskDependency> iterator() {
		return new NoRemoveIterator<>(preList.iterator());
	}

	//
	// LNR cross system move:
	//
	/**
	 * This method initializes the lnrCounter field with the number of different predecessor "Tasks" based on matching
	 * LNR.
	 */
	protected void prepareLnrSort() {
		// Counts distinct predecessor LNRs, so several dependencies on one task count once: LNRs
		// 3, 3 and 5 give 2. decrementPreCounter has no lower bound and can take this below zero.
		if (preList != null) {
			Set<Integer> lnrSet = new HashSet<Integer>();
			for (JobPlanTaskDependency td : preList) {
				lnrSet.add(td.getPreLnr());
			}
			lnrPredessorCounter = lnrSet.size();
		} else {
			lnrPredessorCounter = 0;
		}
	}

	/**
	 * Decrements the lnrPreCounter field by 1. (see prepareLnrSort)
	 */
	protected void decrementPreCounter() {
		lnrPredessorCounter--;
	}

	/**
	 * Returns the pre counter field
	 *
	 * @return
	 */
	protected int getPreCounter() {
		return lnrPredessorCounter;
	}

	/**
	 * Add another task to the predecessor list of this one. This task is registered as successor of the provided
	 * task.
	 * <p>
	 * If the given preTask is already in the list, this does nothing.
	 *
	 * @param preTask to be added to this task, als successor task
	 * @param status  Task predecessor status
	 * @throws UnsupportedOperationException when used on <START> <IF> <FE> Tasks
	 */
	public void addDependency(JobPlanTask preTask, TaskState status) {
		// The successor link is registered before the duplicate check. addSuccessorTask ignores a
		// task that is already linked, so adding the same dependency twice links it once. Whether
		// a dependency is already present is decided by preList.contains.
		checkForStart();
		// this task becomes a successor of the predecessor task:
		preTask.dependencies().addSuccessorTask(thisTask);
		JobPlanTaskDependency dep = new JobPlanTaskDependency(preTask, status);
		if (!preList.contains(dep)) {
			preList.add(dep);
		}
	}

	/** Disallowed when used on <START> <IF> <FE> Tasks */
	private void checkForStart() {
		// The public setters and dependency changes call this first, so a <START>, <IF> or <FE>
		// task throws before any field changes. Dependencies made without a task have none.
		if (thisTask != null && (thisTask.getIdnr().equals("<START>") || thisTask.getIdnr().equals("<IF>")
				|| thisTask.getIdnr().equals("<FE>"))) {
			throw new UnsupportedOperationException("Not supported for <START>/<IF>/<FE>");
		}
	}

	/** Remove all predecessor dependencies of this model */
	public void clear() {
		// The dependencies are copied first because removeDependency changes preList, which must
		// not change while its own iterator is running. On an empty list nothing is removed and no
		// start check runs.
		List<JobPlanTaskDependency> del = new ArrayList<>();
		for (Object o : this /* task dep list */) {
			del.add((JobPlanTaskDependency) o);
		}
		for (JobPlanTaskDependency dependencies : del) {
			removeDependency(dependencies);
		}
	}

	/**
	 * Remove a predecessor model from this task.
	 * <p>
	 * You cannot use this method with <START>, <IF> or <FE> tasks.
	 *
	 * @param preTask      Task predecessor to be removed
	 * @return true if the task depends exists, false if not
	 * @throws UnsupportedOperationException when used on <START> <IF> <FE> Tasks
	 */
	public boolean removeDependency(JobPlanTaskDependency preTask) {
		checkForStart();
		// One predecessor LNR can appear in several dependencies. The successor link on the
		// predecessor task is dropped only when the count, taken before the removal, is 1. With
		// LNR 7 listed twice, the first removal keeps the link and the second drops it.
		if (!preList.contains(preTask)) {
			return false;
		}
		/*
		 * If this is the last dependency on the predecessor's LNR,
		 */
		if (countDependencies(preTask.getPreLnr()) == 1) {
			/* then remove this Task (as successor) from preTask: */
			preTask.getTask().dependencies().removeSuccessor(thisTask);
		}
		/* Now within this Task remove the preTask dependency: */
		return preList.remove(preTask);
	} // removeDependency

	/**
	 * Counts how often this particular LNR is used as a predecessor
	 */
	private int countDependencies(int preLnr) {
		int count = 0;
		for (JobPlanTaskDependency preTask : preList) {
			if (preTask.getPreLnr() == preLnr) {
				count++;
			}
		}
		return count;
	}

	/** Remove all predecessors and successors */
	protected void removeAll() {
		// Only this task's own lists are emptied. Links held by other tasks are left as they are,
		// and no start check is made.
		if (preList != null) {
			preList.clear();
		}
		if (postTasks != null) {
			postTasks.clear();
		}
	}

	/**
	 * Removes the given task from the successor list of this task.
	 *
	 * @param post this task will be removed, if it is linked to this task.
	 */
	private void removeSuccessor(JobPlanTask post) {
		if (postTasks == null) {
			return;
		}
		postTasks.remove(post);
	}

	/**
	 * Add a successor task to the successor list of this task, unless it is already contained.
	 */
	protected void addSuccessorTask(JobPlanTask task) {
		if (postTasks == null) {
			postTasks = new ArrayList<>();
		}
		// use == for identity comparison
		for (JobPlanTask t : postTasks) {
			if (t == task) {
				return;
			}
		}
		postTasks.add(task);
	}

	protected void setDependencyListener(IChangeListener listener) {
		preList.setListener(listener);
	}

	/** Get the number of predecessors tasks */
	public int size() {
		return preList.size();
	}

	/** Return an iterator over the successor tasks */
	protected Iterator<JobPlanTask> successorIterator() {
		// Returns null, not an empty iterator, until a successor has been added. After removeAll
		// it returns an empty iterator.
		if (postTasks == null) {
			return null;
		}
		return postTasks.iterator();
	}

	/** Return the number of successor tasks */
	protected int successorCount() {
		if (postTasks == null) {
			return 0;
		}
		return postTasks.size();
	}

	/**
	 * Add another task to the predecessor list of this one without a predecessor status.
	 * <p>
	 *
	 * @param preTask to be added to this task, als successor task
	 * @throws UnsupportedOperationException when used on <START> <IF> <FE> Tasks
	 */
	public void addDependency(JobPlanTask preTask) {
		addDependency(preTask, null);
	}

	/**
	 * Add another task to the predecessor list of this one, overriding the branch type of the new dependency.
	 * <p>
	 *
	 * @param preTask to be added to this task, als successor task
	 * @param branchType branch type used for the dependency
	 */
	protected void addDependency(JobPlanTask preTask, int branchType) {
		// Unlike the public overloads, this makes no start check and no duplicate check, so
		// calling it twice adds two dependencies.
		preTask.dependencies().addSuccessorTask(thisTask);
		JobPlanTaskDependency dep = new JobPlanTaskDependency(preTask, null);
		dep.overrideBranchType(branchType);
		preList.add(dep);
	}

	/**
	 * Get the number of successor tasks
	 *
	 * @return number of successor tasks
	 */
	protected int getPostCounter() {
		if (postTasks == null) {
			return 0;
		}
		return postTasks.size();
	}
}
