package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Conditions within events, which are valid if the events are misaligned,
 * referencing calendars. If no conditions are set, then ignoring misalignments is allowed.
 *
 */
public class EventCalendar implements Iterable<EventCalendarItem> {
	
	private boolean dirty;
	private List<EventCalendarItem> caleList=new ArrayList<EventCalendarItem>();
	
	protected EventCalendar(XMLDocument xml) {
		Element calendar=(Element) xml.getElementsByTagName("CALEREF").item(0);
		if(calendar==null) return;
		NodeList rows=calendar.getElementsByTagName("row");
		this.caleList=new ArrayList<EventCalendarItem>(rows.getLength());
		for(int i=0;i<rows.getLength();i++) {
			Element item=(Element) rows.item(i);
			caleList.add(new EventCalendarItem(item));
		}
	}
	
	protected void store(XMLDocument xml,Element parent) {
		if(!dirty) return;
		Element calendar=xml.createElement("CALEREF");
		parent.appendChild(calendar);
		Element cond=xml.createElement("Cond");
		calendar.appendChild(cond);
		cond.setAttribute("rowCount", Integer.toString(caleList.size()));
		
		for(EventCalendarItem item : caleList) {
			Element row=xml.createElement("row");
			cond.appendChild(row);
			item.store(row);
		}
	}
	
	/**
	 * Returns the number of calendar restrictions within events.
	 * @return Number of calendar restrictions within events.
	 */
	public int size() {
		return caleList.size();
	}
	
	@Override
	public Iterator<EventCalendarItem> iterator() {
		// The iterator allows removal, so the list is treated as changed
		dirty=true;
		return caleList.iterator();
	}
	
	/**
	 * Adds a new calendar restriction.
	 * @param item Calendar condition to add.
	 */
	public void add(EventCalendarItem item) {
		caleList.add(item);
		dirty=true;
	}
	
	/**
	 * Deletes all existing calendar conditions.
	 */
	public void clear() {
		caleList.clear();
		dirty=true;
	}
	

}
