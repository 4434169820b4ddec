package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Calendar conditions of a task plus a match mode. In XML the mode is four 0/1 flags on the
 * calendars element.
 */
public class TaskCalendar implements Iterable<CalendarCondition>
{
	/**
	 * Internal codes only. They are never written to XML.
	 */
	private static final int CALE_MATCH_ALL = 1;
	private static final int CALE_MATCH_NONE = 2;
	private static final int CALE_MATCH_ONE = 3;
	private static final int CALE_MATCH_EXT = 4;

	private int caleMatch;
	private List<CalendarCondition> caleList;
	
	public TaskCalendar()
	{
		// A new task calendar matches when one condition matches.
		caleMatch = CALE_MATCH_ONE;
		caleList = new LinkedList<CalendarCondition>();
	}

	protected TaskCalendar(XMLDocument document, Element taskElement)
	{
		Element calendars = (Element) taskElement.getElementsByTagName("calendars").item(0);
		// Flags are tested in the order All, Ext, None. If several are set, the first one wins. If
		// none is set, the mode is One; CCTypeOne itself is never read.
		if (document.getBooleanAttributeValue(calendars, "CCTypeAll"))
			caleMatch = CALE_MATCH_ALL;
		else
			if (document.getBooleanAttributeValue(calendars, "CCTypeExt"))
				caleMatch = CALE_MATCH_EXT;
			else
				if (document.getBooleanAttributeValue(calendars, "CCTypeNone"))
					caleMatch = CALE_MATCH_NONE;
				else
					caleMatch = CALE_MATCH_ONE;

		caleList = new LinkedList<CalendarCondition>();
		NodeList calendarList = calendars.getElementsByTagName("cale");
		for (int i = 0; i < calendarList.getLength(); ++i)
		{
			Element calendarElement = (Element) calendarList.item(i);

			addCalendarCondition(new CalendarCondition(calendarElement));
		}
	}

	protected void store(XMLDocument document, Element taskElement)
	{
		Element calendars = document.createElement("calendars");
		taskElement.appendChild(calendars);

		// With the extended mode, CaleOn is "1" even with no conditions. Otherwise it is "1" only
		// when at least one condition exists.
		calendars.setAttribute("CaleOn", caleMatch == CALE_MATCH_EXT ? "1" : caleList.size() <= 0 ? "0" : "1");

		// Exactly one of the four flags is written as "1", matching the current mode.
		calendars.setAttribute("CCTypeAll", caleMatch == CALE_MATCH_ALL ? "1" : "0");
		calendars.setAttribute("CCTypeNone", caleMatch == CALE_MATCH_NONE ? "1" : "0");
		calendars.setAttribute("CCTypeOne", caleMatch == CALE_MATCH_ONE ? "1" : "0");
		calendars.setAttribute("CCTypeExt", caleMatch == CALE_MATCH_EXT ? "1" : "0");

		if (caleList != null) for (CalendarCondition c : caleList)
		{
			Element calendar = document.createElement("cale");
			// The condition fills its element before the element is attached.
			c.store(calendar);
			calendars.appendChild(calendar);
		}
	}	
	
	/**
	 * adds a calendar condition
	 * 
	 * @param condition {@link CalendarCondition} to add
	 * 
	 */
	public void addCalendarCondition(CalendarCondition condition)
	{
		caleList.add(condition);
	}	
	
	/**
	 * Returns an iterator for task calendar conditions
	 * 
	 * @return Iterator of {@link CalendarCondition} objects  
	 */
	public Iterator<CalendarCondition> iterator()
	{
		return caleList.iterator();
	}

	/**
	 * Clears the task calendar list
	 */
	public void clearCalendarList()
	{
		if (caleList == null)
		{
			return;
		}
		caleList.clear();
	}

	/**
	 * Defines the true condition, that only one calendar condition must match
	 */
	public void setConditionMatchOne()
	{
		caleMatch = CALE_MATCH_ONE;
	}

	/**
	 * Returns true if only one calendar condition must match
	 * 
	 * @return true if only one calendar condition must match
	 */
	public boolean isConditionMatchOne()
	{
		return caleMatch == CALE_MATCH_ONE;
	}

	/**
	 * Defines the true condition, that none of the calendar conditions may match
	 */
	public void setConditionMatchNone()
	{
		caleMatch = CALE_MATCH_NONE;
	}

	/**
	 * Returns true if none of the calendar condition may match
	 * 
	 * @return true if none of the calendar condition may match
	 */
	public boolean isConditionMatchNone()
	{
		return caleMatch == CALE_MATCH_NONE;
	}

	/**
	 * Defines the true condition, that all calendar conditions must match
	 */
	public void setConditionMatchAll()
	{
		caleMatch = CALE_MATCH_ALL;
	}

	/**
	 * Returns true if all calendar conditions must match
	 * 
	 * @return true if all calendar conditions must match
	 */
	public boolean isConditionMatchAll()
	{
		return caleMatch == CALE_MATCH_ALL;
	}

	/**
	 * Defines the true condition, that an extended calendar condition will be used
	 */
	public void setConditionMatchExt()
	{
		caleMatch = CALE_MATCH_EXT;
	}

	/**
	 * Returns true if an extended calendar condition will be used
	 * 
	 * @return true if an extended calendar condition will be used
	 */
	public boolean isConditionMatchExt()
	{
		return caleMatch == CALE_MATCH_EXT;
	}
	
	/**
	 * Returns the number of conditions in this object
	 * @return number of conditions
	 */
	public int size()
	{
		return caleList.size();
	}
}
