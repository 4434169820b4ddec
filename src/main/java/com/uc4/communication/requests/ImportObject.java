package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Imports the objects of an export into a folder. It is built by
 * {@link ExportObject#getImportRequest(IFolder, boolean, boolean)} from the export's reply, whose
 * root holds the exported objects, and sends those objects with the request.
 */
public class ImportObject extends XMLRequest {

    private final Document export;
    // Set by ExportObject.getImportRequest before the request is sent.
    IFolder folder;
    boolean overwriteLinks;
    boolean overwriteObject;

    ImportObject(Document export) {
        this.export = export;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attr) {
        request.setAttribute("name", "importobject");
        request.setAttribute("contentid", folder.getId());
        request.setAttribute("overwrite", overwriteObject ? "1" : "0");
        request.setAttribute("overwritelinks", overwriteLinks ? "1" : "0");
        // Every object of the export is copied into the request, in the export's order.
        NodeList objects = export.getDocumentElement().getChildNodes();
        for (int i = 0; i < objects.getLength(); i++) {
            Node object = objects.item(i);
            if (object instanceof Element) {
                request.appendChild(doc.importNode(object, true));
            }
        }
    }
}
