package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Synchronizes a predecessor with a successor so that the successor can be started manually
 */
public class ReleaseManually extends XMLRequest {
    private final int runID;

    /**
     * Synchronizes a predecessor with a successor so that the successor can be started manually
     *
     * @param runID the runid of the task.
     */
    public ReleaseManually(final int runID) {
        // No range check is done. Any int is sent as given, in decimal.
        this.runID = runID;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("name", "releasetask");
        request.setAttribute("idnr", Integer.toString(runID));
    }

    @Override
    protected String getSrc() {
        return "eh";
    }
}
