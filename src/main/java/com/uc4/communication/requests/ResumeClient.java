package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Re-enables activities on a client after its execution of activities was stopped previously.
 */
public class ResumeClient extends XMLRequest {
    /**
     * Creates a new request instance
     */
    public ResumeClient() {
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element head, final ConnectionAttributes attr) {
        head.setAttribute("name", "sysstatego");
        // This request has no fields of its own. The idnr is the connected user's idnr, taken from
        // the connection attributes.
        head.setAttribute("idnr", attr.getUserIdnr());
    }
}
