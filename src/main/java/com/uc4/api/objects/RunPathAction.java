package com.uc4.api.objects;

/**
 * Action that picks the branch an IF workflow runs. Its parameters are loaded with it; none is set
 * on a new one.
 */
public class RunPathAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new RunPathAction
	 */
	public RunPathAction() {
	}

	/**
	 * @return	returns the {@code String} <code>RUN PATH</code>
	 */
	public String getId() {
		return "RUN PATH";
	}

	public boolean isAction() {
		return true;
	}

	public boolean isBeforeCondition() {
		return false;
	}

	public boolean isAfterCondition() {
		return false;
	}

	public boolean isIF() {
		return true;
	}

	public int getParameterMessageID() {
		return 912028;
	}

	public int getSkeletonMessageID() {
		return 913028;
	}

	public int getDisplayMessageID() {
		return 914028;
	}
}
