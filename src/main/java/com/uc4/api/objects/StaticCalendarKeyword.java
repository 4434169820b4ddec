package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Interfaces which allows to define and change a static calendar. A <code>StaticCalendarKeyword</code> holds a collection of <code>DateTime</code> objects. These are to be considered as the occurrence date and time of static calendars. The dates are sorted
 * each time iterator() is called.
 * 
 * 
 */
public class StaticCalendarKeyword extends CalendarKeyword implements Iterable<DateTime> {
	
	private DateTime							validFrom;
	private DateTime							validTo;
	private LinkedList<DateTime>	list;
	
	/**
	 * creates a static calendar keyword for adding to a calendar.
	 * 
	 * @param calendarName the name of the keyword
	 * @param validFrom the start date of the calendar validity
	 * @param validTo the end date of the calendar validity
	 */
	public StaticCalendarKeyword(UC4ObjectName calendarName, DateTime validFrom, DateTime validTo) {
		setName(calendarName);
		this.validFrom = validFrom;
		this.validTo = validTo;
		// validTo equal to validFrom is accepted, which gives a one-day period. A null date fails
		// with NullPointerException.
		if (this.validTo.getTimeInMillis() < this.validFrom.getTimeInMillis()) {throw new IllegalArgumentException("Invalid validity period: End date cannot be set before start");}
		list = new LinkedList<DateTime>();
	}

	/**
	 * Loads one entry per day listed in each Month element. For example, mm="3" with the text
	 * "1,15" adds day 1 and day 15 of month 3. The validity order is not checked on this path.
	 */
	protected StaticCalendarKeyword(Element element, String calName) {
		super.setCalendarName(calName);
		super.setName(new UC4ObjectName("-INVALID-CALE-KEYWORD-" + element.getAttribute("name")));
		validFrom = new DateTime(element.getAttribute("ValidFrom"));
		validTo = new DateTime(element.getAttribute("ValidTo"));
		list = new LinkedList<DateTime>();
		NodeList months = element.getElementsByTagName("Month");
		for (int i = 0; i < months.getLength(); i++) {
			Element monthElement = (Element) months.item(i);
			// An empty Month element has no first child, so this line throws NullPointerException.
			StringTokenizer st = new StringTokenizer(monthElement.getFirstChild().getNodeValue(), ",");
			int year = Integer.parseInt(monthElement.getAttribute("yyyy"));
			int month = Integer.parseInt(monthElement.getAttribute("mm"));
			while (st.hasMoreTokens()) {
				int day = Integer.parseInt(st.nextToken());
				list.add(new DateTime(year, month, day));
			}
		}
	}

	/**
	 * gets a <code>java.util.Iterator</code> for all dates contained by this keyword. The dates are sorted before the iterator is returned.
	 * 
	 * @return the iterator for all dates
	 */
	@Override
	public Iterator<DateTime> iterator() {
		// The returned iterator can remove dates without another notice, so the calculated dates
		// are dropped whenever one is handed out.
		super.invalidateCalculatedDates();
		// Sorting reorders the stored list in place. save relies on it to keep the dates of one
		// month next to each other.
		Collections.sort(list);
		return list.iterator();
	}

	/**
	 * adds a date to the static definition. <b>no</b> check is made for double entries.
	 * 
	 * @param cal <code>DateTime</code> the new entry to be added.
	 * @see #iterator
	 */
	public void add(DateTime cal) {
		// Duplicates are kept, and save writes them twice, for example "5,5".
		list.add(cal);
		super.invalidateCalculatedDates();
	}

	/**
	 * removes the first occurrence of a date from the calendar. No error is thrown if there is no entry for cal.
	 * 
	 * @param cal DateTime the date to be removed.
	 * @return <code>boolean</code> true if the date could be removed, false otherwise.
	 * @see #add
	 * @see #iterator
	 */
	public boolean remove(DateTime cal) {
		super.invalidateCalculatedDates();
		// Matches by equals and removes only the first match. Calculated dates are dropped even
		// when nothing was removed.
		return list.remove(cal);
	}

	/**
	 * returns the start date of the validity period.
	 * 
	 * @return the since date
	 */
	public DateTime getValidFrom() {
		return validFrom;
	}

	/**
	 * sets the start date for the validity period.
	 * 
	 * @param validFrom sets the start date of the validity period
	 */
	public void setValidFrom(DateTime validFrom) {
		// The order against validTo is not checked again. If validFrom is after validTo, save
		// writes no dates.
		this.validFrom = validFrom;
	}

	/**
	 * returns the end date of the validity period.
	 * 
	 * @return the end date
	 */
	public DateTime getValidTo() {
		return validTo;
	}

	/**
	 * sets the end date of the validity period.
	 * 
	 * @param validTo the end date of the validity period
	 */
	public void setValidTo(DateTime validTo) {
		this.validTo = validTo;
	}

	/**
	 * returns true for static keywords only.
	 * 
	 * @see com.uc4.api.objects.CalendarKeyword#isStatic()
	 */
	@Override
	public boolean isStatic() {
		return true;
	}

	/**
	 * returns true for weekly keywords only.
	 * 
	 * @see com.uc4.api.objects.CalendarKeyword#isWeekly()
	 */
	@Override
	public boolean isWeekly() {
		return false;
	}

	/**
	 * returns true for monthly keywords only.
	 * 
	 * @see com.uc4.api.objects.CalendarKeyword#isMonthly()
	 */
	@Override
	public boolean isMonthly() {
		return false;
	}

	/**
	 * returns true for yearly keywords only.
	 * 
	 * @see com.uc4.api.objects.CalendarKeyword#isYearly()
	 */
	@Override
	public boolean isYearly() {
		return false;
	}

	/**
	 * returns true for group keywords only.
	 * 
	 * @see com.uc4.api.objects.CalendarKeyword#isGroup()
	 */
	@Override
	public boolean isGroup() {
		return false;
	}

	/**
	 * returns true for roll keywords only.
	 * 
	 * @see com.uc4.api.objects.CalendarKeyword#isRoll()
	 */
	@Override
	public boolean isRoll() {
		return false;
	}

	/**
	 * stores all informations of this object into the given parent element. Only dates within the validity period are written, grouped by month.
	 * 
	 * @param xmlDoc the documents container to be used
	 * @param parent the parent element, normally the top level <code>UC4Object</code>
	 * @see XMLDocument
	 */
	@Override
	protected void save(XMLDocument xmlDoc, Element parent) {
		Element element = xmlDoc.createElement("Keyword");
		parent.appendChild(element);
		// S marks the keyword as static. The message fields are written as empty or zero.
		element.setAttribute("CType", "S");
		element.setAttribute("ErrMsgInsert", "");
		element.setAttribute("ErrMsgNr", "0");
		element.setAttribute("MsgNr", "0");
		element.setAttribute("SType", "");
		element.setAttribute("name", getName().getName());
		element.setAttribute("ValidFrom", validFrom.getDate());
		element.setAttribute("ValidTo", validTo.getDate());
		Element subElement = xmlDoc.createElement("Static");
		element.appendChild(subElement);

		int currYear = 0;
		int currMonth = 0;
		long from = validFrom.getTimeInMillis();
		// The end bound is one day after validTo and is compared with <, so any time on the last
		// valid day still counts.
		long to = validTo.addDays(1).getTimeInMillis();
		String currDays = "";
		Element monthElement = null;

		// Iterating over this calls iterator(), which sorts the list. Unsorted dates would split
		// one month into several Month elements.
		for (DateTime cal:this) {
			if (cal.getTimeInMillis() >= from && cal.getTimeInMillis() < to) {
				// currYear starts at 0, so the first date in range always takes the else branch
				// and sets monthElement before it is used here.
				if (currYear == cal.getYear() && currMonth == cal.getMonth()) {
					// For days 3, 7 and 20 of the same month, the text grows from "3" to "3,7,20".
					currDays += "," + Integer.toString(cal.getDay());
					monthElement.getFirstChild().setNodeValue(currDays);
				} else {
					currYear = cal.getYear();
					currMonth = cal.getMonth();
					monthElement = xmlDoc.createElement("Month");
					subElement.appendChild(monthElement);
					monthElement.setAttribute("yyyy", Integer.toString(currYear));
					monthElement.setAttribute("mm", Integer.toString(currMonth));
					currDays = Integer.toString(cal.getDay());
					monthElement.appendChild(xmlDoc.createTextNode(currDays));
				}
			}
		}
	}

}
