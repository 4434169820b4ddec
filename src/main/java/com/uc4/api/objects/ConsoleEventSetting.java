package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Management of the eventhost definition.
 * <p/>
 * Use {@link #create(XMLDocument)} to create the correct object.
 *
 */
public abstract class ConsoleEventSetting
{
    /**
     * Runs during base construction, before any subclass field is set, so genericHost() must
     * return a constant and must not read subclass state. This placeholder stays the host name
     * until load or setHostName replaces it.
     */
    private       UC4HostName hostName = new UC4HostName(genericHost());
    protected static final String TYPE_R3 = "R3";
    protected static final String TYPE_BS2000 = "BS2000";
    protected static final String TYPE_OS390 = "MVS";
    protected static final String TYPE_OS400 = "OS400";
    protected static final String TYPE_WINDOWS = "WINDOWS";

    /**
     * @return the current hostname definition.
     */
    public UC4HostName getHostName()
    {
        return this.hostName;
    }

    /**
     * Specify a hostname.
     * hostname must not be empty.
     * @param hostName hostname
     */
    public void setHostName(final UC4HostName hostName)
    {
        // A null argument throws NullPointerException here instead of an IllegalArgumentException.
        if (hostName.isEmpty())
        {
            throw new IllegalArgumentException("Host name must be provided");
        }
        this.hostName = hostName;
    }

    /**
     * Returns the correct host type.
     * @return host type constants.
     */
    abstract String hostType();

    /**
     * @return generic host name for the supported settings.
     */
    abstract String genericHost();

    final void load(final XMLDocument document, final Element eventIface)
    {
        final String tmp = document.getNodeValue(eventIface, "HostDst");
        final StringTokenizer tokenizer = new StringTokenizer(tmp, "|");
        // 1. Part of string is not relevant
        tokenizer.nextToken();
        // The second '|'-separated token, when present, becomes the host name; with only one token
        // the generic placeholder from construction stays.
        if (tokenizer.hasMoreTokens())
        {
            this.hostName       = new UC4HostName(tokenizer.nextToken());
        }

        // The host is set before the subclass reads its own fields.
        loadConsole(document, eventIface);
    }

    protected abstract void loadConsole(final XMLDocument document, final Element eventIface);

    final void store(final XMLDocument document, final Element parent)
    {
        final Element eventIface = document.createElement("EVNT_CONS");
        parent.appendChild(eventIface);
        // Children are written in the order HostDst, HostType, then subclass content; HostDst
        // holds the bare host name with no leading '|' part.
        document.appendTextChild(eventIface, "HostDst", this.hostName.getName());
        document.appendTextChild(eventIface, "HostType", hostType());
        storeConsole(document, eventIface);
    }

    protected abstract void storeConsole(final XMLDocument document, final Element eventIface);

    /**
     * Create correct type
     * Fully depends on the EVNT_CONS element
     * @param document
     * @return null if not supported
     */
    protected static ConsoleEventSetting create(final XMLDocument document)
    {
        // first match
        final Element evntCons01 = (Element)document.getElementsByTagName("EVNT_CONS").item(0);
        // The setting sits in an EVNT_CONS nested inside the first EVNT_CONS. A missing outer
        // element makes this line throw NullPointerException; a missing inner one is reported
        // below.
        final Element eventIface = (Element)evntCons01.getElementsByTagName("EVNT_CONS").item(0);
        if (null == eventIface)
        {
            throw new IllegalArgumentException("Unexpected Console Event Structure");
        }
        final String hostType = document.getNodeValue(eventIface, "HostType");
        ConsoleEventSetting eventInterface = null;
        // Matching is exact and case-sensitive; OS/390 is keyed by "MVS". Any other type returns
        // null without loading anything.
        if ( hostType.equals(TYPE_R3) )
        {
            eventInterface = new ConsoleSAP();
        }
        else if ( hostType.equals(TYPE_BS2000) )
        {
            eventInterface = new ConsoleBS2000();
        }
        else if ( hostType.equals(TYPE_OS390) )
        {
            eventInterface = new ConsoleOS390();
        }
        else if ( hostType.equals(TYPE_OS400) )
        {
            eventInterface = new ConsoleOS400();
        }
        else if ( hostType.equals(TYPE_WINDOWS) )
        {
            eventInterface = new ConsoleWindows();
        }

        if (null != eventInterface)
        {
            eventInterface.load(document, eventIface);
        }
        return eventInterface;
    }

}
