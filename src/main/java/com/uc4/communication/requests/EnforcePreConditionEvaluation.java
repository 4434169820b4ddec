package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which makes the Scheduler evaluate preconditions for a
 * given job plan on the UC4 Scheduler.
 */
public class EnforcePreConditionEvaluation extends XMLRequest 
{
	private final int runID;
	
	/**
	 * Creates an EnforcePreConditionEvaluation XML request object.
	 * @param runID The run ID of the task.
	 */
	public EnforcePreConditionEvaluation(int runID)
	{
		this.runID = runID;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "eh";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root,
			ConnectionAttributes c) 
	{
		root.setAttribute("name", "checkconditions");
		root.setAttribute("idnr", Integer.toString(this.runID));
	}
}
