package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Contains the values of a task definition belonging to the maximum and minimum runtime.
 */ 
public class TaskRuntime
{
	private MaximumRuntime maximumRuntime;
	private MinimumRuntime minimumRuntime;
	private boolean useTaskSettings;
	private boolean cancelJobAboveMRT;
	private UC4ObjectName executeObject;
	private boolean doNotStore;

	/**
	 * Both runtimes start with no limit, and doNotStore is false.
	 */
	protected TaskRuntime()
	{
		maximumRuntime = new MaximumRuntime(null);
		minimumRuntime = new MinimumRuntime(null);
		executeObject = new UC4ObjectName("");
	}
	
	/**
	 * Returns true if Task settings has overriden the client settings
	 * @return true if Task settings has overriden the client settings
	 */
	public boolean isUseTaskSettings()
	{
		return useTaskSettings;
	}

	/**
	 * Defines that the task setting have overriden the client settings
	 * @param useTaskSettings
	 */
	public void setUseTaskSettings(boolean useTaskSettings)
	{
		this.useTaskSettings = useTaskSettings;
	}

	/**
	 * Returns true if the job will be Cancelled if above the MRT
	 * @return true if the job will be Cancelled if above the MRT
	 */
	public boolean isCancelJobAboveMRT()
	{
		return cancelJobAboveMRT;
	}

	/**
	 * return the Execute Object
	 * @return the Execute Object
	 */
	public UC4ObjectName getExecuteObject()
	{
		return executeObject;
	}

	/**
	 * Defines that the job will be cancelled if above the MRT
	 * @param cancelJobAboveMRT
	 */
	public void setCancelJobAboveMRT(boolean cancelJobAboveMRT)
	{
		this.cancelJobAboveMRT = cancelJobAboveMRT;
	}

	/**
	 * @return the maximumRuntime
	 */
	public MaximumRuntime maximumRuntime()
	{
		return maximumRuntime;
	}

	/**
	 * @return the minimumRuntime
	 */
	public MinimumRuntime minimumRuntime()
	{
		return minimumRuntime;
	}

	/**
	 * Defines the Execute Object
	 * @param executeObject Execute Object
	 */
	public void setExecuteObject(UC4ObjectName executeObject)
	{
		executeObject.isEmpty();
		this.executeObject = executeObject;
	}	
	
	protected TaskRuntime(XMLDocument document, Element taskElement)
	{
		Element runtime = (Element) taskElement.getElementsByTagName("runtime").item(0);
		// With no runtime element, nothing is written back on store. executeObject stays null
		// here, unlike in the default constructor.
		if (runtime == null)
		{
			doNotStore = true;
			return;
		}

		// MrtOn maps to useTaskSettings.
		useTaskSettings = document.getBooleanAttributeValue(runtime, "MrtOn");
		maximumRuntime = new MaximumRuntime(runtime);
		minimumRuntime = new MinimumRuntime(runtime);
		cancelJobAboveMRT = document.getBooleanAttributeValue(runtime, "MrtCancel");
		executeObject = new UC4ObjectName(runtime.getAttribute("MrtExecuteObj"));
	}	
	
	protected void store(XMLDocument document, Element taskElement)
	{
		if (doNotStore) return;
		Element runtime = document.createElement("runtime");
		taskElement.appendChild(runtime);

		runtime.setAttribute("MrtOn", useTaskSettings ? "1" : "0");
		maximumRuntime.store(runtime);
		minimumRuntime.store(runtime);
		runtime.setAttribute("MrtCancel", cancelJobAboveMRT ? "1" : "0");
		// MrtExecute is derived, not kept. It is "1" exactly when an execute object name is
		// present.
		runtime.setAttribute("MrtExecute", executeObject.isEmpty() ? "0" : "1");
		runtime.setAttribute("MrtExecuteObj", executeObject.toString());
	}	
}
