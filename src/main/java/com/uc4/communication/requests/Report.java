package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Provides access to UC4's controller or agent reports.
 */
public class Report extends XMLRequest {

    /**
     * calculateTargetPageIndex compares navigateTo by identity. This works only because navigateTo
     * is ever assigned just these constants or null.
     */
    private static final String FIRST_PAGE = "REP_FIRST";
    private static final String PREVIOUS_PAGE = "REP_PREVIOUS";
    private static final String NEXT_PAGE = "REP_NEXT";
    private static final String LAST_PAGE = "REP_LAST";

    private String idnr;
    private String fragment;
    /**
     * Overwritten from the CurrPage value of each response.
     */
    private int currentPage;
    private int numberOfPages;
    private String content;
    private String navigateTo;
    private String action;

    /**
     * This constructor creates a request for a report
     *
     * @param runId    runid of the report
     * @param fragment one of the reports available for the task. Use <code>ReportTypeList</code> to find the available ones.
     */
    public Report(final int runId, final String fragment) {
        idnr = Integer.toString(runId);
        this.fragment = fragment;
        // A null navigateTo makes the request ask for the fragment directly rather than
        // navigating.
        navigateTo = null;
    }

    public String getReportType() {
        return fragment;
    }

    /** Set object to point to first page of report */
    public void firstPage() {
        navigateTo = FIRST_PAGE;
        action = "First";
        currentPage = 1;
    }

    /** Set object to point to next page of report */
    public void nextPage(final int currentPage) {
        navigateTo = NEXT_PAGE;
        action = "Next";
        this.currentPage = currentPage;
    }

    /** Set object to point to previous page of report */
    public void previousPage(final int currentPage) {
        navigateTo = PREVIOUS_PAGE;
        action = "Previous";
        this.currentPage = currentPage;
    }

    /** Set object to point to last page of report */
    public void lastPage() {
        navigateTo = LAST_PAGE;
        action = "Last";
        // Like firstPage, this sets currentPage to 1. The target page sent comes from
        // numberOfPages instead.
        currentPage = 1;
    }

    @Override
    protected String getSrc() {
        return "ah";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("name", "report");
        request.setAttribute("idnr", idnr);
        // pageIndex is sent in both branches, including the first request with no navigation.
        request.setAttribute("pageIndex", Integer.toString(calculateTargetPageIndex()));
        if (navigateTo == null) {
            request.setAttribute("fragment", fragment);
        } else {
            final Element nav = doc.createElement(navigateTo);
            request.appendChild(nav);
            nav.setAttribute("CurrPage", Integer.toString(currentPage));
            nav.setAttribute("RTSource", fragment);
            nav.setAttribute("RTAction", action);
        }
    }

    private int calculateTargetPageIndex() {
        if (navigateTo == LAST_PAGE) {
            // numberOfPages is 0 before any response and -1 when the count could not be read.
            // Either is sent as is.
            return numberOfPages;
        } else if (navigateTo == FIRST_PAGE) {
            return 1;
        } else if (navigateTo == NEXT_PAGE) {
            // Example: page 3 of 5 targets 4, and page 5 of 5 stays at 5.
            int target = currentPage + 1;
            if (target > numberOfPages) {
                target = numberOfPages;
            }
            return target;
        } else if (navigateTo == PREVIOUS_PAGE) {
            // Example: page 1 stays at 1, never 0.
            int target = currentPage - 1;
            if (target < 1) {
                target = 1;
            }
            return target;
        } else {
            // With no navigation set, page 1 is requested.
            return 1;
        }
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes attributes) {
        // CurrPage is read from the REP_FIRST element whatever navigation was sent. getAttribute
        // yields "" when it is absent, and parseInt then throws.
        Element nav = (Element) doc.getElementsByTagName(FIRST_PAGE).item(0);
        currentPage = Integer.parseInt(nav.getAttribute("CurrPage"));

        // The page text is the first child of the "txt_<fragment>" element.
        content = doc.getElementsByTagName("txt_" + fragment).item(0).getFirstChild().getNodeValue();

        // take the page count from the page navigation element if present, otherwise parse it from the page label
        nav = (Element) doc.getElementsByTagName("PageNav").item(0);
        if (nav != null) {
            // -1 if the maxIndex attribute is missing.
            numberOfPages = doc.getIntAttributeValue(nav, "maxIndex", -1);
        } else {
            final String pageNumber = doc.getNodeValue(doc.getDocumentElement(), "lblPage_" + fragment);
            numberOfPages = parsePageCount(pageNumber);
        }
    }

    private int parsePageCount(final String pc) {
        // Takes the number after the last '/'. Example: "3/12" gives 12. "3 / 12" gives -1, since
        // " 12" does not parse, and a label without '/' also gives -1.
        final int idx = pc.lastIndexOf('/');
        if (idx == -1) {
            return -1;
        }
        try {
            return Integer.parseInt(pc.substring(idx + 1));
        } catch (final NumberFormatException e) {
            return -1;
        }
    }

    /** Get number of pages available */
    public int getNumberOfPages() {
        return numberOfPages;
    }

    /** Get current page number */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Get content for current page */
    public String getReport() {
        return content;
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
