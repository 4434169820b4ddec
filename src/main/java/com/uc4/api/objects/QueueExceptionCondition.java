/*
 * Holds one calendar-based exception for a queue: a calendar condition, a From/To time window, and
 * the slot count, priority and description that apply inside it. Instances are built either
 * through the public constructor, which goes through the validating setters, or from a "row"
 * element that QueueAttributes reads. store writes the same attribute names back, so a loaded row
 * can be saved again. equals and hashCode both cover all six fields.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents a single calendar exception for a Queue.
 * @see QueueExceptionCalendar
 * @see QueueAttributes
 * @see QueueManager
 * @see Queue */
public class QueueExceptionCondition {
	private CalendarCondition cale;
	private Time from;
	private Time to;
	private int maxSlots;
	private int priority;
	private String description;
	
	public QueueExceptionCondition(CalendarCondition cale, Time from, Time to, int maxSlots, int priority, String description) {
		// Every argument goes through its setter, so the null and range checks apply here as well.
		setCalendarCondition(cale);
		setDescription(description);
		setFrom(from);
		setTo(to);
		setPriority(priority);
		setMaxSlots(maxSlots);
	}

	/**
	 * Reads the same attribute names that store writes. It bypasses the setters, so values from
	 * the document are not range-checked; 0 is passed as the fallback for the two numeric
	 * attributes.
	 */
	protected QueueExceptionCondition(XMLDocument exceptionsDoc, Element rowNode) {
		description = rowNode.getAttribute("Description");
		maxSlots    = exceptionsDoc.getIntAttributeValue(rowNode, "MaxSlotsE", 0);
		priority    = exceptionsDoc.getIntAttributeValue(rowNode, "PriorityE", 0);
		from        = new Time(rowNode.getAttribute("From"));
		to          = new Time(rowNode.getAttribute("To"));
		cale        = new CalendarCondition(rowNode);
	}

	protected void store(XMLDocument exceptionsDoc, Element exceptionsNode) {
		Element rowNode = exceptionsDoc.createElement("row");
        exceptionsNode.appendChild(rowNode);
        // The calendar condition writes its own data onto the row before the description, slot,
        // priority and time attributes are added.
        cale.store(rowNode);
		
		rowNode.setAttribute("Description" , description);
		// Numbers are written as decimal text, for example 250 becomes "250", which the XML
		// constructor reads back as an int.
		rowNode.setAttribute("MaxSlotsE"   , Integer.toString(maxSlots));
		rowNode.setAttribute("PriorityE"   , Integer.toString(priority));
		rowNode.setAttribute("From"        , from.toString());
		rowNode.setAttribute("To"          , to.toString());
	}

	public CalendarCondition getCalendarCondition() {
		return cale;
	}
	
	public void setCalendarCondition(CalendarCondition calCond) {
		if (calCond == null) throw new IllegalArgumentException("Calendar Condition cannot be null");
		this.cale = calCond;
	}

	public Time getFrom() {
		return from;
	}

	public void setFrom(Time from) {
		if (from == null) throw new IllegalArgumentException("Parameter Time cannot be null");
		this.from = from;
	}

	public Time getTo() {
		return to;
	}

	public void setTo(Time to) {
		if (to == null) throw new IllegalArgumentException("Parameter Time cannot be null");
		this.to = to;
	}

	public int getMaxSlots() {
		return maxSlots;
	}

	public void setMaxSlots(int maxSlots) {
		// Accepts 0 to 100000 inclusive, so -1 throws here, unlike the queue-level setter in
		// QueueAttributes, which allows -1.
		if (maxSlots<0 || maxSlots>100000) throw new IllegalArgumentException("Max slots value out of range (0-100000):" + maxSlots);
		this.maxSlots = maxSlots;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		// Accepts 0 to 255 inclusive; for example, 256 or -1 throws.
		if (priority<0 || priority>255) throw new IllegalArgumentException("Priority out of range (0-255):" + priority);
		this.priority = priority;
	}

	public String getDescription() {
		return description;
	}

	/** Valid values are any strings of up to 255 character length */
	public void setDescription(String description) {
		if (description.length() > 255) throw new IllegalArgumentException("Description length out of range (255):" + description.length());
		this.description = description;
	}
	
	@Override
	public String toString() {
		// Relies on the calendar condition's own toString for the leading part.
		return cale + ", timeFrom="+from.toString() + ", timeTo=" + to.toString() + ", maxSlots=" + maxSlots + ", priority=" + priority + ", description=" + description;
	}

	@Override
	public int hashCode() {
		// Combines the same six fields that equals compares, so equal objects get equal hash
		// codes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cale == null) ? 0 : cale.hashCode());
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((from == null) ? 0 : from.hashCode());
		result = prime * result + maxSlots;
		result = prime * result + priority;
		result = prime * result + ((to == null) ? 0 : to.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QueueExceptionCondition other = (QueueExceptionCondition) obj;
		if (cale == null) {
			if (other.cale != null)
				return false;
		} else if (!cale.equals(other.cale))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (from == null) {
			if (other.from != null)
				return false;
		} else if (!from.equals(other.from))
			return false;
		if (maxSlots != other.maxSlots)
			return false;
		if (priority != other.priority)
			return false;
		if (to == null) {
			if (other.to != null)
				return false;
		} else if (!to.equals(other.to))
			return false;
		return true;
	}
}
