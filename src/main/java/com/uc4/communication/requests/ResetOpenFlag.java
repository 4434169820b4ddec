package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Command to reset the opened flag of an object.
 */
public class ResetOpenFlag extends XMLRequest {
    private final UC4ObjectName name;

    /**
     * Creates a ResetOpenFlag request with the corresponding object name
     *
     * @param name the object to close
     */
    public ResetOpenFlag(UC4ObjectName name) {
        // The name must not be null. It is first dereferenced in createRequest, so a null here
        // only fails when the request is built.
        this.name = name;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        head.setAttribute("name", "resetopenedflg");
        head.setAttribute("objectName", name.getName());
    }

    @Override
    protected String getSrc() {
        return "oh";
    }
}
