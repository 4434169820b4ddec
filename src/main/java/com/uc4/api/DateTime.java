package com.uc4.api;

import java.util.Calendar;

/**
 * A class to manipulate  and represent a date and/or time. 
 * */

public class DateTime implements Comparable<DateTime> {
	/**
	 * A null calendar means the instance is empty. Date-part getters and add methods throw on
	 * empty, while getTime, getDate, toString, hashCode and getTimeInMillis return fallback values
	 * instead.
	 */
	private Calendar cale;

	/**
	 * Accepts "YYYY-MM-DD", optionally followed by hh:mm at offsets 11 and 14 and seconds at
	 * offset 17. Null, blank and the all-zero timestamp produce an empty instance rather than an
	 * error. Only the two date dashes are checked; characters at offsets 10, 13 and 16 are skipped
	 * unread.
	 */
	public DateTime(final String dateTime) {
		if (dateTime == null)
			return;
		if (dateTime.trim().equals(""))
			return;
		if (dateTime.equals("0000-00-00T00:00:00"))
			return;

		// A length from 11 to 15, or 17 to 18, reaches a substring past the end. That throws
		// StringIndexOutOfBoundsException, not IllegalArgumentException.
		if (dateTime.length() < 10)
			throw new IllegalArgumentException("Date too short (10):" + dateTime.length() + ", value:" + dateTime);
		if (dateTime.charAt(4) != '-' || dateTime.charAt(7) != '-')
			throw new IllegalArgumentException("Invalid date format (YYYY-MM-DD):" + dateTime);

		int year, month, day;

		try {
			year = Integer.parseInt(dateTime.substring(0, 4));
			month = Integer.parseInt(dateTime.substring(5, 7));
			day = Integer.parseInt(dateTime.substring(8, 10));
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException("Invalid number format (YYYY-MM-DD):" + dateTime);
		}

		// Years before 1800 are rejected; 1800 itself passes.
		if (year < 1800)
			throw new IllegalArgumentException("Too old: Year must be higher than 1800: '" + dateTime + "'");

		// clear() zeroes every field, milliseconds included, so unparsed parts read as zero and
		// equal text gives equal instances. Calendar months are zero-based, hence month - 1. The
		// calendar is lenient, so a month of 13 or a day of 32 rolls into the next period instead
		// of failing.
		cale = Calendar.getInstance();
		cale.clear();
		cale.set(year, month - 1, day);

		// Time
		if (dateTime.length() > 10) {
			int hour, minute;
			try {
				hour = Integer.parseInt(dateTime.substring(11, 13));
				minute = Integer.parseInt(dateTime.substring(14, 16));
			} catch (NumberFormatException ex) {
				throw new IllegalArgumentException("Invalid time format (hh:mm)" + dateTime);
			}
			cale.set(Calendar.HOUR_OF_DAY, hour);
			cale.set(Calendar.MINUTE, minute);
		}
		// Seconds
		if (dateTime.length() > 16) {
			int second;
			try {
				second = Integer.parseInt(dateTime.substring(17, 19));
			} catch (final NumberFormatException ex) {
				throw new IllegalArgumentException("Invalid number format for second:" + dateTime);
			}
			cale.set(Calendar.SECOND, second);
		}
	}

	/**
	 * Creates a new instance of DateTime with given date.
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public DateTime(final int year, final int month, final int day) {
		cale = Calendar.getInstance();
		cale.clear();
		cale.set(year, month - 1, day);
	}

	/**
	 * Creates a new instance of DateTime with given date and time.
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public DateTime(final int year, final int month, final int day, final int hour, final int minute) {
		cale = Calendar.getInstance();
		cale.clear();
		cale.set(year, month - 1, day);
		cale.set(Calendar.HOUR_OF_DAY, hour);
		cale.set(Calendar.MINUTE, minute);
	}
	
	/**
	 * Creates a new instance of DateTime with given date and time.
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public DateTime(final int year, final int month, final int day, final int hour, final int minute, final int second) {
		cale = Calendar.getInstance();
		cale.clear();
		cale.set(year, month - 1, day);
		cale.set(Calendar.HOUR_OF_DAY, hour);
		cale.set(Calendar.MINUTE, minute);
		cale.set(Calendar.SECOND, second);
	}
	

	/**
	 * Creates a new DateTime instance from the given one. DateTime is mutable,
	 * so the new instance has to be copied to allow the creation of the new
	 * instance to act as an independent copy from the old one.
	 * 
	 * @param copyFrom
	 *        copy from this
	 */
	public DateTime(final DateTime copyFrom) {
		// Cloning keeps the add methods, which mutate in place, from changing the source instance.
		cale = copyFrom.cale == null ? null : (Calendar) copyFrom.cale.clone();
	}

	/**
	 * Get the hour using a 24h format.
	 * 
	 * @return current hour.
	 */
	public int getHour() {
		if (isEmpty())
			throw new IllegalStateException("DateTime instance is empty");
		return cale.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Get the current minute.
	 * 
	 * @return current minute.
	 */
	public int getMinute() {
		if (isEmpty())
			throw new IllegalStateException("DateTime instance is empty");
		return cale.get(Calendar.MINUTE);
	}


	/**
	 * Get the current second.
	 * 
	 * @return current second.
	 */
	public int getSecond() {
		if (isEmpty())
			throw new IllegalStateException("DateTime instance is empty");
		return cale.get(Calendar.SECOND);
	}

	
	
	/**
	 * Get the time formated as "hh:mm".
	 * @return formated time.
	 */
	public String getTime() {
		// An empty instance formats as "00:00" rather than throwing.
		if(cale==null) return "00:00";
		StringBuffer buf = new StringBuffer();
		buf.append(integerToString(cale.get(Calendar.HOUR_OF_DAY), 2));
		buf.append(':');
		buf.append(integerToString(cale.get(Calendar.MINUTE), 2));
		return buf.toString();
	}

	/**
	 * Get the date formated like yyyy-mm-dd
	 * @return formated date.
	 */
	public String getDate() {
		if (cale==null) return "";
		StringBuffer retval = new StringBuffer(10);
		retval.append(integerToString(cale.get(Calendar.YEAR), 4));
		retval.append('-');
		retval.append(integerToString(cale.get(Calendar.MONTH) + 1, 2));
		retval.append('-');
		retval.append(integerToString(cale.get(Calendar.DAY_OF_MONTH), 2));
		return retval.toString();
	}

	/**
	 * Left-pads with zeros to overallSize: 7 with size 2 gives "07". Longer values are not cut, so
	 * 12345 with size 4 stays "12345".
	 */
	private String integerToString(final int value, final int overallSize) {
		StringBuffer retval = new StringBuffer(Integer.toString(value));
		while (retval.length() < overallSize)
			retval.insert(0, '0');
		return retval.toString();
	}

	/**
	 * Two empty instances are equal, and an empty one never equals a non-empty one.
	 * Calendar.equals also compares calendar settings such as time zone, not just the instant.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof DateTime))
			return false;
		DateTime another = (DateTime) obj;
		if (another.isEmpty() && this.isEmpty())
			return true;
		if (another.isEmpty() || this.isEmpty())
			return false;
		return another.cale.equals(this.cale);
	}

	/**
	 * Get the time now
	 * Milliseconds are always 0
	 * @return
	 */
	public static DateTime now() {
		// The "" constructor yields an empty instance, which is then given the current time.
		// Milliseconds are zeroed to match parsed values, which never carry any.
		DateTime retval = new DateTime("");
		retval.cale = Calendar.getInstance();
		retval.cale.set(Calendar.MILLISECOND,0);
		return retval;
	}
	
	/**
	 * Returns only the date (without time) of today. 
	 * @return
	 */
	public static DateTime nowDate() {
		DateTime retval = new DateTime("");
		retval.cale = Calendar.getInstance();
		retval.cale.set(Calendar.MILLISECOND,0);
		retval.cale.set(Calendar.SECOND,0);
		retval.cale.set(Calendar.MINUTE,0);
		retval.cale.set(Calendar.HOUR_OF_DAY,0);
		return retval;
	}
	
	
	/**
	 * The add methods change this instance and return it for chaining. Copy first with the copy
	 * constructor to keep the original.
	 */
	public DateTime addDays(final int days) {
		if (isEmpty())
			throw new IllegalStateException("Cannot add days to an empty DateTime instance.");
		cale.add(Calendar.DAY_OF_MONTH, days);
		return this;
	}

	/**
	 * Adds or subtracts years.
	 * @param dayCount
	 * @return
	 */
	public DateTime addYears(final int dayCount) {
		if (isEmpty())
			throw new IllegalStateException("Cannot add days to an empty DateTime instance.");
		cale.add(Calendar.YEAR, dayCount);
		return this;
	}
	
	public DateTime addMinutes(final int minutes) {
		if (isEmpty())
			throw new IllegalStateException("Cannot add minutes to an empty DateTime instance.");
		cale.add(Calendar.MINUTE, minutes);
		return this;
	}

	/**
	 * There is no empty check here or in getWeekOfYear, so an empty instance throws
	 * NullPointerException. Values follow Calendar, 1 for Sunday to 7 for Saturday. Week numbering
	 * depends on the default locale.
	 */
	public int getWeekday() {
		return cale.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Returns the current week of the year.
	 */
	public int getWeekOfYear() {
		return cale.get(Calendar.WEEK_OF_YEAR);
	}
	
	/**
	 * A DateTime instance is defined as empty if it was instantiated with null or with en empty
	 * in constructor.
	 * @return
	 */
	public boolean isEmpty() {
		return cale == null;
	}
	
	/**
	 * Empty instances hash to 0, consistent with equals treating all empty instances as equal.
	 */
	@Override
	public int hashCode() {
		if (cale == null)
			return 0;
		return cale.hashCode();
	}
	
	@Override
	public String toString() {
		if (cale == null)
			return "null";
		return getDate()+" "+getTimeWithSeconds();
	}
	
	public long getTimeInMillis() {
		if (cale == null)
			return 0;
		return cale.getTimeInMillis();
	}
	
	public DateTime addSeconds(final int dayCount) {
		if (isEmpty())
			throw new IllegalStateException("Cannot add seconds to an empty DateTime instance.");
		cale.add(Calendar.SECOND, dayCount);
		return this;
	}	
	
	public DateTime addMonth(final int monthCount) {
		if (isEmpty())
			throw new IllegalStateException("Cannot add seconds to an empty DateTime instance.");
		cale.add(Calendar.MONTH, monthCount);
		return this;
	}	
	
	/**
	 * Get the time formated as "hh:mm:ss".
	 * @return formated time.
	 */
	public String getTimeWithSeconds() {
		// An empty instance gives "00:00" here too, without a seconds part.
		if(cale==null) return "00:00";
		StringBuffer buf = new StringBuffer();
		buf.append(integerToString(cale.get(Calendar.HOUR_OF_DAY), 2));
		buf.append(':');
		buf.append(integerToString(cale.get(Calendar.MINUTE), 2));
		buf.append(':');
		buf.append(integerToString(cale.get(Calendar.SECOND), 2));
		return buf.toString();
	}
	
	
	/**
	 * Get the current year.
	 * @return year.
	 */
	public int getYear() {
		if (isEmpty())
			throw new IllegalStateException("DateTime instance is empty");
		return cale.get(Calendar.YEAR);
	}
	
	/**
	 * Get the current month.
	 * @return month (1-12)
	 */
	public int getMonth() {
		if (isEmpty())
			throw new IllegalStateException("DateTime instance is empty");
		return cale.get(Calendar.MONTH)+1;
	}
	
	
	/**
	 * Get the current day of month.
	 * @return day of month.
	 */
	public int getDay() {
		if (isEmpty())
			throw new IllegalStateException("DateTime instance is empty");
		return cale.get(Calendar.DATE);
	}

	/**
	 * Empty instances sort before non-empty ones, and a null argument also yields -1.
	 */
	@Override
	public int compareTo(DateTime o) {
		if(o==null) return -1;
		if(cale==null) return o.cale==null ? 0 : -1;
		if(o.cale==null) return 1;
		return cale.compareTo(o.cale); 
	}
	
	
	
}
