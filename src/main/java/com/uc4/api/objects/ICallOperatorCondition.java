package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

/**
 * One recipient of a notification: a user, or a mail address, with the calendar condition under
 * which it is notified.
 */
public interface ICallOperatorCondition {

	UC4ObjectName getOperatorName();

	/**
	 * @return the mail address, or null when the recipient is a user
	 */
	String getEmail();

	/**
	 * @return the calendar condition, or null for none
	 */
	CalendarCondition getCalendarCondition();
}
