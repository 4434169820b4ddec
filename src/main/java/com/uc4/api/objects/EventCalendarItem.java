package com.uc4.api.objects;

import com.uc4.api.Time;

import org.w3c.dom.Element;

/**
 * One calendar item for an event. Part of the collection {@link EventCalendar}.
 */
public class EventCalendarItem {
	private final CalendarCondition cond;
	private final Time from;
	private final Time to;
	
	protected EventCalendarItem (Element el) {
		this.cond=new CalendarCondition(el);
		this.from=new Time(el.getAttribute("From"));
		this.to=new Time(el.getAttribute("To"));
	}
	
	/**
	 * Creates an instance of conditions for the interval {@code from} until {@code to}.
	 * @param cond Calendar configuration
	 * @param from From which point of time the condition is valid.
	 * @param to Until which point of time the condition is valid.
	 */
	public EventCalendarItem(CalendarCondition cond,Time from,Time to) {
		this.cond=cond;
		this.from=from;
		this.to=to;
	}

	/**
	 * Returns the definition of the calendar condition.
	 * @return Definition of the calendar condition.
	 */
	public CalendarCondition getCond() {
		return cond;
	}

	/**
	 * Start time of the validity of the condition within the event.
	 * @return Start time of the validity of the condition within the event.
	 */
	public Time getFrom() {
		return from;
	}

	/**
	 * End time validity of the condition within the event.
	 * @return End time validity of the condition within the event.
	 */
	public Time getTo() {
		return to;
	}
	
	protected void store(Element el) {
		cond.store(el);
		el.setAttribute("From", from.toString());
		el.setAttribute("To", to.toString());
	}
	
	

}
