package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Request that ignores queue limits for tasks (jobs).
 */
public class IgnoreQueueLimit extends XMLRequest {

    private final int runID;

    /**
     * Constructs a new Ignore Queue limit.
     *
     * @param runID The run id of the task.
     */
    public IgnoreQueueLimit(final int runID) {
        this.runID = runID;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        // Only the run id and request name are sent. This class does not override response
        // handling and keeps no result.
        params.setAttribute("idnr", Integer.toString(this.runID));
        params.setAttribute("name", "ignorequeue");
    }
}
