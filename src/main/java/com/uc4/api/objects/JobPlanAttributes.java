package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Attributes of the ATTR_JOBP element of a job plan. They are written back only after a change.
 */
public class JobPlanAttributes {
	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private String intAccount;
	private DeactivateCondition deactivate;
	private MaxParallel maxParallel;
	private boolean generateAtRuntime;
	private int priority;
	private UC4TimezoneName timezone;
	private TaskState okStateForTasks;
	private UC4ObjectName okStateExecute;
	private UC4ObjectName childrenQueue;
	private boolean dirty;
	private boolean reuseAgentGroups;

	protected JobPlanAttributes(XMLDocument doc) {
		// Reads the first ATTR_JOBP element of the whole document. The setters used below set
		// dirty, which is cleared at the end.
		Element e = (Element) doc.getElementsByTagName("ATTR_JOBP").item(0);
		queue = new UC4ObjectName(doc.getNodeValue(e, "Queue"));
		setStartType(new UC4ObjectName(doc.getNodeValue(e, "StartType")));
		// A value longer than 16 characters from the server throws here.
		setIntAccount(doc.getNodeValue(e, "IntAccount"));
		deactivate = new DeactivateCondition(doc, e);
		generateAtRuntime = doc.getBooleanValue(e, "ActAtRun");
		// Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
		priority = Integer.parseInt(doc.getNodeValue(e, "UC4Priority"));
		maxParallel = new MaxParallel(doc, e);
		setTimezone(new UC4TimezoneName(doc.getNodeValue(e, "TZ")));
		okStateForTasks = new TaskState(doc.getNodeValue(e, "RWhen"));
		okStateExecute = new UC4ObjectName(doc.getNodeValue(e, "RExecute"));
		reuseAgentGroups = doc.getBooleanValue(e, "ReuseHG");

		String childQueue = doc.getNodeValue(e, "ChildQueue");

		// The special "*OWN" queue is kept as null. A null value from getNodeValue would fail here
		// with a NullPointerException.
		if (!childQueue.equals("*OWN")) {
			childrenQueue = new UC4ObjectName(childQueue);
		}

		// Must stay last so a freshly loaded object is not stored unless something changes.
		this.dirty = false;
	}

	protected void store(XMLDocument doc, Element root) {
		// Once anything has changed, every field is written, not only the changed ones.
		if (dirty || maxParallel.isDirty() || deactivate.isDirty()) {
			Element e = doc.createElement("ATTR_JOBP");
			root.appendChild(e);
			doc.appendTextChild(e, "Queue", queue.getName());
			// A null childrenQueue is written back as "*OWN", mirroring how the constructor reads
			// it.
			doc.appendTextChild(e, "ChildQueue", childrenQueue != null ? childrenQueue.getName() : "*OWN");
			doc.appendTextChild(e, "StartType", startType.getName());
			doc.appendTextChild(e, "IntAccount", intAccount);
			deactivate.store(doc, e);
			doc.appendTextChild(e, "ActAtRun", generateAtRuntime);
			doc.appendTextChild(e, "UC4Priority", Integer.toString(priority));
			maxParallel.store(doc, e);
			doc.appendTextChild(e, "TZ", timezone.getName());
			doc.appendTextChild(e, "ReuseHG", reuseAgentGroups);
			doc.appendTextChild(e, "RWhen", okStateForTasks.getName());
			doc.appendTextChild(e, "RExecute", okStateExecute.getName());
		}
	}

	/**
	 * Returns the "reuse agent groups" flag.
	 * 
	 * @return value of the "reuse agent groups" flag.
	 */
	public boolean isReuseAgentGroups() {
		return reuseAgentGroups;
	}

	/**
	 * Sets the "reuse agent groups" flag.
	 * 
	 * @param reuseAgentGroups
	 *          new value of the "reuse agent groups" flag.
	 */
	public void setReuseAgentGroups(boolean reuseAgentGroups) {
		this.reuseAgentGroups = reuseAgentGroups;
		dirty = true;
	}

	/**
	 * Returns the child's queue.
	 * 
	 * @return the child's queue, or <code>null</code> for the special <code>*OWN</code> queue.
	 */
	public UC4ObjectName getChildrenQueue() {
		return childrenQueue;
	}

	/**
	 * Sets the child's queue.<br/>
	 * The special <code>*OWN</code> queue name can be set with <code>null</code>.
	 * 
	 * @param childrenQueue
	 *          the child's queue.
	 */
	public void setChildrenQueue(UC4ObjectName childrenQueue) {
		this.childrenQueue = childrenQueue;
		dirty = true;
	}

	/**
	 * The queue this job plan will run in.
	 * 
	 * @return the queue
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}

	/**
	 * Sets the queue this job plan will run in.
	 * <p>
	 * 
	 * @param queue
	 *          the queue
	 */
	public void setQueue(UC4ObjectName queue) {
		// Unlike setChildrenQueue, null is rejected here, because store() calls queue.getName().
		if (queue == null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
		dirty = true;
	}

	/**
	 * Returns the start type.
	 * 
	 * @return Start type.
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}

	/**
	 * Returns the int. account.
	 * 
	 * @return int. account
	 */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * Returns the deactivate attribute.
	 * 
	 * @return Deactivate attribute
	 */
	public DeactivateCondition getDeactivate() {
		return deactivate;
	}

	/**
	 * Will set the deactivate attribute.
	 * 
	 * @param deactivate
	 *          Deactivate attribute
	 */
	public void setDeactivate(DeactivateCondition deactivate) {
		this.deactivate = deactivate;
		dirty = true;
	}

	/**
	 * Set the int. account in ATTR_JOBP.
	 * <p>
	 * 
	 * @param intAccount
	 *          Int. account in ATTR_JOBP.
	 */
	public void setIntAccount(String intAccount) {
		// 16 characters pass and 17 throw; a null value fails with a NullPointerException.
		if (intAccount.length() > 16)
			throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		this.intAccount = intAccount;
		dirty = true;
	}

	/**
	 * Returns the generated at runtime flag.
	 * <p>
	 * 
	 * @return value of the "generate at runtime" flag
	 */

	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * Sets the generated at runtime flag.
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}

	/**
	 * Return the max. parallel values.
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Set the priority value in ATTR_JOBP.
	 * <p>
	 * 
	 * @param priority
	 *          Acceptable values: 0 - 255.
	 */
	public void setPriority(int priority) {
		if (priority < 0 || priority > 255)
			throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
		this.priority = priority;
		dirty = true;
	}

	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty = true;
	}

	/**
	 * Returns the RWHEN attribute.
	 */
	public TaskState getOkStateForTasks() {
		return okStateForTasks;
	}

	/**
	 * Sets the RWHEN attribute.
	 */

	public void setOkStateForTasks(TaskState okStateForTasks) {
		this.okStateForTasks = okStateForTasks;
		dirty = true;
	}

	/**
	 * Returns the RExecute attribute.
	 */
	public UC4ObjectName getOkStateExecute() {
		return okStateExecute;
	}

	/**
	 * Sets the RExecute attribute.
	 */
	public void setOkStateExecute(UC4ObjectName okStateExecute) {
		this.okStateExecute = okStateExecute;
		dirty = true;
	}

}
