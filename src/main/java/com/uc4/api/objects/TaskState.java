package com.uc4.api.objects;

/**
 * A status that a task must reach, e.g. as the condition of a dependency. It is stored by name in
 * the object XML; an empty name means no status.
 */
public class TaskState {

	/** Any status that counts as ended without error */
	public static final TaskState ANY_OK = new TaskState("ANY_OK");
	/** Ended normally */
	public static final TaskState ENDED_OK = new TaskState("ENDED_OK");
	/** Ended without anything to do */
	public static final TaskState ENDED_EMPTY = new TaskState("ENDED_EMPTY");

	private final String name;

	public TaskState(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * States of the same name are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof TaskState && ((TaskState) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
