package com.uc4.api.objects;

/**
 * The status a forecast assumes for a task, kept by its number. toString gives the number back,
 * as the runtime settings store it.
 */
public class ForecastTaskState {

	private final int state;

	private ForecastTaskState(int state) {
		this.state = state;
	}

	public static ForecastTaskState newForecastState(int state) {
		return new ForecastTaskState(state);
	}

	@Override
	public String toString() {
		return Integer.toString(state);
	}
}
