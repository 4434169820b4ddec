package com.uc4.communication.requests;

import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

/**
 * Stores a {@link UC4Object} on the server.
 * <p>
 * Objects without an idnr are addressed by name, others by their idnr.
 */
public class SaveObject extends XMLRequest {
    private UC4Object object;
    private boolean overwrite;

    /**
     * Creates a new request instance for storing an object on the server.
     * An existing object with the same name will be overwritten.
     *
     * @param object UC4 object to store
     * @throws InvalidObjectException if the object is not valid.
     */
    public SaveObject(UC4Object object) throws InvalidObjectException {
        this(object, true);
    }

    /**
     * Creates a new request instance for storing an object on the server.
     * if overwrite is true, an object with that name will be overwritten. To create only new objects, overwrite should be set to false
     *
     * @param object UC4 object to store
     * @param overwrite true, if the object should be overwritten if it exists
     * @throws InvalidObjectException if the object is not valid.
     */
    public SaveObject(UC4Object object, boolean overwrite) throws InvalidObjectException {
        // Validation runs before any field is set. An invalid object throws InvalidObjectException
        // and no request is created.
        object.validate();
        this.object = object;
        this.overwrite = overwrite;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element head, final ConnectionAttributes attr) {
        head.setAttribute("name", "setobject");
        // An empty idnr means the object is addressed by name. Any other idnr is sent instead, and
        // objectName is then omitted. getIdnr must not return null.
        if (object.getIdnr().length() == 0) {
            head.setAttribute("objectName", object.getName());
        } else {
            head.setAttribute("idnr", object.getIdnr());
        }
        object.store(doc, head, attr, overwrite);
    }

    /**
     * Returning true lets this request be sent while connected to client 0.
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
