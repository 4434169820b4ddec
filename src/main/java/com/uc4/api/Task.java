package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * This class contains information of a task instance.
 */
public final class Task extends AbstractTask
{
	private int processorRunID;
	private final int priority, consumption;
	private final String startType, processId;
	private final float cpuTime;

	/**
	 * The column layout differs from the statistics rows. prnt carries the processor run ID and v3
	 * the run ID.
	 */
	public Task(Element obj, ConnectionAttributes connAttr)
	{
		super(connAttr);
		processorRunID = getNumber(obj.getAttribute("prnt"));
		name = obj.getAttribute("v0");
		type = obj.getAttribute("v1");
		state = obj.getAttribute("v2");
		runID = getNumber(obj.getAttribute("v3"));
		parentRunID = getNumber(obj.getAttribute("v4"));
		super.setUserInfo(obj.getAttribute("v5"));
		startTime = new DateTime(obj.getAttribute("v6"));
		priority = getNumber(obj.getAttribute("v7"));
		statusText = obj.getAttribute("v8");
		host = obj.getAttribute("v9");
		userId = obj.getAttribute("v10");
		startType = obj.getAttribute("v11");
		processId = obj.getAttribute("v12");
		cpuTime = getFloat(obj.getAttribute("v13"));
		stateIcon = obj.getAttribute("v14");
		archiveKey1 = obj.getAttribute("v15");
		archiveKey2 = obj.getAttribute("v16");
		consumption = getNumber(obj.getAttribute("v23"));
		platform = obj.getAttribute("v28");
		queue = obj.getAttribute("v30");
		rollback = obj.getAttribute("v32").equals("1");
		typeIcon = obj.getAttribute("icon");
	}

	/** @return the consumption */
	public int getConsumption()
	{
		return consumption;
	}

	/**
	 * An empty column gives 0. Any other non-numeric text throws NumberFormatException out of the
	 * constructor.
	 */
	private int getNumber(String s)
	{
		if (s.equals(""))
		{
			return 0;
		}
		return Integer.parseInt(s);
	}

	private float getFloat(String s)
	{
		if (s.equals(""))
		{
			return 0;
		}
		// Commas become points so decimal-comma values parse, for example "1,5" gives 1.5f.
		return Float.parseFloat(s.replace(',', '.'));
	}

	/** @return cpu time processor has used for this job step */
	public float getCpuTime()
	{
		return cpuTime;
	}

	/** @return priority of job step */
	public int getPriority()
	{
		return priority;
	}

	/** @return job processor internal run id */
	public int getProcessorRunID()
	{
		return processorRunID;
	}

	/** @return process id of this job step */
	public String getProcessId()
	{
		return processId;
	}

	/** @return type how this job is started */
	public String getStartType()
	{
		return startType;
	}

	/**
	 * @return user name description
	 */
	public String getUser()
	{
		// This returns the user name as text rather than as a UC4UserName.
		return getUserName().toString();
	}

	/**
	 * Equality and the hash both use only the run ID, so they stay consistent.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Task))
		{
			return false;
		}
		Task other = (Task)obj;
		return runID == other.runID;
	}

	public int hashCode()
	{
		return runID;
	}

	public String toString()
	{
		return name + "(" + runID + ")";
	}
}
