/*
 * Sends "unblockjp" for a run ID and reads how many blockings were released from the message
 * insert in the reply.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class UnblockWorkflow extends XMLRequest {

	private final int runID;
	private int releasedBlockings;
	
	public UnblockWorkflow(int runID)
	{
		this.runID = runID;
	}

	@Override
	protected String getSrc()
	{
		return "eh";
	}
	
	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes ci)
	{
		request.setAttribute("idnr", Integer.toString(runID));
		request.setAttribute("name", "unblockjp");		
	}

	@Override
	protected void handleContent(XMLDocument xml, ConnectionAttributes ci)
	{
		// ignoreMessageBox returns true, so this runs even when a message box came back. Only
		// message number 4001781 sets the count; otherwise it stays 0.
		if( getMessageBox() == null || getMessageBox().getNumber() != 4001781 )return;
		try
		{
			releasedBlockings = Integer.parseInt(getMessageBox().getInsert());
		}
		catch( NumberFormatException ex)
		{
			// An insert of "3" gives 3, and a non-numeric insert gives 0.
			releasedBlockings = 0;
		}
	}
	
	public int getReleasedBlockings()
	{
		return releasedBlockings;
	}
	
	@Override
	protected boolean ignoreMessageBox() {
		return true;
	}
}
