/*
 * Builds a request whose head element is named "rerunjobp" and carries the runID as idnr, with
 * source "eh".
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RerunWorkflow extends XMLRequest {
    private String idnr;

    public RerunWorkflow(int runID) {
        // The runID is stored as decimal text, so 42 becomes "42", ready for the attribute.
        idnr = Integer.toString(runID);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        head.setAttribute("name", "rerunjobp");
        head.setAttribute("idnr", idnr);
    }
}
