/*
 * Holds the OS/400 console-event settings: a message type, a severity and an ordered list of
 * message-ID/filter pairs, and maps them to and from the event XML. The base class's create
 * selects it for HostType "OS400" and calls load, which reads the host name and then calls
 * loadConsole. store writes HostDst and HostType and then calls storeConsole. add, clearFilters,
 * size, the iterator and the two XML methods all share the filters list, so rows are written in
 * the order filters were added or loaded.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Management of the ConsoleOS400  definition.
 */
public class ConsoleOS400  extends ConsoleEventSetting implements Iterable<ConsoleOS400.ConsoleOS400Filter>
{
    private String messageType;
    private String severity;

    private List<ConsoleOS400Filter> filters = new ArrayList<ConsoleOS400Filter>();

    @Override
    protected void loadConsole(final XMLDocument document, final Element eventIface)
    {
        this.messageType = document.getNodeValue(eventIface, "OS400_MsgType");
        this.severity    = document.getNodeValue(eventIface, "OS400_Severity");

        // Uses only the first OS400_Filter element. Its row descendants arrive in document order
        // and are appended to whatever the list already holds.
        final Element filterNode  = (Element)eventIface.getElementsByTagName("OS400_Filter").item(0);
        final NodeList filterRows = filterNode.getElementsByTagName("row");
        final int anzRows = filterRows.getLength();

        for (int i = 0; i < anzRows; i++)
        {
            final Element row = (Element)filterRows.item(i);
            this.filters.add(new ConsoleOS400Filter(row));
        }
    }

    @Override
    protected void storeConsole(XMLDocument document, Element eventIface)
    {
        document.appendTextChild(eventIface, "OS400_MsgType", this.messageType);
        document.appendTextChild(eventIface, "OS400_Severity", this.severity);

        final Element filterNode = document.createElement("OS400_Filter");
        eventIface.appendChild(filterNode);
        // rowCount is written from the list size, so it matches the row children the loop adds.
        filterNode.setAttribute("rowCount", Integer.toString(this.filters.size()));
        for (int i = 0; i < this.filters.size(); i++)
        {
            this.filters.get(i).store(document, filterNode);
        }
    }

    /**
     * Remove all filter values
     */
    public void clearFilters()
    {
        this.filters.clear();
    }

    public int size()
    {
        return this.filters.size();
    }

    /**
     * Returns the list's own iterator, so removing through it removes stored filters.
     */
    @Override
    public Iterator<ConsoleOS400Filter> iterator()
    {
        return this.filters.iterator();
    }

    public void add(final ConsoleOS400Filter filter)
    {
        this.filters.add(filter);
    }

    @Override
    String hostType()
    {
        return TYPE_OS400;
    }

    public String getMessageType()
    {
       return this.messageType;
    }

    /**
     * Set message type.
     * @param messageType length 2
     */
    public void setMessageType(final String messageType)
    {
        // At most 2 characters are accepted, so "*A" passes and "ABC" throws. A null value fails
        // with NullPointerException at the length call.
        if (messageType.length() > 2)
        {
            throw new IllegalArgumentException("Too long (" + 2 + "):" + messageType.length());
        }
        this.messageType = messageType;
    }

    public String getSeverity()
    {
        return this.severity;
    }

    /**
     * No check is made here; any value, null included, is kept and later written as
     * OS400_Severity.
     */
    public void setSeverity(final String severity)
    {
        this.severity = severity;
    }

    /**
     * Container class with message ID/filter information
     * Maps OS400_Filter
     */
    public static class ConsoleOS400Filter
    {
        private final String messageID;
        private final String messageFilter;

        /**
         * Called by loadConsole. A missing attribute reads as an empty string, as DOM getAttribute
         * returns.
         */
        protected ConsoleOS400Filter (final Element row)
        {
            this.messageID     = row.getAttribute("OS4_Filter1");
            this.messageFilter = row.getAttribute("OS4_MsgFilter");
        }

        protected void store(final XMLDocument document, final Element filterNode)
        {
            final Element filter = document.createElement("row");
            filterNode.appendChild(filter);
            filter.setAttribute("OS4_Filter1",   this.messageID);
            filter.setAttribute("OS4_MsgFilter", this.messageFilter);
        }

        /**
         * Unlike the OS/390 filter, this constructor checks no lengths and keeps both values
         * unchanged.
         */
        public ConsoleOS400Filter(final String messageID, final String messageFilter)
        {
            this.messageID     = messageID;
            this.messageFilter = messageFilter;
        }

        /**
         * Message ID
         * @return Message ID
         */
        public String getMessageID()
        {
            return this.messageID;
        }

        /**
         * Message Filter
         * @return Message Filter
         */
        public String getMessageFilter()
        {
            return this.messageFilter;
        }

        public String toString()
        {
            return this.messageID + "|" + this.messageFilter;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // The filter is hashed before the ID. With ID "A" (65) and filter "B" (66), the result
            // is 31+66 = 97, then 31*97+65 = 3072. A null field counts as 0, matching equals.
            result = prime * result + ((messageFilter == null) ? 0 : messageFilter.hashCode());
            result = prime * result + ((messageID == null) ? 0 : messageID.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            // Requires the exact same class, so a subclass instance never equals this type.
            if (getClass() != obj.getClass())
            {
                return false;
            }
            ConsoleOS400Filter other = (ConsoleOS400Filter)obj;
            if (messageFilter == null)
            {
                if (other.messageFilter != null)
                {
                    return false;
                }
            }
            else if (!messageFilter.equals(other.messageFilter))
            {
                return false;
            }
            if (messageID == null)
            {
                if (other.messageID != null)
                {
                    return false;
                }
            }
            else if (!messageID.equals(other.messageID))
            {
                return false;
            }
            return true;
        }
    }

    /**
     * Called by the base class's field initializer during construction, before this class's fields
     * are set, so it must not depend on instance state.
     */
    @Override
    String genericHost()
    {
        return "<OS/400>";
    }
}
