package com.uc4.api.objects;

/**
 * Action that cancels the workflow. Its parameters are loaded with it; none is set on a new one.
 */
public class CancelProcessFlowAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new CancelProcessFlowAction
	 */
	public CancelProcessFlowAction() {
	}

	/**
	 * @return	returns the {@code String} <code>CANCEL PROCESS FLOW</code>
	 */
	public String getId() {
		return "CANCEL PROCESS FLOW";
	}

	public boolean isAction() {
		return true;
	}

	public boolean isBeforeCondition() {
		return true;
	}

	public boolean isAfterCondition() {
		return true;
	}

	public boolean isIF() {
		return true;
	}

	public int getParameterMessageID() {
		return 912014;
	}

	public int getSkeletonMessageID() {
		return 913014;
	}

	public int getDisplayMessageID() {
		return 914014;
	}
}
