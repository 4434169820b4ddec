/*
 * Requests the system queue overview from the "prm" source and turns each returned row element
 * into a QueueListItem. createRequest builds nothing unless the connection has the system overview
 * privilege; handleContent fills the list that iterator() and size() read. In request-test mode
 * each row is also checked, and a single failing row discards the whole list.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.QueueListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Gets the current system queue overview.
 */
public class QueueList extends XMLRequest implements Iterable<QueueListItem> {

    /**
     * Null before a request and after a row fails the test check. size() then reports 0 and
     * iterator() returns no items.
     */
    private ArrayList<QueueListItem> list;

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        // The privilege check runs before any attribute is set, so without the privilege the
        // request is never built.
        if (!attributes.hasSystemOverviewPrivilege()) {
            throw new SecurityException("No privilege for Systemoverview.");
        }
        request.setAttribute("name", "getqueuelist");
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes attributes) {
        final NodeList rows = doc.getElementsByTagName("row");

        list = new ArrayList<>();
        for (int i = 0; i < rows.getLength(); i++) {
            final Element row = (Element) rows.item(i);
            // The item is added before the test check, and that check removes attributes from this
            // same row element.
            list.add(new QueueListItem(row));
            if (attributes.isRequestTest()) {
                if (!isValidRow(row, attributes.getTranslator())) {
                    // Returning here also stops the remaining rows from being parsed, so a test
                    // failure leaves size() at 0.
                    list = null;
                    return;
                }
            }
        }
    }

    /**
     * Strips id and v0 to v9 from the row's own attribute map in place, then lets emptyAttributes
     * judge whatever remains. Under the DOM standard, removeNamedItem raises a DOMException when
     * the attribute is absent, so each checked row must carry all eleven.
     */
    private boolean isValidRow(final Element row, final Message translator) {

        final NamedNodeMap attribs = row.getAttributes();
        attribs.removeNamedItem("id");

        attribs.removeNamedItem("v0");
        attribs.removeNamedItem("v1");
        attribs.removeNamedItem("v2");
        attribs.removeNamedItem("v3");
        attribs.removeNamedItem("v4");
        attribs.removeNamedItem("v5");
        attribs.removeNamedItem("v6");
        attribs.removeNamedItem("v7");
        attribs.removeNamedItem("v8");
        attribs.removeNamedItem("v9");

        return emptyAttributes(attribs, translator);
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    @Override
    public Iterator<QueueListItem> iterator() {
        // Returns an empty iterator before a request and after a failed test check.
        if (list == null) {
            return new ArrayList<QueueListItem>().iterator();
        }
        return list.iterator();
    }

    /**
     * The queue overview may also be requested while logged into client zero.
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    public int size() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

}
