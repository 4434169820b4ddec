package com.uc4.api.objects;

/**
 * Action that restarts the task after it ended. Its parameters are loaded with it; none is set on a
 * new one.
 */
public class RestartTaskAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new RestartTaskAction
	 */
	public RestartTaskAction() {
	}

	/**
	 * @return	returns the {@code String} <code>RESTART TASK</code>
	 */
	public String getId() {
		return "RESTART TASK";
	}

	public boolean isAction() {
		return true;
	}

	public boolean isBeforeCondition() {
		return false;
	}

	public boolean isAfterCondition() {
		return true;
	}

	public boolean isIF() {
		return false;
	}

	public int getParameterMessageID() {
		return 912021;
	}

	public int getSkeletonMessageID() {
		return 913021;
	}

	public int getDisplayMessageID() {
		return 914021;
	}
}
