/*
 * Builds a "goimmtask" request for source "eh" with the runID as idnr, unless the connection is on
 * client 0.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RunJobPlanTask extends XMLRequest {
    private String idnr;

    public RunJobPlanTask(int runID) {
        idnr = Integer.toString(runID);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        // The client is parsed as a number, so "0000" also counts as client 0, and a non-numeric
        // client makes parseInt throw.
        if (Integer.parseInt(attr.getClient()) == 0) {
            throw new IllegalStateException("Invalid action in Client 0");
        }
        head.setAttribute("name", "goimmtask");
        head.setAttribute("idnr", idnr);
    }
}
