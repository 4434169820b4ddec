package com.uc4.api.systemoverview;

import com.uc4.api.UC4TimezoneName;

import org.w3c.dom.Element;

/**
 * Details for a single client
 */
public class ClientListItem {
	
	private String id;
	private String title;
	private int client;
	private UC4TimezoneName timezone;
	private boolean clientActive;
	private int numberOfObjects;
	private int numberOfActivities;
	private int numberOfUsers;
	private String mibMonitor;
	private String mibInfo;
	private int priority;
	private int taskPriority;

	/**
	 * Reads one client row. v0, v4, v5, v6, v9 and v10 are parsed with parseInt and must be
	 * decimal integers; an empty or missing one throws NumberFormatException.
	 */
	public ClientListItem(Element elem) {
		id=elem.getAttribute("id");
		client = Integer.parseInt(elem.getAttribute("v0"));
		title = elem.getAttribute("v1");
		timezone = new UC4TimezoneName(elem.getAttribute("v2"));
		// Activity is a substring test on v12. Any value containing the letters "go" anywhere
		// counts as active, and an empty value counts as inactive.
		clientActive=elem.getAttribute("v12").indexOf("go")!=-1;
		numberOfObjects=Integer.parseInt(elem.getAttribute("v4"));
		numberOfActivities=Integer.parseInt(elem.getAttribute("v5"));
		numberOfUsers=Integer.parseInt(elem.getAttribute("v6"));
		mibMonitor=elem.getAttribute("v7");
		mibInfo=elem.getAttribute("v8");
		priority = Integer.parseInt(elem.getAttribute("v9"));
		taskPriority = Integer.parseInt(elem.getAttribute("v10"));
	}

	/**
	 * Returns <code>true</code> if the client is active.
	 * @return <code>true</code> if the client is active, otherwise <code>false</code>
	 */
	public boolean isClientActive() {
		return clientActive;
	}

	/**
	 * Returns the client.
	 * 
	 * @return client
	 */
	public int getClient() {
		return client;
	}

	/**
	 * Returns the MIB information of the client. Only possible when the Remote
	 * Start Agent Monitor is active. Hyphens ("-") at the beginning and at the
	 * end of each part of the OID (major, system, subtree) are removed.
	 * 
	 * @return information
	 */
	public String getMibInfo() {
		return mibInfo;
	}

	/**
	 * Returns the MIB ID of the client. Only possible when the Remote Start
	 * Agent Monitor is active. Hyphens ("-") at the beginning and at the end of
	 * each part of the OID (major, system, subtree) are removed.
	 * 
	 * @return id
	 */
	public String getMibMonitor() {
		return mibMonitor;
	}

	/**
	 * Returns the priority. Valid values are 0-9. If the priority has been set
	 * to 0, no jobs will be started for this client.
	 * 
	 * @return priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Returns the task priority. Valid values are 0-9.
	 * 
	 * <ul>
	 * <li>0 - the priority of the tasks is not related to the priority of the
	 * client.</li>
	 * <li>1-9 - the priority of the tasks is related to the priority of the
	 * client. The calculation works as follows:<br>
	 * <br>
	 * Priority for TASKS in CLIENT:
	 * <ul>
	 * <li>priority 0 : <b>354 - 2 * taskpriority</b></li>
	 * <li>priority 1 : <b>352 - 2 * taskpriority</b></li>
	 * <li>priority 2 : <b>350 - 2 * taskpriority</b></li>
	 * <li>priority 3 : <b>348 - 2 * taskpriority</b></li>
	 * <li>priority 4 : <b>346 - 2 * taskpriority</b></li>
	 * <li>priority 5 : <b>344 - 2 * taskpriority</b></li>
	 * <li>priority 6 : <b>342 - 2 * taskpriority</b></li>
	 * <li>priority 7 : <b>340 - 2 * taskpriority</b></li>
	 * <li>priority 8 : <b>338 - 2 * taskpriority</b></li>
	 * <li>priority 9 : <b>336 - 2 * taskpriority</b></li>
	 * </ul>
	 * The highest value is + 126 the lowest value is 0.</li>
	 * </ul>
	 * 
	 * @return task priority
	 */
	public int getTaskPriority() {
		return taskPriority;
	}

	/**
	 * Returns the number of activities assigned to the client.
	 * 
	 * @return number of activities
	 */
	public int getNumberOfActivities() {
		return numberOfActivities;
	}

	/**
	 * Returns the number of objects assigned to the client.
	 * 
	 * @return number of objects
	 */
	public int getNumberOfObjects() {
		return numberOfObjects;
	}

	/**
	 * Returns the number of users (flag = U) that are assigned to the client.
	 * 
	 * @return number of users
	 */
	public int getNumberOfUsers() {
		return numberOfUsers;
	}

	/**
	 * Returns the timezone name of the client.
	 * 
	 * @return timezone name
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Returns the title of the client. This default title only exists on the
	 * MATRIX and is only used for MATRIX.
	 * 
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns a string that identifies the client.
	 * 
	 * @return id
	 */
	public String getId() {
		return id;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof ClientListItem==false) {
			return false;
		}
		// Identity is the client number alone, so two rows with the same number compare equal
		// whatever their title. hashCode returns that number, so equal items hash alike.
		return ((ClientListItem) obj).client==client;
	}
	
	@Override
	public int hashCode() {
		return client;
	}
	
	@Override
	public String toString() {
		// toString shows the title, which can be empty and is not a unique key; use getClient for
		// identity.
		return title;
	}
}
