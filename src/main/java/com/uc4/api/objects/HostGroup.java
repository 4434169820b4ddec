/*
 * Represents a host group object. loadContent fills it from the HOSTG, Members and, on client 0
 * connections, authorization sections of an XMLDocument. Callers then adjust the type, execution
 * mode, limits and member list, and storeContent writes everything back in a fixed order. The
 * execution mode is one int holding one of five private codes, so at most one of the five Mode
 * flags is written as true. The host type must be set before hosts are added, and it can change
 * only while the member list is empty.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HostGroup extends UC4Object {

    /**
     * Codes stored in executeType. If none of ModeA to ModeX is true on load, executeType keeps
     * its default of 0 and matches none of them.
     */
    private static final int EXECUTE_ON_ALL = 1;
    private static final int EXECUTE_ON_FIRST = 2;
    private static final int EXECUTE_ON_NEXT = 3;
    private static final int EXECUTE_LOAD_DEP = 4;
    private static final int EXECUTE_ON_ANY = 5;
    private Header header;
    private String hostGroupType;
    private int executeType;
    private int maxParallelJobs;
    private boolean enforced;
    private ArrayList<HostGroupItem> hosts;
    private Authorizations authorizations;

    @Override
    protected void loadContent(XMLDocument xmld, ConnectionAttributes attributes) {
        header = new Header(xmld);
        Element hostgEl = (Element) xmld.getElementsByTagName("HOSTG").item(0);
        hostGroupType = xmld.getNodeValue(hostgEl, "HostAttrType");
        // The flags are tested in the order A, F, N, L, X, and the first true one wins: a document
        // with both ModeF and ModeN true loads as EXECUTE_ON_FIRST.
        if (xmld.getBooleanValue(hostgEl, "ModeA")) {
            executeType = EXECUTE_ON_ALL;
        } else if (xmld.getBooleanValue(hostgEl, "ModeF")) {
            executeType = EXECUTE_ON_FIRST;
        } else if (xmld.getBooleanValue(hostgEl, "ModeN")) {
            executeType = EXECUTE_ON_NEXT;
        } else if (xmld.getBooleanValue(hostgEl, "ModeL")) {
            executeType = EXECUTE_LOAD_DEP;
        } else if (xmld.getBooleanValue(hostgEl, "ModeX")) {
            executeType = EXECUTE_ON_ANY;
        }
        maxParallelJobs = xmld.getNodeValueInt(hostgEl, "MaxParallel");
        enforced = xmld.getBooleanValue(hostgEl, "Enforced");
        hosts = new ArrayList<HostGroupItem>();
        // Uses the first Members element. getElementsByTagName searches all descendants, so every
        // nested row element becomes one HostGroupItem, in document order.
        Element members = (Element) xmld.getElementsByTagName("Members").item(0);
        NodeList children = members.getElementsByTagName("row");
        for (int i = 0; i < children.getLength(); i++) {
            Element row = (Element) children.item(i);
            hosts.add(new HostGroupItem(row));
        }
        // The client is parsed as a decimal int, so a non-numeric client throws
        // NumberFormatException. Authorizations are read only for client 0 and stay null
        // otherwise.
        boolean isServer = Integer.parseInt(attributes.getClient()) == 0;
        if (isServer) {
            authorizations = new Authorizations(xmld);
        }
    }

    @Override
    protected void storeContent(XMLDocument xmld, Element obj, ConnectionAttributes attributes) {
        header.store(xmld, obj);
        Element el = xmld.createElement("HOSTG");
        el.setAttribute("state", "1");
        obj.appendChild(el);
        xmld.appendTextChild(el, "HostAttrType", getHostGroupType());
        xmld.appendTextChild(el, "ModeA", (executeType == EXECUTE_ON_ALL));
        xmld.appendTextChild(el, "ModeF", (executeType == EXECUTE_ON_FIRST));
        xmld.appendTextChild(el, "ModeN", (executeType == EXECUTE_ON_NEXT));
        xmld.appendTextChild(el, "ModeL", (executeType == EXECUTE_LOAD_DEP));
        xmld.appendTextChild(el, "ModeX", (executeType == EXECUTE_ON_ANY));
        // MaxParallel and Enforced carry their real values only in execute-on-all mode. For
        // example, maxParallelJobs 5 with EXECUTE_ON_FIRST writes 0 and false, while the fields
        // themselves keep their values.
        xmld.appendTextChild(el, "MaxParallel", executeType == EXECUTE_ON_ALL ? maxParallelJobs : 0);
        xmld.appendTextChild(el, "Enforced", executeType == EXECUTE_ON_ALL ? enforced : false);
        Element members = xmld.createElement("Members");
        // rowCount is taken from the current list size, so it matches the number of row elements
        // appended by the loop below.
        members.setAttribute("rowCount", Integer.toString(size()));
        el.appendChild(members);
        for (Iterator<HostGroupItem> it = hosts(); it.hasNext();) {
            HostGroupItem item = it.next();
            Element member = xmld.createElement("row");
            item.store(member);
            members.appendChild(member);
        }
        // Null unless loaded on a client 0 connection, in which case no authorization section is
        // written.
        if (authorizations != null) {
            authorizations.store(xmld, obj);
        }
    }

    public Header header() {
        return header;
    }

    public Authorizations authorizations() {
        return authorizations;
    }

    /**
     * Defines the type of the host group. Only a generic host type is allowed.
     */
    public void setHostGroupType(String hostGroupType) {
        // Checked before the type is validated, so a non-empty list rejects even a valid type.
        // clear() empties the list and makes the type changeable again.
        if (hosts.size() != 0) {
            throw new IllegalStateException("Host list must be empty in oder to change the type of the host group.");
        }
        // The candidate is wrapped in angle brackets before UC4HostName decides whether it is
        // generic: "X" is tested as "<X>".
        if (!new UC4HostName("<" + hostGroupType + ">").isGenericHost()) {
            throw new IllegalArgumentException("Not a valid host type:" + hostGroupType);
        }
        this.hostGroupType = hostGroupType;
    }

    public String getHostGroupType() {
        return hostGroupType;
    }

    public boolean isExecuteOnAllHosts() {
        return executeType == EXECUTE_ON_ALL;
    }

    public void setExecuteOnAllHosts() {
        executeType = EXECUTE_ON_ALL;
    }

    public boolean isExecuteOnFirstHost() {
        return executeType == EXECUTE_ON_FIRST;
    }

    public void setExecuteOnFirstHost() {
        executeType = EXECUTE_ON_FIRST;
    }

    public boolean isExecuteOnNextHost() {
        return executeType == EXECUTE_ON_NEXT;
    }

    public void setExecuteOnNextHost() {
        executeType = EXECUTE_ON_NEXT;
    }

    public boolean isExecuteLoadDependent() {
        return executeType == EXECUTE_LOAD_DEP;
    }

    public void setExecuteLoadDependent() {
        executeType = EXECUTE_LOAD_DEP;
    }

    public boolean isExecuteOnAnyHost() {
        return executeType == EXECUTE_ON_ANY;
    }

    public void setExecuteOnAnyHost() {
        executeType = EXECUTE_ON_ANY;
    }

    public boolean isEnforced() {
        return enforced;
    }

    public void setEnforced(boolean enforced) {
        this.enforced = enforced;
    }

    public int getMaxParallelJobs() {
        return maxParallelJobs;
    }

    public void setMaxParallelJobs(int maxParallelJobs) {
        this.maxParallelJobs = maxParallelJobs;
    }

    public int size() {
        return hosts.size();
    }

    public void addHost(HostGroupItem item) {
        // A blank or whitespace-only type counts as unset, so "   " is rejected just as "" is.
        if (getHostGroupType().trim().equals("")) {
            throw new IllegalStateException("Define the type of the host group first");
        }
        // There is no duplicate check, so an item equal to one already in the list is added again.
        hosts.add(item);
    }

    public void addHost(HostGroupItem item, int index) {
        if (getHostGroupType().trim().equals("")) {
            throw new IllegalStateException("Define the type of the host group first");
        }
        // index follows ArrayList.add: 0 to size() is allowed, and anything else throws
        // IndexOutOfBoundsException.
        hosts.add(index, item);
    }

    public void clear() {
        hosts.clear();
    }

    public Iterator<HostGroupItem> hosts() {
        // Returns an iterator over the live list: its remove changes the group, and adding hosts
        // during iteration makes the next next() call throw ConcurrentModificationException.
        return hosts.iterator();
    }

    @Override
    public boolean isExecutable() {
        return false;
    }
}
