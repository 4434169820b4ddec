package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Class that retrieves the last restart point for a job.
 */
public class GetRestartInformation extends XMLRequest {
    private final int runID;
    /**
     * Remains null until a response has been handled.
     */
    private String lastRestartPoint;

    /**
     * Construct a new GetRestartInformation object.
     *
     * @param runID The run ID of the task to get restart info for.
     */
    public GetRestartInformation(final int runID) {
        this.runID = runID;
    }

    @Override
    protected String getSrc() {
        return "ah";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        params.setAttribute("name", "getrestarttask");
        params.setAttribute("idnr", Integer.toString(this.runID));
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes conAttr) {
        final Element rt = document.getDocumentElement();
        // Read from the document root and stored as the text returned.
        this.lastRestartPoint = document.getNodeValue(rt, "Txt_RestartPoint");
    }

    /**
     * Returns the last reached restart point of this job (if any).
     *
     * @return The restart point string.
     */
    public String getLastRestartPoint() {
        return this.lastRestartPoint;
    }
}
