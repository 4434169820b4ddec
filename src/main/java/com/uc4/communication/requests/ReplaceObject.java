/*
 * Sends a "replace" request to the "oh" source in one of two modes, chosen by whether a
 * replacement name was given. Without a name, the replace element already held by the
 * GetReplaceList is marked and copied whole into the request. With a name, a panel tree is built
 * holding the old and new object names and one window of the list's rows. startFrom persists
 * across createRequest calls, so successive builds walk through the list in batches of replaceMax
 * rows.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Replace one object with another
 */
public class ReplaceObject extends XMLRequest {

    private GetReplaceList list;
    private UC4ObjectName name;
    private int replaceMax;
    /**
     * Offset of the next row window. It starts at 0 and only grows, by replaceMax, each time the
     * named mode builds a request.
     */
    private int startFrom;

    /**
     * Replace one object with the name found in the list
     *
     * @param list the list which also contains the new object name
     */
    public ReplaceObject(final GetReplaceList list) {
        // Leaving name null selects the mode that reuses the list's own replace element;
        // replaceMax and startFrom stay 0.
        this.list = list;
    }

    /**
     * Replace one object with another
     *
     * @param list the ReplaceObject list
     * @param name the name of the replacement object
     * @param max  maximum number of elements to replace
     */
    public ReplaceObject(final GetReplaceList list, final UC4ObjectName name, final int max) {
        this.list = list;
        this.name = name;
        replaceMax = max;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        request.setAttribute("client", attributes.getClient());
        request.setAttribute("system", attributes.getSystemName());

        if (name == null) {
            final Element replace = list.getReplaceElement();
            // mark every row of the list for replacement
            final NodeList rowList = replace.getElementsByTagName("row");
            for (int i = 0; i < rowList.getLength(); i++) {
                ((Element) rowList.item(i)).setAttribute("v6", "1");
            }

            // A deep import copies the subtree into this request's document, which the DOM
            // requires before appending a node from another document. The v6 marks set above are
            // on the list's element itself, so they appear in the copy and also remain on the
            // list.
            final Element repImp = (Element) doc.importNode(replace, true);
            request.appendChild(repImp);

            request.setAttribute("name", "replace");
            request.setAttribute("OwnReplaceCnt", "");
            // idnr and otype are taken from the copied element, so they match what the list
            // received.
            request.setAttribute("idnr", repImp.getAttribute("idnr"));
            request.setAttribute("otype", repImp.getAttribute("otype"));
            request.setAttribute("kalekey", "");
        } else {
            request.setAttribute("name", "replace");
            request.setAttribute("objectName", list.getObjName().getName());
            request.setAttribute("OwnReplaceCnt", "");
            request.setAttribute("client", attributes.getClient());
            request.setAttribute("replace_mode", "");
            request.setAttribute("otype", list.getType());

            final Element replaceObj = doc.createElement("REPLACE_OBJ");
            request.appendChild(replaceObj);

            final Element panelBase = doc.createElement("PanelBase");
            replaceObj.appendChild(panelBase);

            final Element split = doc.createElement("split");
            panelBase.appendChild(split);

            final Element panelDialCtrl = doc.createElement("PanelDynControl");
            split.appendChild(panelDialCtrl);

            final Element boxObj = doc.createElement("box_Obj");
            panelDialCtrl.appendChild(boxObj);

            doc.appendTextChild(boxObj, "FieldName00", list.getObjName().getName());
            doc.appendTextChild(boxObj, "FieldDef00", name.getName());

            final Element panelResult = doc.createElement("PanelResult");
            split.appendChild(panelResult);

            final Element listSearch = doc.createElement("LIST_SEARCH");
            panelResult.appendChild(listSearch);

            list.appendRows(doc, listSearch, startFrom, replaceMax);

            // For example, with replaceMax 50 the first build sends rows from offset 0, the next
            // from 50, then from 100.
            startFrom += replaceMax;
            panelBase.appendChild(doc.createElement("RenameSession"));
        }
    }

    @Override
    protected String getSrc() {
        return "oh";
    }
}
