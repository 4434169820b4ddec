package com.uc4.api.objects;

/**
 * Action that publishes a value to the workflow. Its parameters are loaded with it; none is set on
 * a new one.
 */
public class PublishValueAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new PublishValueAction
	 */
	public PublishValueAction() {
	}

	/**
	 * @return	returns the {@code String} <code>PUBLISH VALUE</code>
	 */
	public String getId() {
		return "PUBLISH VALUE";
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
		return 912026;
	}

	public int getSkeletonMessageID() {
		return 913026;
	}

	public int getDisplayMessageID() {
		return 914026;
	}
}
