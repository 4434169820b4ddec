/*
 * Loads a job plan's tasks from the task elements of an XML document and links each task to its
 * predecessors and successors. It keeps the line numbers in an order set by a topological sort.
 * The constructor builds the tasks through the factory, wires dependencies by line number, and
 * finds the start and end tasks. It then sorts and registers itself as listener, so that list or
 * dependency changes reach update(), which sorts again. removeTask and clear keep the links
 * consistent when tasks leave, validate checks positions and dependency rules, and store writes
 * the tasks in list order.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * A collection of Workflow tasks belonging to a JobPlan
 */
class WorkflowTasks implements IChangeListener, Iterable<JobPlanTask> {
	/**
	 * After loading, the task with line number n must sit at index n-1, because getTask relies on
	 * that.
	 */
	private ArrayListDecorator<JobPlanTask> jobPlanTasks;
	/**
	 * Set by a <START>, <IF> or <FE> task; if several occur, the last one in list order wins.
	 */
	private JobPlanTask startTask;
	private JobPlanTask endTask;
	/**
	 * When true, tsort prints its pre counters and picks to standard error.
	 */
	private boolean tsortDebug;
	
	
	protected WorkflowTasks(XMLDocument xmlDoc, ConnectionAttributes conn, WorkFlowTaskFactory factory) {
		jobPlanTasks=new ArrayListDecorator<JobPlanTask>();
		NodeList nl=xmlDoc.getElementsByTagName("task");					
		for(int i = 0; i < nl.getLength(); i++) {
		 	JobPlanTask task=factory.createWorkflowTask(xmlDoc, (Element) nl.item(i),conn);
		 	jobPlanTasks.add(task);
		}
		for(JobPlanTask task : jobPlanTasks ) {
			task.setAdded(true);
			// Start-like tasks get no dependency listener, and their dependency entries are not
			// linked here.
			if(task.getType().equals("<START>")) {
				startTask=task;
			} else if(task.getType().equals("<IF>")) {
				startTask=task;
			} else if(task.getType().equals("<FE>")) {
				startTask=task;
			} else {
				task.dependencies().setDependencyListener(this);
				for(JobPlanTaskDependency dep : task.dependencies()) {
					// A dependency with pre lnr 3 resolves to the task at index 2, so the XML must
					// list tasks in line number order or getTask throws.
					JobPlanTask of=getTask(dep.getPreLnr());
					of.dependencies().addSuccessorTask(task);
					dep.setTask(of);
				}
				if(task.getType().equals("<END>")) {
					endTask=task;
				}
			}
		}
		// Both a start-like task and an <END> task must be present before sorting can begin.
		if(startTask==null || endTask==null) {
			throw new InternalException("Missing <START>/<IF>/<FE> or <END> task");
		}
		startTask.setAdded(true);
		endTask.setAdded(true);
		tsort();
		// Attached only once the list is complete and sorted, so list changes from here on lead to
		// update().
		jobPlanTasks.setListener(this);
	}
	
	/**
	 * Returns number of tasks this WorkflowTasks object contains
	 */
	public int size() {
		return jobPlanTasks.size();
	}
	
	/**
	 * Get the first JobPlanTask with the given name, case sensitive
	 * 
	 */
	public JobPlanTask getFirstTaskByName(String otn) {
		for(JobPlanTask task : jobPlanTasks) {
			if(task.getTaskName().equals(otn)) {
				return task;
			}
		}
		return null;
	}
	
	private JobPlanTask getTask(int lnr) {
		// Line numbers start at 1, so lnr maps to index lnr-1.
		JobPlanTask ret=jobPlanTasks.get(lnr-1);
		if(ret.getLnr()!=lnr) {
			 throw new InternalException("Wrong LNR, expected: "+lnr+", is:"+ret.getLnr());	
		}
		return ret;
	}
	
	public Iterator<JobPlanTask> iterator() {
		return new NoRemoveIterator<JobPlanTask>(jobPlanTasks.iterator());
	}
	
	/**
	 * Add a task to this collection
	 * @param newTask
	 */
	public void addTask(JobPlanTask newTask) {
		// No predecessor is linked here; the dependency list reports later changes to this object.
		newTask.setAdded(true);
		newTask.dependencies().setDependencyListener(this);
		jobPlanTasks.add(newTask);
	}
	
	/**
	 * Get the end task of the jobplan
	 * @return end task
	 */
	public JobPlanTask getEndTask() {
		return endTask;
	}
	
	/**
	 * Clear the whole WorkTasks collection
	 * Start/End Task are kept but their Dependencies are removed
	 */
	public void clear() {
		// A new list replaces the old one, so the listener is attached again after the sort, and
		// start is placed before end in the scan order.
		jobPlanTasks=new ArrayListDecorator<JobPlanTask>();
		startTask.dependencies().removeAll();
		endTask.dependencies().removeAll();
		jobPlanTasks.add(startTask);
		jobPlanTasks.add(endTask);
		tsort();
		jobPlanTasks.setListener(this);
	}
	
	/**
	 * Get the start task of this jobplan
	 */
	public JobPlanTask getStartTask() {
		return startTask;
	}
	
	/**
	 * store this to a XMLDocument node named "nodename" as child of the top node
	 * @param nodeName
	 * @param xmlDoc
	 * @param top
	 */
	void store(String nodeName,XMLDocument xmlDoc,Element top) {
		Element ne= xmlDoc.createElement(nodeName);
        top.appendChild(ne);
        Element pe=xmlDoc.createElement("JobpStruct");
        pe.setAttribute("mode","design");
        ne.appendChild(pe);
        for (JobPlanTask n : jobPlanTasks) {
            n.store(xmlDoc,pe);
        }
	}
	
	public void validate() throws InvalidObjectException {
		int maxx=0;
		int maxy=0;
		for(JobPlanTask ol : jobPlanTasks) {
			ol.validate();
			if(maxx<ol.getX()) {
				maxx=ol.getX();
			}
			if(maxy<ol.getY()) {
				maxy=ol.getY();
			}
			if(ol.getX()<1 || ol.getY()<1) {
				throw new InvalidObjectException("Task "+ol.getTaskName()+" has an invalid position: X="+ol.getX()+",Y="+ol.getY());
			}
			Iterator<JobPlanTaskDependency> succtaskit=ol.dependencies().iterator();
			// Walks the predecessor entries; each linked predecessor must still be in the plan.
			while(succtaskit!=null && succtaskit.hasNext()) {
				JobPlanTaskDependency stl=succtaskit.next();
				JobPlanTask  st=stl.getTask();
				if(!st.isAdded()) {
					throw new InvalidObjectException("Task "+st.getTaskName()+" is not added to the JobPlan");
				}
			}	
		}
		// Sized one past the largest coordinates so that positions, all at least 1, index
		// directly; a largest position of (3,2) gives a 4 by 3 grid.
		boolean grid[][]=new boolean[maxx+1][maxy+1];
		for(JobPlanTask ol : jobPlanTasks) {
			if(ol.isExternal()) {
				if(ol.dependencies().successorCount()==0) {
					throw new InvalidObjectException("External Dependency "+ol.getTaskName()+" requires a successor");
				} else if(ol.dependencies().size()!=0) {
					throw new InvalidObjectException("External Dependency "+ol.getTaskName()+" cannot have a predecessor");
				} else if(ol.calendar().isConditionMatchExt() && ol.external().getExternalParent().isEmpty()) {
					throw new InvalidObjectException("External Dependency "+ol.getTaskName()+" has ext. calendar condition but no parent");
				}
			} else if(!ol.getType().equals("<FE>") && !ol.getType().equals("<IF>") &&
					!ol.getType().equals("<START>") && !ol.getType().equals("<END>")) {
				if(ol.calendar().isConditionMatchExt()) {
					throw new InvalidObjectException("Only external tasks can have external calendar condititons");
				}
			}
			// Each cell holds one task: with tasks at (1,1), (2,1) and (1,1), the third throws.
			if(grid[ol.getX()][ol.getY()]) {
				throw new InvalidObjectException("Position X="+ol.getX()+", Y="+ol.getY()+" is already in use");
			}
			grid[ol.getX()][ol.getY()]=true;
		}
	}
	
	/**
	 * Remove a task from this collection
	 * Also remove depedencies to the task in other JobPlanTasks
	 * @param task
	 */
	public boolean removeTask(JobPlanTask task) {
		ArrayList<JobPlanTask> olpred=new ArrayList<JobPlanTask>();
		ArrayList<JobPlanTaskDependency> plpred=new ArrayList<JobPlanTaskDependency>();
		// Collects, from every successor, the dependency entries that point back at the task being
		// removed.
		Iterator<JobPlanTask> it=task.dependencies().successorIterator();
		if(it!=null) {
			while(it.hasNext()) {
				JobPlanTask succot=it.next();
				for(JobPlanTaskDependency pre : succot.dependencies()) {
				    JobPlanTask preot=pre.getTask();
					if(preot==task) {
						olpred.add(succot);					
						plpred.add(pre);
					}
				}
			}
		}		
		// Entries are removed only after the walk, so no dependency list changes while it is being
		// iterated.
		for(int i=0;i<olpred.size();i++) {
			JobPlanTask orptask=olpred.get(i);
			JobPlanTaskDependency rptask=plpred.get(i);
			orptask.dependencies().removeDependency(rptask);
		}
		task.setAdded(false);
		// Returns whether the list held the task; the links above are cut either way.
		return jobPlanTasks.remove(task);
	}
	
	/**
	 * topologic sort for the jobplan
	 */
	private void tsort() {
		// Last line number handed out; numbering starts at 1.
		int tcount=0;
		for(JobPlanTask ol : jobPlanTasks) {
			// prepareLnrSort sets up the pre counters that the passes below read and decrement.
			ol.dependencies().prepareLnrSort();			
		}
		while(true) {
			boolean unprocessed=false;
            boolean found=false;	
            if(tsortDebug) {
    			System.err.println("\n--- Begin Task list ---");
    			for(JobPlanTask ol : jobPlanTasks) {
    				System.err.print("Task:");
    				System.err.print(ol.getTaskName());
    				System.err.print(", Count:");
    				System.err.println(ol.dependencies().getPreCounter());
    			}
    			System.err.println("\n--- End Task list ---");
            }
            JobPlanTask ol=null;
			// Each pass numbers at most one task, the first in list order whose counter is 0, so
			// the sort takes up to n+1 passes for n tasks.
			for(int i=0;i<jobPlanTasks.size();i++) {
				ol=jobPlanTasks.get(i);
				if(tsortDebug) {
					System.err.print("\nTesting task ");
					System.err.print(ol.getTaskName());
					System.err.print(", Count:");
					System.err.print(ol.dependencies().getPreCounter());
				}
				if(ol.dependencies().getPreCounter()==-1) {
                    if(tsortDebug) {
					System.err.print("... Marked element\n");
                    }
				} else if(ol.dependencies().getPreCounter()==0) {
					found=true;
					if(tsortDebug) {
						System.err.print("\nFound one! Decrement post task counter:");
					}
					// Decrementing from 0 leaves -1, which later passes skip as already numbered.
					ol.dependencies().decrementPreCounter();
			    	Iterator<JobPlanTask> succit=ol.dependencies().successorIterator();
			    	while(succit!=null && succit.hasNext()) {	
						JobPlanTask succot=succit.next();
						if(tsortDebug) {
							System.err.print("\nPOST task:");
							System.err.print(succot.getTaskName());
						}
						succot.dependencies().decrementPreCounter();
			    	}				
					// For START → A → END, the passes give START lnr 1, then A lnr 2, then END lnr
					// 3; a fourth pass finds every counter at -1 and stops.
					ol.setLnr(++tcount);					
					break;
				} else {
					unprocessed=true;
				}
			}
			// Tasks remain with counters above 0 but none at 0, so they wait on each other; the
			// exception gets the last task scanned.
			if(!found && unprocessed) {
				throw new CyclicException(ol);
			} else if(!found) {
				break;
			}
		}
	}

	/**
	 * Is called if JobPlanTaskDependency elements change
	 * Do a new topologic sort
	 */
	public void update() {
		// Called for list and dependency changes, since this object is registered as listener for
		// both.
		tsort();
	}
	
}
