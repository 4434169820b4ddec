package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Rolls back the specified run.
 */
public class RollbackTo extends XMLRequest {
    private String idnr;

    /**
     * Creates a new RollbackTo request with the specified task
     *
     * @param runId the task to rollback
     */
    public RollbackTo(int runId) {
        idnr = Integer.toString(runId);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        // The runID is sent as idnr, without the grp attribute that RollbackTask adds for
        // rollbacktask.
        head.setAttribute("name", "rollbackto");
        head.setAttribute("idnr", idnr);
    }
}
