package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Requests a rollback of a task.
 */
public class RollbackTask extends XMLRequest {
    private String idnr;

    /**
     * Creates a new request instance
     *
     * @param runID the task to rollback
     */
    public RollbackTask(int runID) {
        idnr = Integer.toString(runID);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        // Unlike RollbackTo, this request also sets grp to "1" on the head. The runID is sent as
        // idnr.
        head.setAttribute("grp", "1");
        head.setAttribute("name", "rollbacktask");
        head.setAttribute("idnr", idnr);
    }
}
