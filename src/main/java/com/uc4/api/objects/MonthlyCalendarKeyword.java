package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

public class MonthlyCalendarKeyword extends CalendarKeyword {

	private int nMonth;
	private int startMonth;
	private int endMonth;
	private boolean definedInterval;
	private java.util.List<Integer> dates;
	private int intervalEveryDay;
	private boolean intervalBeginOfMonth;
	private Integer intervalStartDay;
	private Integer intervalEndDay;

	/**
	 * Constructor for use in API packages
	 */
	protected MonthlyCalendarKeyword(org.w3c.dom.Element elem, String cal) {
		super.setCalendarName(cal);
		dates = new java.util.ArrayList<Integer>();
		this.setName(new UC4ObjectName(elem.getAttribute("name")));
		// Any SType other than "I" is treated as defined days, and save writes those as "A".
		definedInterval = elem.getAttribute("SType").equals("I");
		// The first Dynamic child is required. Without one, dyn is null and the next line throws
		// NullPointerException.
		org.w3c.dom.Element dyn = (org.w3c.dom.Element) elem.getElementsByTagName("Dynamic").item(0);
		intervalBeginOfMonth = dyn.getAttribute("Direction").equals("B");
		nMonth = Integer.parseInt(dyn.getAttribute("Period"));
		startMonth = Integer.parseInt(dyn.getAttribute("PeriodStart"));
		endMonth = Integer.parseInt(dyn.getAttribute("PeriodEnd"));
		intervalEveryDay = Integer.parseInt(dyn.getAttribute("Interval"));
		// Interval start and end are read only in interval mode. In defined-days mode they stay
		// null, and a DefDays element with a text child is required.
		if (definedInterval) {
			intervalStartDay = new Integer(dyn.getAttribute("IntervalStart"));
			intervalEndDay = new Integer(dyn.getAttribute("IntervalEnd"));
		} else {
			org.w3c.dom.Element dd = (org.w3c.dom.Element) elem.getElementsByTagName("DefDays").item(0);
			// DefDays holds day numbers separated by ";", for example "1;15;31". These are not
			// range-checked the way addDate checks them.
			com.uc4.util.StringTokenizer tok = new com.uc4.util.StringTokenizer(dd.getFirstChild().getNodeValue(), ";");
			while (tok.hasMoreTokens()) {
				String tmp = tok.nextToken();
				dates.add(new Integer(tmp));
			}
		}
	}

	/**
	 * Creates the relative CalendarKeyword instance
	 * 
	 * @param name The name of this calendar keyword
	 * @param nMonth The number of months the calendar keyword spans
	 * @param startMonth When the timespan periods start
	 * @param endMonth When the timespan periods end
	 */
	public MonthlyCalendarKeyword(UC4ObjectName name, int nMonth, int startMonth, int endMonth) {
		this.setName(name);
		this.setNMonth(nMonth);
		this.setStartMonth(startMonth);
		this.setEndMonth(endMonth);
		// The setters above call invalidateCalculatedDates before dates exists, which works
		// because they do not touch the list.
		dates = new java.util.ArrayList<Integer>();
	}

    /**
     * Creates the relative CalendarKeyword instance <br>
     * will set the Month count to 1, the start month to 1st and the EndMonth to 12
     * 
     * @param name The name of this calendar keyword
     */
	public MonthlyCalendarKeyword(UC4ObjectName name) {
		this.setName(name);
		// Leaves definedInterval false (defined-days mode), the direction as from the end ("E"),
		// the interval step as 0 and the interval days as null.
		nMonth = 1;
		startMonth = 1;
		endMonth = 12;
		dates = new java.util.ArrayList<Integer>();
	}

    /**
     * Schedules based on the Defined Calendar Days
     * 
     * @param beginMonth Set to true if spanning is defined from the beginning of the month, false if at the end
     */
	public void selectOnDefinedCalendarDays(boolean beginMonth) {
		// The interval values are kept but are written as empty strings while this mode is active.
		// The direction flag is shared by both modes.
		definedInterval = false;
		intervalBeginOfMonth = beginMonth;
		super.invalidateCalculatedDates();
	}

	/**
	 * True if schedules based on a selected day in the Defined Calendar Days<br>
	 * False if schedules based on an interval of days<br>
	 * Note: At any time either an interval has been defined, or single days
	 * @return true if the Defined Calendar Days option is active
	 */
	public boolean isOnDefinedCalendarDays() {
		return !definedInterval;
	}
	
	/**
	 * Returns the days of the month that the keyword SPAN is scheduled for
	 * 
	 * @return an Iterator over the Integers with the schedule days
	 */
	public java.util.Iterator<Integer> selectedDates() {
		// The returned iterator runs over the live list, so removals through it change the
		// selection without going through removeDate. Calculated dates are invalidated beforehand.
		super.invalidateCalculatedDates();
		return dates.iterator();
	}

	/**
	 * Specifies the days of the month to schedule for SPAN<br>
	 * Use this in conjunction with .selectOnDefinedCalendarDays
	 * 
	 * @param date The day of the month
	 */
	public void addDate(Integer date) {
		// Duplicates are not rejected, so the same day can appear more than once. A null date
		// throws NullPointerException.
		if (date.intValue() < 1 || date.intValue() > 31)
			throw new IllegalArgumentException("Date out of range (1-31):" + date.intValue());
		dates.add(date);
		super.invalidateCalculatedDates();
	}

    /**
     * Unselects the specified day from the monthly calendar
     * 
     * @param date the number of the day to unselect
     * 
     * @return true if the supplied date was previously selected and has now been deselected
     */
	public boolean removeDate(Integer date) {
		super.invalidateCalculatedDates();
		// Because the argument is an Integer, this calls List.remove(Object), removing the first
		// equal day rather than an index. Only one duplicate is removed per call.
		return dates.remove(date);
	}

	/**
	 * Specifies when timespan should end
	 * 
	 * @return A number indicating the month, Jan = 1 etc
	 */
	public int getEndMonth() {
		return endMonth;
	}

	/**
	 * Specifies when timespan should end
	 * 
	 * @param end A number indicating the month, Jan = 1 etc. Must be at least start month else will be set to start
	 *            month value
	 */
	public void setEndMonth(int end) {
		// Only the range is checked here. The order against the start month is enforced when
		// saving, not by this setter.
		if (end < 1 || end > 12)
			throw new IllegalArgumentException("Month out of range (1-12):" + end);
		endMonth = end;
		super.invalidateCalculatedDates();
	}

	/**
	 * Sets execution days over the month as an interval
	 * 
	 * @param everyNDay Add this everyNDay amount of days to start to set intervals. Allowable range: 1-365
	 * @param startFrom True to start scheduling intervals from 1st of month. False to start from end of month
	 * @param start The first day in a repeating interval
	 * @param end The end day in a repeating interval
	 */
	public void inDefinedInterval(int everyNDay, boolean startFrom, Integer start, Integer end) {
		// start and end must be non-null because they are unboxed here. start equal to end is
		// allowed. The defined-days list is left as it is but is not saved while interval mode is
		// active.
		if (everyNDay < 1 || everyNDay > 365)
			throw new IllegalArgumentException("everyNday out of range (1-365):" + everyNDay);
		if (end.intValue() < start.intValue())
			throw new IllegalArgumentException("Invalid interval: End date before start");
		intervalEveryDay = everyNDay;

		intervalBeginOfMonth = startFrom;
		intervalStartDay = start;
		intervalEndDay = end;
		definedInterval = true;
		super.invalidateCalculatedDates();
	}
	
	/**
	 * @return always false for a monthly keyword
	 */
	@Override
	public boolean isStatic() {
		return false;
	}

	/**
	 * @return always false for a monthly keyword
	 */
	@Override
	public boolean isWeekly() {
		return false;
	}

	/**
	 * @return a boolean indicating if the schedule definitions contained in this object are of keyword type: monthly
	 */
	@Override
	public boolean isMonthly() {
		return true;
	}
	
	/**
	 * @return always false for a monthly keyword
	 */
	@Override
	public boolean isYearly() {
		return false;
	}
	
	/**
	 * @return always false for a monthly keyword
	 */
	@Override
	public boolean isGroup() {
		return false;
	}
	
	/**
	 * @return always false for a monthly keyword
	 */
	@Override
	public boolean isRoll() {
		return false;
	}

	/**
	 * Returns the first day of the defined interval
	 * 
	 * @return the start day of the interval
	 */
	public java.lang.Integer getIntervalStartDay() {
		return intervalStartDay;
	}

	/**
	 * Returns the last day of the defined interval
	 * 
	 * @return the end day of the interval
	 */
	public java.lang.Integer getIntervalEndDay() {
		return intervalEndDay;
	}

	/**
	 * Returns the number of days between the scheduled days of the interval
	 * 
	 * @return the interval as days
	 */
	public int getIntervalEveryDay() {
		return intervalEveryDay;
	}

	/**
	 * If true then the interval is computed from the beginning of the month, otherwise from its end
	 * 
	 * @return true if the interval is computed from the beginning of the month
	 */
	public boolean isIntervalBeginOfMonth() {
		return intervalBeginOfMonth;
	}

	/**
	 * Returns the number of months between the periods the calendar keyword spans
	 * 
	 * @see #setNMonth(int)
	 * 
	 * @return The number of months the calendar keyword spans
	 */
	public int getNMonth() {
		return nMonth;
	}

	/**
	 * Sets the number of months between the periods the calendar keyword spans
	 * 
	 * @param nMonth The number of months the calendar keyword spans
	 */
	public void setNMonth(int nMonth) {
		// Unlike setEndMonth, this setter and setStartMonth do not check the range.
		this.nMonth = nMonth;
		super.invalidateCalculatedDates();
	}

	/**
	 * Returns The months when timespan should start
	 * 
	 * @return the number of the start month of the scheduling period
	 */
	public int getStartMonth() {
		return startMonth;
	}

	/**
	 * Sets The months when timespan should start
	 * 
	 * @param startMonth The first month of the scheduling period
	 */
	public void setStartMonth(int startMonth) {
		this.startMonth = startMonth;
		super.invalidateCalculatedDates();
	}
	
	/**
	 * If this value is false, {@link #selectedDates()} will be filled with Defined Calendar Days
	 * otherwise use {@link #getIntervalStartDay()} {@link #getIntervalEveryDay()} {@link #getIntervalEndDay()}
	 * to get the defined interval.
	 * @see #selectedDates()
	 * @see #getIntervalStartDay()
	 * @see #getIntervalEndDay()
	 * @see #getIntervalEveryDay()
	 * 
	 * @return true if the defined Monthly Interval option is active. false if the Defined Calendar Days option is
	 *         active.
	 */
	public boolean hasDefinedInterval() {
		return definedInterval;
	}


	/**
	 * Appends this keyword as XML to the given parent element
	 */
		@Override
		protected void save(com.uc4.util.XMLDocument xmlDoc, org.w3c.dom.Element parent) {
			org.w3c.dom.Element main = xmlDoc.createElement("Keyword");
			parent.appendChild(main);
			main.setAttribute("CType", "M"); // always Monthly
			main.setAttribute("ErrMsgInsert", "");
			main.setAttribute("ErrMsgNr", "0");
			main.setAttribute("MsgNr", "");
			main.setAttribute("name", this.getName().getName());
			main.setAttribute("ValidFrom", "");
			main.setAttribute("ValidTo", "");
			main.setAttribute("SType", definedInterval ? "I" : "A");
			org.w3c.dom.Element detail = xmlDoc.createElement("Dynamic");
			main.appendChild(detail);
			// This changes the field itself, so getEndMonth reflects the clamp after a save. For
			// example, start 5 and end 3 are stored and written as 5 and 5.
			if (endMonth < startMonth)
				endMonth = startMonth; // the end month must not precede the start month
			detail.setAttribute("Direction", intervalBeginOfMonth ? "B" : "E");
			detail.setAttribute("Interval", Integer.toString(intervalEveryDay));
			detail.setAttribute("Period", Integer.toString(nMonth));
			detail.setAttribute("PeriodEnd", Integer.toString(endMonth));
			detail.setAttribute("PeriodStart", Integer.toString(startMonth));
			if (definedInterval) {
				// In interval mode both days must be non-null. They are when set by
				// inDefinedInterval or read from XML.
				detail.setAttribute("IntervalStart", intervalStartDay.toString());
				detail.setAttribute("IntervalEnd", intervalEndDay.toString());
			} else {
				detail.setAttribute("IntervalStart", "");
				detail.setAttribute("IntervalEnd", "");
			}
			// DefDays is written only in defined-days mode, which matches the constructor reading
			// it only then.
			if (definedInterval)
				return;
			boolean first = true;
			StringBuffer buf = new StringBuffer();
			java.util.Iterator<Integer> itr = dates.iterator();
			// Joins the days with ";" in list order. For example, [1, 15, 31] becomes "1;15;31",
			// and an empty list gives an empty text.
			while (itr.hasNext()) {
				if (!first)
					buf.append(';');
				first = false;
				buf.append((Integer) itr.next());
			}
			xmlDoc.appendTextChild(detail, "DefDays", buf.toString());
		}
}
