package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Gets a list of the available report types
 */
public class ReportTypeList extends XMLRequest implements Iterable<String> {

    private ArrayList<String> reports;
    private String id;
    private Map<String, ReportTypeInfo> infoMap;

    /**
     * Gets a list of the available report types for a specific task
     *
     * @param runID the runid of the task
     */
    public ReportTypeList(final int runID) {
        reports = new ArrayList<>();
        // Example: run ID 42 gives "REPORT_42".
        id = "REPORT_" + runID;
        infoMap = new HashMap<>();
    }

    @Override
    protected String getSrc() {
        return "gui";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("id", id);
        request.setAttribute("name", "guidescription");
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes attributes) {
        final NodeList tabList = doc.getElementsByTagName("tab");
        // reports is cleared, so a second response replaces it. infoMap just overwrites.
        reports.clear();
        for (int i = 0; i < tabList.getLength(); i++) {
            final Element tab = (Element) tabList.item(i);
            final String id = tab.getAttribute("id");
            // The OUTPUTDIR tab is not offered as a report type.
            if (!id.equals("OUTPUTDIR")) {
                reports.add(id);
                final ReportTypeInfo rti = new ReportTypeInfo();
                // A tab without "text" gets an empty caption, as DOM getAttribute returns "".
                rti.caption = tab.getAttribute("text");
                infoMap.put(id, rti);
            }
        }
    }

    @Override
    public Iterator<String> iterator() {
        return reports.iterator();
    }

    public String getCaption(final String id) {
        final ReportTypeInfo rti = infoMap.get(id);
        if (rti != null) {
            return rti.caption;
        }
        // Unknown IDs give "" rather than null.
        return "";
    }

    /**
     * @return number of possible types
     */
    public int size() {
        return reports.size();
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    private static class ReportTypeInfo {
        String caption;
    }

}
