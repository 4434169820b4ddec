package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents a Weekly Calendar Keyword on an AE server. A Weekly Calendar Keyword is a part of a Calendar
 * object.
 * 
 * @see Calendar
 */

public class WeeklyCalendarKeyword extends CalendarKeyword
{

	/**
	 * Each day flag maps to one two-letter token in DefDays, MO through SU; the constructor that
	 * parses the element and save() use the same tokens.
	 */
	private boolean monday;

	private boolean tuesday;

	private boolean wednesday;

	private boolean thursday;

	private boolean friday;

	private boolean saturday;

	private boolean sunday;

	/**
	 * Stored as the Period, PeriodStart and PeriodEnd attributes. The setters keep each value in
	 * 1-53, but nothing checks that startWeek is not after endWeek.
	 */
	private int nWeek;

	private int startWeek;

	private int endWeek;

	/**
	 * Creates a new weekly keyword. (Used internaly)
	 * 
	 * @param node keyword definition
	 * @param s calendar name
	 */
	protected WeeklyCalendarKeyword(Element node, String s)
	{
		// Values read from the element skip the setters, so there is no 1-53 check and no
		// invalidation. A missing or non-numeric attribute makes Integer.parseInt throw
		// NumberFormatException.
		super.setCalendarName(s);
		setName(new UC4ObjectName(node.getAttribute("name")));
		Element elem = (Element) node.getElementsByTagName("Dynamic").item(0);
		nWeek = Integer.parseInt(elem.getAttribute("Period"));
		startWeek = Integer.parseInt(elem.getAttribute("PeriodStart"));
		endWeek = Integer.parseInt(elem.getAttribute("PeriodEnd"));

		elem = (Element) node.getElementsByTagName("DefDays").item(0);

		// An empty DefDays element means no day is set, so every day flag stays false.
		if (!elem.hasChildNodes())
			return;

		// Tokens are split on ";". Unknown tokens are ignored, and a repeated token just sets the
		// same flag again.
		StringTokenizer st = new StringTokenizer(elem.getFirstChild().getNodeValue(), ";");
		while (st.hasMoreTokens())
		{
			String tmp = st.nextToken();
			if (tmp.equals("MO"))
				monday = true;
			else if (tmp.equals("TU"))
				tuesday = true;
			else if (tmp.equals("WE"))
				wednesday = true;
			else if (tmp.equals("TH"))
				thursday = true;
			else if (tmp.equals("FR"))
				friday = true;
			else if (tmp.equals("SA"))
				saturday = true;
			else if (tmp.equals("SU"))
				sunday = true;
		}
	}

	/**
	 * Create a new instance of a weekly calendar keyword.
	 * 
	 * @param name
	 *            the name of the keyword
	 * @param nweek
	 * @param startweek
	 * @param endweek
	 */
	public WeeklyCalendarKeyword(UC4ObjectName name, int nweek, int startweek, int endweek)
	{
		// Goes through the setters so each value gets the 1-53 range check; the first bad value
		// throws before the later ones are looked at.
		setName(name);
		setNWeek(nweek);
		setStartWeek(startweek);
		setEndWeek(endweek);
	}

	/**
	 * Create a new instance of a weekly calendar keyword. By default, the weekly keyword applies to each week.
	 * 
	 * @param name
	 *            the name of the keyword
	 */
	public WeeklyCalendarKeyword(UC4ObjectName name)
	{
		setName(name);
		// Defaults cover every week from 1 to 53 with no day set.
		nWeek = 1;
		startWeek = 1;
		endWeek = 53;
	}

	/**
	 * @return the end week
	 */
	public int getEndWeek()
	{
		return endWeek;
	}

	/**
	 * @param endWeek
	 *            the new end week
	 */
	public void setEndWeek(int endWeek)
	{
		if (endWeek < 1 || endWeek > 53)
			throw new IllegalArgumentException("EndWeek out of range (1-53):" + endWeek);

		this.endWeek = endWeek;
		// Every setter invalidates the calculated dates so the next calculation sees the new
		// value.
		super.invalidateCalculatedDates();
	}

	/**
	 * @return number of week
	 */
	public int getNWeek()
	{
		return nWeek;
	}

	/**
	 * @param nweek
	 *            the new nweek
	 */
	public void setNWeek(int nweek)
	{
		if (nweek < 1 || nweek > 53)
			throw new IllegalArgumentException("nWeek out of range (1-53):" + nweek);

		this.nWeek = nweek;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return the start week
	 */
	public int getStartWeek()
	{
		return startWeek;
	}

	/**
	 * @param startWeek
	 *            the new start week
	 */
	public void setStartWeek(int startWeek)
	{
		if (startWeek < 1 || startWeek > 53)
			throw new IllegalArgumentException("StartWeek out of range (1-53):" + startWeek);

		this.startWeek = startWeek;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if friday is set in this weekly keyword
	 */
	public boolean isFriday()
	{
		return friday;
	}

	/**
	 * @param friday
	 *            the new flag value
	 */
	public void setFriday(boolean friday)
	{
		this.friday = friday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if Monday is set in this weekly keyword
	 */
	public boolean isMonday()
	{
		return monday;
	}

	/**
	 * @param monday
	 *            the new flag value
	 */
	public void setMonday(boolean monday)
	{
		this.monday = monday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if Saturday is set in this weekly keyword
	 */
	public boolean isSaturday()
	{
		return saturday;
	}

	/**
	 * @param saturday
	 *            the new flag value
	 */
	public void setSaturday(boolean saturday)
	{
		this.saturday = saturday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if Sunday is set in this weekly keyword
	 */
	public boolean isSunday()
	{
		return sunday;
	}

	/**
	 * @param sunday
	 *            the new flag value
	 */
	public void setSunday(boolean sunday)
	{
		this.sunday = sunday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if Thursday is set in this weekly keyword
	 */
	public boolean isThursday()
	{
		return thursday;
	}

	/**
	 * @param thursday
	 *            the new flag value
	 */
	public void setThursday(boolean thursday)
	{
		this.thursday = thursday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if Tuesday is set in this weekly keyword
	 */
	public boolean isTuesday()
	{
		return tuesday;
	}

	/**
	 * @param tuesday
	 *            the new flag value
	 */
	public void setTuesday(boolean tuesday)
	{
		this.tuesday = tuesday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns true if Wednesday is set in this weekly keyword
	 */
	public boolean isWednesday()
	{
		return wednesday;
	}

	/**
	 * @param wednesday
	 *            the new flag value
	 */
	public void setWednesday(boolean wednesday)
	{
		this.wednesday = wednesday;
		super.invalidateCalculatedDates();
	}


	public boolean isStatic()
	{
		return false;
	}

	public boolean isWeekly()
	{
		return true;
	}

	public boolean isMonthly()
	{
		return false;
	}

	public boolean isYearly()
	{
		return false;
	}

	public boolean isGroup()
	{
		return false;
	}

	public boolean isRoll()
	{
		return false;
	}

	/**
	 * Stores a keyword in the objects-structure. (Used internaly)
	 * 
	 * @param doc
	 *            document
	 * @param node
	 *            root node
	 */
	protected void save(XMLDocument doc, Element node)
	{
		Element keywordNode = doc.createElement("Keyword");
		node.appendChild(keywordNode);

		keywordNode.setAttribute("CType", "W");
		keywordNode.setAttribute("ErrMsgInsert", "");
		keywordNode.setAttribute("ErrMsgNr", "0");
		keywordNode.setAttribute("MsgNr", "");
		keywordNode.setAttribute("name", super.getName().getName());
		keywordNode.setAttribute("ValidFrom", "");
		keywordNode.setAttribute("ValidTo", "");
		keywordNode.setAttribute("SType", "A");

		Element dynamicNode = doc.createElement("Dynamic");
		keywordNode.appendChild(dynamicNode);

		dynamicNode.setAttribute("Period", Integer.toString(nWeek));
		dynamicNode.setAttribute("PeriodEnd", Integer.toString(endWeek));
		dynamicNode.setAttribute("PeriodStart", Integer.toString(startWeek));

		StringBuffer buffer = new StringBuffer();

		// Days are always written in MO-to-SU order, whatever order they were set in.
		if (monday)
			buffer.append("MO;");

		if (tuesday)
			buffer.append("TU;");

		if (wednesday)
			buffer.append("WE;");

		if (thursday)
			buffer.append("TH;");

		if (friday)
			buffer.append("FR;");

		if (saturday)
			buffer.append("SA;");

		if (sunday)
			buffer.append("SU;");

		// The trailing separator is dropped, so Monday and Friday give "MO;FR;" and then "MO;FR".
		// With no day set, DefDays gets empty text.
		String days = "";
		if (buffer.length() > 0)
			days = buffer.substring(0, buffer.length() - 1);

		doc.appendTextChild(dynamicNode, "DefDays", days);
	}
}
