package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class represents a WorkFlow If object on an AE server. A WorkFlow task object is used by <TT>Workflow</TT>
 * definitions.
 * 
 * @see Workflow
 */

public class WorkflowIF extends UC4Object
{
	/**
	 * Branch type values for tasks. The same numbers mark which branch each dependency of the END
	 * task belongs to.
	 */
	private final static int BRANCH_TRUE = 1;
	private final static int BRANCH_FALSE = 2;
	
	private XHeader header;

	private Runtime runtime;

	private Process process;

	private SyncList syncList;

	private JobPlanAttributes attr;

	private ObjectValues values;

	private Rollback rollback;

	private WorkflowTasks tasks;

	private WorkFlowTaskFactory taskFactory = new WorkFlowTaskFactory();

	/**
	 * Each list is an ordered chain: the first task depends on START and every later task on the
	 * one before it. Every task in these lists is also in tasks.
	 */
	private List<JobPlanTask> tasksTrue = new ArrayList<JobPlanTask>();

	private List<JobPlanTask> tasksFalse = new ArrayList<JobPlanTask>();

	/**
	 * Sets the factory used to create the tasks of this workflow.
	 * 
	 * @param taskFactory The task factory to use.
	 */
	protected void setTaskFactory(WorkFlowTaskFactory taskFactory)
	{
		this.taskFactory = taskFactory;
	}

	/**
	 * @return a reference to the object values.
	 */
	public ObjectValues values()
	{
		return values;
	}

	/**
	 * @return a reference to the object header.
	 */
	public XHeader header()
	{
		return header;
	}

	/**
	 * @return a reference to the object sync list.
	 */
	public SyncList syncs()
	{
		return syncList;
	}

	/**
	 * @return a reference to the object runtime.
	 */
	public Runtime runtime()
	{
		return runtime;
	}

	/**
	 * @return Returns the process related to this WorkFlowIF object.
	 */
	public String getProcess()
	{
		return process.getText();
	}

	/**
	 * @param process
	 *            sets the process live text for this object
	 */
	public void setProcess(String process)
	{
		this.process.setText(process);
	}

	/**
	 * @return a reference to the WorkFlowIF attributes.
	 */
	public JobPlanAttributes attributes()
	{
		return attr;
	}

	/**
	 * Adds a new task to the end of the true branch. The task is connected to the last task on the branch, or to the
	 * start task if the branch is empty. The END task is reconnected afterwards.
	 * 
	 * @param task
	 *            to be added to the true branch of this if
	 */
	public void addTrue(JobPlanTask task)
	{
		if (task.isExternal())
			throw new IllegalArgumentException("External tasks are not allowed");
		
		task.setBranchType(BRANCH_TRUE);
		
		// The new task gets exactly one predecessor, which validate() requires. END's dependencies
		// are cleared so connectWithEnd() links END to the new last task instead of keeping the
		// old one.
		task.dependencies().clear();
		getEndTask().dependencies().clear();
		
		JobPlanTask last = tasks.getStartTask();
		if (tasksTrue.size() > 0)
			last = tasksTrue.get((tasksTrue.size() - 1));

		task.dependencies().addDependency(last);

		// The task is added to tasks before the branch list, so connectWithEnd() sees it as the
		// branch's last task.
		tasks.addTask(task);
		tasksTrue.add(task);

		connectWithEnd();
	}

	/**
	 * Removes a single given jobplan task from this IF.
	 * 
	 * @param task to be removed
	 * @return true if successfull
	 * @throws InvalidObjectException in case the task is not on the true oder false branch.
	 */
	public boolean removeTask(JobPlanTask task) throws InvalidObjectException
	{
		// 1 -> true branch
		// 2 -> false branch
		
		switch(task.getBranchType())
		{
		// The task's branch type selects the list. Any other branch type, such as START's or
		// END's, throws.
		case BRANCH_TRUE:
			return removeTrueTask(task);
		case BRANCH_FALSE:
			return removeFalseTask(task);
		default:
			throw new InvalidObjectException("Task " + task.getTaskName() + "is not on the TRUE or FALSE branch!");
		}
	}
	
	private boolean removeTrueTask(JobPlanTask task)
	{
		int index = -1;
		JobPlanTask pre;
		JobPlanTask post;
		
		boolean found = false;
		for(int t = 0; t < tasksTrue.size(); t++)
		{
			// Tasks are matched by identity, not by equals().
			if (tasksTrue.get(t) == task)
			{
				found = true;
				index = t;
				break;
			}
		}
		if (found == false)
			return false;
		
		// Neighbours are found before removal, because removing the task shifts the later indices.
		if (index == 0)
			pre = getStartTask();
		else
			pre = tasksTrue.get(index - 1);
		
		if (index == tasksTrue.size() - 1)
			post = getEndTask();
		else
			post = tasksTrue.get(index + 1);
		
		if (tasksTrue.remove(task) == false)
			return false;
		
		if (tasks.removeTask(task) == false)
			return false; 
		
		// Bridges the gap in the chain. For a true chain A, B, C, removing B makes C depend on A.
		// If the removed task was last, END is linked to the previous task, or to START if the
		// branch is now empty.
		post.dependencies().addDependency(pre);
		return true;
	}
	
	private boolean removeFalseTask(JobPlanTask task)
	{
		int index = -1;
		JobPlanTask pre;
		JobPlanTask post;
		
		boolean found = false;
		for(int t = 0; t < tasksFalse.size(); t++)
		{
			if (tasksFalse.get(t) == task)
			{
				found = true;
				index = t;
				break;
			}
		}
		if (found == false)
			return false;
		
		if (index == 0)
			pre = getStartTask();
		else
			pre = tasksFalse.get(index - 1);
		
		if (index == tasksFalse.size() - 1)
			post = getEndTask();
		else
			post = tasksFalse.get(index + 1);
		
		if (tasksFalse.remove(task) == false)
			return false;
		
		if (tasks.removeTask(task) == false)
			return false; 
		
		post.dependencies().addDependency(pre);
		return true;
	}	
	
	/**
	 * @return a reference to the internal start task
	 */
	public JobPlanTask getStartTask()
	{
		return tasks.getStartTask();
	}

	/**
	 * @return a reference to the internal end task
	 */
	public JobPlanTask getEndTask()
	{
		return tasks.getEndTask();
	}

	/**
	 * @return a reference to the object rollback definition
	 */
	public Rollback rollback()
	{
		return rollback;
	}

	/**
	 * Adds a new task to the end of the false branch. The task is connected to the last task on the branch, or to the
	 * start task if the branch is empty. The END task is reconnected afterwards.
	 * 
	 * @param task
	 *            to be added to the false branch of this if
	 */
	public void addFalse(JobPlanTask task)
	{
		if (task.isExternal())
			throw new IllegalArgumentException("External tasks are not allowed");
		
		task.setBranchType(BRANCH_FALSE);
		
		task.dependencies().clear();
		getEndTask().dependencies().clear();

		JobPlanTask last = tasks.getStartTask();
		if (tasksFalse.size() > 0)
			last = tasksFalse.get(tasksFalse.size() - 1);

		task.dependencies().addDependency(last);

		tasks.addTask(task);
		tasksFalse.add(task);

		connectWithEnd();
	}

	/**
	 * @return number of tasks on the true branch
	 */
	public int getNumberOfTrueTasks()
	{
		return tasksTrue.size();
	}

	/**
	 * @return number of tasks on the false branch
	 */
	public int getNumberOfFalseTasks()
	{
		return tasksFalse.size();
	}

	/**
	 * Creates an iterator to run through the tasks on the true branch
	 * 
	 * @return a NoRemoveIterator
	 */
	public Iterator<JobPlanTask> trueTasksIterator()
	{
		return new NoRemoveIterator<JobPlanTask>(tasksTrue.iterator());
	}

	/**
	 * Creates an iterator to run through the tasks on the false branch
	 * 
	 * @return a NoRemoveIterator
	 */
	public Iterator<JobPlanTask> falseTasksIterator()
	{
		return new NoRemoveIterator<JobPlanTask>(tasksFalse.iterator());
	}

	/**
	 * The post conditions of the \<START\> task are used as the condition(s) of this IF.
	 * 
	 * @return The condition to be used.
	 */
	public ConditionsSet condition()
	{
		// START's post conditions act as the IF condition, so changing them changes which branch
		// runs.
		return tasks.getStartTask().postConditions();
	}

	/**
	 * Removes all tasks from the IF.
	 */
	public void clear()
	{
		tasks.clear();

		tasksTrue.clear();
		tasksFalse.clear();
	}

	public boolean isExecutable()
	{
		return true;
	}

	void loadContent(XMLDocument doc, ConnectionAttributes conn)
	{
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		attr = new JobPlanAttributes(doc);
		runtime = new Runtime(doc);
		process = new Process(doc);
		values = new ObjectValues(doc);
		rollback = new Rollback(doc);

		// The tasks must be loaded before the branch lists are filled and before condition() reads
		// START.
		tasks = createWorkflowTasks(doc, conn);

		updateTrueFalseLists();
		
		condition().setIFCondition();
	}

	/**
	 * For internal use
	 * 
	 * @param doc
	 * @param conn
	 * @return a WorkFlowTasks instance. Inheriting classes can return their own instances.
	 */
	protected WorkflowTasks createWorkflowTasks(XMLDocument doc, ConnectionAttributes conn)
	{
		return new WorkflowTasks(doc, conn, taskFactory);
	}

	/**
	 * Fills the branch lists in the order tasks iterates. Tasks with any other branch type, such
	 * as START and END, go into neither list.
	 */
	private void updateTrueFalseLists()
	{
		Iterator<JobPlanTask> it = tasks.iterator();
		while (it.hasNext())
		{
			JobPlanTask task = it.next();
			
			// 1 -> true branch
			// 2 -> false branch
			switch(task.getBranchType())
			{
			case BRANCH_TRUE:
				tasksTrue.add(task);
				break;
			case BRANCH_FALSE:
				tasksFalse.add(task);
				break;		
			}	
		}
	}

	void storeContent(XMLDocument doc, Element node, ConnectionAttributes conn)
	{
		header.store(doc, node);
		syncList.store(doc, node);
		attr.store(doc, node);
		runtime.store(doc, node);
		process.store(doc, node);
		values.store(doc, node);
		rollback.store(doc, node);

		tasks.store("JOBP_IF", doc, node);
	}

	/**
	 * Grid layout: the true branch goes in row 1 and the false branch in row 3, both starting at
	 * x=2. START sits at (1,2), and END at row 2 one column past the longer branch. With 3 true
	 * tasks and 1 false task, the true tasks get x 2-4, the false task x 2, and END x 5.
	 */
	private void calculatePositions()
	{
		int y = 0;
		int maxX = 2;
		
		maxX = 2;
		Iterator<JobPlanTask> it = tasksTrue.iterator();
		while (it.hasNext())
		{
			JobPlanTask task = it.next();
			
			task.setX(maxX);
			task.setY(1);

			maxX++;
		}

		int oldX = maxX;
		maxX = 2;
		it = tasksFalse.iterator();
		while (it.hasNext())
		{
			JobPlanTask task = it.next();
			
			task.setX(maxX);
			task.setY(3);

			maxX++;
		}
		
		if (maxX > oldX)
			oldX = maxX;
		else
			maxX = oldX;

		JobPlanTask task = tasks.getStartTask();
		task.setX(1);
		task.setY(2);

		task = tasks.getEndTask();
		task.setY(2);
		task.setX(maxX);
	}

	/**
	 * END must have exactly one dependency per branch: the last task of that branch, or START if
	 * the branch is empty. Only the counts per branch type are checked, not which tasks they are,
	 * which is why callers that change a branch's last task clear END's dependencies first.
	 */
	private void connectWithEnd()
	{
		JobPlanTask end = tasks.getEndTask();
		
		JobPlanDependencies deps = end.dependencies();
		int last_true = 0;
		int last_false = 0;
		
		Iterator<JobPlanTaskDependency> it = deps.iterator();
		while(it.hasNext())
		{
			JobPlanTaskDependency dep = it.next();
		
			if (dep.getTask().getBranchType() == BRANCH_TRUE)
				last_true++;
			
			if (dep.getTask().getBranchType() == BRANCH_FALSE)
				last_false++;
		}
		
		if ((last_true == 1) && (last_false == 1))
			return;

		end.dependencies().clear();
		
		if (tasksTrue.size() > 0)
			end.dependencies().addDependency(tasksTrue.get(tasksTrue.size() - 1), BRANCH_TRUE);
		else
			end.dependencies().addDependency(getStartTask(), BRANCH_TRUE);
		
		if (tasksFalse.size() > 0)
			end.dependencies().addDependency(tasksFalse.get(tasksFalse.size() - 1), BRANCH_FALSE);
		else
			end.dependencies().addDependency(getStartTask(), BRANCH_FALSE);
	}

	public void validate() throws InvalidObjectException
	{
		// END is reconnected and positions are set before the task set is validated.
		connectWithEnd();
		
		calculatePositions();

		tasks.validate();
		
		Iterator<JobPlanTask> it = tasksTrue.iterator();
		while(it.hasNext())
		{
			JobPlanTask t = it.next();
			// Every branch task needs exactly one predecessor; zero or more than one both throw.
			if (t.dependencies().size() != 1)
				throw new InvalidObjectException("Task " + t.getTaskName() + " with lnr on the true branch " + t.getLnr() + " has no predecessor, open tasks are not supported in IFs");
		}
		
		it = tasksFalse.iterator();
		while(it.hasNext())
		{
			JobPlanTask t = it.next();
			if (t.dependencies().size() != 1)
				throw new InvalidObjectException("Task " + t.getTaskName() + " with lnr on the false branch " + t.getLnr() + " has no predecessor, open tasks are not supported in IFs");
		}		
	}
}
