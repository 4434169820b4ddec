package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The activation checkpoint location
 */
public class ProcessFlowGeneral {

	/**
	 * Stored as RunPerTarget: NA is 0, PARALLEL is 1, SERIAL is 2.
	 */
	public static enum DeploymentDependency {
		NA, PARALLEL, SERIAL
	}

	private boolean timeCheckpoint;
	private int daysAfterJobPlanActivation;
	private Time time;
	private UC4TimezoneName timezone;
	private UC4ObjectName execute;
	private boolean doNotStore;
	private UC4Alias alias;
	private boolean rollbackEnabled;
	private boolean runPerPatch;
	private DeploymentDependency runPerTarget;
	private boolean requestTaskParameters;
	private boolean requestParameterAtWFStart;

	/**
	 * Defaults for a new checkpoint. Time, time zone and execute name are non-null so store can
	 * call toString and getName, and doNotStore stays false so the checkpoint is written.
	 */
	protected ProcessFlowGeneral() {
		time = new Time("00:00");
		timezone = new UC4TimezoneName("");
		execute = new UC4ObjectName("");
		setDeploymentDependency(DeploymentDependency.NA);
	}

	/**
	 * Reads the first checkpoint element below root. Without one, doNotStore is set, the fields
	 * keep their Java defaults and store writes nothing; no setter clears doNotStore.
	 */
	protected ProcessFlowGeneral(XMLDocument doc, Element root) {
		Element checkpoint = (Element) root.getElementsByTagName("checkpoint").item(0);
		if (checkpoint == null) {
			doNotStore = true;
			return;
		}
		timeCheckpoint = doc.getBooleanAttributeValue(checkpoint, "TcpOn");
		// Integer.parseInt throws NumberFormatException when TcpADays is empty or not numeric. The
		// 0 to 99 range of the setter is not checked here.
		daysAfterJobPlanActivation = Integer.parseInt(checkpoint.getAttribute("TcpADays"));
		time = new Time(checkpoint.getAttribute("TcpATime"));
		timezone = new UC4TimezoneName(checkpoint.getAttribute("TcpATimeTZ"));
		execute = new UC4ObjectName(checkpoint.getAttribute("TcpExecute"));
		rollbackEnabled = doc.getBooleanAttributeValue(checkpoint, "RollbackFlag");
		runPerPatch = doc.getBooleanAttributeValue(checkpoint, "RunPerPatch");
		requestTaskParameters = doc.getBooleanAttributeValue(checkpoint, "showprompt");
		requestParameterAtWFStart = doc.getBooleanAttributeValue(checkpoint, "promptatgen");
		// Any value other than 1 or 2, such as 0, maps to NA.
		switch (doc.getIntAttributeValue(checkpoint, "RunPerTarget", 0)) {
		case 1:
			setDeploymentDependency(DeploymentDependency.PARALLEL);
			break;
		case 2:
			setDeploymentDependency(DeploymentDependency.SERIAL);
			break;
		default:
			setDeploymentDependency(DeploymentDependency.NA);
			break;
		}
		// The alias is read from root, not from checkpoint; an empty attribute leaves alias null.
		String aliasStr = root.getAttribute("Alias");
		if (aliasStr.length() > 0) {
			alias = new UC4Alias(aliasStr);
		}
	}

	protected void store(XMLDocument doc, Element root) {
		if (doNotStore) {
			return;
		}
		Element checkpoint = doc.createElement("checkpoint");
		root.appendChild(checkpoint);
		// Booleans are written as "1" and "0".
		checkpoint.setAttribute("TcpOn", timeCheckpoint ? "1" : "0");
		checkpoint.setAttribute("TcpADays", Integer.toString(daysAfterJobPlanActivation));
		checkpoint.setAttribute("TcpATime", time.toString());
		checkpoint.setAttribute("TcpATimeTZ", timezone.getName());
		checkpoint.setAttribute("TcpExecute", execute.getName());
		checkpoint.setAttribute("RollbackFlag", rollbackEnabled ? "1" : "0");
		checkpoint.setAttribute("RunPerPatch", runPerPatch ? "1" : "0");
		checkpoint.setAttribute("showprompt", requestTaskParameters ? "1" : "0");
		checkpoint.setAttribute("promptatgen", requestParameterAtWFStart ? "1" : "0");

		DeploymentDependency dep = getDeploymentDependency();
		switch (dep) {
		case PARALLEL:
			checkpoint.setAttribute("RunPerTarget", "1");
			break;
		case SERIAL:
			checkpoint.setAttribute("RunPerTarget", "2");
			break;
		case NA:
		default:
			checkpoint.setAttribute("RunPerTarget", "0");
			break;
		}

		// A null alias is written as an empty attribute, which loads back as null.
		root.setAttribute("Alias", alias != null ? alias.toString() : "");
	}

	/**
	 * @return the alias
	 */
	public UC4Alias getAlias() {
		return alias;
	}

	/**
	 * @return the requestTaskParameters
	 */
	public boolean isRequestTaskParameters() {
		return requestTaskParameters;
	}

	/**
	 * Display a prompt during the activation process for this checkpoint.
	 *
	 * @param requestTaskParameters the requestTaskParameters to set
	 */
	public void setRequestTaskParameters(boolean requestTaskParameters) {
		this.requestTaskParameters = requestTaskParameters;
	}

	/**
	 * @return the requestParameterAtWFStart
	 */
	public boolean isRequestParameterAtWFStart() {
		return requestParameterAtWFStart;
	}

	/**
	 * Request parameters at the start of WorkFlow.
	 *
	 * @param requestParameterAtWFStart the requestParameterAtWFStart to set
	 */
	public void setRequestParameterAtWFStart(boolean requestParameterAtWFStart) {
		this.requestParameterAtWFStart = requestParameterAtWFStart;
	}

	/**
	 * @return the rollbackEnabled
	 */
	public boolean isRollbackEnabled() {
		return rollbackEnabled;
	}

	/**
	 * Enables the rollback function.
	 *
	 * @param rollbackEnabled the rollbackEnabled to set
	 */
	public void setRollbackEnabled(boolean rollbackEnabled) {
		this.rollbackEnabled = rollbackEnabled;
	}

	/**
	 * @return the runPerPatch
	 */
	public boolean isRunPerPatch() {
		return runPerPatch;
	}

	/**
	 * Sets the run per patch flag.
	 *
	 * @param runPerPatch the runPerPatch to set
	 */
	public void setRunPerPatch(boolean runPerPatch) {
		this.runPerPatch = runPerPatch;
	}

	/**
	 * @return the runPerTarget
	 */
	public DeploymentDependency getDeploymentDependency() {
		return runPerTarget;
	}

	/**
	 * Sets the deployment dependency per target system.
	 *
	 * @param runPerTarget the runPerTarget to set
	 */
	public void setDeploymentDependency(DeploymentDependency runPerTarget) {
		this.runPerTarget = runPerTarget;
	}

	/**
	 * Sets the alias.
	 *
	 * @param alias the alias to set
	 */
	public void setAlias(UC4Alias alias) {
		this.alias = alias;
	}

	/**
	 * @return true if the time checkpoint is used otherwise false
	 */
	public boolean isTimeCheckpoint() {
		return timeCheckpoint;
	}

	/**
	 * Sets whether the checkpoint is active or inactive.
	 *
	 * @param timeCheckpoint true if the time checkpoint should be used
	 */
	public void setTimeCheckpoint(boolean timeCheckpoint) {
		this.timeCheckpoint = timeCheckpoint;
	}

	/**
	 * Sets the days after JobPlan activation. Permitted values: 0 - 99
	 *
	 * @param daysAfterJobplanActivation the days after the activation time
	 */
	public void setDaysAfterJobPlanActivation(int daysAfterJobplanActivation) {
		// The range is inclusive: 0 and 99 are accepted, while -1 and 100 throw.
		if (daysAfterJobplanActivation < 0 || daysAfterJobplanActivation > 99) {
			throw new IllegalArgumentException("Days after JobPlan activation: Permitted values: 0 - 99");
		}
		this.daysAfterJobPlanActivation = daysAfterJobplanActivation;
	}

	/**
	 * @return the time
	 */
	public Time getTime() {
		return time;
	}

	/**
	 * Sets the time for the checkpoint.
	 *
	 * @param executionTime time for the checkpoint
	 */
	public void setTime(Time executionTime) {
		this.time = executionTime;
	}

	/**
	 * @return the timezone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Sets the time zone for the checkpoint
	 *
	 * @param timezone time zone for the checkpoint
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
	}

	/**
	 * @return the daysAfterJobPlanActivation
	 */
	public int getDaysAfterJobPlanActivation() {
		return daysAfterJobPlanActivation;
	}

	/**
	 * @return the execute
	 */
	public UC4ObjectName getExecute() {
		return execute;
	}

	/**
	 * Sets the name of the object to be executed at the checkpoint.
	 *
	 * @param execute name of the object to be executed at the checkpoint
	 */
	public void setExecute(UC4ObjectName execute) {
		this.execute = execute;
	}

}
