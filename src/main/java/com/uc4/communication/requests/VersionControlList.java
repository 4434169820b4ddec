/*
 * Fetches the version-control entries of one object. It sends a "getdocutab" request for the tab
 * "VersionControl" with the object's name, and turns each "row" element of the reply into a
 * VersionControlListItem. items is filled only by handleContent, and handleContent runs only when
 * no message box came back. Until then, iterator() and size() treat the list as empty.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.VersionControlListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VersionControlList extends XMLRequest implements Iterable<VersionControlListItem> {

    private List<VersionControlListItem> items;
    private final UC4ObjectName name;

    /**
     * Constructor
     * 
     * @param objectName object of which the version control entries should be fetched.
     */
    public VersionControlList(UC4ObjectName objectName) {
        // Not checked here; createRequest later calls getName() on it.
        this.name = objectName;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(XMLDocument parent, Element request, ConnectionAttributes ci) {
        request.setAttribute("name", "getdocutab");
        request.setAttribute("tabid", "VersionControl");
        // Sent as an empty string; only the tab id and the object name identify the query.
        request.setAttribute("type", "");
        request.setAttribute("objectName", name.getName());
    }

    @Override
    protected void handleContent(XMLDocument xml, ConnectionAttributes ci) {
        NodeList nl = xml.getElementsByTagName("row");
        // Sized to the row count, and replaced on each handled response.
        items = new ArrayList<VersionControlListItem>(nl.getLength());
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element)nl.item(i);
            items.add(new VersionControlListItem(e));
        }
    }

    @Override
    public Iterator<VersionControlListItem> iterator() {
        // Before a response is handled, iteration runs over an empty list instead of failing on
        // null.
        List<VersionControlListItem> list = items != null ? items : new ArrayList<VersionControlListItem>();
        return new NoRemoveIterator<VersionControlListItem>(list.iterator());
    }

    /**
     * Get the amount of items in the list.
     * 
     * @return amount of items in the list.
     */

    public int size() {
        if (items == null) return 0;
        else {
            return this.items.size();
        }
    }

}
