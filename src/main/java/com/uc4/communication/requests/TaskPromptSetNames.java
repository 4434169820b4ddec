package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request for the prompt sets attached to the task with the given runID. Each "node" element of
 * the response gives one TaskPromptSetName.
 */
public class TaskPromptSetNames extends XMLRequest implements Iterable<TaskPromptSetName>
{
	private final int runID;
	private List<UC4ObjectName> promptSets;
	
	
	private String timezoneText;
	/**
	 * Created at construction, so size() and iterator() give 0 and an empty iteration before any
	 * response.
	 */
	private List<TaskPromptSetName> taskPSInfo = new LinkedList<TaskPromptSetName>();
	
	
	/**
	 * @param runID runID of the task
	 */
	public TaskPromptSetNames(int runID)
	{
		this.runID = runID;
	}
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes ci)
	{
		request.setAttribute("name","getprompt");
		request.setAttribute("idnr",Integer.toString(runID));
	}

	@Override
	protected String getSrc() {
		return "";
	}
	
	@Override
	protected void handleContent(XMLDocument xml, ConnectionAttributes ci)
	{
		NodeList nl = xml.getElementsByTagName("node");
		// Both lists are filled in the same loop, so the deprecated array and the iterator have
		// the same order and length.
		promptSets = new ArrayList<UC4ObjectName>(nl.getLength());
		taskPSInfo = new LinkedList<TaskPromptSetName>();
		for(int i=0;i<nl.getLength();i++)
		{
			Element e = (Element)nl.item(i);
			promptSets.add(new UC4ObjectName(e.getAttribute("name")));
			taskPSInfo.add(new TaskPromptSetName(xml,e));
		}
		// TZ is read from the document element, not from the single nodes.
		timezoneText = xml.getNodeValue(xml.getDocumentElement(), "TZ");
	}	
	
	/**
	 * Return the timezone text (TZ) sent with the prompt sets of the task with {@link #getRunID()}.
	 * @return the timezone text
	 */

	public String getTimezoneText()
	{
		return timezoneText;
	}

	/**
	 * Return the runID of the task for which the prompt set names were retrieved.
	 * @return the runID
	 */
	public int getRunID()
	{
		return runID;
	}
	
	/**
	 * Return the amount of prompt sets of this task
	 * @return the amount of prompt sets
	 */	
	public int size()
	{
		return taskPSInfo.size();
	}

	/**
	 * Return a list with the names of all Promptsets of this task.
	 * @return a list with the names
	 * @deprecated use {@link #iterator()}
	 */
	@Deprecated
	public UC4ObjectName[] getPromptSets()
	{
		// Gives an empty array, never null, before any response.
		if( promptSets == null) return new UC4ObjectName[0];
		else return promptSets.toArray(new UC4ObjectName[promptSets.size()]);
	}
	@Override
	public Iterator<TaskPromptSetName> iterator()
	{
		return new NoRemoveIterator<TaskPromptSetName>(taskPSInfo.iterator());		
	}	
}
