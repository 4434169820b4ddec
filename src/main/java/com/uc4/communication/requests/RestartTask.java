package com.uc4.communication.requests;

import com.uc4.api.ExecuteTestOptions;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Restarts a task with the specified restart settings.<br>
 * The restarted task will receive a new runID.
 * 
 */
public final class RestartTask extends XMLRequest {
	private final int runID;
	private int referenceRunID;
	private String restartPoint;
	private boolean keepStartType;
	private boolean waitForManualRelease;
	private ExecuteTestOptions testOptions;
	private boolean restartAbortedChildrenOnly;

	public enum FileTransferRestart {
		ALL, FROM_LAST_POSITION
	}

	private FileTransferRestart fileTransferSetting = FileTransferRestart.ALL;
	/**
	 * This is the default queue, kept unless the two-argument constructor supplies another one.
	 */
	private UC4ObjectName queue = new UC4ObjectName("CLIENT_QUEUE");
	/**
	 * This stays 0 until handleContent reads a parseable idnr from the reply.
	 */
	private int restartedRunID;

	/**
	 * Creates a RestartTask request with the runID of the task that should be restarted.
	 * 
	 * @param runID
	 *            the task to restart
	 */
	public RestartTask(final int runID) {
		this.runID = runID;
		// The reference run defaults to the restarted run itself. setReferenceRunID can point it
		// at another run, and it is sent as Txt_RefRunNr.
		referenceRunID = runID;
		// This starts empty so Txt_RestartPoint is always written with text. setRestartPoint caps
		// it at 8 characters.
		restartPoint = "";
	}

	/**
	 * Creates a RestartTask request with the runID of the task that should be restarted.
	 * 
	 * @param runID
	 *            the task to restart
	 * @param queue
	 *            the queue to use for the restarted task
	 * 
	 * @throws IllegalArgumentException
	 *             if the queue is null
	 */
	public RestartTask(final int runID, final UC4ObjectName queue) {
		// this(runID) must come first, so the defaults are already set when the null check runs. A
		// null queue throws instead of falling back to CLIENT_QUEUE.
		this(runID);
		if (queue == null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element head, final ConnectionAttributes attr) {
		head.setAttribute("name", "setrestarttask");
		head.setAttribute("idnr", Integer.toString(runID));

		Element restartTask = doc.createElement("RESTARTTASK");
		restartTask.setAttribute("state", "2");
		head.appendChild(restartTask);

		restartTask.setAttribute("client", attr.getClient());
		// The runID is sent twice, on the head and on the RESTARTTASK element.
		restartTask.setAttribute("idnr", Integer.toString(runID));
		restartTask.setAttribute("otype", "*");
		restartTask.setAttribute("src", getSrc());
		restartTask.setAttribute("system", attr.getSystemName());

		Element tabParam = doc.createElement("TAB_PARAM");
		restartTask.appendChild(tabParam);
		doc.appendTextChild(tabParam, "Txt_RefRunNr", Integer.toString(referenceRunID));
		doc.appendTextChild(tabParam, "Txt_RestartPoint", restartPoint);
		doc.appendTextChild(tabParam, "Chk_HoldExecutePoint", keepStartType);
		doc.appendTextChild(tabParam, "Chk_WaitForRelease", waitForManualRelease);
		doc.appendTextChild(tabParam, "Chk_AbortedOnly", restartAbortedChildrenOnly);
		doc.appendTextChild(tabParam, "Cbo_Queue", queue.getName());
		// Both flags come from one enum value, so at most one is true. If fileTransferSetting was
		// set to null, both are written as false.
		doc.appendTextChild(tabParam, "Opt_ReTransferAll", fileTransferSetting == FileTransferRestart.ALL);
		doc.appendTextChild(tabParam, "Opt_ReTransferLPos", fileTransferSetting == FileTransferRestart.FROM_LAST_POSITION);

		// This default is kept in the field. After the first createRequest, getTestOptions returns
		// this instance instead of null.
		if (testOptions == null) {
			testOptions = new ExecuteTestOptions();
		}

		Element tabTestOptions = doc.createElement("TAB_TESTOPTIONS");
		tabTestOptions.setAttribute("state", "2");
		restartTask.appendChild(tabTestOptions);
		testOptions.save(doc, tabTestOptions, true);
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
		// Only the first quitt element is read. If it is absent, restartedRunID stays unchanged. A
		// missing or non-numeric idnr sets it to 0.
		org.w3c.dom.Element QUITT = (org.w3c.dom.Element) doc.getElementsByTagName("quitt").item(0);
		if (QUITT != null) {
			try {
				restartedRunID = Integer.parseInt(QUITT.getAttribute("idnr"));
			} catch (NumberFormatException e) {
				restartedRunID = 0;
			}
		}
	}

	/**
	 * Returns the runID of the restarted task<br>
	 * If no valid runID was returned this returns {@code 0}.
	 * 
	 * @return the runID of the restarted task
	 */
	public int getRestartedRunID() {
		return restartedRunID;
	}

	/**
	 * Returns the reference runID.
	 * 
	 * @return the reference runID
	 */
	public int getReferenceRunID() {
		return referenceRunID;
	}

	/**
	 * Sets the reference runID.
	 * 
	 * @param referenceRunID
	 *            the referenceRunID to set
	 */
	public void setReferenceRunID(int referenceRunID) {
		this.referenceRunID = referenceRunID;
	}

	/**
	 * Returns the current file transfer settings
	 * 
	 * @return the file transfer settings
	 */
	public FileTransferRestart getFileTransferSetting() {
		return fileTransferSetting;
	}

	/**
	 * Sets the file transfer setting<br>
	 * The default is {@link FileTransferRestart#ALL}
	 * 
	 * @param fileTransferSetting
	 *            the fileTransferSetting to set
	 */
	public void setFileTransferSetting(FileTransferRestart fileTransferSetting) {
		this.fileTransferSetting = fileTransferSetting;
	}

	/**
	 * Returns the current restart point
	 * 
	 * @return the current restart point
	 */
	public String getRestartPoint() {
		return restartPoint;
	}

	/**
	 * Sets the restart point of the task to restart<br>
	 * The default is no restart point
	 * 
	 * @param restartPoint
	 *            the restartPoint to set
	 */
	public void setRestartPoint(String restartPoint) {
		// A null restart point fails on length() before the check. A value of exactly 8 characters
		// is accepted.
		if (restartPoint.length() > 8) {
			throw new IllegalArgumentException("Restart Point too long (8):" + restartPoint.length());
		}
		this.restartPoint = restartPoint;
	}

	/**
	 * Returns true if the start-type property should be retained
	 * 
	 * @return true if the start-type property should be retained
	 */
	public boolean isKeepStartType() {
		return keepStartType;
	}

	/**
	 * Sets the start type retain setting<br>
	 * The default is false
	 * 
	 * @param keepStartType
	 *            the keepStartType to set
	 */
	public void setKeepStartType(boolean keepStartType) {
		this.keepStartType = keepStartType;
	}

	/**
	 * Returns true if the task will be restarted waiting for manual release
	 * 
	 * @return true if the task will be restarted waiting for release
	 */
	public boolean isWaitForManualRelease() {
		return waitForManualRelease;
	}

	/**
	 * Sets the waiting for release setting. See {@link #isWaitForManualRelease()}<br>
	 * The default is false.
	 * 
	 * @param waitForManualRelease
	 *            the new setting
	 */
	public void setWaitForManualRelease(boolean waitForManualRelease) {
		this.waitForManualRelease = waitForManualRelease;
	}

	/**
	 * Returns the test options used for executing the task
	 * 
	 * @return the test options used for executing the task
	 */
	public ExecuteTestOptions getTestOptions() {
		return testOptions;
	}

	/**
	 * Sets the options used to execute the task. See {@link ExecuteTestOptions}
	 * 
	 * @param testOptions
	 *            the new test options
	 * 
	 */
	public void setTestOptions(ExecuteTestOptions testOptions) {
		this.testOptions = testOptions;
	}

	/**
	 * Returns whether only aborted nodes in the workflow should be restarted or all.<br>
	 * The default is false
	 * 
	 * @return whether only aborted nodes in the workflow should be restarted or all
	 */
	public boolean isRestartAbortedChildrenOnly() {
		return restartAbortedChildrenOnly;
	}

	/**
	 * Sets the setting if only aborted tasks of the workflow should be restarted or all. See {@link #isRestartAbortedChildrenOnly()}
	 * 
	 * @param restartAbortedChildrenOnly
	 *            whether only aborted tasks of the workflow should be restarted or all
	 */
	public void setRestartAbortedChildrenOnly(boolean restartAbortedChildrenOnly) {
		this.restartAbortedChildrenOnly = restartAbortedChildrenOnly;
	}
}
