/*
 * Builds a "getversion_control" request for source "oh" that names one version-control entry by
 * the id taken from a VersionControlListItem.
 */
package com.uc4.communication.requests;

import com.uc4.api.VersionControlListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RestoreObjectVersion extends XMLRequest {
    private final String idnr;

    public RestoreObjectVersion(VersionControlListItem listItem) {
        // The id is read once here, so later changes to the list item do not reach the request.
        this.idnr = listItem.getId();
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element head, final ConnectionAttributes attr) {
        head.setAttribute("name", "getversion_control");
        head.setAttribute("idnr", idnr);
    }
}
