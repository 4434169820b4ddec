package com.uc4.api.objects;

/**
 * Action that changes the status the task ended with. Its parameters are loaded with it; none is
 * set on a new one.
 */
public class ModifyStateAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new ModifyStateAction
	 */
	public ModifyStateAction() {
	}

	/**
	 * @return	returns the {@code String} <code>MODIFY STATUS</code>
	 */
	public String getId() {
		return "MODIFY STATUS";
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
		return 912018;
	}

	public int getSkeletonMessageID() {
		return 913018;
	}

	public int getDisplayMessageID() {
		return 914018;
	}
}
