package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 *
 * Get all comments from activation in Event Monitoring
 *
 */
public class GetComments extends XMLRequest implements Iterable<GetComments.Comment> {

    /**
     * Sent as the idnr attribute in decimal form.
     */
    private final int runID;
    private String comments;
    /**
     * handleContent only appends to this list and never clears it.
     */
    private final List<Comment> list;

    /**
     *
     * Creates a new {@link GetComments} request.
     * <p><span class="en">
     * Allows getting all comments from activation in the Event Monitoring.
     * </span><span class="de">
     * Liest den Kommentar einer Ausf√ºhrung im Ereignis Monitoring.
     * </span></p>
     *
     * @param runID <span class="en">The run id of the activation.</span>
     *              <span class="de">Die Ausf&uuml;hrungs ID des Job.</span>
     */
    public GetComments(int runID) {
        this.runID = runID;
        list = new ArrayList<Comment>();
    }

    @Override
    protected String getSrc() {
        return "ah";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element node, ConnectionAttributes connAttributes) {
        node.setAttribute("name", "getcomments");
        node.setAttribute("id", "COMMENTS");
        node.setAttribute("idnr", Integer.toString(runID));
    }

    @Override
    protected void handleContent(XMLDocument dom, ConnectionAttributes connAttributes) {

        Element root = (Element) dom.getElementsByTagName("AllComments").item(0);
        // With no AllComments element, or an empty one, comments stays null and the list stays
        // empty.
        if(root == null || !root.hasChildNodes()) return;
        // Only the first child's text is read, so the whole comment log is expected as one text
        // node.
        comments = root.getFirstChild().getNodeValue();

        BufferedReader reader = new BufferedReader(new StringReader(comments));
        String line;
        Comment last = null;
        try {
            while((line = reader.readLine()) != null) {
                // A header line starts with « and ends with », and must be longer than 20
                // characters. Any other line is body text for the comment before it.
                if(line.startsWith("\u00ab") && line.length() > 20 && line.endsWith("\u00bb")) {
                    // Characters 1 to 19 hold the timestamp. For a 30-character header, that is 19
                    // characters straight after the «.
                    DateTime dateTime = new DateTime(line.substring(1, 20));
                    // The user name runs from character 20 to two characters before the end, so
                    // the » and the character before it are dropped. In a 30-character line this
                    // is characters 20 to 27, trimmed.
                    UC4UserName user = new UC4UserName(line.substring(20, line.length() - 2).trim());
                    last = new Comment(dateTime, user);
                    list.add(last);
                } else if(last != null) {
                    // Each body line gets the platform line separator, so a non-empty text always
                    // ends with one.
                    last.append(line);
                }
            }
        } catch(IOException e) {
            // cant be
        }
    }

    /**
     *
     * Returns the comments string as received from the remote host.
     * <p><span class="en">
     * Gets the string of the comment as received from the remote host.
     * </span><span class="de">
     * Liefert den Kommentar als String vom Remote Host.
     * </span></p>
     *
     * @return <span class="en">The comments string.</span>
     *         <span class="de">Die Zeichenkette mit dem Kommentar.</span>
     */
    public String getComments() {
        return comments;
    }

    /**
     *
     * A single comment from an activation.
     * <p><span class="en">
     * A comment from an activation in the Event Monitoring.
     * </span><span class="de">
     * Ein einzelner Kommentar des Ausf&uuml;hrens im Ereignis Monitoring.
     * </span></p>
     *
     */
    public static class Comment {

        /**
         * The end of line sequence for the operating system.
         *
         */
        public static final String NEWLINE = System.getProperty("line.separator");
        private final DateTime timestamp;
        private final UC4UserName user;
        private StringBuilder text;

        /**
         * Package-private: only handleContent creates comments, starting with empty text.
         */
        Comment(DateTime timestamp, UC4UserName user) {
            this.user = user;
            this.timestamp = timestamp;
            this.text = new StringBuilder();
        }

        /**
         * Appends one body line followed by NEWLINE.
         */
        void append(String s) {
            text.append(s);
            text.append(NEWLINE);
        }

        /**
         * Returns the {@link DateTime} value when this comment was made.
         * @return <span class="en">The {@link DateTime} when this comment was made.</span>
         *         <span class="de">Das {@link DateTime} wann dieser Kommentar erstellt wurde.</span>
         */
        public DateTime getTimestamp() {
            return timestamp;
        }

        /**
         * Returns the UC4 user that has written this comment.
         * @return <span class="en">The UC4 user that has written this comment.</span>
         *         <span class="de">Der Anwendername, der den Kommentar verfasst hat.</span>
         */
        public UC4UserName getUser() {
            return user;
        }

        /**
         * The complete text of this comment.
         * @return <span class="en">The complete text of this comment.</span>
         *         <span class="de">Der vollst&auml;ndige Text des Kommentars.</span>
         */
        public String getText() {
            return text.toString();
        }

        @Override
        public String toString() {
            return "Comment [timestamp=" + timestamp + ", user=" + user + ", text=" + text + "]";
        }

    }

    /**
     *
     * Returns an iterator over the comments.
     * <p><span class="en">
     * Returns an iterator over the comments, allowing access to the comments as written by each UC4 user.
     * </span><span class="de">
     * Liefert einen Iterator f&uuml;r die gesammelten Kommentare, der den Zugriff auf die zu den Anwendernamen
     * gespeicherten Kommentare erm&ouml;glicht.
     * </span></p>
     *
     * @return <span class="en">A comment iterator.</span>
     *         <span class="de">Ein Kommentar-Iterator.</span>
     */
    @Override
    public Iterator<Comment> iterator() {
        return new NoRemoveIterator<GetComments.Comment>(list.iterator());
    }

    /**
     *
     * Gets the number of comment entries.
     * <p><span class="en">
     * Returns the number of comment entries.
     * </span><span class="de">
     * Liefert die Anzahl von Kommentaren.
     * </span></p>
     *
     * @return <span class="en">The number of comment entries.</span>
     *         <span class="de">Anzahl der gelieferten Kommentare.</span>
     */
    public int size() {
        return list.size();
    }

}
