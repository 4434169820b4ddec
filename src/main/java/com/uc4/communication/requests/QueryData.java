package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Query class represents a 'get list of data' request to the server.
 */
public class QueryData extends XMLRequest implements Iterable<QueryData.Row> {

    /**
     * Every list factory below shares this request name. Only the source and the extra root
     * attributes differ.
     */
    private static final String LIST_REQUEST = "getlist";

    /**
     * This class represents an element in a query list result. Use {@link QueryData#getColumnCount()}
     * and {@link QueryData#getColumnNames()} for information on the row content
     */
    public static class Row {
        /**
         * Holds the attribute map of the response element the row was built from. Every getString
         * call reads from it.
         */
        NamedNodeMap map;

        Row(final Element e) {
            map = e.getAttributes();
        }

        /**
         * Get the value of the named attribute of this row
         *
         * @return the attribute value, <code>null</code> if the row has no such attribute.
         */
        public String getString(final String attributeName) {
            // getNamedItem gives null for an absent attribute, so a missing column yields null
            // rather than an empty string.
            final Node item = map.getNamedItem(attributeName);
            return item == null ? null : item.getNodeValue();
        }
    }

    private final String requestName;
    private final String src;
    private final Map<String, String> attributes;
    /**
     * Stays null until handleContent has run. iterator() and size() dereference it, so they need a
     * completed request.
     */
    private List<Row> data;

    /**
     * Custom query
     *
     * @param attributes  additional attributes for the root node
     */
    public QueryData(final String requestName, final String src, final Map<String, String> attributes) {
        // requestName and src are required. attributes may be null, which means the root element
        // gets no extra attributes.
        if (requestName == null) {
            throw new IllegalArgumentException("Request name is missing");
        }
        if (src == null) {
            throw new IllegalArgumentException("Source is missing");
        }
        this.requestName = requestName;
        this.src = src;
        this.attributes = attributes;
    }

    /**
     * Request a list of host types
     */
    public static QueryData createHostTypeList() {
        return new QueryData(LIST_REQUEST, "hosttypes", null);
    }

    /**
     * Request a list of login types
     */
    public static QueryData createLoginTypeList() {
        return new QueryData(LIST_REQUEST, "logintypes", null);
    }

    /**
     * Request a list of host roles
     */
    public static QueryData createHostRoleList() {
        return new QueryData(LIST_REQUEST, "hostroles", null);
    }

    /**
     * Request a list of hosts
     *
     * @param type the type of host, or <code>null</code> for all hosts
     */
    public static QueryData createHostList(String type) {
        // A null type is sent as "*", which the javadoc describes as all hosts.
        if (type == null) {
            type = "*";
        }
        final Map<String, String> map = new HashMap<>(1);
        map.put("type", type);
        return new QueryData(LIST_REQUEST, "host", map);
    }

    /**
     * Request a list of clients
     */
    public static QueryData createClientList() {
        return new QueryData(LIST_REQUEST, "clnt", null);
    }

    /**
     * Request a list of database connections
     */
    public static QueryData createDBConnList() {
        return new QueryData(LIST_REQUEST, "conn.sql", null);
    }

    /**
     * Request a list of output filters
     */
    public static QueryData createFilterList() {
        final Map<String, String> map = new HashMap<>(1);
        map.put("type", "OUTPUT");
        return new QueryData(LIST_REQUEST, "filter", map);
    }

    /**
     * Request the license list
     */
    public static QueryData createLicenseList() {
        return new QueryData(LIST_REQUEST, "lic", null);
    }

    /**
     * request object list
     *
     * @param type the type of object, or <code>null</code> for all objects
     */
    public static QueryData createObjectList(String type) {
        // A null type is sent as "*", which the javadoc describes as all objects.
        if (type == null) {
            type = "*";
        }
        final Map<String, String> map = new HashMap<>(1);
        map.put("type", type);
        return new QueryData(LIST_REQUEST, "oh", map);
    }

    /**
     * request a list of Object types
     */
    public static QueryData createObjectTypeList() {
        return new QueryData(LIST_REQUEST, "otype", null);
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        // "name" is set first. A "name" key in the attribute map would overwrite it, because
        // setAttribute replaces existing values.
        request.setAttribute("name", requestName);
        if (this.attributes != null) {
            for (final Map.Entry<String, String> entry : this.attributes.entrySet()) {
                request.setAttribute(entry.getKey(), entry.getValue());
            }

        }
    }

    @Override
    protected String getSrc() {
        return src;
    }

    /**
     * Get the count of columns in the list data. All rows will have attributes with the same name.
     *
     * @return -1 if no request has been performed or an error has occurred.
     */
    public int getColumnCount() {
        if ((data == null) || (data.size() == 0)) {
            return -1;
        }
        // The column count is taken from the last row. The javadoc states all rows share the same
        // attribute names, so any row would do. An empty result reports -1, the same as no
        // request.
        return data.get(data.size() - 1).map.getLength();
    }

    /**
     * Get the column names of the list data. All rows will have attributes with the same name.
     *
     * @return <code>null</code> if no request has been performed or an error has occurred.
     */
    public String[] getColumnNames() {
        if ((data == null) || (data.size() == 0)) {
            return null;
        }
        final Row row = data.get(data.size() - 1);
        // The names come in NamedNodeMap order. DOM does not guarantee that this matches the
        // attribute order in the XML.
        final List<String> list = new ArrayList<>(row.map.getLength());
        for (int i = 0; i < row.map.getLength(); i++) {
            list.add(row.map.item(i).getNodeName());
        }
        return list.toArray(new String[row.map.getLength()]);
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes att) {
        // getElementsByTagName searches the whole document in document order, so "itm" elements at
        // any depth become rows.
        final NodeList itms = doc.getElementsByTagName("itm");

        // Each response replaces the rows of any earlier one.
        data = new ArrayList<>(itms.getLength());
        for (int i = 0; i < itms.getLength(); i++) {
            final Element elem = (Element) itms.item(i);
            data.add(new Row(elem));
        }
    }

    /**
     * Get an iterator over the data rows. The iterator does not support removal.
     */
    @Override
    public Iterator<Row> iterator() {
        return new NoRemoveIterator<>(data.iterator());
    }

    /**
     * @return number of rows returned by the request.
     */
    public int size() {
        return data.size();
    }
}
