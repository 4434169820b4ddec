package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Renames an object in the object hierarchy.
 */
public class RenameObject extends XMLRequest {

    /**
     * The object constructors set oldName and leave oldFolder null. The folder constructors do the
     * reverse. createRequest branches on oldFolder.
     */
    private UC4ObjectName oldName;
    private UC4ObjectName newName;
    private IFolder folder;
    private IFolder oldFolder;
    private boolean renameIfUsed = true;
    private Element yes;
    private String title;

    /**
     * Renames an object in the object hierarchy.
     *
     * @param oldName       the previous name
     * @param newName       the new name
     * @param oldTypeFolder the parent folder of the object
     */
    public RenameObject(final UC4ObjectName oldName, final UC4ObjectName newName, final IFolder oldTypeFolder) {
        this(oldName, newName, oldTypeFolder, "");
    }

    /**
     * Renames an object in the object hierarchy.
     *
     * @param oldName       the previous name
     * @param newName       the new name
     * @param oldTypeFolder the parent folder of the object
     * @param title         a new title for the object. Maximum length is 200 signs.
     */
    public RenameObject(final UC4ObjectName oldName, final UC4ObjectName newName, final IFolder oldTypeFolder, final String title) {
        // Only the object constructors validate names, folder ID and title. The two-argument
        // overload passes "" as title.
        if (oldName.isEmpty() || newName.isEmpty()) {
            throw new IllegalArgumentException("Object name is required");
        }
        if (oldTypeFolder.getId() == null) {
            throw new IllegalArgumentException("Folder is required");
        }
        this.oldName = oldName;
        this.newName = newName;
        folder = oldTypeFolder;
        this.title = title;
        // The title limit is checked after the fields are assigned. The exception still aborts
        // construction, so no partly built request escapes.
        if (title.length() > 200) {
            throw new IllegalArgumentException("Title too long (200):" + title);
        }
    }

    /**
     * Determines whether the request carries the rename action, which applies when the object is used by other objects.
     */
    public void setRenameIfUsed(final boolean renameIfUsed) {
        this.renameIfUsed = renameIfUsed;
    }

    /**
     * Renames a folder in the object hierarchy.
     *
     * @param folderToRename the folder to rename
     * @param folderName     the new name of the folder
     */
    public RenameObject(final IFolder folderToRename, final UC4ObjectName folderName) {
        this(folderToRename, folderName, "");
    }

    /**
     * Renames a folder in the object hierarchy.
     *
     * @param folderToRename the folder to rename
     * @param folderName     the new name of the folder
     * @param title          a new title for the folder.
     */
    public RenameObject(final IFolder folderToRename, final UC4ObjectName folderName, final String title) {
        // For a folder rename, the parent folder supplies the contentid. The folder itself is
        // identified by its ID.
        oldFolder = folderToRename;
        folder = folderToRename.getParent();
        newName = folderName;
        this.title = title;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        // Default is true. With false, the "action" attribute is left out entirely.
        if (renameIfUsed) {
            request.setAttribute("action", "renameobject");
        }
        request.setAttribute("name", "renameobject");
        request.setAttribute("contentid", folder.getId());
        request.setAttribute("client", attributes.getClient());

        final Element pre = doc.createElement("preprenameobject");
        pre.setAttribute("client", attributes.getClient());
        pre.setAttribute("contentid", folder.getId());
        pre.setAttribute("src", "oh");
        pre.setAttribute("system", attributes.getSystemName());
        request.appendChild(pre);

        final Element ren = doc.createElement("rename");
        pre.appendChild(ren);
        doc.appendTextChild(ren, "newname", newName.getName());
        doc.appendTextChild(ren, "newtitle", title);

        // A folder is addressed by ID, an object by name. Both the request and the
        // preprenameobject child carry the same identifier.
        if (oldFolder != null) {
            request.setAttribute("idnr", oldFolder.getId());
            pre.setAttribute("idnr", oldFolder.getId());
        } else {
            request.setAttribute("objectName", oldName.getName());
            pre.setAttribute("objectName", oldName.getName());
            pre.setAttribute("name", oldName.getName());
        }
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes att) {
        final MessageBox messageBox = getMessageBox();
        // Without a message box nothing is stored, and getReplaceRequest keeps returning null.
        if (messageBox == null) {
            return;
        }
        // Only for message number 4005704 is the request under the YES element kept. That element
        // and a nested "request" element must be present.
        if (messageBox.getNumber() == 4005704) {
            final Element buttons = (Element) doc.getElementsByTagName("YES").item(0);
            yes = (Element) buttons.getElementsByTagName("request").item(0);
        }
    }

    /**
     * Null unless the last response carried that message.
     */
    protected Element getReplaceRequest() {
        return yes;
    }

    @Override
    protected boolean ignoreMessageBox() {
        return true;
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

}
