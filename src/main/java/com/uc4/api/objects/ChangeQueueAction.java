package com.uc4.api.objects;

/**
 * Action that moves the task to another queue before it starts. Its parameters are loaded with it;
 * none is set on a new one.
 */
public class ChangeQueueAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new ChangeQueueAction
	 */
	public ChangeQueueAction() {
	}

	/**
	 * @return	returns the {@code String} <code>CHANGE QUEUE</code>
	 */
	public String getId() {
		return "CHANGE QUEUE";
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
		return 912015;
	}

	public int getSkeletonMessageID() {
		return 913015;
	}

	public int getDisplayMessageID() {
		return 914015;
	}
}
