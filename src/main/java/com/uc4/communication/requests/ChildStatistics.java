package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class retrieves the list of child processes spawned by the current task. That means the returned list of run
 * items contains all child tasks that have been spawned by started tasks. The run ID used as the parameter to this
 * request is specific to tasks on the Automation Engine.<br>
 * <br>
 * The class can be called like this:
 * 
 * <pre>
 * ChildStatistics childs = new ChildStatistics(runID);
 * client.sendAndWait(childs);
 * 
 * Iterator&lt;StatisticSearchItem&gt; iter = childs.iterator();
 * while (iter.hasNext())
 *     System.out.println(iter.next());
 * </pre>
 * 
 */
public class ChildStatistics extends XMLRequest implements Iterable<StatisticSearchItem>
{
    private final int runID;
    private ArrayList<StatisticSearchItem> result = new ArrayList<>();

    /**
     * Creates a new <code>ChildStatistics</code> request
     * 
     * @param runID
     *            The run ID to request - this ID is used to ask for the childs of the parents specified by this run ID
     *            and the system / client used to log in
     */
    public ChildStatistics(int runID)
    {
        this.runID = runID;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "getstatistics_c");
        header.setAttribute("max", "");
        header.setAttribute("idnr", Integer.toString(runID));
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con)
    {
        NodeList list = doc.getElementsByTagName("row");
        int max = list.getLength();
        result = new ArrayList<>(max);
        for (int i = 0; i < max; i++)
        {
            Element row = (Element) list.item(i);
            result.add(new StatisticSearchItem(row, false, con));
        }
    }

    @Override
    protected String getSrc()
    {
        return "ah";
    }

    /**
     * Returns an iterator over elements of the resulted list or <code>null</code> if there are no childs returned
     * 
     * @return The iterator or <code>null</code>
     * @deprecated Use {@linkplain #iterator()} instead
     */
    @Deprecated
    public Iterator<StatisticSearchItem> resultIterator()
    {
        if (result.size() == 0) return null;
        return result.iterator();
    }

    /**
     * Returns the number of elements returned by the request.
     * 
     * @return The number of run items returned
     */
    public int size()
    {
        if (result == null) return 0;

        return result.size();
    }

    /**
     * Returns an iterator over all elements currently in this object.
     * 
     * @return The iterator containing all run tasks spawned by this request
     */
    @Override
    public Iterator<StatisticSearchItem> iterator()
    {
        return result.iterator();
    }
}
