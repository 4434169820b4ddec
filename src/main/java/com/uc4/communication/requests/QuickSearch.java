package com.uc4.communication.requests;

import com.uc4.api.QuickSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Searches for folders or objects.
 */
public class QuickSearch extends XMLRequest implements Iterable<QuickSearchItem> {

    private final String pattern;
    private ArrayList<QuickSearchItem> list;

    private static final int MAXPATTERN = 200;

    /**
     * Searches for folders or objects.
     *
     * @param pattern the string to search for. If "*" is contained, then the keywords are used from the string. If "*" is not contained,
     *                then the string is searched exactly as it is. "*" matches none to many arbitrary signs. If more than 200 characters are
     *                entered, an exception is thrown.
     */
    public QuickSearch(final String pattern) {
        // The limit applies to the raw pattern before escaping. The sent string can be longer: 200
        // underscores become 400 chars, then 402 with the surrounding '%'. A null pattern throws
        // here.
        if (pattern.length() > MAXPATTERN) {
            throw new IllegalArgumentException("Pattern too long (" + MAXPATTERN + "):" + pattern.length());
        }

        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            final char c = pattern.charAt(i);
            // '*' becomes '%', the multi-character wildcard of the pattern sent to the server.
            if (c == '*') {
                sb.append('%');
            } else if (c == '_') {
                // escape the underscore, so the pattern searches for an exact
                // underscore, and not any single character
                sb.append("\\_");
            } else {
                sb.append(c);
            }
        }
        String tmp = sb.toString();
        // The check runs after translation, so a literal '%' in the input also counts as a
        // wildcard. Example: "abc" becomes "%abc%", while "a*c" becomes "a%c".
        if (tmp.indexOf('%') == -1) {
            // if no wildcard is present, we surround it with the place holder
            tmp = '%' + tmp + '%';
        }
        // Upper-casing runs after escaping and uses the default locale.
        this.pattern = tmp.toUpperCase();
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("name", "quickaccess");
        request.setAttribute("pattern", pattern);
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes attributes) {
        final NodeList us = doc.getElementsByTagName("row");

        // Each response replaces the previous result list.
        list = new ArrayList<>(us.getLength());
        for (int i = 0; i < us.getLength(); i++) {
            list.add(new QuickSearchItem((Element) us.item(i)));
        }
    }

    /**
     * Get an iterator over the list. The iterator does not support removal.
     */
    @Override
    public Iterator<QuickSearchItem> iterator() {
        // list is null until a response has been handled, so iterating needs a completed request.
        return new NoRemoveIterator<>(list.iterator());
    }

    /**
     * @return -1 if the request was not performed, otherwise the number of entries in the list.
     */
    public int size() {
        // -1 tells "not requested" apart from a search with zero hits.
        if (list == null) {
            return -1;
        }
        return list.size();
    }

    @Override
    protected String getSrc() {
        return "oh";
    }
}
