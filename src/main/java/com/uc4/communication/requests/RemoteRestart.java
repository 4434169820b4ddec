package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Restarts a daemon on a remote computer.
 */
public class RemoteRestart extends XMLRequest {

    private final int runID;

    /**
     * Restarts a daemon on a remote computer.
     */
    public RemoteRestart(final int runID) {
        // No range check is done. Any int is sent as given, in decimal.
        this.runID = runID;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("name", "restartjobd");
        request.setAttribute("idnr", Integer.toString(runID));
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

}
