package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Cancels an active task with and error analysis.
 */
public class QuitTask extends XMLRequest {

    private String idnr;

    /**
     * Cancels an active task with and error analysis.
     *
     * @param idnr the run ID of the task
     */
    public QuitTask(final int idnr) {
        // Run IDs below 1 are rejected. The ID is kept as a decimal string because setAttribute
        // takes strings.
        if (idnr < 1) {
            throw new IllegalArgumentException("Invalid RunID:" + idnr);
        }
        this.idnr = Integer.toString(idnr);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("name", "quittask");
        request.setAttribute("idnr", idnr);
    }
}
