package com.uc4.api.objects;

/**
 * Action that starts the task at once. Its parameters are loaded with it; none is set on a new one.
 */
public class RunTaskAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new RunTaskAction
	 */
	public RunTaskAction() {
	}

	/**
	 * @return	returns the {@code String} <code>RUN TASK</code>
	 */
	public String getId() {
		return "RUN TASK";
	}

	public boolean isAction() {
		return true;
	}

	public boolean isBeforeCondition() {
		return true;
	}

	public boolean isAfterCondition() {
		return false;
	}

	public boolean isIF() {
		return false;
	}

	public int getParameterMessageID() {
		return 912022;
	}

	public int getSkeletonMessageID() {
		return 913022;
	}

	public int getDisplayMessageID() {
		return 914022;
	}
}
