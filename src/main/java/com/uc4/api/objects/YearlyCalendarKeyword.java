package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class represents a Yearly Calendar Keyword on an AE server: a period of years, with either
 * defined days of the year or an interval of days counted from the beginning or the end of the
 * year. It is a part of a Calendar object.
 * 
 * @see Calendar
 */
public class YearlyCalendarKeyword extends CalendarKeyword
{
	private int nYear;
	private int periodStart;
	private int periodEnd;
	private boolean definedInterval;
	private boolean intervalBeginOfYear;
	private int intervalEveryDay;
	private Integer intervalStartDay;
	private Integer intervalEndDay;
	private List<Integer> dates = new ArrayList<Integer>();

	/**
	 * Creates a new yearly keyword from its XML. (Used internaly) The Dynamic child is required,
	 * and in defined-days mode (SType other than "I") also DefDays, with the days of the year
	 * separated by ";".
	 * 
	 * @param node keyword definition
	 * @param s calendar name
	 */
	protected YearlyCalendarKeyword(Element node, String s)
	{
		super.setCalendarName(s);
		setName(new UC4ObjectName(node.getAttribute("name")));
		definedInterval = node.getAttribute("SType").equals("I");
		Element dyn = (Element) node.getElementsByTagName("Dynamic").item(0);
		intervalBeginOfYear = dyn.getAttribute("Direction").equals("B");
		nYear = Integer.parseInt(dyn.getAttribute("Period"));
		periodStart = Integer.parseInt(dyn.getAttribute("PeriodStart"));
		periodEnd = Integer.parseInt(dyn.getAttribute("PeriodEnd"));
		intervalEveryDay = Integer.parseInt(dyn.getAttribute("Interval"));
		if (definedInterval)
		{
			intervalStartDay = Integer.valueOf(dyn.getAttribute("IntervalStart"));
			intervalEndDay = Integer.valueOf(dyn.getAttribute("IntervalEnd"));
		}
		else
		{
			Element dd = (Element) node.getElementsByTagName("DefDays").item(0);
			if (dd.hasChildNodes())
			{
				StringTokenizer tok = new StringTokenizer(dd.getFirstChild().getNodeValue(), ";");
				while (tok.hasMoreTokens())
				{
					dates.add(Integer.valueOf(tok.nextToken()));
				}
			}
		}
	}

	@Override
	public boolean isStatic()
	{
		return false;
	}

	@Override
	public boolean isWeekly()
	{
		return false;
	}

	@Override
	public boolean isMonthly()
	{
		return false;
	}

	/**
	 * @return always true for a yearly keyword
	 */
	@Override
	public boolean isYearly()
	{
		return true;
	}

	@Override
	public boolean isGroup()
	{
		return false;
	}

	@Override
	public boolean isRoll()
	{
		return false;
	}

	/**
	 * Appends this keyword as XML to the given parent element, in the form the constructor reads.
	 */
	@Override
	protected void save(XMLDocument xmlDoc, Element parent)
	{
		Element main = xmlDoc.createElement("Keyword");
		parent.appendChild(main);
		main.setAttribute("CType", "Y");
		main.setAttribute("ErrMsgInsert", "");
		main.setAttribute("ErrMsgNr", "0");
		main.setAttribute("MsgNr", "");
		main.setAttribute("name", this.getName().getName());
		main.setAttribute("ValidFrom", "");
		main.setAttribute("ValidTo", "");
		main.setAttribute("SType", definedInterval ? "I" : "A");
		Element detail = xmlDoc.createElement("Dynamic");
		main.appendChild(detail);
		detail.setAttribute("Direction", intervalBeginOfYear ? "B" : "E");
		detail.setAttribute("Interval", Integer.toString(intervalEveryDay));
		detail.setAttribute("Period", Integer.toString(nYear));
		detail.setAttribute("PeriodEnd", Integer.toString(periodEnd));
		detail.setAttribute("PeriodStart", Integer.toString(periodStart));
		detail.setAttribute("IntervalStart", definedInterval ? intervalStartDay.toString() : "");
		detail.setAttribute("IntervalEnd", definedInterval ? intervalEndDay.toString() : "");
		if (definedInterval)
			return;
		StringBuilder buf = new StringBuilder();
		for (Integer day : dates)
		{
			if (buf.length() > 0)
				buf.append(';');
			buf.append(day);
		}
		xmlDoc.appendTextChild(detail, "DefDays", buf.toString());
	}
}
