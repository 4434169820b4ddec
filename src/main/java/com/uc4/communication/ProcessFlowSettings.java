package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.TaskState;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Wrapper class for ProcessFlowSettings of a connection
 */
public class ProcessFlowSettings {
	private TaskState statusForInternalTasks;
	private ExternalTaskStatus statusForExternalTasks;
	private AskForAlias askForAlias;
	private ElseAction elseAction;
	private UC4ObjectName elseExecute; // start task
	private boolean tooltipThumbnail;
	private boolean tooltipGeneral;
	private boolean tooltipExternalDependency;
	private boolean tooltipCheckpoint;
	private boolean tooltipEarliest;
	private boolean tooltipDependencies;
	private boolean tooltipCalendar;
	private boolean tooltipRuntime;
	private boolean tooltipConditions;

	public enum ExternalTaskStatus {
		ENDED_OK, ENDED_INACTIVE, ENDED_SKIPPED
	}

	public enum AskForAlias {
		ALWAYS, DUPLICATE_ONLY, NEVER
	}

	public enum ElseAction {
		BLOCK, SKIP, BLOCK_ABORT, ABORT
	}

	/**
	 * Reads the JOBPDEF element. ElseAction and AskForAlias are rebuilt from one-hot flags with a
	 * fixed default, so the flags store writes for the defaults (WElseS, ADupli) are not read.
	 */
	ProcessFlowSettings(XMLDocument xml, ConnectionAttributes cas) {
		Element root = (Element)xml.getElementsByTagName("JOBPDEF").item(0);
		statusForInternalTasks = new TaskState(xml.getNodeValue(root, "When"));
		String extJPWhen = xml.getNodeValue(root, "ExtJPWhen");
		// The stored text is ENDED_INACTIV, without the final E, and maps to ENDED_INACTIVE. Any
		// other text leaves statusForExternalTasks null.
		if (extJPWhen.equals("ENDED_OK"))
			statusForExternalTasks = ExternalTaskStatus.ENDED_OK;
		if (extJPWhen.equals("ENDED_INACTIV"))
			statusForExternalTasks = ExternalTaskStatus.ENDED_INACTIVE;
		if (extJPWhen.equals("ENDED_SKIPPED"))
			statusForExternalTasks = ExternalTaskStatus.ENDED_SKIPPED;
		// SKIP is kept when none of WElseH, WElseX and WElseA is true. Later checks win, so ABORT
		// beats BLOCK_ABORT, and BLOCK_ABORT beats BLOCK.
		elseAction = ElseAction.SKIP;
		if (xml.getBooleanValue(root, "WElseH"))
			elseAction = ElseAction.BLOCK;
		if (xml.getBooleanValue(root, "WElseX"))
			elseAction = ElseAction.BLOCK_ABORT;
		if (xml.getBooleanValue(root, "WElseA"))
			elseAction = ElseAction.ABORT;
		elseExecute = new UC4ObjectName(xml.getNodeValue(root, "WhenExecute"));
		tooltipThumbnail = xml.getBooleanValue(root, "thumbnail");
		tooltipGeneral = xml.getBooleanValue(root, "general");
		tooltipExternalDependency = xml.getBooleanValue(root, "external");
		tooltipCheckpoint = xml.getBooleanValue(root, "checkpoint");
		tooltipEarliest = xml.getBooleanValue(root, "after");
		tooltipDependencies = xml.getBooleanValue(root, "when");
		tooltipRuntime = xml.getBooleanValue(root, "runtime");
		tooltipCalendar = xml.getBooleanValue(root, "calendars");
		tooltipConditions = xml.getBooleanValue(root, "conditions");
		// DUPLICATE_ONLY is kept when neither flag is true. If both are true, ALWAYS wins because
		// it is checked last.
		askForAlias = AskForAlias.DUPLICATE_ONLY;
		if (xml.getBooleanValue(root, "ANever"))
			askForAlias = AskForAlias.NEVER;
		if (xml.getBooleanValue(root, "AAlways"))
			askForAlias = AskForAlias.ALWAYS;
	}

	/**
	 * Defines for which status the internal dependency of type "Status of other Task" is true.
	 * @return Returns for which status the internal dependency of type "Status of other Task" is true.
	 */
	public TaskState getStatusForInternalTasks() {
		return statusForInternalTasks;
	}

	/**
	 * Defines for which status the internal dependency of type "Status of other Task" is  true.
	 * @param statusForInternalTasks Defines for which status the internal dependency of type "Status of other Task" is true.
	 */
	public void setStatusForInternalTasks(TaskState statusForInternalTasks) {
		// store calls getName() on this value, so null is replaced by an empty TaskState.
		if(statusForInternalTasks == null)
			statusForInternalTasks = new TaskState("");
		this.statusForInternalTasks = statusForInternalTasks;
	}

	/**
	 * Defines for which status the external dependency is true.
	 * @return returns for which status the external dependency is true.
	 */
	public ExternalTaskStatus getStatusForExternalTasks() {
		return statusForExternalTasks;
	}

	/**
	 * Defines for which status the external dependency is true.
	 * @param statusForExternalTasks  Defines for which status the external dependency is true.
	 */
	public void setStatusForExternalTasks(ExternalTaskStatus statusForExternalTasks) {
		// No null substitution here. A null value makes store write an empty ExtJPWhen, which the
		// constructor reads back as null.
		this.statusForExternalTasks = statusForExternalTasks;
	}

	/**
	 * Specify when the Auto Restart dialog is to be opened when waiting for an alias.
	 * @return  Specify when the Auto Restart dialog is to be opened when waiting for an alias
	 */
	public AskForAlias getAskForAlias() {
		return askForAlias;
	}

	/**
	 * Specify when the Auto Restart dialog is to be opened when waiting for an alias.
	 * @param askForAlias Specify when the Auto Restart dialog is to be opened when waiting for an alias
	 */
	public void setAskForAlias(AskForAlias askForAlias) {
		// Null maps to NEVER, unlike the constructor, whose default when no flag is set is
		// DUPLICATE_ONLY.
		if(askForAlias == null)
			askForAlias = AskForAlias.NEVER;
		this.askForAlias = askForAlias;
	}

	/**
	 * Defines the behavior in the event that an aborted conditional start task is still running.
	 * @return Defines the behavior in the event that an aborted conditional start task is still running.
	 */
	public ElseAction getElseAction() {
		return elseAction;
	}

	/**
	 * Defines the behavior in the event that an aborted conditional start task is still running.
	 * @param elseAction Defines the behavior in the event that an aborted conditional start task is still running.
	 */
	public void setElseAction(ElseAction elseAction) {
		// Null maps to SKIP, the same default the constructor uses.
		if(elseAction == null)
			elseAction = ElseAction.SKIP;
		this.elseAction = elseAction;
	}

	/**
	 * Defines the conditional start task in case "Abort Task" is not selected.
	 * @return Defines the conditional start task in case "Abort Task" is not selected.
	 */
	public UC4ObjectName getElseExecute() {
		return elseExecute;
	}

	/**
	 * Defines the  conditional start task in case "Abort Task" is not selected.
	 * @param elseExecute Defines the conditional start task in case "Abort Task" is not selected.
	 */
	public void setElseExecute(UC4ObjectName elseExecute) {
		// store calls isEmpty() and getName() on this value, so null becomes an empty name. An
		// empty name writes ChkWhenExec as false.
		if(elseExecute == null)
			elseExecute = new UC4ObjectName("");
		this.elseExecute = elseExecute;
	}

	/**
	 * Thumbnail
	 * @return return if Thumbnail is visible
	 */
	public boolean isTooltipThumbnail() {
		return tooltipThumbnail;
	}

	/**
	 * Thumbnail
	 * @param tooltipThumbnail set if thumbnail is visible
	 */
	public void setTooltipThumbnail(boolean tooltipThumbnail) {
		this.tooltipThumbnail = tooltipThumbnail;
	}

	/**
	 * General details
	 * @return return if General details is visible
	 */
	public boolean isTooltipGeneral() {
		return tooltipGeneral;
	}

	/**
	 * General details
	 * @param tooltipGeneral set if general details is visible
	 */
	public void setTooltipGeneral(boolean tooltipGeneral) {
		this.tooltipGeneral = tooltipGeneral;
	}

	/**
	 * External dependencies
	 * @return Returns External dependencies is visible
	 */
	public boolean isTooltipExternalDependency() {
		return tooltipExternalDependency;
	}

	/**
	 * External dependencies
	 * @param tooltipExternalDependency Set if External dependencies is visible
	 */
	public void setTooltipExternalDependency(boolean tooltipExternalDependency) {
		this.tooltipExternalDependency = tooltipExternalDependency;
	}

	/**
	 * Checkpoint
	 * @return returns Checkpoint is visible
	 */
	public boolean isTooltipCheckpoint() {
		return tooltipCheckpoint;
	}

	/**
	 * Checkpoint
	 * @param tooltipCheckpoint set if Checkpoint is visible
	 */
	public void setTooltipCheckpoint(boolean tooltipCheckpoint) {
		this.tooltipCheckpoint = tooltipCheckpoint;
	}

	/**
	 * Earliest start
	 * @return return Earliest start is visible
	 */
	public boolean isTooltipEarliest() {
		return tooltipEarliest;
	}

	/**
	 * Earliest start
	 * @param tooltipEarliest set if Earliest start is visible
	 */
	public void setTooltipEarliest(boolean tooltipEarliest) {
		this.tooltipEarliest = tooltipEarliest;
	}

	/**
	 * Dependencies
	 * @return returns if Dependencies is visible
	 */
	public boolean isTooltipDependencies() {
		return tooltipDependencies;
	}

	/**
	 * Dependencies
	 * @param tooltipDependencies set if Dependencies is visible
	 */
	public void setTooltipDependencies(boolean tooltipDependencies) {
		this.tooltipDependencies = tooltipDependencies;
	}

	/**
	 * Calendars
	 * @return returns if is Calendars visible
	 */
	public boolean isTooltipCalendar() {
		return tooltipCalendar;
	}

	/**
	 * Calendars
	 * @param tooltipCalendar set if Calendars is visible
	 */
	public void setTooltipCalendar(boolean tooltipCalendar) {
		this.tooltipCalendar = tooltipCalendar;
	}

	/**
	 * Runtime details
	 * @return return if runtime details is visible
	 */
	public boolean isTooltipRuntime() {
		return tooltipRuntime;
	}

	/**
	 * Runtime details
	 * @param tooltipRuntime set if runtime details is visible
	 */
	public void setTooltipRuntime(boolean tooltipRuntime) {
		this.tooltipRuntime = tooltipRuntime;
	}

	/**
	 * Conditions
	 * @return return if conditions is visible
	 */
	public boolean isTooltipConditions() {
		return tooltipConditions;
	}

	/**
	 * Conditions
	 * @param tooltipConditions set if Conditions is visible
	 */
	public void setTooltipConditions(boolean tooltipConditions) {
		this.tooltipConditions = tooltipConditions;
	}


	/**
	 * Covers the same fields as equals, and both must change together. 1231 and 1237 are Boolean's
	 * hash values for true and false.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((askForAlias == null) ? 0 : askForAlias.hashCode());
		result = prime * result + ((elseAction == null) ? 0 : elseAction.hashCode());
		result = prime * result + ((elseExecute == null) ? 0 : elseExecute.hashCode());
		result = prime * result + ((statusForExternalTasks == null) ? 0 : statusForExternalTasks.hashCode());
		result = prime * result + ((statusForInternalTasks == null) ? 0 : statusForInternalTasks.hashCode());
		result = prime * result + (tooltipCalendar ? 1231 : 1237);
		result = prime * result + (tooltipCheckpoint ? 1231 : 1237);
		result = prime * result + (tooltipConditions ? 1231 : 1237);
		result = prime * result + (tooltipDependencies ? 1231 : 1237);
		result = prime * result + (tooltipEarliest ? 1231 : 1237);
		result = prime * result + (tooltipExternalDependency ? 1231 : 1237);
		result = prime * result + (tooltipGeneral ? 1231 : 1237);
		result = prime * result + (tooltipRuntime ? 1231 : 1237);
		result = prime * result + (tooltipThumbnail ? 1231 : 1237);
		return result;
	}


	/**
	 * Enum fields are compared by identity, which is exact for enum constants. elseExecute and
	 * statusForInternalTasks use equals with a null check.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProcessFlowSettings other = (ProcessFlowSettings)obj;
		if (askForAlias != other.askForAlias)
			return false;
		if (elseAction != other.elseAction)
			return false;
		if (elseExecute == null) {
			if (other.elseExecute != null)
				return false;
		} else if (!elseExecute.equals(other.elseExecute))
			return false;
		if (statusForExternalTasks != other.statusForExternalTasks)
			return false;
		if (statusForInternalTasks == null) {
			if (other.statusForInternalTasks != null)
				return false;
		} else if (!statusForInternalTasks.equals(other.statusForInternalTasks))
			return false;
		if (tooltipCalendar != other.tooltipCalendar)
			return false;
		if (tooltipCheckpoint != other.tooltipCheckpoint)
			return false;
		if (tooltipConditions != other.tooltipConditions)
			return false;
		if (tooltipDependencies != other.tooltipDependencies)
			return false;
		if (tooltipEarliest != other.tooltipEarliest)
			return false;
		if (tooltipExternalDependency != other.tooltipExternalDependency)
			return false;
		if (tooltipGeneral != other.tooltipGeneral)
			return false;
		if (tooltipRuntime != other.tooltipRuntime)
			return false;
		if (tooltipThumbnail != other.tooltipThumbnail)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ProcessFlowSettings [statusForInternalTasks=" + statusForInternalTasks + ", statusForExternalTasks=" + statusForExternalTasks + ", askForAlias=" + askForAlias + ", elseAction=" + elseAction + ", elseExecute=" + elseExecute + ", tooltipThumbnail="
				+ tooltipThumbnail + ", tooltipGeneral=" + tooltipGeneral + ", tooltipExternalDependency=" + tooltipExternalDependency + ", tooltipCheckpoint=" + tooltipCheckpoint + ", tooltipEarliest=" + tooltipEarliest + ", tooltipDependencies=" + tooltipDependencies
				+ ", tooltipCalendar=" + tooltipCalendar + ", tooltipRuntime=" + tooltipRuntime + ", tooltipConditions=" + tooltipConditions + "]";
	}


	/**
	 * Writes the JOBPDEF element the constructor reads. elseAction and askForAlias are never null
	 * after construction or a setter call, so exactly one of the four WElse flags and exactly one
	 * of the three alias flags is true. OPEN, RequireLines, CheckLines, JPEnhanced, JPClassic,
	 * result and Always are fixed values with no backing field.
	 */
	void store(XMLDocument xml, Element root) {
		Element settings = xml.createElement("JOBPDEF");
		root.appendChild(settings);

		// external status
		String externalStatus = "";
		// A null status, or one matched by none of these checks, leaves externalStatus as the
		// empty string.
		if(statusForExternalTasks == ExternalTaskStatus.ENDED_OK)
			externalStatus = "ENDED_OK";
		if(statusForExternalTasks == ExternalTaskStatus.ENDED_INACTIVE)
			externalStatus = "ENDED_INACTIV";
		if(statusForExternalTasks == ExternalTaskStatus.ENDED_SKIPPED)
			externalStatus = "ENDED_SKIPPED";

		// statusForInternalTasks is never null here: the constructor creates one and the setter
		// replaces null.
		xml.appendTextChild(settings, "When", statusForInternalTasks.getName());
		xml.appendTextChild(settings, "ExtJPWhen", externalStatus);
		xml.appendTextChild(settings, "WElseS", elseAction == ElseAction.SKIP);
		xml.appendTextChild(settings, "WElseH", elseAction == ElseAction.BLOCK);
		xml.appendTextChild(settings, "WElseX", elseAction == ElseAction.BLOCK_ABORT);
		xml.appendTextChild(settings, "WElseA", elseAction == ElseAction.ABORT);
		xml.appendTextChild(settings, "ChkWhenExec", !elseExecute.isEmpty()); // true when a conditional start task is set
		xml.appendTextChild(settings, "WhenExecute", elseExecute.getName());
		xml.appendTextChild(settings, "OPEN", "0");
		xml.appendTextChild(settings, "RequireLines", "0");
		xml.appendTextChild(settings, "CheckLines", "1");
		xml.appendTextChild(settings, "JPEnhanced", "1");
		xml.appendTextChild(settings, "JPClassic", "0");

		// The tooltip flags go into a tooltip_details child rather than directly under JOBPDEF.
		Element tooltip = xml.createElement("tooltip_details");
		settings.appendChild(tooltip);

		xml.appendTextChild(tooltip, "thumbnail", tooltipThumbnail);
		xml.appendTextChild(tooltip, "general", tooltipGeneral);
		xml.appendTextChild(tooltip, "external", tooltipExternalDependency);
		xml.appendTextChild(tooltip, "checkpoint", tooltipCheckpoint);
		xml.appendTextChild(tooltip, "after", tooltipEarliest);
		xml.appendTextChild(tooltip, "when", tooltipDependencies);
		xml.appendTextChild(tooltip, "runtime", tooltipRuntime);
		xml.appendTextChild(tooltip, "result", "1");
		xml.appendTextChild(tooltip, "calendars", tooltipCalendar);
		xml.appendTextChild(tooltip, "conditions", tooltipConditions);
		// Always is a fixed 0 written next to the alias flags. The ALWAYS choice is carried by
		// AAlways.
		xml.appendTextChild(settings, "Always", "0");
		xml.appendTextChild(settings, "ADupli", askForAlias == AskForAlias.DUPLICATE_ONLY);
		xml.appendTextChild(settings, "ANever", askForAlias == AskForAlias.NEVER);
		xml.appendTextChild(settings, "AAlways", askForAlias == AskForAlias.ALWAYS);
	}

}
