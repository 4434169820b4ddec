package com.uc4.api.objects;

/**
 * Action that sets a value of the task. Its parameters are loaded with it; none is set on a new
 * one.
 */
public class SetValueAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new SetValueAction
	 */
	public SetValueAction() {
	}

	/**
	 * @return	returns the {@code String} <code>SET VALUE</code>
	 */
	public String getId() {
		return "SET VALUE";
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
		return 912023;
	}

	public int getSkeletonMessageID() {
		return 913023;
	}

	public int getDisplayMessageID() {
		return 914023;
	}
}
