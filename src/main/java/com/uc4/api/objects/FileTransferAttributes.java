package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 *  Reflects the "Attributes" panel for file transfers.
 *
 */
public class FileTransferAttributes
{
	private UC4ObjectName queue;
	private UC4ObjectName startType;

	private String intAccount;
	private int priority;
	
	private MaxParallel maxParallel;
	private boolean attributeDialog;
	private boolean generateAtRuntime;
	private UC4TimezoneName timezone;
	private DeactivateCondition deactivate;
	private int consumption;
	/**
	 * Set by every setter. The constructor clears it after loading.
	 */
	private boolean dirty;
	
	
	/**
	 *
	 * @return deactivate condition
	*/
	public DeactivateCondition getDeactivate()
	{
		return deactivate;
	}

	/**
	 *
	 * @param condition condition
	 */
	public void setDeactivate(DeactivateCondition condition)
	{
		deactivate=condition;
		dirty=true;
	}
	/**
	 * @return internal account
	 */
	public String getIntAccount(){return intAccount;}

	/**
	 *
	 * @return 0..100000
	 */
	public int getConsumption() {
		return consumption;
	}

	/**
	 *
	 * @param consumption 0..100000
	 */
	public void setConsumption(int consumption) {
		if(consumption<0 || consumption>100000)
			throw new IllegalArgumentException("Consumption out of range (0-100000):"+consumption);
		this.consumption = consumption;
		dirty=true;
	}

	/**
	 *@return start type
	*/
	public UC4ObjectName getStartType(){return startType;}

	/**
	 *Internal Account (max 16 characters)
	 *
	 * @param value (max 16 characters)
	 */
	public void setIntAccount(String value)
	{
		// Exactly 16 characters is allowed. A null value fails on length() before the check.
		if(value.length()>16) throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		intAccount=value;
		dirty=true;
	}

	/**
	 * StartType (!defines certain job behaviour!)
	 * @param name the name
	 */
	public void setStartType(UC4ObjectName name)
	{
		startType=name;
		dirty=true;
	}

	/**
	 * Attribute Dialog<br>
	 * This dialog will open next time the script is executed, even o the script is run by an event.
	 * @return attribute dialog
	 */
	public boolean isAttributeDialog()
	{
		return attributeDialog;
	}

	/**
	 * Generate at Runtime<br>
	 * Determines whether this script is generated at runtime or during set-up.
	 * @return generate at runtime
	 */
	public boolean isGenerateAtRuntime()
	{
		return generateAtRuntime;
	}

	/**
	 * Attribute Dialog<br>
	 * This dialog will open next time the script is executed, even o the script is run by an event.
	 * @param value attribute dialog
	 */
	public void setAttributeDialog(boolean value)
	{
		attributeDialog=value;
		dirty=true;
	}

	/**
	 * Max. Parallel
	 * @return max parallel specification
	 */
	public MaxParallel maxParallel()
	{
		// Returns the held object, not a copy. Edits made through it are noticed by store through
		// its own dirty flag.
		return maxParallel;
	}

	/**
	 * Generate at Runtime<br>
	 * Determines whether this script is generated at runtime or during set-up.
	 * @param value generate at runtime
	 */
	public void setGenerateAtRuntime(boolean value)
	{
		generateAtRuntime=value;
		dirty=true;
	}

	/**
	 * Priority (0-255)
	 * @return priority
	 */
	public int getPriority(){return priority;}

	/**
	 * Priority (0-255)
	 * @param priority the priroty
	 */
	public void setPriority(int priority)
	{
		// Both 0 and 255 are allowed.
		if(priority<0 || priority>255) throw new IllegalArgumentException("Priority "+priority+" out of range (0 - 255)");
		this.priority=priority;
		dirty=true;
	}


	/**
	 * Time Zone (only possible in Flow Charts; inherited in jobs; disabled and not present in scripts if queue is not empty)
	 * @return timezone
	 */
	public UC4TimezoneName getTimezone(){return timezone;}

	/**
	 * Queue name
	 * @return queue
	 */
	public UC4ObjectName getQueue(){return queue;}
	
	/**
	 * Queue name. Queue name will cause next attributes to be automatically set:<br>
	 * MaxParallel-Object, StartType, UC4Priority, ... <br>
	 * (Distinctive features of specific databases are contained in the queue parameters 1-3)<br>
	 * @param name the queue name
	 */
	public void setQueue(UC4ObjectName name)
	{
		// A null name fails on isEmpty() before this check.
		if(name.isEmpty()) throw new IllegalArgumentException("Queue must not be empty");
		queue=name;
		dirty=true;
	}
	
	/**
	 * Time Zone (only possible in Flow Charts; inherited in jobs; disabled and not present in scripts if queue is not empty)
	 * @param zone time zone
	 */
	public void setTimezone(UC4TimezoneName zone)
	{
		timezone=zone;
		dirty=true;
	}
	
	
	protected FileTransferAttributes(XMLDocument xml)
	{
		Element el=(Element)xml.getElementsByTagName("ATTR_JOBF").item(0);
		// Assigned directly, not through setQueue, so a stored empty queue loads without the
		// non-empty check.
		queue=new UC4ObjectName(xml.getNodeValue(el,"Queue"));
		setStartType(new UC4ObjectName(xml.getNodeValue(el, "StartType")));
		// Goes through the setter, so a stored account longer than 16 characters makes loading
		// throw.
		setIntAccount(xml.getNodeValue(el, "IntAccount"));
		deactivate=new DeactivateCondition(xml, el);
		attributeDialog=xml.getBooleanValue(el, "AttDialog");
		generateAtRuntime=xml.getBooleanValue(el, "ActAtRun");
		// Priority and consumption are not range-checked when loaded.
		priority=xml.getNodeValueInt(el, "UC4Priority");
		maxParallel=new MaxParallel(xml,el);
		setTimezone(new UC4TimezoneName(xml.getNodeValue(el, "TZ")));
		consumption=xml.getNodeValueInt(el,"Consumption");
		// Undoes the dirty flag set by the setters called above, so an unchanged object is not
		// written back.
		dirty=false;
	}
	
	protected void store(XMLDocument xml,Element el)
	{
		// Edits to maxParallel or inside the DeactivateCondition alone are enough to write.
		if(!dirty && !maxParallel.isDirty() && !deactivate.isDirty()) return;
			Element elThis=xml.createElement("ATTR_JOBF");
			el.appendChild(elThis);
			xml.appendTextChild(elThis, "Queue",queue.getName());
			xml.appendTextChild(elThis, "StartType",startType.getName());
			xml.appendTextChild(elThis, "IntAccount",intAccount);
			// Deactivate and max parallel write their own children inside ATTR_JOBF, at this point
			// in the order.
			deactivate.store(xml, elThis);
			xml.appendTextChild(elThis,"AttDialog",attributeDialog);
			xml.appendTextChild(elThis,"ActAtRun",generateAtRuntime);
			xml.appendTextChild(elThis,"UC4Priority",Integer.toString(priority));
			maxParallel.store(xml,elThis);
			xml.appendTextChild(elThis,"TZ",timezone.getName());
			xml.appendTextChild(elThis,"Consumption",consumption);
	}
}
