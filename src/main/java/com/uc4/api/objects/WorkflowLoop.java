/*
 * Models a workflow loop: one start task of type <FE>, an ordered list of inner tasks and one
 * <END> task, read from and written to an XML document. loadContent builds the object parts and
 * tasks, then links each dependency to its predecessor by lnr. addTask and removeTask edit the
 * list and clear only the links they disturb. validate rebuilds the chain start, tasks, back to
 * start, with the end hanging off the start, then renumbers, positions and checks it. storeContent
 * writes tasks in list order, so lnrs and links match the list only after validate has run.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a WorkFlow Job Loop object on an AE server.
 * 
 * @see Workflow
 */

public class WorkflowLoop extends UC4Object implements Iterable<JobPlanTask>
{
	private static final String FOREACH_TYPE = "<FE>";

	private static final String END_TYPE = "<END>";

	private XHeader header;

	private Runtime runtime;

	private Process process;

	private SyncList syncList;

	private JobPlanAttributes attr;

	private ObjectValues values;

	private LoopDataSource source;

	private Rollback rollback;

	/**
	 * Holds only the inner tasks; the <FE> and <END> tasks live in their own fields and are never
	 * kept here outside loadContent.
	 */
	private List<JobPlanTask> tasks = new ArrayList<JobPlanTask>();

	private WorkFlowTaskFactory taskFactory = new WorkFlowTaskFactory();

	/**
	 * Stays null until loadContent meets a task of FOREACH_TYPE; getStartTask and every dependency
	 * method rely on it.
	 */
	private JobPlanTask forEachTask;

	private JobPlanTask endTask;

	/**
	 * Sets the task factory, used for creating the tasks inside this loop.
	 * 
	 * @param taskFactory
	 *            factory for creating tasks
	 */
	protected void setTaskFactory(WorkFlowTaskFactory taskFactory)
	{
		this.taskFactory = taskFactory;
	}

	/**
	 * Adds a task to the end of the loop. The dependencies between the tasks are rebuilt on validation.
	 */
	public void addTask(JobPlanTask task)
	{
		tasks.add(task);
		// Dropping the start task's links removes its loop-back to the old last task, so
		// createDependencies points it at the new last task on validate.
		getStartTask().dependencies().clear();
	}

	/**
	 * @return a reference to the object rollback definition
	 */
	public Rollback rollback()
	{
		return rollback;
	}

	public Iterator<JobPlanTask> iterator()
	{
		return tasks.iterator();
	}

	/**
	 * Removes all tasks and their dependencies from the loop.
	 */
	public void clear()
	{
		Iterator<JobPlanTask> it = tasks.iterator();
		while(it.hasNext())
			it.next().dependencies().clear();
		
		// The start task's dependency is the loop-back to the last task, so it is cleared along
		// with the inner tasks' links.
		getStartTask().dependencies().clear();
		
		tasks.clear();
	}

	public int size()
	{
		return tasks.size();
	}

	public JobPlanTask getStartTask()
	{
		return forEachTask;
	}

	public JobPlanTask getEndTask()
	{
		return endTask;
	}

	/**
	 * @return a reference internal data source.
	 */
	public LoopDataSource datasource()
	{
		return source;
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
	 * @return Returns the process related to this loop object.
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
	 * @return a reference to the loop attributes.
	 */
	public JobPlanAttributes attributes()
	{
		return attr;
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

		NodeList lnodes = doc.getElementsByTagName("task");

		for (int y = 0; y < lnodes.getLength(); y++)
		{
			Element node = (Element) lnodes.item(y);

			JobPlanTask task = taskFactory.createWorkflowTask(doc, node, conn);

			if (task.getType().equals(FOREACH_TYPE))
			{
				this.source = new LoopDataSource(node);
				this.forEachTask = task;
				forEachTask.setBranchType(1);
			}
			else if (task.getType().equals(END_TYPE))
			{
				this.endTask = task;
				endTask.setBranchType(2);
			}
			else
				tasks.add(task);
		}

		// Sorting by lnr puts the inner tasks in execution order and lines each one up with its
		// index for getTask.
		Collections.sort(tasks, new SortByLnr());
		
		// Now add the dependencies between the imported loop tasks.
		// Start and end task are added temporarily so that getTask can resolve every lnr by its position.
		tasks.add(0, getStartTask());
		tasks.add(getEndTask());
		
		Iterator<JobPlanTask> it = tasks.iterator();
		while(it.hasNext())
		{
			JobPlanTask task = it.next();
			JobPlanDependencies deps = task.dependencies();
			
			Iterator<JobPlanTaskDependency> it2 = deps.iterator();
			while(it2.hasNext())
			{
				JobPlanTaskDependency dep = it2.next();
				
				JobPlanTask pre = getTask(dep.getPreLnr());
				// Each link is recorded on both sides: the predecessor learns its successor and
				// the dependency gets the predecessor object in place of its bare lnr.
				pre.dependencies().addSuccessorTask(task);
				dep.setTask(pre);
			}
		}
		
		// Removes the temporary start and end entries so the list again holds only inner tasks.
		tasks.remove(0);
		tasks.remove(tasks.size() - 1);
	}

	static class SortByLnr implements Comparator<JobPlanTask>
	{
		public int compare(JobPlanTask o1, JobPlanTask o2)
		{
			return (Integer.valueOf(o1.getLnr()).compareTo(Integer.valueOf(o2.getLnr())));
		}
	}

	private JobPlanTask getTask(int lnr)
	{
		JobPlanTask task = tasks.get(lnr - 1);
		// Fails with InternalException when lnrs have gaps or duplicates, because the index lookup
		// would then return the wrong task.
		if (task.getLnr() != lnr)
			throw new InternalException("Wrong LNR, expected: " + lnr + ", is:" + task.getLnr());
		
		return task;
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

		Element loopNode = doc.createElement("JOBP_FE");
		node.appendChild(loopNode);

		Element structNode = doc.createElement("JobpStruct");
		structNode.setAttribute("mode", "design");
		loopNode.appendChild(structNode);

		Element fe_node = forEachTask.store(doc, structNode);

		source.store(doc, fe_node);

		// Inner tasks are laid out left to right from column 2 in row 1, column 1 being the start
		// task's.
		int x = 2;
		Iterator<JobPlanTask> it = tasks.iterator();
		while (it.hasNext())
		{
			JobPlanTask task = it.next();

			task.setX(x);
			task.setY(1);

			x++;

			task.store(doc, structNode);
		}
		endTask.store(doc, structNode);
	}

	public void validate() throws InvalidObjectException
	{
		// Order matters: links are rebuilt from list order first, then lnrs are renumbered to
		// match, then positions are set, and only then is each task checked.
		createDependencies();

		calculateLNRs();

		calculatePositions();

		checkDependencies();
	}

	private void checkDependencies() throws InvalidObjectException
	{
		checkOneDepencency(getStartTask());
		checkOneDepencency(getEndTask());

		Iterator<JobPlanTask> it = tasks.iterator();
		while (it.hasNext())
			checkOneDepencency(it.next());
	}

	private void checkOneDepencency(JobPlanTask task) throws InvalidObjectException
	{
		// The <FE> task is exempt because it has no predecessor in an empty loop; with tasks it
		// holds the single loop-back link.
		if ((task.dependencies().size() != 1) && (!task.getType().equals(FOREACH_TYPE)))
			throw new InvalidObjectException("Task " + task.getTaskName() + " with lnr " + task.getLnr() + " has not one predecessor. Count:" + task.dependencies().size());
	}

	private void calculatePositions()
	{
		JobPlanTask task = getStartTask();
		task.setX(1);
		task.setY(1);

		int x = 2;

		Iterator<JobPlanTask> it = tasks.iterator();
		while (it.hasNext())
		{
			task = it.next();

			task.setX(x);
			task.setY(1);

			x++;
		}

		task = getEndTask();
		// The end task goes below the start task at (1, 2), not after the last inner task.
		task.setX(1);
		task.setY(2);
	}

	private void calculateLNRs()
	{
		JobPlanTask task = null;

		int lnr = 1;

		task = getStartTask();
		// The start task always gets lnr 1, inner tasks 2 to n+1 and the end task n+2, so the
		// lnr-to-index rule of getTask holds again.
		task.setLnr(lnr++);

		Iterator<JobPlanTask> it = tasks.iterator();
		while (it.hasNext())
		{
			task = it.next();

			task.setLnr(lnr++);
			task.setBranchType(1);
		}

		task = getEndTask();
		task.setLnr(lnr++);
	}

	public boolean removeTask(JobPlanTask task)
	{
		if (tasks.contains(task) == false)
			return false;

		task.dependencies().clear();

		int pos = tasks.indexOf(task);
		// Removing the last task breaks the start task's loop-back; removing any other task breaks
		// the link of the task after it. Either cleared list is rebuilt by createDependencies on
		// validate.
		if (pos == tasks.size() - 1)
			getStartTask().dependencies().clear();
		else
		{
			JobPlanTask post = tasks.get(pos + 1);
			post.dependencies().clear();
		}

		return tasks.remove(task);
	}

	private void createDependencies()
	{
		// The end task gets a link to the start task unless it already has exactly one, pointing
		// at the <FE> task.
		if ((getEndTask().dependencies().size() != 1) || (!((JobPlanTaskDependency) getEndTask().dependencies().iterator().next()).getTask().getType().equals(FOREACH_TYPE)))
			getEndTask().dependencies().addDependency(getStartTask(), 2);

		JobPlanTask last = null;
		Iterator<JobPlanTask> it = tasks.iterator();
		while (it.hasNext())
		{
			JobPlanTask task = it.next();

			if (last == null)
			{
				// A task is rewired only when it lacks exactly one link to its expected
				// predecessor: the start task for the first, the previous task for the rest.
				if ((task.dependencies().size() != 1) || (((JobPlanTaskDependency) task.dependencies().iterator().next()).getTask() != getStartTask()))
				{
					task.dependencies().clear();
					task.dependencies().addDependency(getStartTask(), 1);
				}
			}
			else if ((task.dependencies().size() != 1) || (((JobPlanTaskDependency) task.dependencies().iterator().next()).getTask() != last))
			{
				task.dependencies().clear();
				task.dependencies().addDependency(last, 1);
			}

			last = task;
		}

		if (last != null)
		{
			// Closes the loop: the start task depends on the last inner task, added only when its
			// links were cleared, as addTask, removeTask and clear do.
			if ((tasks.size() > 0) && (getStartTask().dependencies().size() == 0))
				getStartTask().dependencies().addDependency(last, 1);
		}
	}
}
