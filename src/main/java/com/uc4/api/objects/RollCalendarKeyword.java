/*
 * Defines a calendar keyword whose days are taken from another calendar keyword. Those days can be
 * shifted by a signed number of days, with an optional adjustment calendar, and are then checked
 * against a list of RollCalendarCollision rules. The protected constructor reads a Keyword element
 * with its Roll child and collision rows. save writes the same shape back, and
 * RollCalendarCollision.store fills each row. Every mutator, and collisionIterator, calls
 * invalidateCalculatedDates on the base class so that dates derived earlier are not reused after a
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

public class RollCalendarKeyword extends CalendarKeyword {

	private CalendarCondition sourceCalendar;
	private int adjustDays;
	private CalendarCondition adjustmentCalendar;
	private List<RollCalendarCollision> collisions;

	/**
	 * The keyword's own name and the keyword parts of the source and adjustment conditions get the
	 * literal prefix -INVALID-CALE-KEYWORD- before the attribute value; calendar names and
	 * collision rows are read as is.
	 */
	protected RollCalendarKeyword(Element element, String calendarName) {
		super.setCalendarName(calendarName);
		collisions = new ArrayList<>();
		setName(new UC4ObjectName("-INVALID-CALE-KEYWORD-" + element.getAttribute("name")));

		Element roll = (Element) element.getElementsByTagName("Roll").item(0);
		sourceCalendar = new CalendarCondition(new UC4ObjectName(roll.getAttribute("RCaleName")),
				new UC4ObjectName("-INVALID-CALE-KEYWORD-" + roll.getAttribute("RCaleNameKey")));

		// When RCaleAdjust is "0" the adjustment fields keep their defaults: adjustDays 0 and a
		// null adjustmentCalendar.
		if (!roll.getAttribute("RCaleAdjust").equals("0")) {
			adjustDays = Integer.parseInt(roll.getAttribute("RCaleOffset"));
			String operator = roll.getAttribute("RCaleOperator");
			// Same sign rule as collisions: RCaleOffset "2" with "-" gives -2, and with "Skip"
			// gives 0.
			if (operator.equals("-")) {
				adjustDays *= -1;
			} else if (operator.equals("Skip")) {
				adjustDays = 0;
			}

			// The adjustment calendar is read only inside the adjustment branch, and only when
			// RCaleRef is "1".
			if (roll.getAttribute("RCaleRef").equals("1")) {
				adjustmentCalendar = new CalendarCondition(new UC4ObjectName(roll.getAttribute("RRCaleName")),
					new UC4ObjectName("-INVALID-CALE-KEYWORD-" + roll.getAttribute("RRCaleNameKey")));
			}
		}

		// getElementsByTagName searches all descendants, so every row element under the keyword
		// becomes a collision, in document order.
		NodeList rows = element.getElementsByTagName("row");

		for (int i = 0; i < rows.getLength(); i++) {
			Element row = (Element) rows.item(i);
			collisions.add(new RollCalendarCollision(row));
		}
	}

	/**
	 * Invalidates up front because the returned ArrayList iterator supports remove, which can
	 * change the collisions without any further call here.
	 */
	public Iterator<RollCalendarCollision> collisionIterator() {
		super.invalidateCalculatedDates();
		return collisions.iterator();
	}

	/**
	 * adds a collision to this roll calendar
	 * 
	 * @param collision - collision to add
	 */
	public void addCollision(RollCalendarCollision collision) {
		super.invalidateCalculatedDates();
		collisions.add(collision);
	}

	/**
	 * removes a collision from this roll calendar
	 * 
	 * @param collision - collision to remove
	 */
	public boolean removeCollision(RollCalendarCollision collision) {
		super.invalidateCalculatedDates();
		// Returns false when no element matches. ArrayList removal calls equals on the argument,
		// so a collision with a null in-calendar also removes the first otherwise-equal one that
		// has an in-calendar.
		return collisions.remove(collision);
	}

	/**
	 * returns the number of collisions
	 * 
	 * @return number of collisions
	 */
	public int collionsSize() {
		return collisions.size();
	}

	/**
	 * create a new roll calendar keyword
	 * 
	 * @param name - name of keyword
	 * @param sourceCalendar - calendar on which base days are calculated
	 */
	public RollCalendarKeyword(UC4ObjectName name, CalendarCondition sourceCalendar) {
		super.setName(name);
		this.sourceCalendar = sourceCalendar;
		collisions = new ArrayList<>();
	}

	public int getAdjustDays() {
		return adjustDays;
	}

	public void setAdjustDays(int adjustDays) {
		this.adjustDays = adjustDays;
		super.invalidateCalculatedDates();
	}

	public CalendarCondition getAdjustmentCalendar() {
		return adjustmentCalendar;
	}

	public void setAdjustmentCalendar(CalendarCondition adjustmentCalendar) {
		this.adjustmentCalendar = adjustmentCalendar;
		super.invalidateCalculatedDates();
	}

	public CalendarCondition getSourceCalendar() {
		return sourceCalendar;
	}

	public void setSourceCalendar(CalendarCondition sourceCalendar) {
		this.sourceCalendar = sourceCalendar;
		super.invalidateCalculatedDates();
	}

	@Override
	public boolean isStatic() {
		return false;
	}

	@Override
	public boolean isWeekly() {
		return false;
	}

	@Override
	public boolean isMonthly() {
		return false;
	}

	@Override
	public boolean isYearly() {
		return false;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public boolean isRoll() {
		return true;
	}

	@Override
	protected void save(XMLDocument xml, Element root) {
		Element keyword = xml.createElement("Keyword");
		root.appendChild(keyword);
		keyword.setAttribute("CType", "R");
		keyword.setAttribute("ErrMsgInsert", "");
		keyword.setAttribute("ErrMsgNr", "0");
		keyword.setAttribute("MsgNr", "0");
		keyword.setAttribute("name", getName().getName());
		keyword.setAttribute("ValidFrom", "");
		keyword.setAttribute("ValidTo", "");
		keyword.setAttribute("SType", "");

		Element roll = xml.createElement("Roll");
		keyword.appendChild(roll);
		// RCaleAdjust records whether a shift is stored: adjustDays -4 is written as "1", offset
		// "4" and operator "-", while 0 is written as "0".
		roll.setAttribute("RCaleAdjust", adjustDays == 0 ? "0" : "1");
		roll.setAttribute("RCaleOffset", Integer.toString(Math.abs(adjustDays)));
		roll.setAttribute("RCaleOperator", adjustDays > 0 ? "+" : "-");
		roll.setAttribute("RCaleName", sourceCalendar.getName().getName());
		roll.setAttribute("RCaleNameKey", sourceCalendar.getKeyword().getName());
		roll.setAttribute("RCaleRefIdnr", "0");
		roll.setAttribute("RCaleIdnr", "0");
		// RCaleRef is "1" exactly when an adjustment calendar is set; otherwise both RR attributes
		// are written empty.
		roll.setAttribute("RCaleRef", adjustmentCalendar != null ? "1" : "0");

		if (adjustmentCalendar != null) {
			roll.setAttribute("RRCaleName", adjustmentCalendar.getName().getName());
			roll.setAttribute("RRCaleNameKey", adjustmentCalendar.getKeyword().getName());
		} else {
			roll.setAttribute("RRCaleName", "");
			roll.setAttribute("RRCaleNameKey", "");
		}

		Element collisionsElement = xml.createElement("Collisions");
		roll.appendChild(collisionsElement);

		// Because it goes through collisionIterator, saving also invalidates the calculated dates.
		Iterator<RollCalendarCollision> it = collisionIterator();
		while (it.hasNext()) {
			Element row = xml.createElement("row");
			collisionsElement.appendChild(row);
			it.next().store(row);
		}
	}
}
