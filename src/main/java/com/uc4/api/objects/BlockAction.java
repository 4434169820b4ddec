package com.uc4.api.objects;

/**
 * Action that blocks the workflow at the task. Its parameters are loaded with it; none is set on a
 * new one.
 */
public class BlockAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new BlockAction
	 */
	public BlockAction() {
	}

	/**
	 * @return	returns the {@code String} <code>BLOCK</code>
	 */
	public String getId() {
		return "BLOCK";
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
		return 912013;
	}

	public int getSkeletonMessageID() {
		return 913013;
	}

	public int getDisplayMessageID() {
		return 914013;
	}
}
