/*
 * Sends an "unblocktask" request with the task ID as idnr, turned into text once in the
 * constructor. No reply content is read; only a message box is kept.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Unblocks the blocking task of the given task
 * 
 */
public class UnblockJobPlanTask extends XMLRequest
{
	
	private String idnr;

	public UnblockJobPlanTask(int taskID)
	{
		idnr= Integer.toString(taskID);
	}
	
	
	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument parent, Element request,
			ConnectionAttributes ci) {
		request.setAttribute("name","unblocktask");
		request.setAttribute("idnr",idnr);
	}

}
