package com.uc4.api.objects;

/**
 * Action that checks the conditions again at a time. Its parameters are loaded with it; none is set
 * on a new one.
 */
public class ReEvaluateAtAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new ReEvaluateAtAction
	 */
	public ReEvaluateAtAction() {
	}

	/**
	 * @return	returns the {@code String} <code>RE-EVALUATE AT</code>
	 */
	public String getId() {
		return "RE-EVALUATE AT";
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
		return 912019;
	}

	public int getSkeletonMessageID() {
		return 913019;
	}

	public int getDisplayMessageID() {
		return 914019;
	}
}
