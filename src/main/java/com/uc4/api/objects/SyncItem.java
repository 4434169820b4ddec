package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

/**
 * This class contains all attributes of a task reference to a sync object. 
 * 
 * Both the reference actions (<i>Start</i>, <i>End</i>, <i>Abend</i> ) and the 
 * sync resource have to be specified.
 */
public class SyncItem {
	private UC4ObjectName syncObject;
	private String startAction; 
	private String endAction;
	private String abendAction;
	private String elseAction;

	/**Else mode: wait */
	public static final String ELSE_WAIT = "Wait";
	/**Else mode: skip */
	public static final String ELSE_SKIP = "Skip"; 
	/**Else mode: abend */
	public static final String ELSE_ABEND = "Abend"; 

	/**
	 * Construction of a SyncItem class
	 * 
	 * @param syncObject {@link UC4ObjectName} the referenced sync resource, 
	 *  must not be empty
	 * @param start the sync action defined if a task starts processing,
	 *  the name must not exceed 30 characters
	 * @param end the sync action defined if a task ends processing normally,
	 *  the name must not exceed 30 characters
	 * @param abend the sync action defined if a task ends processing abnormally,
	 *  the name must not exceed 30 characters
	 * @param elseMode Defines the behavior if multiple event resources are 
	 * referenced and not all of them are available. Values are:<br>
	 * 	<ul>
	 * 		<li>{@link SyncItem#ELSE_WAIT}</li>
	 *		<li>{@link SyncItem#ELSE_SKIP}</li>
	 *		<li>{@link SyncItem#ELSE_ABEND}</li>
	 *	</ul>
	 */
	public SyncItem(UC4ObjectName syncObject, String start, String end, String abend, String elseMode) {
		// A null syncObject throws NullPointerException at the isEmpty check. An empty name throws
		// IllegalArgumentException.
		super();
		this.syncObject = syncObject;
		if (syncObject.isEmpty()) throw new IllegalArgumentException("Sync object name is required");
		this.startAction = start.trim();
		// The limit is checked on the untrimmed argument, so leading and trailing blanks count
		// toward the 30 characters.
		if (start.length() > 30) throw new IllegalArgumentException("Start Action too long, max 30 characters");

		this.endAction = end.trim();
		if (end.length() > 30) throw new IllegalArgumentException("End Action too long, max 30 characters");

		this.abendAction = abend.trim();
		if (abend.length() > 30) throw new IllegalArgumentException("Abend Action too long, max 30 characters");

		// The stored else action is the canonical mode, any other value becomes Skip. getElseAction returns
		// exactly that.
		elseMode = elseMode.trim();
		if (elseMode.equalsIgnoreCase(ELSE_ABEND)) elseMode = ELSE_ABEND;
		else if (elseMode.equalsIgnoreCase(ELSE_WAIT)) elseMode = ELSE_WAIT;
		else elseMode = ELSE_SKIP;
		this.elseAction = elseMode;
	}

	/**
	 * @return the abendAction
	 */
	public String getAbendAction() {
		return abendAction;
	}

	/**
	 * @return the elseAction
	 */
	public String getElseAction() {
		return elseAction;
	}

	/**
	 * @return the endAction
	 */
	public String getEndAction() {
		return endAction;
	}

	/**
	 * @return the syncObject
	 */
	public UC4ObjectName getSyncObject() {
		return syncObject;
	}

	/**
	 * @return the startAction
	 */
	public String getStartAction() {
		return startAction;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Null and foreign types give false. After construction all compared fields are non-null,
		// so these calls cannot hit null.
		if (!(obj instanceof SyncItem)) return false;
		SyncItem s = (SyncItem) obj;
		if (!s.syncObject.equals(syncObject)) return false;
		if (!s.startAction.equals(startAction)) return false;
		if (!s.endAction.equals(endAction)) return false;
		if (!s.abendAction.equals(abendAction)) return false;
		if (!s.elseAction.equals(elseAction)) return false;
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		// Built from toString, which contains the object name and the same four action strings
		// that equals compares.
		return toString().hashCode();
	}
	
	/**
	 * Return String representation
	 * @return String instance of {@link #getSyncObject()}({@link #getStartAction()},{@link #getEndAction()},{@link #getAbendAction()},{@link #getElseAction()})
	 */
	public String toString()
	{
		return syncObject.getName()+"("+startAction+","+endAction+","+abendAction+","+elseAction+")";
	}
}
