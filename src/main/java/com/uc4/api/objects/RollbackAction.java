package com.uc4.api.objects;

/**
 * Action that rolls back the task after it ended. XC_P01 holds the name of the Task to roll back.
 */
public class RollbackAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new RollbackAction
	 */
	public RollbackAction() {
		setTask(Task.THIS);
	}

	/**
	 * The task to roll back
	 */
	public enum Task {
		/** the task that holds this action */
		THIS
	}

	/**
	 * Set the task to roll back
	 * @param task	the task to roll back
	 */
	public void setTask(Task task) {
		setParameter("XC_P01", task.name());
	}

	/**
	 * @return	returns the {@code String} <code>ROLLBACK</code>
	 */
	public String getId() {
		return "ROLLBACK";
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
		return 912027;
	}

	public int getSkeletonMessageID() {
		return 913027;
	}

	public int getDisplayMessageID() {
		return 914027;
	}
}
