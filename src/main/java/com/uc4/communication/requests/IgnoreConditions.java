package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Class that makes a task ignore its conditions.
 */
public class IgnoreConditions extends XMLRequest {
    final private int runID;

    /**
     * Constructs a new IgnoreConditions.
     *
     * @param runID The run id of the task.
     */
    public IgnoreConditions(final int runID) {
        this.runID = runID;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        // Only the request name and run id are sent. This class does not override response
        // handling and keeps no result.
        params.setAttribute("name", "ignoreconditions");
        params.setAttribute("idnr", Integer.toString(this.runID));
    }
}
