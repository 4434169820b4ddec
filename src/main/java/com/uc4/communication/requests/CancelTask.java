package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class allows the canceling of tasks from a start list. If a run task depends on other run tasks, all dependent
 * run tasks can be canceled with this request too.<br>
 * For the request, the ID of a task in a start list needs to be passed to the Automation Engine.
 * 
 */
public class CancelTask extends XMLRequest
{
    private String idnr;
    private boolean recursive;

    /**
     * Creates a new <code>CancelTask</code> request
     * 
     * @param id
     *            ID of a task in a start list.
     * @param recursive
     *            true, in order to cancel the task and all dependent tasks, false to cancel task only
     */
    public CancelTask(int id, boolean recursive)
    {
        this.recursive = recursive;
        idnr = Integer.toString(id);
    }

    @Override
    protected String getSrc()
    {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        if (recursive)
            header.setAttribute("name", "cancel_all");
        else
            header.setAttribute("name", "canceltask");
        header.setAttribute("idnr", idnr);
    }
}
