package com.uc4.api.objects;

/**
 * Action that skips the task. Its parameters are loaded with it; none is set on a new one.
 */
public class SkipTaskAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new SkipTaskAction
	 */
	public SkipTaskAction() {
	}

	/**
	 * @return	returns the {@code String} <code>SKIP TASK</code>
	 */
	public String getId() {
		return "SKIP TASK";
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
		return 912025;
	}

	public int getSkeletonMessageID() {
		return 913025;
	}

	public int getDisplayMessageID() {
		return 914025;
	}
}
