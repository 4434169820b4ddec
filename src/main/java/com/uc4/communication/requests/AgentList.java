package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Request to receive a list of all PRM agents.
 * 
 */
public class AgentList extends XMLRequest implements Iterable<AgentListItem>
{
    private ArrayList<AgentListItem> list;

    /**
     * Creates a new <code>AgentList</code> request
     */
    public AgentList()
    {
        // NOP
    }

    @Override
    protected String getSrc()
    {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        if (!con.hasSystemOverviewPrivilege())
            throw new SecurityException("No privilege for Systemoverview.");

        header.setAttribute("name", "getexecutorlist");
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con)
    {
        NodeList rows = doc.getElementsByTagName("row");
        list = new ArrayList<>();
        for (int i = 0; i < rows.getLength(); i++)
        {
            Element el = (Element) rows.item(i);
            list.add(new AgentListItem(doc, el));

            if (con.isRequestTest() && !isValidRow(el, con.getTranslator()))
            {
                list = null;
                return;
            }
        }
    }

    /**
     * Gets the first PRM agent with the specified name. If the specified agent does not exist,
     * <code>null</code> is returned.
     * 
     * @param name
     *            The name of the agent
     * @return The Agent or <code>null</code>
     */
    public AgentListItem getAgentByName(UC4HostName name)
    {
        if (list == null) return null;
        for (AgentListItem itm : list)
            if (itm.getName().equals(name)) return itm;

        return null;
    }

    // Removes all known attributes of the row; "v27" is optional
    private boolean isValidRow(Element row, Message m)
    {
        NamedNodeMap attribs = row.getAttributes();
        attribs.removeNamedItem("id"); //$NON-NLS-1$
        attribs.removeNamedItem("v0"); //$NON-NLS-1$
        attribs.removeNamedItem("v1"); //$NON-NLS-1$
        attribs.removeNamedItem("v2"); //$NON-NLS-1$
        attribs.removeNamedItem("v3"); //$NON-NLS-1$
        attribs.removeNamedItem("v4"); //$NON-NLS-1$
        attribs.removeNamedItem("v5"); //$NON-NLS-1$
        attribs.removeNamedItem("v6"); //$NON-NLS-1$
        attribs.removeNamedItem("v7"); //$NON-NLS-1$
        attribs.removeNamedItem("v8"); //$NON-NLS-1$
        attribs.removeNamedItem("v9"); //$NON-NLS-1$
        attribs.removeNamedItem("v10");//$NON-NLS-1$
        attribs.removeNamedItem("v11");//$NON-NLS-1$
        attribs.removeNamedItem("v12");//$NON-NLS-1$
        attribs.removeNamedItem("v13");//$NON-NLS-1$
        attribs.removeNamedItem("v14");//$NON-NLS-1$
        attribs.removeNamedItem("v15");//$NON-NLS-1$
        attribs.removeNamedItem("v16");//$NON-NLS-1$
        attribs.removeNamedItem("v17");//$NON-NLS-1$
        attribs.removeNamedItem("v18");//$NON-NLS-1$
        attribs.removeNamedItem("v19");//$NON-NLS-1$
        attribs.removeNamedItem("v20");//$NON-NLS-1$
        attribs.removeNamedItem("v21");//$NON-NLS-1$
        attribs.removeNamedItem("v22");//$NON-NLS-1$
        attribs.removeNamedItem("v23");//$NON-NLS-1$
        attribs.removeNamedItem("v24");//$NON-NLS-1$
        attribs.removeNamedItem("v25");//$NON-NLS-1$
        attribs.removeNamedItem("v26");//$NON-NLS-1$
        if (attribs.getNamedItem("v27") != null) //$NON-NLS-1$
            attribs.removeNamedItem("v27"); //$NON-NLS-1$
        attribs.removeNamedItem("xicon"); //$NON-NLS-1$

        return emptyAttributes(attribs, m);
    }

    @Override
    public Iterator<AgentListItem> iterator()
    {
        if (list == null) return new ArrayList<AgentListItem>().iterator();
        return list.iterator();
    }

    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

    /**
     * Returns the size of the current agent list.
     * 
     * @return The number of PRM agents in the list
     */
    public int size()
    {
        if (list == null) return 0;
        return list.size();
    }
}
