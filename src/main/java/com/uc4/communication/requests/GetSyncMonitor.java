package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Class that requests the properties of the sync monitor with the given name.
 */
public class GetSyncMonitor extends XMLRequest {
    private final UC4ObjectName name;
    /**
     * value is 0 and currentState is null until a response has been handled.
     */
    private int value;
    private String currentState;

    /**
     * Constructor.
     *
     * @param name The name of the sync monitor whose properties should be requested.
     */
    public GetSyncMonitor(final UC4ObjectName name) {
        this.name = name;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        params.setAttribute("name", "getsyncproperties");
        // name is dereferenced here, so a null name fails only when the request is built, not in
        // the constructor.
        params.setAttribute("objectName", this.name.getName());
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes conAttr) {
        // Both values are read from the document root. getNodeValueInt decides how a missing or
        // non-numeric Value is handled.
        this.value = document.getNodeValueInt(document.getDocumentElement(), "Value");
        this.currentState = document.getNodeValue(document.getDocumentElement(), "CurrState");
    }

    /**
     * Returns the value of the sync monitor.
     *
     * @return The value of the sync monitor.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Returns the current state of the sync monitor.
     *
     * @return The current state of the sync monitor.
     */
    public String getCurrentState() {
        return this.currentState;
    }
}
