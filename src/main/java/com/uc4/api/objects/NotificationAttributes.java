package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;

/**
 * Representation of the Notification attributes of a UC4 object
 * 
 *
 */
public class NotificationAttributes {

	/**
	 * A lower number means a higher call priority: high is 1 and low is 3.
	 */
	private static final int NOTIFICATION_PRIORITY_LOW = 3;
	private static final int NOTIFICATION_PRIORITY_MEDIUM = 2;
	private static final int NOTIFICATION_PRIORITY_HIGH = 1;

	private final static int CALL_TYPE_REQUEST = 0;
	private final static int CALL_TYPE_MESSAGE = 1;
	private final static int CALL_TYPE_ALARM = 2;
	private final static int CALL_TYPE_EMAIL = 3;

	// Attribute Call
	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private String intAccount;
	private MaxParallel maxParallel;
	private int priority;
	private int notificationPriority;
	private int notificationType;
	private boolean generateAtRuntime;
	private UC4TimezoneName timezone;
	private int escalationMinutes;
	private UC4ObjectName escalationCallOperator;
	private boolean autoDeactivation;
	private boolean snmp;
	private boolean sendEmail;

	private boolean dirty;

	/*
	 * Constructor and internal methods
	 */

	protected NotificationAttributes(com.uc4.util.XMLDocument xmlDoc) {
		org.w3c.dom.Element attrCall = (org.w3c.dom.Element) xmlDoc.getElementsByTagName("ATTR_CALL").item(0);
		queue = new UC4ObjectName(xmlDoc.getNodeValue(attrCall, "Queue"));
		// These calls go through setters, which validate the values and raise dirty. A stored
		// account longer than 16 characters, or escalation minutes outside 0–9999, therefore abort
		// construction.
		setStartType(new UC4ObjectName(xmlDoc.getNodeValue(attrCall, "StartType")));
		setIntAccount(xmlDoc.getNodeValue(attrCall, "IntAccount"));
		maxParallel = new MaxParallel(xmlDoc, attrCall);
		priority = Integer.parseInt(xmlDoc.getNodeValue(attrCall, "UC4Priority"));
		// Only the first character is parsed, so for example "2…" gives 2. An empty value throws
		// StringIndexOutOfBoundsException. store writes back only the number.
		notificationPriority = Integer.parseInt(xmlDoc.getNodeValue(attrCall, "Priority").substring(0,1));
		notificationType = Integer.parseInt(xmlDoc.getNodeValue(attrCall, "Type").substring(0,1));
		generateAtRuntime = xmlDoc.getBooleanValue(attrCall, "ActAtRun");
		setTimezone(new UC4TimezoneName(xmlDoc.getNodeValue(attrCall, "TZ")));
		escalationCallOperator = new UC4ObjectName(xmlDoc.getNodeValue(attrCall, "Object"));
		setEscalationMinutes(xmlDoc.getNodeValueInt(attrCall, "EscTime"));
		autoDeactivation = xmlDoc.getBooleanValue(attrCall, "AutoDeact");
		snmp = xmlDoc.getBooleanValue(attrCall, "External1");
		sendEmail = xmlDoc.getBooleanValue(attrCall, "External2");
		// Must stay after the setter calls above, which set dirty to true.
		dirty = false;
	}

	/*
	 * Methods for building XML
	 */

	protected void store(com.uc4.util.XMLDocument xmlDoc, org.w3c.dom.Element parent) {
		// The whole ATTR_CALL element is written as soon as either this object or maxParallel has
		// changed. When neither has changed, nothing is appended.
		if (!dirty && !maxParallel.isDirty()) // only if dirty attrs need to be submitted
			return;
		org.w3c.dom.Element elem = xmlDoc.createElement("ATTR_CALL");
		parent.appendChild(elem);
		// startType, intAccount, timezone and escalationCallOperator must be non-null here,
		// because their setters do not reject null.
		xmlDoc.appendTextChild(elem, "Queue", queue.getName());
		xmlDoc.appendTextChild(elem, "StartType", startType.getName());
		xmlDoc.appendTextChild(elem, "IntAccount", intAccount);
		maxParallel.store(xmlDoc, elem);
		xmlDoc.appendTextChild(elem, "UC4Priority", Integer.toString(priority));
		xmlDoc.appendTextChild(elem, "Priority", Integer.toString(notificationPriority));
		xmlDoc.appendTextChild(elem, "Type", Integer.toString(notificationType));
		xmlDoc.appendTextChild(elem, "ActAtRun", generateAtRuntime);
		xmlDoc.appendTextChild(elem, "TZ", timezone.getName());
		xmlDoc.appendTextChild(elem, "EscTime", escalationMinutes);
		xmlDoc.appendTextChild(elem, "Object", escalationCallOperator.getName());
		xmlDoc.appendTextChild(elem, "AutoDeact", autoDeactivation);
		xmlDoc.appendTextChild(elem, "External1", snmp);
		xmlDoc.appendTextChild(elem, "External2", sendEmail);
	}

	/**
	 * @return the queue
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}

    /**
     * Set the queue which the response is posted to
     * 
     * @param queue UC4 Queue name
     * 
     */
	public void setQueue(UC4ObjectName queue) {
		// A null queue is rejected at once. The other object-name setters accept null.
		if(queue == null){
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
		dirty = true;
	}

	/**
	 * Minutes the recipient is allowed to take to respond before the call is escalated
	 * @return an integer representing the number of minutes
	 */
	public int getEscalationMinutes() {
		return escalationMinutes;
	}

    /**
     * The number of minutes the recipient is allowed to react to the call before the call is escalated.
     * 
     * @param minutes  Allowed range: 0-9999 (minutes)
     */
	public void setEscalationMinutes(int minutes) {
		if (minutes < 0 || minutes > 9999)
			throw new IllegalArgumentException("Minutes out of range (0 - 9999):" + minutes);
		this.escalationMinutes = minutes;
		dirty = true;
	}

	/**
	 * The name of the user to escalate the call to
	 *  
	 * @return a UC4ObjectName object representing the UC4 Operator to escalate the call to
	 */
	public UC4ObjectName getEscalationCallOperator() {
		return escalationCallOperator;
	}

    /**
     * Set the operator name to escalate the call to.
     * 
     * @param operator Object name of the operator.
     */
	public void setEscalationCallOperator(UC4ObjectName operator) {
		// The return value is unused. The call's effect is that a null operator fails here with a
		// NullPointerException.
		operator.isEmpty();
		this.escalationCallOperator = operator;
		dirty = true;
	}

	/**
	 * Indicates whether the link to the generating job should be removed after the response has been retrieved from the user
	 * @return true if the link is to be removed
	 */
	public boolean isAutoDeactivation() {
		return autoDeactivation;
	}

    /**
     * Indicates whether the link to the generating job should be removed after the user response has been retrieved.
     * 
     * @param autoDeactivate true if the link should be removed
     */
	public void setAutoDeactivation(boolean autoDeactivate) {
		this.autoDeactivation = autoDeactivate;
		dirty = true;
	}

	/**
	 * Indicates whether the owner of the job should receive an email instead of calling the operator
	 * @return true if an email should be sent 
	 */
	public boolean isSendEmail() {
		return sendEmail;
	}

	/**
	 * Set to true if you want the object owner to receive an email instead of issuing a call to its operator name.
	 * @param sendEmail Boolean value  
	 */
	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
		dirty = true;
	}

	/**
	 * Indicates whether an SNMP trap should be generated
	 * @return true if an SNMP trap should be generated
	 */
	public boolean isSnmp() {
		return snmp;
	}

	/**
	 * Set to true if you want the object owner to receive an SNMP trap instead of issuing a call to its user name.
	 * @param snmp Boolean true/false
	 */
	public void setSnmp(boolean snmp) {
		this.snmp = snmp;
		dirty = true;
	}

	/**
	 * Gets the post processing definition
	 * @return the name of the post processing definition
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	/**
	 * Set the name of the post processing definition.
	 * @param startType Object name of post processing definition
	 */
	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}

	/**
	 * Gets the integrated account
	 * @return the integrated account
	 */
	public String getIntAccount() {
		return intAccount;
	}

    /**
     * Set the integrated account. At most 16 characters are allowed.
     * @param account Integrated account value
     */
	public void setIntAccount(String account) {
		// A null account throws NullPointerException here. The limit is more than 16 characters,
		// so exactly 16 is allowed.
		if (account.length() > 16)
			throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		this.intAccount = account;
		dirty = true;
	}

	/**
	 * <b>NOTE: This is not the Notification Call priority</b> <br>
	 * 
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

    /**
     * Sets the priority.
     * 
     * @param priority 0-255
     */
	public void setPriority(int priority) {
		if (priority < 0 || priority > 255)
			throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)" );
		this.priority = priority;
		dirty = true;
	}

	/**
	 * Notification Call is set to use Notification Call Priority - Low
	 */
	public void setCallPriorityLow() {
		notificationPriority = NOTIFICATION_PRIORITY_LOW;
		dirty = true;
	}

	/**
	 * Notification Call is set to use Notification Call Priority - Medium
	 */
	public void setCallPriorityMedium() {
		notificationPriority = NOTIFICATION_PRIORITY_MEDIUM;
		dirty = true;
	}

	/**
	 * Notification Call is set to use Notification Call Priority - High
	 */
	public void setCallPriorityHigh() {
		notificationPriority = NOTIFICATION_PRIORITY_HIGH;
		dirty = true;
	}

	/**
	 * Shall the notification call be handled as Low Priority.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Priority - Low
	 */
	public boolean isCallPriorityLow() {
		// A value read from XML is not checked. A code other than 1, 2 or 3 makes all three
		// priority checks return false.
		return notificationPriority == NOTIFICATION_PRIORITY_LOW;
	}

	/**
	 * Shall the notification call be handled as Medium Priority.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Priority - Medium
	 */
	public boolean isCallPriorityMedium() {
		return notificationPriority == NOTIFICATION_PRIORITY_MEDIUM;
	}

	/**
	 * Shall the notification call be handled as High Priority.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Priority - High
	 */
	public boolean isCallPriorityHigh() {
		return notificationPriority == NOTIFICATION_PRIORITY_HIGH;
	}

	/**
	 * Notification Call is set to use Notification Call Message Type -
	 * Request
	 */
	public void setTypeRequest() {
		notificationType = CALL_TYPE_REQUEST;
		dirty = true;
	}

	/**
	 * Notification Call is set to use Notification Call Message Type - Alarm
	 */
	public void setTypeAlarm() {
		notificationType = CALL_TYPE_ALARM;
		dirty = true;
	}

	/**
	 * Notification Call is set to use Notification Call Message Type - E-Mail
	 */
	public void setTypeEmail() {
		notificationType = CALL_TYPE_EMAIL;
		dirty = true;
	}

	/**
	 * Notification Call is set to use Notification Call Message Type -
	 * Message
	 */
	public void setTypeMessage() {
		notificationType = CALL_TYPE_MESSAGE;
		dirty = true;
	}

	/**
	 * Is Notification Call's Message Type set to be Request.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Message Type - Request
	 */
	public boolean isTypeRequest() {
		// Type codes read from XML are not checked. A code outside 0 to 3 matches none of the type
		// checks.
		return notificationType == CALL_TYPE_REQUEST;
	}

	/**
	 * Is Notification Call's Message Type set to be Alarm.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Message Type - Alarm
	 */
	public boolean isTypeAlarm() {
		return notificationType == CALL_TYPE_ALARM;
	}

	/**
	 * Is Notification Call's Message Type set to be Email.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Message Type - Email
	 */
	public boolean isTypeEmail() {
		return notificationType == CALL_TYPE_EMAIL;
	}

	/**
	 * Is Notification Call's Message Type set to be Message.
	 * 
	 * @return true if <b>Notification Call</b> is flagged to use Notification
	 *         Call Message Type - Message
	 */
	public boolean isTypeMessage() {
		return notificationType == CALL_TYPE_MESSAGE;
	}

	/**
	 * Are the call attributes to be resolved at Runtime
	 * 
	 * @return true if call attributes are to be evaluated at Runtime
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * Set the call attributes to be resolved at Runtime
	 * 
	 * @param generateAtRuntime true if call attributes are to be evaluated at Runtime
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}

	/**
	 * The timezone of the call attributes
	 * @return a UC4TimezoneName object holding the timezone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Set the timezone of the call attributes
	 * @param timezone UC4 Timezone name
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty = true;
	}

	/**
	 * @return the maximum number of parallel runs setting
	 */
	public MaxParallel maxParallel() {
		// This returns the held object, so changes made through it are picked up by store through
		// its own dirty flag.
		return maxParallel;
	}

}
