package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Request that removes synchronization conditions from a task (job).
 */
public class IgnoreTaskSyncCondition extends XMLRequest {

    private String idnr;

    /**
     * Constructs a new IgnoreSync request.
     *
     * @param runID The run id of the task.
     */
    public IgnoreTaskSyncCondition(final int runID) {
        // The run id is turned into text once, in the constructor, and that string is reused by
        // every createRequest call.
        this.idnr = Integer.toString(runID);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        // Only the request name and run id are sent, and no result is kept.
        params.setAttribute("name", "ignoresync");
        params.setAttribute("idnr", this.idnr);
    }
}
