/*
 * Builds one row of a task statistics search from a DOM element, filling inherited task fields and
 * its own. The summary flag picks between two attribute layouts. A summary row reads v0 to v6; a
 * detail row reads v0 to v24, giving the same attribute names other meanings. Equality and hashing
 * use only the run ID.
 */
package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Represents an item in tasks statistical search results.
 */

public class StatisticSearchItem extends AbstractTask
{
	private int returnCode, version;
	private String plan, runtime, message;
	private boolean comment;
	private DateTime activationTime, endTime;

	public StatisticSearchItem(Element obj, boolean summary, ConnectionAttributes connAttr)
	{
		super(connAttr);
		name = obj.getAttribute("v0");
		type = obj.getAttribute("v1");
		// The flag must match the result set, because positions differ: v2 is the start time in
		// summary rows but the run ID in detail rows.
		if (summary)
		{
			startTime = new DateTime(obj.getAttribute("v2"));
			endTime = new DateTime(obj.getAttribute("v3"));
			statusText = obj.getAttribute("v4");
			message = obj.getAttribute("v5");
			state = obj.getAttribute("v6");
		}
		else
		{
			// Unlike the fields read through getNumber, an empty or non-numeric run ID throws
			// NumberFormatException here.
			runID = Integer.parseInt(obj.getAttribute("v2"));
			parentRunID = getNumber(obj.getAttribute("v3"));
			super.setUserInfo(obj.getAttribute("v4"));
			activationTime = new DateTime(obj.getAttribute("v5"));
			startTime = new DateTime(obj.getAttribute("v6"));
			endTime = new DateTime(obj.getAttribute("v7"));
			statusText = obj.getAttribute("v8");
			host = obj.getAttribute("v9");
			userId = obj.getAttribute("v10");
			plan = obj.getAttribute("v11");
			archiveKey1 = obj.getAttribute("v12");
			archiveKey2 = obj.getAttribute("v13");
			runtime = obj.getAttribute("v14").trim();
			state = obj.getAttribute("v15");
			returnCode = getNumber(obj.getAttribute("v16"));
			version = getNumber(obj.getAttribute("v17"));
			// True only for exactly "CMT1"; likewise rollback is true only for exactly "1".
			comment = obj.getAttribute("v18").equals("CMT1");
			platform = obj.getAttribute("v21");
			queue = obj.getAttribute("v23");
			rollback = obj.getAttribute("v24").equals("1");
		}
	}

	/**
	 * Maps "" to 0 and unparsable text to -1; "12" gives 12 and "x" gives -1, so a 0 or -1 result
	 * may stand for a missing or bad attribute.
	 */
	private int getNumber(final String s)
	{
		if (s.equals(""))
		{
			return 0;
		}
		try
		{
			return Integer.parseInt(s);
		}
		catch (NumberFormatException nfex)
		{
			return -1;
		}
	}

	/**
	 * @return the version
	 */
	public int getVersion()
	{
		return version;
	}

	/**
	 * @return true, if this task has a comment
	 */
	public boolean hasComment()
	{
		return comment;
	}

	/**
	 * @return message
	 */
	public String getMessageText()
	{
		return message;
	}

	/** @return Activation time */
	public DateTime getActivationTime()
	{
		return activationTime;
	}

	/** @return End time */
	public DateTime getEndTime()
	{
		return endTime;
	}

	/** @return Intern account */
	public String getIntAccount()
	{
		// Returns the v11 attribute, which is read only in detail rows.
		return plan;
	}

	/** @return Return code */
	public int getReturnCode()
	{
		return returnCode;
	}

	/** @return Total runtime */
	public String getRuntime()
	{
		return runtime;
	}

	/** @return Current status object state */
	public String getState()
	{
		return state;
	}

	/** @return User name */
	public UC4UserName getUser()
	{
		return super.getUserName();
	}

	/**
	 * Two items with the same run ID are equal even if their names differ, which stays consistent
	 * with hashCode returning the run ID.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof StatisticSearchItem))
		{
			return false;
		}
		StatisticSearchItem other = (StatisticSearchItem)obj;
		return other.runID == runID;
	}

	public int hashCode()
	{
		return runID;
	}

	public String toString()
	{
		return name + "(" + runID + ") text=" + getStatusText() + ", code=" + getStatusCode();
	}
}
