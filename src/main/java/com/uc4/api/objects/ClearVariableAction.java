package com.uc4.api.objects;

/**
 * Action that clears a variable. Its parameters are loaded with it; none is set on a new one.
 */
public class ClearVariableAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new ClearVariableAction
	 */
	public ClearVariableAction() {
	}

	/**
	 * @return	returns the {@code String} <code>CLEAR VARIABLE</code>
	 */
	public String getId() {
		return "CLEAR VARIABLE";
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
		return 912016;
	}

	public int getSkeletonMessageID() {
		return 913016;
	}

	public int getDisplayMessageID() {
		return 914016;
	}
}
