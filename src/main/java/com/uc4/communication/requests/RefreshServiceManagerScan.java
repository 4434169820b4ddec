package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Refresh scan on service manager.
 */
public class RefreshServiceManagerScan extends XMLRequest {

    private final AgentListItem agent;

    /**
     * Refresh scan on service manager
     *
     * @param agent the service manager to refresh
     */
    public RefreshServiceManagerScan(final AgentListItem agent) {
        // The agent is not checked here. It is first read when the request is built.
        this.agent = agent;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("name", "lookup_smgr");
        request.setAttribute("grp", "1");
        request.setAttribute("idnr", agent.getId());
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

}
