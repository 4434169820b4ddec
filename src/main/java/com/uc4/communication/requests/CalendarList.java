package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request to receive a list of all available calendars.
 * 
 */
public class CalendarList extends XMLRequest implements Iterable<CalendarList.CalendarListItem>
{
    private String type;
    private List<CalendarListItem> list;
    private String src;
    private CalendarListItem calendar;

    /**
     * Creates a new <code>CalendarList</code> request
     */
    public CalendarList()
    {
        type = "CALE"; //$NON-NLS-1$
        src = "oh"; //$NON-NLS-1$
    }

    /**
     * Creates a new <code>CalendarList</code> request to get detailed information about the specified calendar
     * 
     * @param calendar
     *            The calendar returned form the calendar list
     * @throws IllegalArgumentException
     *             if {@code calendar} is null
     */
    public CalendarList(CalendarListItem calendar)
    {
        if (calendar == null) throw new IllegalArgumentException("Parameter calendar must not be null");

        this.calendar = calendar;
        type = ""; //$NON-NLS-1$
        src = "okb"; //$NON-NLS-1$
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "getlist"); //$NON-NLS-1$ //$NON-NLS-2$
        header.setAttribute("type", type); //$NON-NLS-1$
        header.setAttribute("param", ""); //$NON-NLS-1$ //$NON-NLS-2$
        if (calendar != null) header.setAttribute("idnr", calendar.getId());
    }

    @Override
    protected String getSrc()
    {
        return src;
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con)
    {
        NodeList rows = doc.getElementsByTagName("itm"); //$NON-NLS-1$
        list = new ArrayList<CalendarListItem>(rows.getLength());
        for (int i = 0; i < rows.getLength(); i++)
        {
            Element el = (Element) rows.item(i);
            String value = el.getAttribute("value"); //$NON-NLS-1$
            if (value.length() != 0) list.add(new CalendarListItem(el.getAttribute("id"), value)); //$NON-NLS-1$
        }
    }

    /**
     * Finds the first calendar in the list with the specified name
     * 
     * @param name
     *            Name of the calendar to search for
     * @return The calendar or <code>null</code> if not found
     */
    public CalendarListItem find(String name)
    {
        if (list == null) return null;

        for (CalendarListItem cal : list)
            if (cal.getName().equals(name)) return cal;

        return null;
    }

    /**
     * Returns the number of calendars returned by the request
     * 
     * @return The size of the returned object, or -1 if no response has been received
     */
    public int size()
    {
        if (list == null) return -1;
        return list.size();
    }

    /**
     * Returns an iterator over all returned elements.
     * 
     * @return The iterator over the whole returned list, empty if no response has been received
     */
    @Override
    public Iterator<CalendarListItem> iterator()
    {
        if (list == null) return new ArrayList<CalendarListItem>().iterator();

        return new NoRemoveIterator<CalendarListItem>(list.iterator());
    }

    /**
     * Represents a single calendar item returned by the calendar list
     * 
     */
    public static class CalendarListItem
    {
        private String id;
        private String name;

        CalendarListItem(String id, String name)
        {
            this.id = id;
            this.name = name;
        }

        /**
         * Returns the ID of the calendar.<br>
         * The ID is a unique numerical identifier on the Automation Engine
         * 
         * @return A unique numerical ID
         */
        public String getId()
        {
            return id;
        }

        /**
         * Returns the name of the calendar
         * 
         * @return The name
         */
        public String getName()
        {
            return name;
        }

        /**
         * Returns the name of the calendar
         * 
         * @return The name
         */
        @Override
        public String toString()
        {
            return name;
        }
    }
}
