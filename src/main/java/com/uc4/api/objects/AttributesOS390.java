package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Normalized Host Attributes for OS/390
 *
 */
public class AttributesOS390 implements IHostAttributes {

	/** The different types which can be set for the host-attributes */
	private static final int TYPE_UC4 = 1;
	private static final int TYPE_JCL_OS390 = 2;
	private static final int TYPE_COMPLETE_OS390 = 3;

	private boolean sysoutDatabase, sysoutFile, sysoutErrorOnly;
	/**
	 * Holds one of the TYPE_ constants, so the three types exclude each other. It stays 0 until
	 * load finds a type flag, and store then writes all three type elements as false.
	 */
	private int type;
	private String jobName;
	private char jobClass;

	private String programName;
	private String account;
	private String priority;
	private String msgLevel;
	private char msgClass;
	private String notify;
	private String jobParameters;
	private String fileName;

	/**
	 * Every setter sets this and load clears it. store writes only while it is true.
	 */
	private boolean dirty;

	private int completeJobLog;
	private String messageClassesReport;
	private int purgeJobLog;
	private int relMsgClass;
	private String routeMessageClass;
	private boolean highestReturncode;

	/**
	 * Matches the 22 child elements store writes. Keep the two in step when a field is added or
	 * removed.
	 */
	@Override
	public int fieldCount() {
		// The number of attributes does not change
		return 22;
	}

	/**
	 * Values are taken as found, without the length and range checks the setters apply.
	 */
	@Override
	public void load(XMLDocument doc, Element root) {
		this.sysoutDatabase = doc.getBooleanValue(root, "OutputDb");
		this.sysoutErrorOnly = doc.getBooleanValue(root, "OutputDbErr");
		this.sysoutFile = doc.getBooleanValue(root, "OutputFile");

		// These are independent checks, not else-if. If several type flags are true, the last one
		// wins: MVS_TypeMVS beats MVS_TypeJCL, which beats MVS_TypeUC4. If none is true, type
		// keeps its earlier value.
		if (doc.getBooleanValue(root, "MVS_TypeUC4"))
			this.type = TYPE_UC4;
		if (doc.getBooleanValue(root, "MVS_TypeJCL"))
			this.type = TYPE_JCL_OS390;
		if (doc.getBooleanValue(root, "MVS_TypeMVS"))
			this.type = TYPE_COMPLETE_OS390;

		this.jobName = doc.getNodeValue(root, "MVS_JobName");
		// Only the first non-blank character is kept, so " AB" becomes 'A'. An empty or blank
		// value becomes a space, which store writes back as " ".
		String tmpClass = doc.getNodeValue(root, "MVS_JobClass").trim();
		if (tmpClass.length() == 0) {
			this.jobClass = ' ';
		} else {
			this.jobClass = tmpClass.charAt(0);
		}
		this.programName = doc.getNodeValue(root, "MVS_ProgName");
		this.account = doc.getNodeValue(root, "MVS_Account");
		this.priority = doc.getNodeValue(root, "MVS_Priority");
		this.msgLevel = doc.getNodeValue(root, "MVS_MsgLevel");
		String tmpMSG = doc.getNodeValue(root, "MVS_MsgClass").trim();
		if (tmpMSG.length() == 0) {
			this.msgClass = ' ';
		} else {
			this.msgClass = tmpMSG.charAt(0);
		}
		this.notify = doc.getNodeValue(root, "MVS_Notify");
		this.jobParameters = doc.getNodeValue(root, "MVS_Params");
		this.fileName = doc.getNodeValue(root, "MVS_FileName");

		// 2 is passed as the fallback value. The setters for these three fields accept only 0, 1
		// or 2.
		this.completeJobLog = doc.getNodeValueInt(root, "MVS_ComplJobOut", 2);
		this.messageClassesReport = doc.getNodeValue(root, "MVS_GetMsgClass");
		this.purgeJobLog = doc.getNodeValueInt(root, "MVS_PugreJob", 2);
		this.relMsgClass = doc.getNodeValueInt(root, "MVS_RelMsgClass", 2);
		this.routeMessageClass = doc.getNodeValue(root, "MVS_RouteMsgClass");
		// Only the exact value "H" counts as highest. "L", an empty value or anything else reads
		// as lowest.
		this.highestReturncode = doc.getNodeValue(root, "MVS_DetermineRetcode").equals("H");

		// Cleared last so that reading counts as no change, and a freshly loaded object writes
		// nothing until a setter runs.
		this.dirty = false;

	}

	@Override
	public String name() {
		return "ATTR_MVS";
	}

	/**
	 * Implementation of the OS390-specific method for determining the return-code of the activity
	 * 
	 * @return True if the highest return-code-value should be used. False if the lowest should be used.
	 */
	public boolean isUseHighestReturncode() {
		return this.highestReturncode;
	}

	/**
	 * Implementation of the OS390-specific method for determining the return-code of the activity
	 * 
	 * @param value
	 *            If true, the highest return-code-value should be used. If false, the lowest should be used.
	 */
	public void setUseHighestReturncode(boolean value) {
		this.highestReturncode = value;
		this.dirty = true;
	}

	/**
	 * Writes nothing, not even the ATTR_MVS element, unless a setter ran since load. When it does
	 * write, all 22 fields are emitted, not only the changed ones.
	 */
	@Override
	public void store(XMLDocument doc, Element root) {
		if (!dirty)
			return;

		// Element names here must stay identical to the ones load reads, spelling included, or a
		// stored value is not found on the next load.
		Element mvs = doc.createElement(name());
		root.appendChild(mvs);

		doc.appendTextChild(mvs, "OutputDb", sysoutDatabase);
		doc.appendTextChild(mvs, "OutputDbErr", sysoutErrorOnly);
		doc.appendTextChild(mvs, "OutputFile", sysoutFile);

		// Exactly one of the three flags is written true, or none if type was never set.
		doc.appendTextChild(mvs, "MVS_TypeUC4", type == TYPE_UC4);
		doc.appendTextChild(mvs, "MVS_TypeJCL", type == TYPE_JCL_OS390);
		doc.appendTextChild(mvs, "MVS_TypeMVS", type == TYPE_COMPLETE_OS390);

		doc.appendTextChild(mvs, "MVS_JobName", jobName);
		doc.appendTextChild(mvs, "MVS_JobClass", Character.toString(jobClass));
		doc.appendTextChild(mvs, "MVS_ProgName", programName);
		doc.appendTextChild(mvs, "MVS_Account", account);
		doc.appendTextChild(mvs, "MVS_Priority", priority);
		doc.appendTextChild(mvs, "MVS_MsgLevel", msgLevel);
		doc.appendTextChild(mvs, "MVS_MsgClass", Character.toString(msgClass));
		doc.appendTextChild(mvs, "MVS_Notify", notify);

		doc.appendTextChild(mvs, "MVS_Params", jobParameters);
		doc.appendTextChild(mvs, "MVS_FileName", fileName);

		doc.appendTextChild(mvs, "MVS_ComplJobOut", completeJobLog);
		doc.appendTextChild(mvs, "MVS_GetMsgClass", messageClassesReport);
		doc.appendTextChild(mvs, "MVS_PugreJob", purgeJobLog);
		doc.appendTextChild(mvs, "MVS_RelMsgClass", relMsgClass);
		doc.appendTextChild(mvs, "MVS_RouteMsgClass", routeMessageClass);
		// Written as "H" or "L", the counterpart of the "H" test in load.
		doc.appendTextChild(mvs, "MVS_DetermineRetcode", highestReturncode ? "H" : "L");
	}

	// //----------------------------------------------------------------------------------
	// [GETTERS & SETTERS FOR MVS TYPE ATTRIBUTES]
	// //----------------------------------------------------------------------------------

	/**
	 * Implementation of the OS390-specific method for getting the route-message-class
	 * 
	 * @return The route-message-class which was set for the activity
	 */
	public String getRouteMessageClass() {
		return this.routeMessageClass;
	}

	/**
	 * Implementation of the OS390-specific method for setting the route-message-class
	 * 
	 * @param value
	 *            The route-message-class which should be set for the activity
	 */
	public void setRouteMessageClass(String value) {
		// This pattern holds for every string setter in this class except setNotify and
		// setPriority. A null value fails on length(). The limit (here 30) is checked on the given
		// text, and the value is stored upper-cased.
		if (value.length() > 30)
			throw new IllegalArgumentException("RouteMessageClass too long (30):" + value);

		this.routeMessageClass = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the Rel-Message-Class setting of the activity
	 * 
	 * @return The Rel-Message-Class setting set for the activity
	 */
	public int getRelMsgClass() {
		return this.relMsgClass;
	}

	/**
	 * Implementation of the OS390-specific method for setting the Rel-Message-Class setting
	 * 
	 * @param value
	 *            The Rel-Message-Class which should be set for the activity
	 */
	public void setRelMsgClass(int value) {
		// Accepts only 0, 1 or 2, the same range as purgeJobLog and completeJobLog; 3 or -1
		// throws.
		if (value < 0 || value > 2)
			throw new IllegalArgumentException("relMsgClass parameter out of range (0,1,2):" + value);

		this.relMsgClass = value;
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the value of the Purge Job Log setting
	 * 
	 * @return The value of the Purge Job Log setting for the activity
	 */
	public int getPurgeJobLog() {
		return this.purgeJobLog;
	}

	/**
	 * Implementation of the OS390-specific method for setting the value of the Purge Job Log setting
	 * 
	 * @param value
	 *            The value of the Purge Job Log setting for the activity
	 */
	public void setPurgeJobLog(int value) {
		if (value < 0 || value > 2)
			throw new IllegalArgumentException("Purge log parameter out of range (0,1,2):" + value);

		this.purgeJobLog = value;
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the message-classes for the job-report
	 * 
	 * @return The message-classes for the job-report
	 */
	public String getMessageClassesReport() {
		return this.messageClassesReport;
	}

	/**
	 * Implementation of the OS390-specific method for setting the message-classes for the job-report
	 * 
	 * @param value
	 *            The message-classes for which the job-report should be generated
	 */
	public void setMessageClassesReport(String value) {
		if (value.length() > 30)
			throw new IllegalArgumentException("Message classes report parameter too long (30):" + value.length());

		this.messageClassesReport = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the value of the Complete Job Log setting
	 * 
	 * @return The value of the Complete Job Log setting for the activity
	 */
	public int getCompleteJobLog() {
		return this.completeJobLog;
	}

	/**
	 * Implementation of the OS390-specific method for setting the value of the Complete Job Log setting
	 * 
	 * @param value
	 *            The value of the Complete Job Log setting for the activity
	 */
	public void setCompleteJobLog(int value) {
		if (value < 0 || value > 2)
			throw new IllegalArgumentException("Invalid Job log value (0,1,2):" + value);

		this.completeJobLog = value;
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the filename for the jcl-upload
	 * 
	 * @return The filename set for the jcl-upload
	 */
	public String getFileName() {
		return this.fileName;
	}

	/**
	 * Implementation of the OS390-specific method for setting the filename for the jcl-upload
	 * 
	 * @param value
	 *            The filename for the jcl-upload
	 */
	public void setFileName(String value) {
		if (value.length() > 255)
			throw new IllegalArgumentException("Filename too long (255):" + value);

		this.fileName = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the job-parameters
	 * 
	 * @return The job-parameters set for the jcl-upload
	 */
	public String getJobParameters() {
		return this.jobParameters;
	}

	/**
	 * Implementation of the OS390-specific method for setting the job-parameters
	 * 
	 * @param value
	 *            The job-parameters set for the jcl-upload
	 */
	public void setJobParameters(String value) {
		if (value.length() > 255)
			throw new IllegalArgumentException("Job parameters too long (255):" + value.length());

		this.jobParameters = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the notification parameter of the activity
	 * 
	 * @return The notification parameter just as it had been written in Studio
	 */
	public String getNotify() {
		return this.notify;
	}

	/**
	 * Implementation of the OS390-specific method for setting the notification parameter of the activity
	 * 
	 * @param value
	 *            The notification argument just as it should be set. Only its length (max. 17) is checked.
	 */
	public void setNotify(String value) {
		if (value.length() > 17)
			throw new IllegalArgumentException("Notification too long (17):" + value.length());

		// Stored exactly as given, unlike the other string fields, which are upper-cased.
		this.notify = value;
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the message class
	 * 
	 * @return The message class as it was set for the activity
	 */
	public char getMsgClass() {
		return this.msgClass;
	}

	/**
	 * Implementation of the OS390-specific method for setting the message class
	 * 
	 * @param value
	 *            The message class which should be set
	 */
	public void setMsgClass(char value) {
		// Any character is accepted and only its case is changed, so 'a' becomes 'A'.
		this.msgClass = Character.toUpperCase(value);
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the Msg level
	 * 
	 * @return The message level as it was set for the activity
	 */
	public String getMsgLevel() {
		return this.msgLevel;
	}

	/**
	 * Implementation of the OS390-specific method for setting the Msg level
	 * 
	 * @param value
	 *            The message level which should be set. If it is too long (&gt;3), an error will be thrown.
	 */
	public void setMsgLevel(String value) {
		if (value.length() > 3)
			throw new IllegalArgumentException("MsgLevel too long (3):" + value.length());

		this.msgLevel = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the priority of the activity
	 * 
	 * @return The priority as it was set for the activity
	 */
	public String getPriority() {
		return this.priority;
	}

	/**
	 * Implementation of the OS390-specific method for setting the priority of the activity
	 * 
	 * @param value
	 *            The priority which should be set for the activity. The valid range of values is between 0 and 15.
	 */
	public void setPriority(String value) {
		// Null or empty clears the priority instead of failing. Otherwise the text must parse as
		// an int in 0..15, and non-numeric text throws NumberFormatException. The original text is
		// stored, so "07" stays "07".
		if (value == null || value.length() == 0)
			this.priority = "";
		else {
			int iVal = Integer.parseInt(value);
			if (iVal < 0 || iVal > 15)
				throw new IllegalArgumentException("Priority out of range (0 - 15):" + value);
			this.priority = value;
		}

		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the accounting-information which was set for the activity
	 * 
	 * @return The accounting-information as it was set for the activity
	 */
	public String getAccount() {
		return this.account;
	}

	/**
	 * Implementation of the OS390-specific method for setting the accounting-information of the activity
	 * 
	 * @param value
	 *            The accounting-information which should be set for the activity. If it is too long (&gt;40),
	 *            an error will be thrown.
	 */
	public void setAccount(String value) {
		if (value.length() > 40)
			throw new IllegalArgumentException("Accounting Information too long (40):" + value.length());

		this.account = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the program-name which was set for the activity
	 * 
	 * @return The program-name which was set for the activity
	 */
	public String getProgramName() {
		return this.programName;
	}

	/**
	 * Implementation of the OS390-specific method for setting the program-name of the activity
	 * 
	 * @param value
	 *            The program-name which should be set. If it is too long (&gt;20), an error will be thrown.
	 */
	public void setProgramName(String value) {
		if (value.length() > 20)
			throw new IllegalArgumentException("Program name too long (20):" + value.length());

		this.programName = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the job-class of the activity
	 * 
	 * @return The job-class which was set for the activity
	 */
	public char getJobClass() {
		return this.jobClass;
	}

	/**
	 * Implementation of the OS390-specific method for setting the job-class of the activity
	 * 
	 * @param value
	 *            The job-class which should be set.
	 */
	public void setJobClass(char value) {
		// No check on the character, only upper-casing, as for msgClass.
		this.jobClass = Character.toUpperCase(value);
		this.dirty = true;
	}

	/**
	 * Implementation of the OS390-specific method for getting the job-name
	 * 
	 * @return The job-name which was set for the activity
	 */
	public String getJobName() {
		return this.jobName;
	}

	/**
	 * Implementation of the OS390-specific method for setting the job-name
	 * 
	 * @param value
	 *            The job-name which should be set. If it is longer than 8, an error will be thrown
	 */
	public void setJobName(String value) {
		if (value.length() > 8)
			throw new IllegalArgumentException("Job name too long (8):" + value.length());

		this.jobName = value.toUpperCase();
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if the type is set as COMPLETE-JOB-CARD. False if not
	 */
	public boolean isTypeJCL_JobCard() {
		return this.type == TYPE_COMPLETE_OS390;
	}

	/**
	 * Sets the type of activity to COMPLETE-JOB-CARD.
	 */
	public void setTypeJCL_JobCard() {
		// Replaces whatever type was set before, since the three types share one field.
		this.type = TYPE_COMPLETE_OS390;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if the type is set as JCL. False if not
	 */
	public boolean isTypeJCL() {
		return this.type == TYPE_JCL_OS390;
	}

	/**
	 * Sets the type of activity to JCL.
	 */
	public void setTypeJCL() {
		this.type = TYPE_JCL_OS390;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if the type is set as Regular-UC4. False if not
	 */
	public boolean isTypeUC4() {
		return this.type == TYPE_UC4;
	}

	/**
	 * Sets the type of activity to REGULAR-UC4.
	 */
	public void setTypeUC4() {
		this.type = TYPE_UC4;
		this.dirty = true;
	}

	// //----------------------------------------------------------------------------------
	// [GETTERS & SETTERS]
	// //----------------------------------------------------------------------------------

	/**
	 * 
	 * @return True if "Sysout Database" is selected for the activity
	 */
	public boolean isSysoutDatabase() {
		return this.sysoutDatabase;
	}

	/**
	 * 
	 * @param value
	 *            The value of the sysoutDatabase-Flag for the activity
	 */
	public void setSysoutDatabase(boolean value) {
		this.sysoutDatabase = value;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if "Sysout Error only" is selected for the activity
	 */
	public boolean isSysoutErrorOnly() {
		return this.sysoutErrorOnly;
	}

	/**
	 * 
	 * @param value
	 *            The value of the sysoutErrorOnly-Flag for the activity
	 */
	public void setSysoutErrorOnly(boolean value) {
		this.sysoutErrorOnly = value;
		this.dirty = true;
	}

	/**
	 * 
	 * @return True if "Sysout files" is selected for the activity
	 */
	public boolean isSysoutFile() {
		return this.sysoutFile;
	}

	/**
	 * 
	 * @param value
	 *            The value of the sysoutFiles-Flag for the activity
	 */
	public void setSysoutFile(boolean value) {
		this.sysoutFile = value;
		this.dirty = true;
	}

}
