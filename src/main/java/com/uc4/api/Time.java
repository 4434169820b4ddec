package com.uc4.api;

import java.util.Calendar;

/**
 * A time of day, read from "hh:mm" or "hh:mm:ss". toString gives it back in the form it was read,
 * so a value read from XML is written back unchanged; null or blank text gives an empty time,
 * written back as "" and compared as 00:00.
 */
public class Time {

	private final int hour;
	private final int minute;
	private final int second;
	/** null for an empty time, else whether the text carried seconds */
	private final Boolean withSeconds;

	public Time(String time) {
		if (time == null || time.trim().length() == 0) {
			hour = minute = second = 0;
			withSeconds = null;
			return;
		}
		String[] parts = time.trim().split(":", -1);
		if (parts.length != 2 && parts.length != 3)
			throw new IllegalArgumentException("Invalid time format (hh:mm):" + time);
		try {
			hour = Integer.parseInt(parts[0]);
			minute = Integer.parseInt(parts[1]);
			second = parts.length == 3 ? Integer.parseInt(parts[2]) : 0;
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException("Invalid time format (hh:mm):" + time);
		}
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
			throw new IllegalArgumentException("Invalid time (00:00 - 23:59):" + time);
		withSeconds = parts.length == 3;
	}

	/**
	 * @return the current time of day in hours and minutes
	 */
	public static Time now() {
		Calendar now = Calendar.getInstance();
		return new Time(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
	}

	private int secondOfDay() {
		return (hour * 60 + minute) * 60 + second;
	}

	/**
	 * @return true if this time of day is later than the other one
	 */
	public boolean after(Time other) {
		return secondOfDay() > other.secondOfDay();
	}

	@Override
	public String toString() {
		if (withSeconds == null)
			return "";
		String text = twoDigits(hour) + ":" + twoDigits(minute);
		return withSeconds ? text + ":" + twoDigits(second) : text;
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : Integer.toString(value);
	}

	/**
	 * Times of the same second of the day are equal, whether read with seconds or without; an
	 * empty time equals only another empty one.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Time))
			return false;
		Time other = (Time) obj;
		return secondOfDay() == other.secondOfDay() && (withSeconds == null) == (other.withSeconds == null);
	}

	@Override
	public int hashCode() {
		return secondOfDay();
	}
}
