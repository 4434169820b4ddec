package com.uc4.api.systemoverview;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Agent group list item of {@link AgentGroupList}
 * containing  details of a single agent group.
 */
public class AgentGroupListItem {
	
	private UC4ObjectName name;
	private String jclVariant;
	private String mode;
	private int parallelTasks;
	private boolean enforced;
	private int client;
	
	/**
	 * Builds the item from one list row whose attributes v0 to v5 carry the fields in order. A
	 * missing attribute reads as an empty string, so a missing or non-numeric v1 makes parseInt
	 * throw NumberFormatException.
	 */
	public AgentGroupListItem(XMLDocument doc, Element elem) {
		name = new UC4ObjectName(elem.getAttribute("v0"));
		client=Integer.parseInt(elem.getAttribute("v1"));
		jclVariant = elem.getAttribute("v2");
		mode = elem.getAttribute("v3");
		String parallel=elem.getAttribute("v4");
		// Both "UNLIMITED" and an empty value map to -1, so callers cannot tell them apart. Any
		// other text must be a decimal integer, e.g. "5" gives 5.
		if(parallel.equals("UNLIMITED")) {
			parallelTasks=-1;
		}
		else if(parallel.length()>0) {
			parallelTasks = Integer.parseInt(parallel);
		}
		else {
			parallelTasks=-1;
		}
		// Only the exact value "1" counts as enforced; "0", empty or anything else gives false.
		enforced = elem.getAttribute("v5").equals("1");
	}

	/**
	 * Returns the client of the agent group
	 * @return agent group client
	 */
	public int getClient() {
		return client;
	}

	/**
	 * A flag that indicates if the agents belonging to this group are enforced.
	 * @return true, if it is an enforcing agent group
	 */
	public boolean isEnforced() {
		return enforced;
	}

	/**
	 * Returns the JCL variant used when transmitting a job via a JOBS or JOBP
	 * object. The JCL variant only applies to MVS systems.
	 * 
	 * @return JCL variant
	 */
	public String getJclVariant() {
		return jclVariant;
	}

	/**
	 * Returns the lock mode of the agent group.<br>
	 * <br>
	 * 
	 * Possible values:
	 * <ul>
	 * <li>a - the agent group is released</li>
	 * <li>b - the agent group is waiting to be locked</li>
	 * <li>c - the agent group is locked</li>
	 * </ul>
	 * 
	 * 
	 * @return lock mode
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * Returns the name of the agent group. The name has to consist of a maximum
	 * of eight characters. <br>
	 * <br>
	 * 
	 * This special group name may not be used:
	 * <ul>
	 * <li>,ALL - all agents</li>
	 * </ul>
	 * 
	 * 
	 * @return agent group name
	 */
	public UC4ObjectName getName() {
		return name;
	}

	/**
	 * An integer indicating the number of parallel active tasks of an agent
	 * group. If the number of parallel active tasks is unlimited or not set,
	 * -1 is returned.
	 * 
	 * @return number of parallel active tasks
	 */
	public int getParallelTasks() {
		return parallelTasks;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality and hash rest on the name alone, so two items with the same name but different
		// clients compare equal.
		if(obj instanceof AgentGroupListItem ==false) {
			return false;
		}
		return ((AgentGroupListItem) obj).name.equals(name);
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	@Override
	public String toString() {
		return name.getName();
	}
}
