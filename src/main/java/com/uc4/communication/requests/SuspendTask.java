package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to suspend a task. If the recursive property is true,
 * all running tasks below this task will be suspended as well.
 * 
 */
public class SuspendTask extends XMLRequest {

	private String idnr;

	private boolean recursive;

	/**
	 * Constructs a new SuspendTask. Specify the runID and whether only this task or all tasks below it should be suspended
	 * 
	 * @param runID task to suspend
	 * @param recursive specify if all running tasks below this task should be suspended as well
	 */
	public SuspendTask(final int runID, final boolean recursive) {
		// The run ID is not range-checked and is sent as decimal text.
		this.idnr = Integer.toString(runID);
		this.recursive = recursive;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		// Recursive requests use "stoptask_all", which also suspends running tasks below this one.
		// Otherwise "stoptask" suspends only this task.
		if (recursive) {
			request.setAttribute("name", "stoptask_all");
		} else {
			request.setAttribute("name", "stoptask");
		}

		request.setAttribute("idnr", idnr);

	}

}
