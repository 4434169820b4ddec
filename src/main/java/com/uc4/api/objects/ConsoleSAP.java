/*
 * Holds the SAP (R3) console-event settings: a data-source selector and two separate filter lists,
 * one for event history and one for XI communication channels. The base class's create builds it
 * for HostType "R3", and load calls loadConsole after reading the host name. store calls
 * storeConsole after writing HostDst and HostType. Both lists are read and written whatever source
 * is selected, so switching the source keeps the other list's filters; only size looks at the
 * selector. Each filter type validates its fields in its public constructor, but not when it is
 * built from an XML row.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Change Console Parameters for SAP
 */
public class ConsoleSAP extends ConsoleEventSetting
{
    /**
     * These two codes are the only values datasource takes: the select methods and loadConsole
     * each assign one of them, and the two is methods compare against them.
     */
    private static final int        DATASOURCE_EVENT_HISTORY = 1;
    private static final int        DATASOURCE_XI_COMMUNICATION_CHANNELS = 2;
    // Stored as R3_EventSubType: "S1" = event history, "S2" = XI communication channels
    private int                                  datasource = DATASOURCE_EVENT_HISTORY;
    private List<ConsoleSAP.EventHistoryFilter> filterHistory = new ArrayList<ConsoleSAP.EventHistoryFilter>();
    private List<ConsoleSAP.XIChannelFilter>    filterXIChannels = new ArrayList<ConsoleSAP.XIChannelFilter>();


    @Override
    protected void loadConsole(XMLDocument document, Element eventIface)
    {
        // Only the exact string "S1" selects event history. "S2" and any other value, an empty
        // string included, select XI channels.
        String node = document.getNodeValue(eventIface, "R3_EventSubType");
        if (node.equals("S1"))
        {
            this.datasource = DATASOURCE_EVENT_HISTORY;
        }
        else
        {
            this.datasource = DATASOURCE_XI_COMMUNICATION_CHANNELS;
        }

        // Both filter blocks are read whichever source is selected, and their rows are appended in
        // document order to the lists already held.
        final Element filterNode  = (Element)eventIface.getElementsByTagName("R3_S1_Filter").item(0);
        final NodeList filterRows = filterNode.getElementsByTagName("row");
        final int anzRows = filterRows.getLength();

        for (int i = 0; i < anzRows; i++)
        {
            final Element row = (Element)filterRows.item(i);
            this.filterHistory.add(new ConsoleSAP.EventHistoryFilter(row));
        }

        final Element filterNode2  = (Element)eventIface.getElementsByTagName("R3_S2_Filter").item(0);
        final NodeList filterRows2 = filterNode2.getElementsByTagName("row");
        final int anzRows2 = filterRows2.getLength();
        for (int i = 0; i < anzRows2; i++)
        {
            final Element row = (Element)filterRows2.item(i);
            this.filterXIChannels.add(new ConsoleSAP.XIChannelFilter(row));
        }
    }

    @Override
    protected void storeConsole(XMLDocument document, Element eventIface)
    {
        // Any source other than event history is written as "S2", mirroring loadConsole.
        String datasourceString = (isDataSourceEventHistory()) ? "S1" : "S2";
        document.appendTextChild(eventIface, "R3_EventSubType", datasourceString);

        // Both blocks are always written, each with a rowCount equal to its list size, so the
        // unselected source's filters survive a store and reload.
        final Element filterNode = document.createElement("R3_S1_Filter");
        eventIface.appendChild(filterNode);
        filterNode.setAttribute("rowCount", Integer.toString(this.filterHistory.size()));
        for (int i = 0; i < this.filterHistory.size(); i++)
        {
            this.filterHistory.get(i).store(document, filterNode);
        }

        final Element filterNode2 = document.createElement("R3_S2_Filter");
        eventIface.appendChild(filterNode2);
        filterNode2.setAttribute("rowCount", Integer.toString(this.filterXIChannels.size()));
        for (int i = 0; i < this.filterXIChannels.size(); i++)
        {
            this.filterXIChannels.get(i).store(document, filterNode2);
        }
    }

    /**
     * The two overloads are chosen by argument type at compile time, and each adds only to its own
     * list.
     */
    public void addFilter(EventHistoryFilter filterHistory)
    {
        this.filterHistory.add(filterHistory);
    }

    public void addFilter(XIChannelFilter filterXIChannels)
    {
        this.filterXIChannels.add(filterXIChannels);
    }

    /**
     * Empties both lists but leaves the selected data source unchanged.
     */
    public void clear()
    {
        this.filterHistory.clear();
        this.filterXIChannels.clear();
    }

    public Iterator<ConsoleSAP.EventHistoryFilter> eventHistoryIterator()
    {
        return this.filterHistory.iterator();
    }

    public Iterator<ConsoleSAP.XIChannelFilter>    xiChannelIterator()
    {
        return this.filterXIChannels.iterator();
    }

    /**
     * Counts only the selected source's list: with 2 history and 3 XI filters, size is 2 under
     * event history and 3 after selectXIChannels.
     */
    public int size()
    {
        if (this.isDataSourceEventHistory())
        {
            return this.filterHistory.size();
        }
        return this.filterXIChannels.size();
    }

    public boolean isDataSourceEventHistory()
    {
        return DATASOURCE_EVENT_HISTORY == this.datasource;
    }

    public boolean isDataSourceXIChannels()
    {
        return DATASOURCE_XI_COMMUNICATION_CHANNELS == this.datasource;
    }

    /**
     * Changes only the selector; neither list is touched.
     */
    public void selectEventHistory()
    {
        this.datasource = DATASOURCE_EVENT_HISTORY;
    }

    public void selectXIChannels()
    {
        this.datasource = DATASOURCE_XI_COMMUNICATION_CHANNELS;
    }

    /**
     * Message section of a R/3 event.
     */
    public final static class EventHistoryFilter
    {
        private final String id;
        private final String parameter;
        private final String server;

        public EventHistoryFilter(String eventID, String eventParameter, String eventServer)
        {
            // The limits are 32 characters for the ID, 255 for the parameter and 40 for the
            // server, checked in that order, so the first one exceeded is reported. A null
            // argument fails with NullPointerException at its length check.
            if (eventID.length() > 32)
            {
                throw new IllegalArgumentException("Too long (" + 32 + "):" + eventID.length());
            }

            if (eventParameter.length() > 255)
            {
                throw new IllegalArgumentException("Too long (" + 255 + "):" + eventParameter.length());
            }

            if (eventServer.length() > 40)
            {
                throw new IllegalArgumentException("Too long (" + 40 + "):" + eventServer.length());
            }

            this.id = eventID;
            this.parameter = eventParameter;
            this.server = eventServer;
        }

        protected void store(final XMLDocument document, final Element filterNode)
        {
            final Element filter = document.createElement("row");
            filterNode.appendChild(filter);
            filter.setAttribute("R3_S1_Filter1", this.id);
            filter.setAttribute("R3_S1_Filter2", this.parameter);
            filter.setAttribute("R3_S1_Filter3", this.server);
        }

        /**
         * Called by loadConsole. It takes the attributes as stored, with no length checks, and a
         * missing attribute reads as an empty string.
         */
        protected EventHistoryFilter(final Element row)
        {
            this.id         = row.getAttribute("R3_S1_Filter1");
            this.parameter  = row.getAttribute("R3_S1_Filter2");
            this.server     = row.getAttribute("R3_S1_Filter3");
        }

        public String getId()
        {
            return this.id;
        }

        public String getParameter()
        {
            return this.parameter;
        }

        public String getServer()
        {
            return this.server;
        }

        public String toString()
        {
            return this.id + "|" + this.parameter + "|" + this.server;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // Example: id "A" (65), parameter "B" (66) and server "C" (67) give 31+65 = 96, then
            // 31*96+66 = 3042, then 31*3042+67 = 94369. A null field counts as 0, just as equals
            // treats two nulls as equal.
            result = prime * result + ((id == null) ? 0 : id.hashCode());
            result = prime * result + ((parameter == null) ? 0 : parameter.hashCode());
            result = prime * result + ((server == null) ? 0 : server.hashCode());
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
            if (getClass() != obj.getClass())
            {
                return false;
            }
            EventHistoryFilter other = (EventHistoryFilter)obj;
            if (id == null)
            {
                if (other.id != null)
                {
                    return false;
                }
            }
            else if (!id.equals(other.id))
            {
                return false;
            }
            if (parameter == null)
            {
                if (other.parameter != null)
                {
                    return false;
                }
            }
            else if (!parameter.equals(other.parameter))
            {
                return false;
            }
            if (server == null)
            {
                if (other.server != null)
                {
                    return false;
                }
            }
            else if (!server.equals(other.server))
            {
                return false;
            }
            return true;
        }
    }

    public final static class XIChannelFilter
    {
        private final String channel;
        private final String partner;
        private final String service;
        private final String state;
        private final String activationState;

        /**
         * These arrays belong to each instance. The constructor accepts only these exact strings
         * and compares them case-sensitively, so "ok" or "Started" is rejected.
         */
        private final String[] validStates = {"ERROR","OK", "INACTIVE", "UNKNOWN", "UNREGISTERED"};
        private final String[] validActivationStates = {"STARTED", "STOPPED"};

        public XIChannelFilter(String channel, String partner, String service, String state, String activationState)
        {
            // Channel, partner and service are each limited to 255 characters and are checked in
            // that order, before the state values.
            if (channel.length() > 255)
            {
                throw new IllegalArgumentException("Channel too long (" + 255 + "):" + channel.length());
            }
            if (partner.length() > 255)
            {
                throw new IllegalArgumentException("Partner too long (" + 255 + "):" + partner.length());
            }
            if (service.length() > 255)
            {
                throw new IllegalArgumentException("Service too long (" + 255 + "):" + service.length());
            }

            // The activation state is checked before the state, so when both are invalid the
            // exception names the activation state.
            boolean found = false;
            for (int i=0; i < this.validActivationStates.length; i++)
            {
                if (activationState.equals(validActivationStates[i]))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                throw new IllegalArgumentException("Invalid activation state:"+ activationState);
            }

            found = false;
            for (int i=0; i < this.validStates.length; i++)
            {
                if (state.equals(validStates[i]))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                throw new IllegalArgumentException("Invalid state:"+ state);
            }

            this.channel         = channel;
            this.partner         = partner;
            this.service         = service;
            this.state           = state;
            this.activationState = activationState;
        }

        /**
         * Called by loadConsole. It reads the five attributes without the length or state checks,
         * so a stored state outside validStates is kept.
         */
        protected XIChannelFilter(Element row)
        {
            this.channel         = row.getAttribute("R3_S2_Filter1");
            this.partner         = row.getAttribute("R3_S2_Filter2");
            this.service         = row.getAttribute("R3_S2_Filter3");
            this.state           = row.getAttribute("R3_S2_Filter4");
            this.activationState = row.getAttribute("R3_S2_Filter5");
        }

        /**
         * Writes the fields to R3_S2_Filter1 through R3_S2_Filter5 in the order the row
         * constructor reads them back, so storing and reloading gives the same values.
         */
        protected void store (XMLDocument document, Element filterNode2)
        {
            final Element filter = document.createElement("row");
            filterNode2.appendChild(filter);
            filter.setAttribute("R3_S2_Filter1", this.channel);
            filter.setAttribute("R3_S2_Filter2", this.partner);
            filter.setAttribute("R3_S2_Filter3", this.service);
            filter.setAttribute("R3_S2_Filter4", this.state);
            filter.setAttribute("R3_S2_Filter5", this.activationState);
        }

        public String getChannel()
        {
            return this.channel;
        }

        public String getPartner()
        {
            return this.partner;
        }

        public String getService()
        {
            return this.service;
        }

        public String getState()
        {
            return this.state;
        }

        public String getActivationState()
        {
            return this.activationState;
        }

        public String toString()
        {
            return "Channel=" + this.channel + ",Partner=" + this.partner + ",Service=" + this.service + ",state=" + this.state + ",activationState=" + this.activationState;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // Fields are hashed in the order activationState, channel, partner, service, state,
            // starting from 1 and multiplying by 31 at each step; equals compares the same five
            // fields.
            result = prime * result + ((activationState == null) ? 0 : activationState.hashCode());
            result = prime * result + ((channel == null) ? 0 : channel.hashCode());
            result = prime * result + ((partner == null) ? 0 : partner.hashCode());
            result = prime * result + ((service == null) ? 0 : service.hashCode());
            result = prime * result + ((state == null) ? 0 : state.hashCode());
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
            // The class is final, so this check only rules out objects of other types.
            if (getClass() != obj.getClass())
            {
                return false;
            }
            XIChannelFilter other = (XIChannelFilter)obj;
            if (activationState == null)
            {
                if (other.activationState != null)
                {
                    return false;
                }
            }
            else if (!activationState.equals(other.activationState))
            {
                return false;
            }
            if (channel == null)
            {
                if (other.channel != null)
                {
                    return false;
                }
            }
            else if (!channel.equals(other.channel))
            {
                return false;
            }
            if (partner == null)
            {
                if (other.partner != null)
                {
                    return false;
                }
            }
            else if (!partner.equals(other.partner))
            {
                return false;
            }
            if (service == null)
            {
                if (other.service != null)
                {
                    return false;
                }
            }
            else if (!service.equals(other.service))
            {
                return false;
            }
            if (state == null)
            {
                if (other.state != null)
                {
                    return false;
                }
            }
            else if (!state.equals(other.state))
            {
                return false;
            }
            return true;
        }
    }

    /**
     * create matches this value against HostType to build this class, and store writes it back as
     * HostType.
     */
    @Override
    String hostType()
    {
        return TYPE_R3;
    }

    /**
     * Called from the base class's field initializer during construction, so it returns a constant
     * rather than reading fields.
     */
    @Override
    String genericHost()
    {
        return "<R3>";
    }

}
