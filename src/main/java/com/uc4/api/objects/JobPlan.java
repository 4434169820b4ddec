package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Class representing a job plan object.
 * <p>
 * Instances of this class will be created when job plan objects are fetched from the server.
 */
public class JobPlan extends UC4Object {
	private XHeader header;

	private Runtime runtime;

	private Process process;

	private SyncList syncList;

	private JobPlanAttributes attr;

	/**
	 * Next free Y position of the layout grid for each X column, used by {@link #format()}.
	 */
	private int[] nextFreeY;

	private ObjectValues values;

	private Rollback rollback;

	private Deployment deployment;

	private WorkflowTasks tasks;

	private WorkFlowTaskFactory taskFactory = new WorkFlowTaskFactory();

	/**
	 * The tasks are built last, using the current taskFactory, so a factory has to be set before
	 * loading for it to take effect.
	 */
	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes cattr) {
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		attr = new JobPlanAttributes(doc);
		runtime = new Runtime(doc);
		process = new Process(doc);
		values = new ObjectValues(doc);
		rollback = new Rollback(doc);
		deployment = new Deployment(doc);

		tasks = new WorkflowTasks(doc, cattr, taskFactory);
	}

	public ObjectValues values() {
		return values;
	}

	/**
	 * Will set the factory for creating the specific sub-classes of tasks.
	 */
	protected void setTaskFactory(WorkFlowTaskFactory factory) {
		// Only tasks created by a later loadContent use the new factory; tasks already loaded keep
		// their classes.
		this.taskFactory = factory;
	}

	/**
	 * Will return the "RollMode" attributes.
	 * 
	 * @return The rollback attributes.
	 */
	public Rollback rollback() {
		return rollback;
	}

	/**
	 * Will return an iterator for accessing the tasks of the job plan.
	 * 
	 * @return An iterator.
	 */
	public Iterator<JobPlanTask> taskIterator() {
		return tasks.iterator();
	}

	/**
	 * Will return the number of tasks in the job plan's task list.
	 * 
	 * @return Size of the task list.
	 */
	public int taskSize() {
		return tasks.size();
	}

	/**
	 * Will return the first task that matches the given task name.
	 * 
	 * @param name
	 *          Name of the task to look for.
	 * @return The first task found with such name.
	 */
	public JobPlanTask getFirstTaskByName(String name) {
		return tasks.getFirstTaskByName(name);
	}

	/**
	 * Will add the supplied task to the task list.
	 * 
	 * @param task
	 *          The task to add.
	 */
	public void addTask(JobPlanTask task) {
		tasks.addTask(task);
	}

	/**
	 * Will remove the supplied task from the task list.
	 * 
	 * @param task
	 *          The task to remove.
	 */
	public boolean removeTask(JobPlanTask task) {
		return tasks.removeTask(task);
	}

	/**
	 * Will return the "XHEADER" attributes.
	 * 
	 * @return The header attributes.
	 */
	public XHeader header() {
		return header;
	}

	/**
	 * Will return the "INAME" attributes.
	 * 
	 * @return The returned value will never be <code>null</code>.
	 */
	public SyncList syncs() {
		return syncList;
	}

	/**
	 * Will return the "RTA" attributes.
	 * 
	 * @return The returned value will never be <code>null</code>.
	 */
	public Runtime runtime() {
		return runtime;
	}

	/**
	 * Will return the "DEPLOYMENT" attributes.
	 * 
	 * @return The returned value will never be <code>null</code>.
	 */
	public Deployment deployment() {
		return deployment;
	}

	/**
	 * Will return the process text.
	 * 
	 * @return The process text.
	 */
	public String getProcess() {
		return process.getText();
	}

	/**
	 * Will set the process text.
	 * 
	 * @param process
	 *          The process text.
	 */
	public void setProcess(String process) {
		this.process.setText(process);
	}

	/**
	 * Will retrieve the attibutes.
	 * 
	 * @return An instance of the "ATTR" class.
	 */
	public JobPlanAttributes attributes() {
		return attr;
	}

	/**
	 * Will retrieve a reference to the end task of the job plan.
	 * 
	 * @return The end task.
	 */
	public JobPlanTask getEndTask() {
		return tasks.getEndTask();
	}

	/**
	 * Will retrieve a reference to the start task of the job plan.
	 * 
	 * @return The start task.
	 */
	public JobPlanTask getStartTask() {
		return tasks.getStartTask();
	}

	/**
	 * The sections are written to the request in this fixed order, with the tasks last.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element req, ConnectionAttributes cattr) {
		header.store(doc, req);
		syncList.store(doc, req);
		attr.store(doc, req);
		runtime.store(doc, req);
		process.store(doc, req);
		values.store(doc, req);
		rollback.store(doc, req);
		deployment.store(doc, req);

		tasks.store("JOBP", doc, req);
	}

	/**
	 * Generates the coordinates for each task in the workflows. This will overwrite any existing X/Y entries for the tasks.
	 */
	public void format() {
		// initialize the "back end" for the correct size
		this.nextFreeY = new int[this.tasks.size() + 1];
		// The index is the column X. Every column starts at row 1, and the length of size+1 covers
		// the columns a single chain of all tasks can reach.
		for (int i = 0; i < this.nextFreeY.length; i++) {
			this.nextFreeY[i] = 1;
		}

		// reset the position attributes of all tasks
		for (JobPlanTask task : tasks) {
			// X or Y equal to 0 means "not placed yet"; calculateOpenEndTasks and
			// calcualtePosition both depend on this marker.
			task.setX(0);
			task.setY(0);
		}

		JobPlanTask start = tasks.getStartTask();
		// start the calculation with the first task
		start.setX(1);
		start.setY(1);
		// The start task takes row 1 of column 1, so the next task placed in that column gets row
		// 2.
		nextFreeY[1]++;
		// start calculation of all child tasks (depth first traversal)
		this.calcualtePosition(start);
		// iterate over all tasks which have no dependencies and are not yet positioned
		while (this.calculateOpenEndTasks()) {
		}
	}

	/**
	 * Will calculate the position of one task without dependencies that has not been positioned yet, and of its successors.
	 * 
	 * @return true if there was an "open end task" to calculate, otherwise false
	 */
	private boolean calculateOpenEndTasks() {
		JobPlanTask starttask = null;

		// find root tasks
		for (JobPlanTask rootTask : tasks) {
			// A root is a task with no predecessors that is still unplaced. The first one found is
			// placed per call, and format loops until none is left.
			if (rootTask.dependencies().size() == 0) {
				if (rootTask.getX() == 0 || rootTask.getY() == 0) {
					starttask = rootTask;
					break;
				}
			}
		}

		// no more open tasks to work on? --> done
		if (starttask == null) {
			return false;
		}

		// traverse the tree
		starttask.setX(2);
		// Roots not reached from the start task go into column 2, on the next free row after the
		// start task's column.
		starttask.setY(this.getNextFreeY(this.tasks.getStartTask(), starttask));
		this.calcualtePosition(starttask);

		return true;
	}

	/**
	 * Will calculate the x/y position of all children of a task
	 * 
	 * @param task
	 *          predecessor task.
	 */
	private void calcualtePosition(JobPlanTask task) {

		// Successors of the end task are not followed, so placement stops at the end task.
		if (task == tasks.getEndTask())
			return;

		Iterator<JobPlanTask> it = task.dependencies().successorIterator();
		// A null iterator is treated as having no successors.
		while (it != null && it.hasNext()) {
			JobPlanTask t = it.next();
			// A successor is pushed right whenever it is unplaced or not right of this
			// predecessor, and its subtree is then placed again. Example: if A (X=2) and B (X=3)
			// both precede C, C is first put at X=3 through A, then moved to X=4 through B. Rows
			// taken earlier are not given back, which leaves gaps.
			if (t.getX() == 0 || t.getX() <= task.getX()) {
				t.setX(task.getX() + 1);
				t.setY(this.getNextFreeY(task, t));
				this.calcualtePosition(t);
			}
		}
	}

	/**
	 * Will return the next free spot of the background grid in the column following the given predecessor.
	 * 
	 * @param task
	 *          predecessor task; the spot is taken from the column after its X position
	 * @param child
	 *          the task which is being placed
	 * @return next free spot in the background grid
	 */
	private int getNextFreeY(JobPlanTask task, JobPlanTask child) {
		// Returns the next row of the column after the predecessor and advances it. For a
		// predecessor at X=1, the first call gives row 1 of column 2 and the next call gives row
		// 2.
		int y = this.nextFreeY[task.getX() + 1];
		this.nextFreeY[task.getX() + 1]++;
		return y;
	}

	@Override
	public void validate() throws InvalidObjectException {
		tasks.validate();
	}

	/**
	 * Replaces the <code>oldTask</code> with <code>newTask</code> keeping all dependencies. The id, type and name of
	 * <code>newTask</code> are copied into <code>oldTask</code>.
	 * 
	 * @param oldTask
	 *          the <code>JobPlanTask</code> to be replaced
	 * @param newTask
	 *          the new <code>JobPlanTask</code>
	 */
	public void replaceTask(JobPlanTask oldTask, JobPlanTask newTask) {
		if (oldTask.isExternal() || newTask.isExternal())
			throw new IllegalArgumentException("External tasks are not allowed for replaceTask");
		// oldTask stays in the task list, so its dependencies are kept; only its id, type and name
		// are overwritten. newTask itself is never added.
		oldTask.setIdnr(newTask.getIdnr());
		oldTask.setType(newTask.getType());
		oldTask.setTaskName(newTask.getTaskName());
	}

	/**
	 * Connects every non-external task without predecessors to the start task and every task without successors to the end task.
	 * <p>
	 * 
	 * Start/end tasks will be excluded.<br>
	 * 
	 * @param when
	 *          Task state used for the created dependencies.
	 */
	public void closeJobPlanTasks(TaskState when) {
		JobPlanTask startTask = tasks.getStartTask();
		JobPlanTask endTask = tasks.getEndTask();

		for (JobPlanTask task : tasks) {

			if (task != startTask && task != endTask) {

				// External tasks are never given the start task as a predecessor.
				if (task.dependencies().size() == 0 && task.isExternal() == false)
					task.dependencies().addDependency(startTask, when);

				// Any task without successors, external ones included, becomes a predecessor of
				// the end task.
				if (task.dependencies().successorCount() == 0)
					endTask.dependencies().addDependency(task, when);
			}
		}
	}

	/**
	 * Removes all tasks.
	 */
	public void clear() {
		tasks.clear();
	}

	@Override
	public boolean isExecutable() {
		return true;
	}

}
