/*
 * Represents a group-type calendar keyword built from three lists of calendar conditions, stored
 * under the XML child elements A, N and O. The package-level constructor parses these lists from a
 * keyword element, and save writes them back under a Group element in the same A, N, O order, so a
 * loaded keyword round-trips. Each method that hands out or changes a list first calls
 * invalidateCalculatedDates, so previously calculated dates are dropped before the conditions can
 * change.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GroupCalendarKeyword extends CalendarKeyword
{
	/**
	 * The lists map to XML elements: one to O, all to A, none to N. Both constructors create all
	 * three as empty lists, so none of them is null afterwards.
	 */
	private List<CalendarCondition> one;
	private List<CalendarCondition> all;
	private List<CalendarCondition> none;

	protected GroupCalendarKeyword(Element keywordNode, String calendarName)
	{
		super();
		
		one = new ArrayList<CalendarCondition>();
		all = new ArrayList<CalendarCondition>();
		none = new ArrayList<CalendarCondition>();

		super.setCalendarName(calendarName);
		setName(new UC4ObjectName(keywordNode.getAttribute("name")));
		Element element;
		// Each of A, N and O is expected to exist; if one is missing, item(0) returns null and the
		// getAttribute call throws a NullPointerException.
		element = (Element)keywordNode.getElementsByTagName("A").item(0);
		
		// Only a flag of exactly "1" loads rows; any other value, including the "0" that
		// saveConditions writes for an empty list, leaves the list empty.
		if(element.getAttribute("flag").equals("1"))
		{
			NodeList nl;
			Element rowElement;
			// getElementsByTagName returns the descendant row elements in document order, so
			// conditions keep their stored order.
			nl = element.getElementsByTagName("row");
	
			for(int i=0; i<nl.getLength(); i++)
			{
				rowElement = (Element)nl.item(i);
	
				CalendarCondition c = new CalendarCondition(rowElement);
				all.add(c);
			}
		}
		
		element = (Element)keywordNode.getElementsByTagName("N").item(0);
		if(element.getAttribute("flag").equals("1"))
		{
			NodeList nl;
			Element rowElement;
			
			nl = element.getElementsByTagName("row");
			for(int i=0; i<nl.getLength(); i++)
			{
				rowElement = (Element)nl.item(i);
	
				CalendarCondition c = new CalendarCondition(rowElement);
				none.add(c);
			}
		}

		element = (Element)keywordNode.getElementsByTagName("O").item(0);
		if(element.getAttribute("flag").equals("1"))
		{
			NodeList nl;
			Element rowElement;
			
			nl = element.getElementsByTagName("row");
	
			for(int i=0; i<nl.getLength(); i++)
			{
				rowElement = (Element)nl.item(i);

				CalendarCondition c = new CalendarCondition(rowElement);
				one.add(c);
			}
		}
	}

	/**
	 * Creates a keyword with no conditions and no calendar name set, for building a new keyword in
	 * code.
	 */
	public GroupCalendarKeyword(UC4ObjectName keywordName)
	{
		super();
		
		super.setName(keywordName);

		one = new ArrayList<CalendarCondition>();
		all = new ArrayList<CalendarCondition>();
		none = new ArrayList<CalendarCondition>();
	}
	
	/**
	 * The iterator runs over the live list, so its remove can change the conditions; invalidating
	 * first keeps cached dates from outliving such a change.
	 */
	public Iterator<CalendarCondition> oneIterator()
	{
		super.invalidateCalculatedDates();

		return one.iterator();
	}

	public Iterator<CalendarCondition> allIterator()
	{
		super.invalidateCalculatedDates();

		return all.iterator();
	}

	public Iterator<CalendarCondition> noneIterator()
	{
		super.invalidateCalculatedDates();

		return none.iterator();
	}


	public void addCalendarConditionAll(CalendarCondition condition)
	{
		super.invalidateCalculatedDates();
		all.add(condition);
	}
	
	public void addCalendarConditionOne(CalendarCondition condition)
	{
		super.invalidateCalculatedDates();

		one.add(condition);
	}

	public void addCalendarConditionNone(CalendarCondition condition)
	{
		super.invalidateCalculatedDates();

		none.add(condition);
	}
	
	/**
	 * Returns always false
	 */
	@Override
	public boolean isStatic()
	{
		return false;
	}
	
	/**
	 * Returns always false
	 */
	@Override
	public boolean isWeekly()
	{
		return false;
	}

	/**
	 * Returns always false
	 */
	@Override
	public boolean isMonthly()
	{
		return false;
	}

	/**
	 * Returns always false
	 */
	@Override
	public boolean isYearly()
	{
		return false;
	}

	/**
	 * Returns always true
	 */
	@Override
	public boolean isGroup()
	{
		return true;
	}

	/**
	 * Returns always false
	 */
	@Override
	public boolean isRoll()
	{
		return false;
	}
	
	/**
	 * Writes a Keyword element with CType "G" and fixed empty validity and message attributes,
	 * then one Group child holding the A, N and O lists.
	 */
	@Override
	protected void save(XMLDocument document, Element calendarElement)
	{
		Element keywordElement = document.createElement("Keyword");
		calendarElement.appendChild(keywordElement);
		
		keywordElement.setAttribute("CType", "G");
		keywordElement.setAttribute("ErrMsgInsert", "");
		keywordElement.setAttribute("ErrMsgNr", "0");
		keywordElement.setAttribute("MsgNr", "");
		keywordElement.setAttribute("name", this.getName().getName());
		keywordElement.setAttribute("ValidFrom", "");
		keywordElement.setAttribute("ValidTo", "");
		
		Element groupElement = document.createElement("Group");
		keywordElement.appendChild(groupElement);
		
		saveConditions(all, "A", groupElement, document);
		saveConditions(none, "N", groupElement, document);
		saveConditions(one, "O", groupElement, document);
	}

	private void saveConditions(List<CalendarCondition> list, String flag,
			Element groupElement, XMLDocument document)
	{
		Element typeElement = document.createElement(flag);
		groupElement.appendChild(typeElement);
		// Flag "0" marks an empty list, which the parsing constructor then skips; for example, two
		// conditions give flag "1" and two row children.
		typeElement.setAttribute("flag", list.size() == 0 ? "0" : "1");
		
		for (CalendarCondition condition : list)
		{
			Element conditionElement = document.createElement("row");
			condition.store(conditionElement);
			typeElement.appendChild(conditionElement);
		}
	}
}
