package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Attribute class for {@link Event} objects.
 */
public class EventAttributes {

	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private String intAccount;
	private boolean generateAtRuntime;
	private int priority;
	private MaxParallel maxParallel;
	private UC4TimezoneName timezone;
	private boolean dirty;

	protected EventAttributes(XMLDocument xml) {
		Element el=(Element) xml.getElementsByTagName("ATTR_EVNT").item(0);

		// Return if attributes are not available
		if(el==null) {
			return;
		}

		queue=new UC4ObjectName(xml.getNodeValue(el,"Queue"));
		this.setStartType(new UC4ObjectName(xml.getNodeValue(el,"StartType")));
		this.setIntAccount(xml.getNodeValue(el,"IntAccount"));
		generateAtRuntime=xml.getBooleanValue(el,"ActAtRun");
		priority=xml.getNodeValueInt(el,"UC4Priority");
		maxParallel=new MaxParallel(xml,el);
		this.setTimezone(new UC4TimezoneName(xml.getNodeValue(el,"TZ")));

	}

	protected void store(XMLDocument xml,Element script) {
		if(!dirty && (this.maxParallel==null || !this.maxParallel.isDirty())) return;
		Element attr=xml.createElement("ATTR_EVNT");
		script.appendChild(attr);
		xml.appendTextChild(attr,"Queue",queue.getName());
		xml.appendTextChild(attr,"StartType",startType.getName());
		xml.appendTextChild(attr,"IntAccount",intAccount);
		xml.appendTextChild(attr,"ActAtRun",generateAtRuntime);
		xml.appendTextChild(attr,"UC4Priority",Integer.toString(priority));
		this.maxParallel.store(xml, attr);
		xml.appendTextChild(attr,"TZ",timezone.getName());
	}

	/**
	 * Returns the name of the queue to which to assign the event (except REST processes).
	 * @return UC4 object name of the queue.
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}


	/**
	 * Sets the name of the queue to which to assign the event (except REST processes).
	 * @param queue Queue name. Can not be null.
	 * @throws IllegalArgumentException if queue is null.
	 */
	public void setQueue(UC4ObjectName queue) {
		if(queue==null) throw new IllegalArgumentException("Parameter queue cannot be null");
		this.queue = queue;
		dirty=true;
	}


	/**
	 * Returns - for the type "Change of variable value" - the name of the UC4 variable that is to be checked.
	 * For all other event types, this field is not used.
	 * @return The name of the UC4 variable.
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}


	/**
	 * Sets - for the type "Change of variable value" - the name of the UC4 variable that is to be
	 * checked. For all other event types, this field is not used.
	 * @param startType Name of the UC4 Variable.
	 */
	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty=true;
	}


	/**
	 * Gets the internal user (available only for "Maintenance (System)" process types)
	 * under which you want to run the customer-specific SQL script.
	 * @return Maximum of 16 characters.
	 */
	public String getIntAccount() {
		return intAccount;
	}


	/**
	 * Sets the internal user (available only for "Maintenance (System)" process types)
	 * under which you want to run the customer-specific SQL script.
	 * @param intAccount Maximum of 16 characters.
	 * @throws IllegalArgumentException Thrown if Int. Account is longer than 16 characters.
	 */
	public void setIntAccount(String intAccount) {
		if(intAccount.length()>16) throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		this.intAccount = intAccount;
		dirty=true;
	}


	/**
	 * Returns true if the running job of a task should generate events or a UC4 variable should be changed during runtime.
	 * This flag is taken into account only in case the Generate Event flag in the Runtime Definition is activated as well.
	 * @return True if the running job of a task should generate events during runtime.
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}


	/**
	 * Sets whether the running job of a task should generate events or a UC4 variable should be changed during runtime.
	 * This flag is taken into account only in case the Generate Event flag in the Runtime Definition is activated as well.
	 * @param generateAtRuntime True, if the running job of a task should generate events during runtime.
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty=true;
	}


	/**
	 * Returns the priority of the event (range: 0 - 255).
	 * @return The priority of the event.
	 */
	public int getPriority() {
		return priority;
	}


	/**
	 * Sets the priority of the event (range: 0 - 255).
	 * @param priority Priority of the event.
	 * @throws IllegalArgumentException Thrown if the priority is not between 0 and 255.
	 */
	public void setPriority(int priority) {
		if(priority<0 || priority>255) throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
		this.priority = priority;
		dirty=true;
	}


	/**
	 * Returns the Max. Parallel object.
	 * @return The Max. Parallel object.
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}


	/**
	 * Returns the name of the time zone for this event.
	 * @return Name of the time zone for this event.
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}


	/**
	 * Sets the name of the time zone for this event.
	 * @param timezone Time zone name.
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty=true;
	}





}
