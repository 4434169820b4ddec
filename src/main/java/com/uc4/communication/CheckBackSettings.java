/*
 * Holds thirty boolean flags that are read from and written to the CHECKBACK part of a settings
 * XML document, each tied to one XML tag name. The package-private constructor fills every flag
 * from the first CHECKBACK element in a parsed document, after ConnectionAttributes optionally
 * checks that element's shape. store writes the same flags back out under a new CHECKBACK/ask
 * pair. Between the two, callers read or change single flags through the is/set pairs, or all
 * flags at once with clear and selectAll. equals and hashCode both cover every flag, so two
 * instances with the same flag values are equal and hash alike.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CheckBackSettings {

	/**
	 * Field names differ from the XML tag names they map to: deleteLink is 'removeobject',
	 * unregisterTask is 'deleteentry' and terminateAgent is 'terminate_host'. So the tag strings
	 * in the constructor and store decide what is read and written, not these names.
	 */
	private boolean deleteObject;
	private boolean deleteForecast;
	private boolean deleteLink;
	private boolean executeObject;
	private boolean versionControl;
	private boolean cancelTask;
	private boolean quitTask;
	private boolean printObject;
	private boolean terminateAgent;
	private boolean terminateServer;
	private boolean shutdownUC4;
	private boolean disconnectAgent;
	private boolean disconnectUser;
	private boolean unregisterTask;
	private boolean deactivateTask;
	private boolean modifyTask;
	private boolean suspendTask;
	private boolean resumeTask;
	private boolean suspendTaskRecursive;
	private boolean resumeTaskRecursive;
	private boolean suspendClient;
	private boolean resumeClient;
	private boolean ignoreSync;
	private boolean changeLogging;
	private boolean ilmSwitchout;
	private boolean ilmDrop;
	private boolean rollbacktask;
	private boolean suspendQueue;
	private boolean resumeQueue;
	private boolean checkDownloadSize;
	
	/**
	 * Takes the first CHECKBACK element anywhere in the document, so a document holding several
	 * yields only the first one's values.
	 */
	CheckBackSettings(XMLDocument document, ConnectionAttributes attributes) {
		Element root = (Element) document.getElementsByTagName("CHECKBACK").item(0);
		// The expected 31 matches the shape store writes: one ask child plus its 30 flag elements.
		// Adding or removing a flag means changing this number, the read list below and store
		// together. The check runs only while the internal-test switch is on, and then a mismatch
		// throws InternalException.
		attributes.checkChildElementCount(document, root, 31);

		// extract the values
		deleteObject      = document.getBooleanValue(root, "deleteobject");
		// Each value is fetched by its tag name, so the position of a line in this list does not
		// change which flag gets which value.
		deleteForecast    = document.getBooleanValue(root, "deleteforecast");
		deleteLink        = document.getBooleanValue(root, "removeobject");
		executeObject     = document.getBooleanValue(root, "executeobject");
		versionControl    = document.getBooleanValue(root, "getversion_control");
		cancelTask        = document.getBooleanValue(root, "canceltask");
		quitTask          = document.getBooleanValue(root, "quittask");
		// rollbacktask sits here, between quitTask and printObject, in the same position store
		// writes it, which keeps the two lists easy to compare line by line.
		rollbacktask      = document.getBooleanValue(root, "rollbacktask");
		printObject       = document.getBooleanValue(root, "printobject");
		terminateAgent    = document.getBooleanValue(root, "terminate_host");
		terminateServer   = document.getBooleanValue(root, "terminate_server");
		shutdownUC4       = document.getBooleanValue(root, "shutdown_uc4");
		disconnectAgent   = document.getBooleanValue(root, "disconnect_host");
		disconnectUser    = document.getBooleanValue(root, "disconnect_user");
		// unregisterTask is read from 'deleteentry' and deactivateTask from 'deacttask', and store
		// must use the same names.
		unregisterTask    = document.getBooleanValue(root, "deleteentry");
		deactivateTask    = document.getBooleanValue(root, "deacttask");
		modifyTask        = document.getBooleanValue(root, "modifytask");
		// Suspend and resume map to 'stoptask' and 'gotask', and their '_all' tags feed the
		// Recursive fields.
		suspendTask       = document.getBooleanValue(root, "stoptask");
		resumeTask        = document.getBooleanValue(root, "gotask");
		suspendTaskRecursive = document.getBooleanValue(root, "stoptask_all");
		resumeTaskRecursive = document.getBooleanValue(root, "gotask_all");
		// Client suspend and resume come from 'sysstatestop' and 'sysstatego'.
		suspendClient     = document.getBooleanValue(root, "sysstatestop");
		resumeClient      = document.getBooleanValue(root, "sysstatego");
		ignoreSync        = document.getBooleanValue(root, "ignoresync");
		changeLogging     = document.getBooleanValue(root, "changelogging");
		ilmSwitchout      = document.getBooleanValue(root, "ilm_switchout");
		ilmDrop           = document.getBooleanValue(root, "ilm_drop");
		// Queue suspend and resume come from 'getqueueswitch' and 'setqueueswitch'.
		suspendQueue      = document.getBooleanValue(root, "getqueueswitch");
		resumeQueue       = document.getBooleanValue(root, "setqueueswitch");
		checkDownloadSize = document.getBooleanValue(root, "checkdownloadsize");
	}

	/**
	 * Sets all 30 flags to false through select; selectAll is the same call with true.
	 */
	public void clear() {
		select(false);
	}

	public void selectAll() {
		select(true);
	}

	/**
	 * Assigns one value to every field, so a new flag has to be added here as well, or clear and
	 * selectAll will leave it untouched.
	 */
	private void select(boolean select) {
		deleteObject      = select;
		deleteForecast    = select;
		deleteLink        = select;
		executeObject     = select;
		versionControl    = select;
		cancelTask        = select;
		quitTask          = select;
		rollbacktask      = select;
		printObject       = select;
		terminateAgent    = select;
		terminateServer   = select;
		shutdownUC4       = select;
		disconnectAgent   = select;
		disconnectUser    = select;
		unregisterTask    = select;
		deactivateTask    = select;
		modifyTask        = select;
		suspendTask       = select;
		resumeTask        = select;
		suspendTaskRecursive = select;
		resumeTaskRecursive = select;
		suspendClient     = select;
		resumeClient      = select;
		ignoreSync        = select;
		changeLogging     = select;
		ilmSwitchout      = select;
		ilmDrop           = select;
		suspendQueue      = select;
		resumeQueue       = select;
		checkDownloadSize = select;
	}

	/**
	 * One is/set pair per flag follows, with no checks. A setter changes only this object's field;
	 * the new value appears in XML only when store is next called.
	 */
	public boolean isDeleteObject() {
		return deleteObject;
	}

	public void setDeleteObject(boolean deleteObject) {
		this.deleteObject = deleteObject;
	}

	public boolean isDeleteForecast() {
		return deleteForecast;
	}

	public void setDeleteForecast(boolean deleteForecast) {
		this.deleteForecast = deleteForecast;
	}

	public boolean isDeleteLink() {
		return deleteLink;
	}

	public void setDeleteLink(boolean deleteLink) {
		this.deleteLink = deleteLink;
	}

	public boolean isExecuteObject() {
		return executeObject;
	}

	public void setExecuteObject(boolean executeObject) {
		this.executeObject = executeObject;
	}

	public boolean isVersionControl() {
		return versionControl;
	}

	public void setVersionControl(boolean versionControl) {
		this.versionControl = versionControl;
	}

	public boolean isCancelTask() {
		return cancelTask;
	}

	public void setCancelTask(boolean cancelTask) {
		this.cancelTask = cancelTask;
	}

	public boolean isQuitTask() {
		return quitTask;
	}

	public void setQuitTask(boolean quitTask) {
		this.quitTask = quitTask;
	}

	public boolean isPrintObject() {
		return printObject;
	}

	public void setPrintObject(boolean printObject) {
		this.printObject = printObject;
	}

	public boolean isTerminateAgent() {
		return terminateAgent;
	}

	public void setTerminateAgent(boolean terminateAgent) {
		this.terminateAgent = terminateAgent;
	}

	public boolean isTerminateServer() {
		return terminateServer;
	}

	public void setTerminateServer(boolean terminateServer) {
		this.terminateServer = terminateServer;
	}

	public boolean isShutdownUC4() {
		return shutdownUC4;
	}

	public void setShutdownUC4(boolean shutdownUC4) {
		this.shutdownUC4 = shutdownUC4;
	}

	public boolean isDisconnectAgent() {
		return disconnectAgent;
	}

	public void setDisconnectAgent(boolean closeAgent) {
		this.disconnectAgent = closeAgent;
	}

	public boolean isDisconnectUser() {
		return disconnectUser;
	}

	public void setDisconnectUser(boolean disconnectUser) {
		this.disconnectUser = disconnectUser;
	}

	public boolean isUnregisterTask() {
		return unregisterTask;
	}

	public void setUnregisterTask(boolean unregisterTask) {
		this.unregisterTask = unregisterTask;
	}

	public boolean isDeactivateTask() {
		return deactivateTask;
	}

	public void setDeactivateTask(boolean deactivateTask) {
		this.deactivateTask = deactivateTask;
	}

	public boolean isModifyTask() {
		return modifyTask;
	}

	public void setModifyTask(boolean modifyTask) {
		this.modifyTask = modifyTask;
	}

	public boolean isSuspendTask() {
		return suspendTask;
	}

	public void setSuspendTask(boolean suspenTask) {
		this.suspendTask = suspenTask;
	}

	public boolean isResumeTask() {
		return resumeTask;
	}

	public void setResumeTask(boolean resumeTask) {
		this.resumeTask = resumeTask;
	}

	public boolean isSuspendTaskRecursive() {
		return suspendTaskRecursive;
	}

	public void setSuspendTaskRecursive(boolean suspendTaskRec) {
		this.suspendTaskRecursive = suspendTaskRec;
	}

	public boolean isResumeTaskRecursive() {
		return resumeTaskRecursive;
	}

	public void setResumeTaskRecursive(boolean resumeTaskRec) {
		this.resumeTaskRecursive = resumeTaskRec;
	}

	public boolean isSuspendClient() {
		return suspendClient;
	}

	public void setSuspendClient(boolean suspendClient) {
		this.suspendClient = suspendClient;
	}

	public boolean isResumeClient() {
		return resumeClient;
	}

	public void setResumeClient(boolean resumeClient) {
		this.resumeClient = resumeClient;
	}

	public boolean isIgnoreSync() {
		return ignoreSync;
	}

	public void setIgnoreSync(boolean ignoreSync) {
		this.ignoreSync = ignoreSync;
	}

	public boolean isChangeLogging() {
		return changeLogging;
	}

	public void setChangeLogging(boolean changeLogging) {
		this.changeLogging = changeLogging;
	}

	public boolean isIlmSwitchout() {
		return ilmSwitchout;
	}

	public void setIlmSwitchout(boolean ilmSwitchout) {
		this.ilmSwitchout = ilmSwitchout;
	}

	public boolean isIlmDrop() {
		return ilmDrop;
	}

	public void setIlmDrop(boolean ilmDrop) {
		this.ilmDrop = ilmDrop;
	}

	public boolean isSuspendQueue() {
		return suspendQueue;
	}

	public void setSuspendQueue(boolean suspendQueue) {
		this.suspendQueue = suspendQueue;
	}

	public boolean isResumeQueue() {
		return resumeQueue;
	}

	public boolean isRollbacktask() {
		return rollbacktask;
	}

	public void setRollbacktask(boolean rollbacktask) {
		this.rollbacktask = rollbacktask;
	}

	public void setResumeQueue(boolean resumeQueue) {
		this.resumeQueue = resumeQueue;
	}

	public boolean isCheckDownloadSize() {
		return checkDownloadSize;
	}

	public void setCheckDownloadSize(boolean checkDownloadSize) {
		this.checkDownloadSize = checkDownloadSize;
	}

	/**
	 * Builds settings/CHECKBACK/ask and appends one text element per flag under ask, using the
	 * same 30 tag names the constructor reads. Each call appends a fresh CHECKBACK, so calling it
	 * twice on the same settings element leaves two of them.
	 */
	void store(XMLDocument document, Element settings) {
		Element check_back = document.createElement("CHECKBACK");
		settings.appendChild(check_back);
		Element ask = document.createElement("ask");
		check_back.appendChild(ask);

		// The appendTextChild order follows the constructor's read order, rollbacktask included,
		// so a tag added on one side is easy to spot as missing on the other.
		document.appendTextChild(ask, "deleteobject", deleteObject);
		document.appendTextChild(ask, "deleteforecast", deleteForecast);
		document.appendTextChild(ask, "removeobject", deleteLink);
		document.appendTextChild(ask, "executeobject", executeObject);
		document.appendTextChild(ask, "getversion_control", versionControl);
		document.appendTextChild(ask, "canceltask", cancelTask);
		document.appendTextChild(ask, "quittask", quitTask);
		document.appendTextChild(ask, "rollbacktask", rollbacktask);
		document.appendTextChild(ask, "printobject", printObject);
		document.appendTextChild(ask, "terminate_host", terminateAgent);
		document.appendTextChild(ask, "terminate_server", terminateServer);
		document.appendTextChild(ask, "shutdown_uc4", shutdownUC4);
		document.appendTextChild(ask, "disconnect_host", disconnectAgent);
		document.appendTextChild(ask, "disconnect_user", disconnectUser);
		document.appendTextChild(ask, "deleteentry", unregisterTask);
		document.appendTextChild(ask, "deacttask", deactivateTask);
		document.appendTextChild(ask, "modifytask", modifyTask);
		document.appendTextChild(ask, "stoptask", suspendTask);
		document.appendTextChild(ask, "gotask", resumeTask);
		document.appendTextChild(ask, "stoptask_all", suspendTaskRecursive);
		document.appendTextChild(ask, "gotask_all", resumeTaskRecursive);
		document.appendTextChild(ask, "sysstatestop", suspendClient);
		document.appendTextChild(ask, "sysstatego", resumeClient);
		document.appendTextChild(ask, "ignoresync", ignoreSync);
		document.appendTextChild(ask, "changelogging", changeLogging);
		document.appendTextChild(ask, "ilm_switchout", ilmSwitchout);
		document.appendTextChild(ask, "ilm_drop", ilmDrop);
		document.appendTextChild(ask, "getqueueswitch", suspendQueue);
		document.appendTextChild(ask, "setqueueswitch", resumeQueue);
		document.appendTextChild(ask, "checkdownloadsize", checkDownloadSize);
	}

	/**
	 * Folds the flags in one by one, starting from 1 with multiplier 31, adding 1231 for true and
	 * 1237 for false, the values Boolean.hashCode returns. For example, cancelTask true makes the
	 * first step 31 * 1 + 1231 = 1262. The int arithmetic may overflow and wrap, which does not
	 * matter for a hash. Each field compared in equals is folded in here, so equal objects get
	 * equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (cancelTask ? 1231 : 1237);
		result = prime * result + (changeLogging ? 1231 : 1237);
		result = prime * result + (checkDownloadSize ? 1231 : 1237);
		result = prime * result + (deactivateTask ? 1231 : 1237);
		result = prime * result + (deleteForecast ? 1231 : 1237);
		result = prime * result + (deleteLink ? 1231 : 1237);
		result = prime * result + (deleteObject ? 1231 : 1237);
		result = prime * result + (disconnectAgent ? 1231 : 1237);
		result = prime * result + (disconnectUser ? 1231 : 1237);
		result = prime * result + (executeObject ? 1231 : 1237);
		result = prime * result + (ignoreSync ? 1231 : 1237);
		result = prime * result + (ilmDrop ? 1231 : 1237);
		result = prime * result + (ilmSwitchout ? 1231 : 1237);
		result = prime * result + (modifyTask ? 1231 : 1237);
		result = prime * result + (printObject ? 1231 : 1237);
		result = prime * result + (rollbacktask ? 1231 : 1237);
		result = prime * result + (quitTask ? 1231 : 1237);
		result = prime * result + (resumeClient ? 1231 : 1237);
		result = prime * result + (resumeQueue ? 1231 : 1237);
		result = prime * result + (resumeTask ? 1231 : 1237);
		result = prime * result + (resumeTaskRecursive ? 1231 : 1237);
		result = prime * result + (shutdownUC4 ? 1231 : 1237);
		result = prime * result + (suspendClient ? 1231 : 1237);
		result = prime * result + (suspendQueue ? 1231 : 1237);
		result = prime * result + (suspendTask ? 1231 : 1237);
		result = prime * result + (suspendTaskRecursive ? 1231 : 1237);
		result = prime * result + (terminateAgent ? 1231 : 1237);
		result = prime * result + (terminateServer ? 1231 : 1237);
		result = prime * result + (unregisterTask ? 1231 : 1237);
		result = prime * result + (versionControl ? 1231 : 1237);
		return result;
	}

	/**
	 * Comparing getClass rather than using instanceof means a subclass instance is never equal to
	 * a plain CheckBackSettings. After that, the method returns false at the first flag that
	 * differs and true only when all 30 match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CheckBackSettings other = (CheckBackSettings) obj;
		if (cancelTask != other.cancelTask)
			return false;
		if (changeLogging != other.changeLogging)
			return false;
		if (checkDownloadSize != other.checkDownloadSize)
			return false;
		if (deactivateTask != other.deactivateTask)
			return false;
		if (deleteForecast != other.deleteForecast)
			return false;
		if (deleteLink != other.deleteLink)
			return false;
		if (deleteObject != other.deleteObject)
			return false;
		if (disconnectAgent != other.disconnectAgent)
			return false;
		if (disconnectUser != other.disconnectUser)
			return false;
		if (executeObject != other.executeObject)
			return false;
		if (ignoreSync != other.ignoreSync)
			return false;
		if (ilmDrop != other.ilmDrop)
			return false;
		if (ilmSwitchout != other.ilmSwitchout)
			return false;
		if (modifyTask != other.modifyTask)
			return false;
		if (printObject != other.printObject)
			return false;
		if (quitTask != other.quitTask)
			return false;
		if (resumeClient != other.resumeClient)
			return false;
		if (resumeQueue != other.resumeQueue)
			return false;
		if (rollbacktask != other.rollbacktask)
			return false;
		if (resumeTask != other.resumeTask)
			return false;
		if (resumeTaskRecursive != other.resumeTaskRecursive)
			return false;
		if (shutdownUC4 != other.shutdownUC4)
			return false;
		if (suspendClient != other.suspendClient)
			return false;
		if (suspendQueue != other.suspendQueue)
			return false;
		if (suspendTask != other.suspendTask)
			return false;
		if (suspendTaskRecursive != other.suspendTaskRecursive)
			return false;
		if (terminateAgent != other.terminateAgent)
			return false;
		if (terminateServer != other.terminateServer)
			return false;
		if (unregisterTask != other.unregisterTask)
			return false;
		if (versionControl != other.versionControl)
			return false;
		return true;
	}

	/**
	 * Builds a bracketed list of name=value pairs straight from the fields, so it shows the state
	 * left by any setter, clear or selectAll.
	 */
	@Override
	public String toString() {
		return "CheckBackSettings [deleteObject=" + deleteObject + ", deleteForecast=" + deleteForecast + ", deleteLink="
				+ deleteLink + ", executeObject=" + executeObject + ", versionControl=" + versionControl + ", cancelTask="
				+ cancelTask + ", quitTask=" + quitTask + ", printObject=" + printObject + ", terminateAgent="
				+ terminateAgent + ", terminateServer=" + terminateServer + ", shutdownUC4=" + shutdownUC4
				+ ", disconnectAgent=" + disconnectAgent + ", disconnectUser=" + disconnectUser + ", unregisterTask="
				+ unregisterTask + ", deactivateTask=" + deactivateTask + ", modifyTask=" + modifyTask + ", suspendTask="
				+ suspendTask + ", resumeTask=" + resumeTask + ", suspendTaskRecursive=" + suspendTaskRecursive
				+ ", resumeTaskRecursive=" + resumeTaskRecursive + ", suspendClient=" + suspendClient + ", resumeClient="
				+ resumeClient + ", ignoreSync=" + ignoreSync + ", changeLogging=" + changeLogging + ", ilmSwitchout="
				+ ilmSwitchout + ", ilmDrop=" + ilmDrop + ", suspendQueue=" + suspendQueue + ", resumeQueue="
				+ resumeQueue + ", checkDownloadSize=" + checkDownloadSize + "]";
	}

}
