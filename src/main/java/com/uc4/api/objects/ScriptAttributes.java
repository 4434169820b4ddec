package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Script attributes of an object, read from and written back to the ATTR_SCRI element. The dirty
 * flag, together with the MaxParallel flag, decides whether store writes anything.
 */
public class ScriptAttributes {
	
	private UC4ObjectName queue;
	private UC4ObjectName startType;
	
	private String			intAccount;
	private MaxParallel		maxParallel;
	private int				priority;
	private UC4TimezoneName	timezone;
	private boolean			generateAtRuntime;
	private boolean			dirty;

	
	/**
	 * Start type, account and time zone go through their setters; dirty is cleared once loading is
	 * done, so store writes the element only after a change.
	 */
	protected ScriptAttributes(XMLDocument xmlDoc) {
		Element e1 = (Element)xmlDoc.getElementsByTagName("ATTR_SCRI").item(0);
		setStartType(new UC4ObjectName(xmlDoc.getNodeValue(e1, "StartType")));
		// The setter runs its length rule, so a loaded account longer than 16 characters makes
		// construction throw.
		setIntAccount(xmlDoc.getNodeValue(e1, "IntAccount"));
		maxParallel = new MaxParallel(xmlDoc, e1);
		// Throws NumberFormatException on an empty or non-numeric value. The 0 - 255 range of
		// setPriority is not applied to loaded values.
		priority = Integer.parseInt(xmlDoc.getNodeValue(e1, "UC4Priority"));
		generateAtRuntime = xmlDoc.getBooleanValue(e1, "ActAtRun");
		setTimezone(new UC4TimezoneName(xmlDoc.getNodeValue(e1, "TZ")));
		queue = new UC4ObjectName(xmlDoc.getNodeValue(e1, "Queue"));
		dirty = false;
	}

	public UC4ObjectName getQueue() {
		return queue;
	}

	/**
	 * Sets the Queue.
	 * 
	 * @param queue
	 *            The queue to set
	 */
	public void setQueue(UC4ObjectName queue) {
		// Rejecting null here keeps queue.getName() in store from failing.
		if (queue == null) {throw new IllegalArgumentException("Parameter queue cannot be null");}
		this.queue = queue;
		dirty = true;
	}

	/**
	 * returns the object start type.
	 * 
	 * @return returns the start type.
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	/**
	 * sets the object start type.
	 * 
	 * @param startType <code>UC4ObjectName</code> the new start type.
	 */
	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}
	/**
	 * returns the internal account.
	 * 
	 * @return returns the internal account
	 */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * sets the internal account.
	 * 
	 * @param intAccount <code>String</code> the new internal account, at most 16 characters
	 */
	public void setIntAccount(String intAccount) {
		// A null account fails with NullPointerException at length(). An empty account is
		// accepted.
		if (intAccount.length() > 16) {throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");}
		this.intAccount = intAccount;
		dirty = true;
	}

	/**
	 * gets the MaxParallel interface for this object.
	 * 
	 * @return MaxParallel
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}

	/**
	 * returns the object priority.
	 * 
	 * @return returns the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * sets the object priority.
	 * 
	 * @param priority int the new priority (0 - 255)
	 */
	public void setPriority(int priority) {
		// Both bounds are inclusive, so 0 and 255 are valid.
		if (priority < 0 || priority > 255) {
			throw new IllegalArgumentException("Priority "+priority+" out of range (0 - 255)");
		}
		this.priority = priority;
		dirty = true;
	}

	/**
	 * returns the object time zone.
	 * 
	 * @return returns the time zone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * sets the object time zone.
	 * 
	 * @param timezone <code>UC4TimezoneName</code> the new time zone
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty = true;
	}

	/**
	 * gets the current setting for "Activate/Generate at runtime" property.
	 * 
	 * @return true if the object should be activated (upload) at runtime, otherwise (false) the object stays in the MemDB
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * sets the "Activate/Generate at runtime" property.
	 * 
	 * @param generateAtRuntime the new setting
	 *        <ul> 
	 *        <li> true: generate the object at runtime</li>
	 *        <li> false: do not generate but keep in the global Memory DB</li>
	 * </ul>
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}
	
	/**
	 * stores all informations of this object into the given parent element, if anything has changed.
	 * 
	 * @param xmlDoc currently in use
	 * @param parent the parent element, normally the top level <code>UC4Object</code>
	 */
	protected void store(XMLDocument xmlDoc, Element parent) {
		// A change inside MaxParallel alone is enough to rewrite the whole ATTR_SCRI element,
		// including the unchanged fields.
		if (dirty || maxParallel.isDirty()) {
			Element e = xmlDoc.createElement("ATTR_SCRI");
			parent.appendChild(e);
			// Queue, start type and time zone must be non-null here. Only setQueue rejects null.
			xmlDoc.appendTextChild(e, "Queue", queue.getName());
			xmlDoc.appendTextChild(e, "StartType", startType.getName());
			xmlDoc.appendTextChild(e, "IntAccount", intAccount);
			xmlDoc.appendTextChild(e, "ActAtRun", generateAtRuntime);
			xmlDoc.appendTextChild(e, "UC4Priority", Integer.toString(priority));
			// MaxParallel writes its children between UC4Priority and TZ, so the child order
			// follows these calls.
			maxParallel.store(xmlDoc, e);
			xmlDoc.appendTextChild(e, "TZ", timezone.getName());
			
		}
	}
	
}
