/*
 * Adds an object as a new task to a schedule. createRequest sends setnewjtask with the object name
 * and empty AllowExternal values. handleContent builds a ScheduleTask from the first task element
 * in the reply.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ScheduleTask;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AddScheduleTask extends XMLRequest {
	
	private UC4ObjectName name;
	private ScheduleTask scheduleTask;
	
	@Override
	protected String getSrc() {
		return "";
	}
	
	public AddScheduleTask(UC4ObjectName name) {
		this.name = name;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attr) {
		request.setAttribute("name", "setnewjtask");
		request.setAttribute("action", "add");
		// AllowExternal is sent as an empty string, both as this attribute and as the child
		// element below.
		request.setAttribute("AllowExternal", "");
		Element newJTask = doc.createElement("newjtask");
		newJTask.setAttribute("action", "add");
		newJTask.setAttribute("client", attr.getClient());
		newJTask.setAttribute("system", attr.getSystemName());
		request.appendChild(newJTask);
		doc.appendTextChild(newJTask, "newTask", name.getName());
		doc.appendTextChild(newJTask, "AllowExternal", "");
	}
	
	//<api_response>
	//<task name="GLOBALVARIABLETEST" id="1551830-4-0" alias="Globales_Variable_testen" parentalias="" type="JOBS">
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
		Element taskElement = (Element) doc.getElementsByTagName("task").item(0);
		// With no task element in the reply, scheduleTask stays null.
		if(taskElement == null)
			return;
		scheduleTask = new ScheduleTask(doc, taskElement);
	}

	/**
	 * Returns null before a reply is handled, or when the reply held no task element.
	 */
	public ScheduleTask getScheduleTask() {
		return scheduleTask;
	}
}
