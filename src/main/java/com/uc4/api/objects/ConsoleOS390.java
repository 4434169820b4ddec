/*
 * Holds the OS/390 console-event settings: a system name, an OS name and an ordered list of
 * job/message filter pairs, and maps them to and from the event XML. The base class's create picks
 * this class when HostType is "MVS". Its load reads the host name and then calls loadConsole here.
 * The base class's store writes HostDst and HostType first and then calls storeConsole. addFilter,
 * clearFilters, size, the iterator and both XML methods share one filter list, so the order in
 * which filters are added is the order their rows are written.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Management of the ConsoleOS390  definition.
 */
public class ConsoleOS390 extends ConsoleEventSetting implements Iterable<ConsoleOS390.ConsoleOS390Filter>
{
    /**
     * Read from MVS_SysName on load; only setSystemName checks the 8-character limit, so a value
     * taken from XML is kept as it is.
     */
    private String systemName;
    private String osName;
    private List<ConsoleOS390Filter> filter = new ArrayList<ConsoleOS390Filter>();


    @Override
    protected void loadConsole(final XMLDocument document, final Element eventIface)
    {
        this.systemName = document.getNodeValue(eventIface, "MVS_SysName");
        this.osName     = document.getNodeValue(eventIface, "MVS_OSName");

        // Takes the first MVS_Filter element; its row descendants come back in document order, so
        // the list keeps the stored row order.
        final Element filterNode = (Element)eventIface.getElementsByTagName("MVS_Filter").item(0);
        final NodeList filterRows = filterNode.getElementsByTagName("row");
        final int anzRows = filterRows.getLength();

        // Each row is appended to whatever the list already holds.
        for (int i = 0; i < anzRows; i++)
        {
            final Element row = (Element)filterRows.item(i);
            this.filter.add(new ConsoleOS390Filter(row));
        }
    }

    @Override
    protected void storeConsole(XMLDocument document, Element eventIface)
    {
        document.appendTextChild(eventIface, "MVS_SysName", this.systemName);
        document.appendTextChild(eventIface, "MVS_OSName",  this.osName);

        final Element filterNode = document.createElement("MVS_Filter");
        eventIface.appendChild(filterNode);
        // rowCount is the list size at store time, so it equals the number of row children the
        // loop writes.
        filterNode.setAttribute("rowCount", Integer.toString(this.filter.size()));
        for (int i = 0; i < this.filter.size(); i++)
        {
            this.filter.get(i).store(document, filterNode);
        }
    }

    /**
     * Remove all filter values
     */
    public void clearFilters()
    {
        this.filter.clear();
    }

    /**
     * Adds a Filter.
     * @param problem filter to add.
     */
    public void addFilter(final ConsoleOS390Filter problem)
    {
        this.filter.add(problem);
    }

    /**
     * Returns the list's own iterator, so removing through it removes stored filters.
     */
    @Override
    public Iterator<ConsoleOS390Filter> iterator()
    {
        return this.filter.iterator();
    }

    /**
     * Container class with job/msg information
     */
    public static class ConsoleOS390Filter
    {

        private final String jobName;
        private final String messageFilter;

        /**
         * Filter definition
         * @param jobName search for
         * @param messageFilter
         */
        public ConsoleOS390Filter(final String jobName, final String messageFilter)
        {
            // Limits are checked on the raw input: a 32-character name passes and a 33-character
            // one throws. A null argument fails with NullPointerException at the length call.
            if (jobName.length() > 32)
            {
                throw new IllegalArgumentException("Too long (" + 32 + "):" + jobName.length());
            }

            if (messageFilter.length() > 255)
            {
                throw new IllegalArgumentException("Too long (" + 255 + "):" + messageFilter.length());
            }

            // Job names are upper-cased after the check, so "abc" is kept as "ABC"; the message
            // filter keeps its case.
            this.jobName = jobName.toUpperCase();
            this.messageFilter = messageFilter;
        }

        protected void store(final XMLDocument document, final Element filterNode)
        {
            final Element filter = document.createElement("row");
            filterNode.appendChild(filter);
            filter.setAttribute("MVS_Filter1", jobName);
            filter.setAttribute("MVS_MsgFilter", messageFilter);
        }

        /**
         * Called by loadConsole. It takes the attributes as stored, without the length checks or
         * upper-casing of the public constructor. A missing attribute reads as an empty string, as
         * DOM getAttribute returns.
         */
        protected ConsoleOS390Filter (final Element row)
        {
            this.jobName       = row.getAttribute("MVS_Filter1");
            this.messageFilter = row.getAttribute("MVS_MsgFilter");
        }

        public String getJobName()
        {
            return this.jobName;
        }

        public String getMessageFilter()
        {
            return this.messageFilter;
        }

        public String toString()
        {
            return this.jobName + "|" + this.messageFilter;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // Example: jobName "A" (hash 65) and messageFilter "B" (hash 66) give 31*1+65 = 96,
            // then 31*96+66 = 3042. A null field counts as 0, matching equals, which treats two
            // nulls as equal.
            result = prime * result + ((jobName == null) ? 0 : jobName.hashCode());
            result = prime * result + ((messageFilter == null) ? 0 : messageFilter.hashCode());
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
            // Requires the exact same class, so an instance of a subclass never equals a plain
            // filter.
            if (getClass() != obj.getClass())
            {
                return false;
            }
            ConsoleOS390Filter other = (ConsoleOS390Filter)obj;
            if (jobName == null)
            {
                if (other.jobName != null)
                {
                    return false;
                }
            }
            else if (!jobName.equals(other.jobName))
            {
                return false;
            }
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
            return true;
        }
    }

    /**
     * @return system name
     */
    public String getSystemName()
    {
        return systemName;
    }

    /**
     * Max length 8
     * @param systemName system name
     */
    public void setSystemName(String systemName)
    {
        // 8 characters is the limit here and in setOsName: "SYSTEM01" passes and "SYSTEM012"
        // throws.
        if (systemName.length() > 8)
        {
            throw new IllegalArgumentException("Name too long (8):" + systemName.length());
        }
        this.systemName = systemName;
    }

    /**
     * OS Name
     * @return max length 8
     */
    public String getOsName()
    {
        return osName;
    }

    /**
     * Set OS Name
     * @param osName max length 8
     */
    public void setOsName(String osName)
    {
        if (osName.length() > 8)
        {
            throw new IllegalArgumentException("Name too long (8):" + osName.length());
        }
        this.osName = osName;
    }

    @Override
    String hostType()
    {
        return TYPE_OS390;
    }

    public int size()
    {
        return this.filter.size();
    }

    /**
     * Called by the base class's field initializer while the object is still being built, before
     * this class's fields are set, so it returns a constant.
     */
    @Override
    String genericHost()
    {
        return "<OS/390>";
    }

}
