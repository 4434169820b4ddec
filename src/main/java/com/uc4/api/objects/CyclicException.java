package com.uc4.api.objects;

/**
 * CyclicException is thrown if a UC4 JobPlan contains cycles, but cycles are
 * not allowed.
 *
 */
public class CyclicException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * The message names only the given task, which must not be null.
	 */
	public CyclicException(final JobPlanTask task) {
		super("An UC4 JobPlan must not contain cycles. Remaining:" + task.getTaskName());
	}
}
