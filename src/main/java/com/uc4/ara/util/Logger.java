package com.uc4.ara.util;

import java.util.Arrays;
import java.util.List;

/**
 * Writes messages at or above the current level (INFO unless set) to
 * standard output, unchanged.
 */
public class Logger {

	private static final List<String> LEVELS = Arrays.asList("DEBUG", "INFO", "WARN", "ERROR");

	private static int level = LEVELS.indexOf("INFO");

	public static void setLevel(String name) {
		if (LEVELS.contains(name.toUpperCase())) {
			level = LEVELS.indexOf(name.toUpperCase());
		}
	}

	public static void log(String msg, String levelName) {
		if (LEVELS.indexOf(levelName.toUpperCase()) >= level) {
			System.out.println(msg);
		}
	}

	public static void logException(Exception e) {
		log(e.toString(), "ERROR");
	}
}
