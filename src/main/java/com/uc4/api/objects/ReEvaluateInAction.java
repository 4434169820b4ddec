package com.uc4.api.objects;

/**
 * Action that checks the conditions again after a while. Its parameters are loaded with it; none is
 * set on a new one.
 */
public class ReEvaluateInAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new ReEvaluateInAction
	 */
	public ReEvaluateInAction() {
	}

	/**
	 * @return	returns the {@code String} <code>RE-EVALUATE IN</code>
	 */
	public String getId() {
		return "RE-EVALUATE IN";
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
		return false;
	}

	public int getParameterMessageID() {
		return 912020;
	}

	public int getSkeletonMessageID() {
		return 913020;
	}

	public int getDisplayMessageID() {
		return 914020;
	}
}
