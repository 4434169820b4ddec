/*
 * Adds an object as a new task to a job plan. createRequest sends setnewtask with the object name,
 * an optional alias and the external flag. handleContent builds a JobPlanTask from the first task
 * element of the reply, then sets the task's else-action from the connection's default job plan
 * setting. setExternal must be called before the request is built for the flag to be sent.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.JobPlanTask;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AddJobPlanTask extends XMLRequest {
	
	private UC4ObjectName objectName;
	private JobPlanTask jobPlanTask;
	private boolean external;
	private final UC4Alias alias;
	
	public AddJobPlanTask(UC4ObjectName objectName) {
		this.objectName = objectName;
		// Without an alias, an empty Alias element is sent.
		this.alias = null;
	}
	
	

	public AddJobPlanTask(UC4ObjectName objectName, UC4Alias uniqueID) {
		this.objectName = objectName;
		this.alias = uniqueID;
	}



	@Override
	protected String getSrc() {
		return "";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request,
			ConnectionAttributes attr) {
		request.setAttribute("name", "setnewtask");
		// These two attributes are always "1", whatever the external field holds; only the
		// AllowExternal child element carries that field.
		request.setAttribute("AllowExternal", "1");
		request.setAttribute("action", "add");
		
		Element newTask = doc.createElement("newtask");
		request.appendChild(newTask);
		newTask.setAttribute("AllowExternal", "1");
		newTask.setAttribute("action", "add");
		newTask.setAttribute("client", attr.getClient());
		newTask.setAttribute("system", attr.getSystemName());
		
		
		
		doc.appendTextChild(newTask, "newTask", objectName.getName());
		doc.appendTextChild(newTask, "Alias", alias != null ? alias.toString() : "");
		doc.appendTextChild(newTask, "ParentAlias", "");
		doc.appendTextChild(newTask, "AllowExternal", external);
	}
	
	//<api_response>
	//<task name="GLOBALVARIABLETEST" id="1551830-4-0" alias="Globales_Variable_testen" parentalias="" type="JOBS">
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
		Element taskElement = (Element) doc.getElementsByTagName("task").item(0);
		// If the reply has no task element, jobPlanTask remains null and getJobPlanTask returns
		// null.
		if(taskElement == null)
			return;
		jobPlanTask = new JobPlanTask(doc, taskElement, attr);
		
		// Values 1 to 4 each pick one else-action. Any other value keeps the dependencies as the
		// JobPlanTask constructor set them.
		switch (attr.getDefaultJobPlanElse() ) {
		case 1: //Abort sequence
			jobPlanTask.dependencies().setElseAbort();
			break;
		case 2:	//block children
			jobPlanTask.dependencies().setElseBlock();
			break;
		case 3:	//don't execute task
			jobPlanTask.dependencies().setElseSkip();
			break;
		case 4:	//block children and abort sequence
			jobPlanTask.dependencies().setElseBlockAndAbort();
			break;
		default:
			break;
		}
		
		
	}
	
	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}

	public JobPlanTask getJobPlanTask() {
		return jobPlanTask;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}



}
