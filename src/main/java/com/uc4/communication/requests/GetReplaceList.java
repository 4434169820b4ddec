package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Requests the replace list for an object.
 */
public class GetReplaceList extends XMLRequest {
    private RenameObject rename;
    private UC4ObjectName objName;
    private int count;
    private String countDescription;
    private Element replaceObj;
    private List<ReplaceListItem> toReplace;
    private String type;
    /**
     * Starts as true and is cleared only by appendRows.
     */
    private boolean more = true;

    /**
     * Constructs a new <code>GetReplaceList</code> object.
     *
     * @param rename The object for which the replace list needs to be retrieved.
     */
    public GetReplaceList(final RenameObject rename) {
        // With a rename, both createRequest and handleContent take the rename path, and objName
        // stays null.
        this.rename = rename;
    }

    /**
     * Constructs a new <code>GetReplaceList</code> object.
     *
     * @param objName The object for which the replace list needs to be retrieved.
     */
    public GetReplaceList(final UC4ObjectName objName) {
        this.objName = objName;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        if (this.rename != null) {
            // A deep import is needed because the replace request belongs to another document. It
            // takes the place of params in its parent, so none of the getreplace attributes are
            // sent.
            final Node req = doc.importNode(this.rename.getReplaceRequest(), true);
            params.getParentNode().replaceChild(req, params);
        } else {
            params.setAttribute("name", "getreplace");
            params.setAttribute("client", conAttr.getClient());
            // These attributes are sent present but empty.
            params.setAttribute("OwnReplaceCnt", "");
            params.setAttribute("system", conAttr.getSystemName());
            params.setAttribute("replace_mode", "");
            params.setAttribute("otype", "");
            params.setAttribute("kalekey", "");
            params.setAttribute("newkalekey", "");
            params.setAttribute("objectName", this.objName.getName());
        }
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes conAttr) {
        final Element countOfItems = (Element) document.getElementsByTagName("CountOfItems").item(0);
        // parseInt throws NumberFormatException if the attribute is not an integer. size() returns
        // this server count, not the number of rows read.
        this.count = Integer.parseInt(countOfItems.getAttribute("CountOfItems"));
        // The description is the node text of CountOfItems, kept separately from the numeric
        // attribute.
        this.countDescription = document.getNodeValue(document.getDocumentElement(), "CountOfItems");

        if (this.rename != null) {
            // On the rename path only the REPLACE_OBJ element is kept. toReplace and type stay
            // null, so appendRows cannot be used after this path.
            this.replaceObj = (Element) document.getElementsByTagName("REPLACE_OBJ").item(0);
        } else {
            this.type = ((Element) document.getElementsByTagName("REPLACE_OBJ").item(0)).getAttribute("otype");

            final NodeList rows = document.getElementsByTagName("row");
            this.toReplace = new ArrayList<>(rows.getLength());
            // Rows are taken from anywhere in the response, in document order, and that order is
            // the one appendRows uses.
            for (int i = 0; i < rows.getLength(); i++) {
                final Element ex = (Element) rows.item(i);
                final ReplaceListItem replaceItem = new ReplaceListItem(ex);
                this.toReplace.add(replaceItem);
            }
        }
    }

    /**
     * Represents an entry of the replace list.
     */
    class ReplaceListItem {
        String id; // ID
        String name; // object name
        String type; // object type
        String contentId;
        String v7;

        /**
         * Constructs a new <code>ReplaceListItem</code>.
         *
         * @param ex Its XML representation.
         */
        ReplaceListItem(final Element ex) {
            // The fields map to attributes as id=id, v0=name, v1=type, v7=v7 and v9=contentId.
            // fill writes the same mapping back.
            this.id = ex.getAttribute("id");
            this.name = ex.getAttribute("v0");
            this.type = ex.getAttribute("v1");
            this.v7 = ex.getAttribute("v7");
            this.contentId = ex.getAttribute("v9");
        }

        /**
         * Fills the XML row element with the values of this class.
         *
         * @param ex The output row element.
         */
        void fill(final Element ex) {
            ex.setAttribute("id", this.id);
            ex.setAttribute("v0", this.name);
            ex.setAttribute("v1", this.type);
            ex.setAttribute("v7", this.v7);
            ex.setAttribute("v9", this.contentId);
            // Every row written back carries v6="1", whatever was received.
            ex.setAttribute("v6", "1");
        }
    }

    /**
     * Returns the REPLACE_OBJ element that is contained in the response.
     *
     * @return The REPLACE_OBJ element.
     */
    protected Element getReplaceElement() {
        return this.replaceObj;
    }

    /**
     * Returns the number of items in the replace list.
     *
     * @return The number of items.
     */
    public int size() {
        return this.count;
    }

    /**
     * Gets a countDescription.
     *
     * @return The countDescription.
     */
    public String getCountDescription() {
        return this.countDescription;
    }

    /**
     * Appends up to blockSize rows, starting at startIndex, to the parent element.
     * Clears the "more" flag once the end of the list is reached.
     */
    protected void appendRows(final XMLDocument doc, final Element parent, final int startIndex, final int blockSize) {
        // Example: with 25 items, startIndex 20 and blockSize 10, max is 25, so rows 20 to 24 are
        // appended and more is cleared. If startIndex + blockSize overflows int, max goes
        // negative, nothing is appended and more stays set. A negative startIndex with a positive
        // max throws IndexOutOfBoundsException.
        final int max = Math.min(this.toReplace.size(), startIndex + blockSize);

        // The flag is cleared even when this call appends nothing because startIndex is already at
        // or past the end.
        if (max == this.toReplace.size()) {
            this.more = false;
        }
        for (int i = startIndex; i < max; i++) {
            final ReplaceListItem replaceItem = this.toReplace.get(i);
            final Element ex = doc.createElement("row");
            replaceItem.fill(ex);
            parent.appendChild(ex);
        }
    }

    /**
     * Represents the object name set in the constructor.
     */
    protected UC4ObjectName getObjName() {
        return this.objName;
    }

    /**
     * Represents the object type set in the response.
     */
    protected String getType() {
        return this.type;
    }

    /**
     * Returns whether rows remain that have not yet been appended.
     *
     * @return <code>true</code> if there are more replace list items.
     */
    public boolean hasMore() {
        return this.more;
    }

}
