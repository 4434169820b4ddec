package com.uc4.communication.requests;

import com.uc4.api.ComponentWorkflowObjectName;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Get a list of UC4 Component Templates on the server.
 * <p><span class="en">
 * Retrieves a list of ComponentWorkflow templates, optionally filtered by the Component type.
 * </span><span class="de">
 * Liest die Liste der Component Template Objekte ein. Optional kann nach dem Component Typ gefiltert werden.
 * </span></p>
 *
 */
public class GetComponentTemplates extends XMLRequest implements Iterable<ComponentWorkflowObjectName> {

    /**
     * Never null; the constructor replaces null before storing it.
     */
    private final String type;
    private List<ComponentWorkflowObjectName> templates;

    /**
     *
     * Creates a new request to get all UC4 Component templates of a certain type available on the connected application server.
     * <p><span class="en">
     * Creates a new request to get available UC4 Component templates,
     * optionally filtered for the given Component type.
     * </span><span class="de">
     * Erzeugt eine neue Abfrage f&uuml;r alle Component Template Objekte in einem gegebenem Typ auf dem Server.
     * Optional kann nach dem Component Typ gefiltert werden.
     * </span></p>
     *
     * @param type <span class="en">The {@code Component Type} for which UC4 Component templates should be received.</span>
     *             <span class="de">Der Component Typ, f&uuml;r den Component Templates gewonnen werden sollen.</span>
     */
    public GetComponentTemplates(String type) {
        // A null type becomes "%" for the unfiltered case the class doc allows. An empty string is
        // sent exactly as given.
        if (type == null) this.type = "%";
        else this.type = type;
        // Filled by handleContent, which clears it first, so a second response replaces the first.
        templates = new ArrayList<ComponentWorkflowObjectName>();
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element node, ConnectionAttributes connAttributes) {
        node.setAttribute("name", "getcomponenttemplates");
        node.setAttribute("componenttype", type);
    }

    @Override
    protected void handleContent(XMLDocument dom, ConnectionAttributes connAttributes) {
        // Collects every row element in the response at any depth, with no check on its parent.
        NodeList list = dom.getElementsByTagName("row");
        templates.clear();
        for (int i=0; i<list.getLength(); i++) {
            Element e     = (Element)list.item(i);
            // A missing ObjectName or ObjectTitle attribute reads as an empty string rather than
            // null.
            templates.add(new ComponentWorkflowObjectName(new UC4ObjectName(e.getAttribute("ObjectName")), e.getAttribute("ObjectTitle")));
        }
    }

    /**
     *
     * Returns the number of templates available.
     * <p><span class="en">
     * Returns the number of UC4 Component templates available on the connected application server.
     * </span><span class="de">
     * Liefert die Anzahl an UC4 Component Template Objekten auf dem Server.
     * </span></p>
     *
     * @return <span class="en">The number of templates that are available.</span>
     *         <span class="de">Anzahl der Component Templates.</span>
     */
    public int size() {
        return templates.size();
    }

    /**
     *
     * Returns a template iterator for the list of available templates.
     * <p><span class="en">
     * Returns an iterator for the list of available UC4 Component templates.
     * </span><span class="de">
     * Liefert einen Iterator f&uuml;r die Liste an UC4 Component Templates.
     * </span></p>
     *
     * @return <span class="en">Iterator to access all Component Templates received.</span>
     *         <span class="de">Iterator f&uuml;r alle empfangenen Component Templates.</span>
     */
    @Override
    public Iterator<ComponentWorkflowObjectName> iterator() {
        // Wrapped so callers cannot remove templates from the list.
        return new NoRemoveIterator<ComponentWorkflowObjectName>(templates.iterator());
    }

}
