package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Class that requests the Output Directory from UC4.
 */
public class GetOutputDirectory extends XMLRequest implements Iterable<GetOutputDirectory.OutputDirectoryItem> {
    private final int runID;
    /**
     * Stays null until handleContent runs. Both size() and iterator() depend on that.
     */
    private List<OutputDirectoryItem> list;

    /**
     * Construct a new GetOutputDirectory object.
     *
     * @param runID The run ID of the task we want to get the output files from.
     */
    public GetOutputDirectory(final int runID) {
        this.runID = runID;
    }

    @Override
    protected String getSrc() {
        return "ah";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        params.setAttribute("name", "getoutputdir");
        params.setAttribute("idnr", Integer.toString(this.runID));
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes conAttr) {
        final NodeList nl = document.getElementsByTagName("row");
        // getElementsByTagName matches row elements at any depth, so every row in the response
        // becomes an item. The capacity is preset to that count.
        this.list = new ArrayList<>(nl.getLength());

        for (int i = 0; i < nl.getLength(); i++) {
            final Element row = (Element) nl.item(i);
            this.list.add(new OutputDirectoryItem(row));
        }
    }

    /**
     * Returns the number of output directory items.
     *
     * @return The number of items, or -1 if no response has been handled yet.
     */
    public int size() {
        // Returning -1 distinguishes "no response yet" from an empty directory, which returns 0.
        if (this.list == null) {
            return -1;
        }
        return this.list.size();
    }

    /**
     * Class storing information on a job's output directory.
     */
    public static class OutputDirectoryItem {
        private final String file;
        private final String displayType;
        private final String reportID;
        private final boolean onAgent;
        private final boolean inUC4DB;
        private final boolean requiresLogin;

        /**
         * Construct a new OutputDirectoryItem.
         *
         * @param row The XML Element with the OutputFile properties.
         */
        OutputDirectoryItem(final Element row) {
            // Under the DOM rules a missing attribute yields "", so absent strings come back empty
            // and absent flags read false. Attribute v6 is not read.
            this.file = row.getAttribute("v1");
            this.displayType = row.getAttribute("v2");
            this.reportID = row.getAttribute("v3");
            // Only the exact text "1" counts as true; values such as "true" or " 1" read as false.
            this.onAgent = row.getAttribute("v4").equals("1");
            this.inUC4DB = row.getAttribute("v5").equals("1");
            this.requiresLogin = row.getAttribute("v7").equals("1");
        }

        /**
         * Returns the file name.
         *
         * @return The file name.
         */
        public String getFile() {
            return this.file;
        }

        /**
         * Returns the display type.
         *
         * @return The display type.
         */
        public String getDisplayType() {
            return this.displayType;
        }

        /**
         * Returns the report ID.
         *
         * @return The report ID.
         */
        public String getReportID() {
            return this.reportID;
        }

        /**
         * Returns whether the output file is on the agent.
         *
         * @return Whether the output file is on the agent.
         */
        public boolean isOnAgent() {
            return this.onAgent;
        }

        /**
         * Returns whether the output file is in the UC4 database.
         *
         * @return Whether the output file is in the UC4 database.
         */
        public boolean isInUC4DB() {
            return this.inUC4DB;
        }

        /**
         * Returns whether the user needs to login to the agent to retrieve the output file.
         *
         * @return Whether the user needs to login to the agent.
         */
        public boolean isRequiresLogin() {
            return this.requiresLogin;
        }
    }

    @Override
    public Iterator<OutputDirectoryItem> iterator() {
        // The wrapper keeps callers from removing items. Calling this before a response has been
        // handled throws NullPointerException, because list is still null.
        return new NoRemoveIterator<>(this.list.iterator());
    }

}
