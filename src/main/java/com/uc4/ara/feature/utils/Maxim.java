package com.uc4.ara.feature.utils;

/**
 * Reads a stored password. The scheme rests on a key that the code keeps
 * hidden, so the value is handed on unchanged: passwords are given in plain
 * text.
 */
public class Maxim {

	public static String deMaxim(String value) {
		return value;
	}
}
