/*
 * Abstract base for a calendar keyword that keeps its name, the name of its calendar, error
 * details and a sorted set of precalculated dates. Subclasses report their kind through the is
 * methods and write themselves out through save. loadCalculatedDays fills the date set from Month
 * elements, and containsDate answers from that set. invalidateCalculatedDates drops the set, so
 * queries fail until the dates are loaded again. Two keywords are equal when both the keyword name
 * and the calendar name match.
 */
package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class CalendarKeyword
{
	private UC4ObjectName name;
	private String calendarName;
	/**
	 * Null until loadCalculatedDays runs, and null again after invalidateCalculatedDates. Being a
	 * set, it keeps a day listed twice only once.
	 */
	private TreeSet <DateTime> preCalculatedDates;
	private String errorText;
	private int errorMessageNumber;

	public int getErrorMessageNumber()
	{
		return errorMessageNumber;
	}

	public String getErrorText()
	{
		return errorText;
	}

	protected void setErrorMessageNumber(int errorMessageNumber)
	{
		this.errorMessageNumber = errorMessageNumber;
	}

	protected void setErrorText(String errorText)
	{
		this.errorText = errorText;
	}

	public UC4ObjectName getName()
	{
		return name;
	}

	public void setName(UC4ObjectName name)
	{
		this.name = name;
	}

	public abstract boolean isStatic();
	public abstract boolean isWeekly();
	public abstract boolean isMonthly();
	public abstract boolean isYearly();
	public abstract boolean isGroup();
	public abstract boolean isRoll();
	protected abstract void save(XMLDocument doc, Element parentElement);

	protected void setCalendarName(String calendarName)
	{
		this.calendarName = calendarName;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CalendarKeyword))
			return false;
		CalendarKeyword other = (CalendarKeyword) obj;
		if (!other.calendarName.equals(this.calendarName))
			return false;
		if (!other.name.equals(this.name))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		// Hashing on the name alone stays consistent with equals, because equal keywords always
		// share a name.
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return this.name.getName();
	}

	protected void invalidateCalculatedDates()
	{
		this.preCalculatedDates = null;
	}

	/**
	 * This method checks if the given date is part of this calendar.
	 * 
	 * @param day
	 *            The date to check.
	 * @return true if the given date is part of this calendar
	 */
	public boolean containsDate(DateTime day)
	{
		// Throws rather than answering from dates that are stale or were never loaded.
		if (this.preCalculatedDates == null)
			throw new IllegalStateException("Calendar has been modified, save and reopen this calendar.");
		return this.preCalculatedDates.contains(day);
	}

	protected void loadCalculatedDays(Element element)
	{
		NodeList nl = element.getElementsByTagName("Month");
		// Replaces any earlier set, so each load starts from empty.
		this.preCalculatedDates = new TreeSet <DateTime>();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Element elementDate = (Element) nl.item(i);
			String dayList = elementDate.getFirstChild().getNodeValue();
			// For example, text "1,15" on a Month element yields two dates: days 1 and 15 of that
			// element's yyyy year and mm month.
			StringTokenizer st = new StringTokenizer(dayList, ",");
			int year = Integer.parseInt(elementDate.getAttribute("yyyy"));
			int month = Integer.parseInt(elementDate.getAttribute("mm"));
			while (st.hasMoreTokens())
			{
				int dayOfMonth = Integer.parseInt(st.nextToken());
				this.preCalculatedDates.add(new DateTime(year, month, dayOfMonth));
			}
		}
	}

}
