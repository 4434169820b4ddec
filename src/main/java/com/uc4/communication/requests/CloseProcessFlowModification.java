package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which closes a ProcessFlow which is open for modification.
 */
public class CloseProcessFlowModification extends XMLRequest 
{
	private final int runID;
	private final boolean commit;

	/**
	 * Creates a CloseProcessFlowModification XML request object to close
	 * a ProcessFlow which is open for modification.
	 * @param job A JobPlanMonitor object which points to the ProcessFlow to close.
	 * @param commit true to commit the modifications, false to reset them.
	 */
	public CloseProcessFlowModification(JobPlanMonitor job, boolean commit)
	{
		if(!job.isModificationMode())
			throw new IllegalArgumentException("ProcessFlow is not opened for modification");
		
		if(job.getRunID() == 0)
			throw new IllegalArgumentException("RunID of ProcessFlow is not set");
		
		runID = job.getRunID();
		this.commit = commit;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c)
	{
		root.setAttribute("name", "setmodifyjobp");
		root.setAttribute("idnr", Integer.toString(runID));
		root.setAttribute("forced", "FORCED");
		root.setAttribute("action", commit ? "COMMIT" : "RESET");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "ah";
	}
}
