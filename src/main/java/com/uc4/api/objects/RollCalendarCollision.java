/*
 * Holds one collision rule of a roll calendar keyword: a calendar condition to test, a signed day
 * offset, and an optional calendar the shifted day is checked in. Callers build it through the
 * public constructors, and the protected constructor reads it from a collision row element. store
 * writes it back to a row element. On the way out the signed offset is split into an absolute
 * Offset attribute and an Operator attribute, and on the way in the two are joined again, so the
 * constructor and store must stay in step.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

import org.w3c.dom.Element;

public class RollCalendarCollision {

	private CalendarCondition collisionCalendar;
	private int offset;
	private CalendarCondition inCalendar;

	/**
	 * Passes the offset through setOffset, so values outside -365..365 throw
	 * IllegalArgumentException; inCalendar stays null here.
	 */
	public RollCalendarCollision(CalendarCondition collisionCalendar, int offset) {
		this.collisionCalendar = collisionCalendar;
		setOffset(offset);
	}

	public RollCalendarCollision(CalendarCondition collisionCalendar, int offset, CalendarCondition inCalendar) {
		this.collisionCalendar = collisionCalendar;
		setOffset(offset);
		this.inCalendar = inCalendar;
	}

	/**
	 * Always builds a non-null inCalendar, even when the RCale attributes are empty, and takes
	 * Offset as read rather than going through setOffset.
	 */
	protected RollCalendarCollision(Element element) {
		collisionCalendar = new CalendarCondition(new UC4ObjectName(element.getAttribute("CaleName")), new UC4ObjectName(element.getAttribute("CaleKeyName")));
		inCalendar = new CalendarCondition(new UC4ObjectName(element.getAttribute("RCaleName")), new UC4ObjectName(element.getAttribute("RCaleNameKey")));
		String operator = element.getAttribute("Operator");

		offset = Integer.parseInt(element.getAttribute("Offset"));

		// Operator "-" negates and "Skip" forces zero; any other value, such as "+", keeps the
		// parsed number. Offset "3" with "-" gives -3.
		if (operator.equals("-")) {
			offset *= -1;
		} else if (operator.equals("Skip")) {
			offset = 0;
		}
	}

	public CalendarCondition getCollisionCalendar() {
		return collisionCalendar;
	}

	public void setCollisionCalendar(CalendarCondition collisionCalendar) {
		this.collisionCalendar = collisionCalendar;
	}

	public CalendarCondition getInCalendar() {
		return inCalendar;
	}

	public void setInCalendar(CalendarCondition inCalendar) {
		this.inCalendar = inCalendar;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Both bounds are inclusive: 365 and -365 are accepted, while 366 throws before the field
	 * changes.
	 */
	public void setOffset(int offset) {
		if (offset < -365 || offset > 365) {
			throw new IllegalArgumentException("Offset out of range (-365-365):" + offset);
		}
		this.offset = offset;
	}

	/**
	 * stores the roll calendar collision data to a row node (Do NOT call this!)
	 * 
	 * @param parent - row node to store to
	 */
	protected void store(Element parent) {
		parent.setAttribute("CaleIdnr", "0");
		parent.setAttribute("CaleKeyName", collisionCalendar.getKeyword().getName());
		parent.setAttribute("CaleName", collisionCalendar.getName().getName());
		parent.setAttribute("Offset", Integer.toString(Math.abs(offset)));

		// Reverses the constructor's split: -3 is written as Offset "3" with "-", 5 as "5" with
		// "+", and 0 as "0" with "Skip".
		String operator = "Skip";
		if (offset > 0) {
			operator = "+";
		} else if (offset < 0) {
			operator = "-";
		}
		parent.setAttribute("Operator", operator);
		parent.setAttribute("RCaleIdnr", "0");

		// A null inCalendar is written as two empty attributes rather than left out, so the row
		// always carries the RCale attributes.
		if (inCalendar == null) {
			parent.setAttribute("RCaleNameKey", "");
			parent.setAttribute("RCaleName", "");
		} else {
			parent.setAttribute("RCaleNameKey", inCalendar.getKeyword().getName());
			parent.setAttribute("RCaleName", inCalendar.getName().getName());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RollCalendarCollision)) return false;
		RollCalendarCollision other = (RollCalendarCollision) obj;

		if (!other.collisionCalendar.equals(collisionCalendar)) return false;
		if (other.getOffset() != getOffset()) return false;
		if (other.inCalendar != null && inCalendar != null && !other.inCalendar.equals(inCalendar)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// inCalendar is left out, as equals lets a null inCalendar match any.
		return collisionCalendar.hashCode() + offset;
	}

	@Override
	public String toString() {
		return "COLLISION=" + collisionCalendar.toString() + ", OFFSET=" + offset + ", INCALE=" + inCalendar;
	}
}
