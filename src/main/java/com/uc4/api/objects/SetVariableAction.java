package com.uc4.api.objects;

/**
 * Action that sets a variable. Its parameters are loaded with it; none is set on a new one.
 */
public class SetVariableAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new SetVariableAction
	 */
	public SetVariableAction() {
	}

	/**
	 * @return	returns the {@code String} <code>SET VARIABLE</code>
	 */
	public String getId() {
		return "SET VARIABLE";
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
		return 912024;
	}

	public int getSkeletonMessageID() {
		return 913024;
	}

	public int getDisplayMessageID() {
		return 914024;
	}
}
