package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Management of the ConsoleBS2000 definition: the console messages the event reacts to, one
 * BS2000_Filter row each.
 */
public class ConsoleBS2000 extends ConsoleEventSetting
{
    /**
     * Insertion order is kept and written back unchanged by storeConsole.
     */
    private final List<String> filters = new ArrayList<String>();

    @Override
    protected void loadConsole(final XMLDocument document, final Element eventIface)
    {
        // A BS2000_Filter element must be present.
        final Element filterNode  = (Element)eventIface.getElementsByTagName("BS2000_Filter").item(0);
        final NodeList filterRows = filterNode.getElementsByTagName("row");
        for (int i = 0; i < filterRows.getLength(); i++)
        {
            this.filters.add(((Element)filterRows.item(i)).getAttribute("BS2_MsgFilter"));
        }
    }

    @Override
    protected void storeConsole(final XMLDocument document, final Element eventIface)
    {
        final Element filterNode = document.createElement("BS2000_Filter");
        eventIface.appendChild(filterNode);
        filterNode.setAttribute("rowCount", Integer.toString(this.filters.size()));
        for (String filter : this.filters)
        {
            final Element row = document.createElement("row");
            filterNode.appendChild(row);
            row.setAttribute("BS2_MsgFilter", filter);
        }
    }

    @Override
    String hostType()
    {
        return TYPE_BS2000;
    }

    @Override
    String genericHost()
    {
        // Must stay a constant, because it is called during base-class field initialization.
        return "<BS2000>";
    }
}
