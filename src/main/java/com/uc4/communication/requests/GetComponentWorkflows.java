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
 * Get a list of UC4 Component Workflows on the server.
 * <p><span class="en">
 * Retrieves a list of ComponentWorkflows, optionally filtered by the Component Application.
 * </span><span class="de">
 * Liest die Liste der Component Workflow Objekte ein. Optional kann nach der Component Application gefiltert werden.
 * </span></p>
 *
 */

public class GetComponentWorkflows extends XMLRequest implements Iterable<ComponentWorkflowObjectName> {

    /**
     * Never null. Unlike the type in GetComponentTemplates, a null application becomes "", not
     * "%".
     */
    private final String application;
    private final List<ComponentWorkflowObjectName> workflows;

    /**
     *
     * Creates a new request to get all UC4 Component Workflows of a certain application available on the connected application server.
     * <p><span class="en">
     * Creates a new request to get available UC4 Component Workflows,
     * optionally filtered for the given Component Application.
     * </span><span class="de">
     * Erzeugt eine neue Abfrage f&uuml;r alle Component Workflow Objekte in einem gegebenem Typ auf dem Server.
     * Optional kann nach der Component Application gefiltert werden.
     * </span></p>
     *
     * @param application <span class="en">The {@code Component Application} for which UC4 Component Workflow should be received.</span>
     *             <span class="de">Das Component Application, f&uuml;r den Component Workflow gewonnen werden sollen.</span>
     */
    public GetComponentWorkflows(String application) {
        // The parameter is reassigned, so the field always receives a non-null value.
        if(application == null) application = "";
        this.application = application;
        // handleContent clears it first, so a repeated response replaces the results.
        this.workflows = new ArrayList<ComponentWorkflowObjectName>();
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element node, ConnectionAttributes connAttributes) {
        node.setAttribute("name", "getcomponentworkflows");
        node.setAttribute("application", application);
    }

    @Override
    protected void handleContent(XMLDocument dom, ConnectionAttributes connAttributes) {
        // Every row element in the whole response counts, whatever its parent.
        NodeList list = dom.getElementsByTagName("row");
        workflows.clear();
        for (int i=0; i<list.getLength(); i++) {
            Element row = (Element)list.item(i);
            // A missing attribute reads as an empty string, so an unnamed workflow produces an
            // empty UC4ObjectName rather than an exception here.
            workflows.add(new ComponentWorkflowObjectName(new UC4ObjectName(row.getAttribute("ObjectName")), row.getAttribute("ObjectTitle")));
        }
    }
    /**
     *
     * Returns the number of workflows available.
     * <p><span class="en">
     * Returns the number of UC4 Component workflows available on the connected application server.
     * </span><span class="de">
     * Liefert die Anzahl an UC4 Component Workflow Objekten auf dem Server.
     * </span></p>
     *
     * @return <span class="en">The number of Workflows that are available.</span>
     *         <span class="de">Anzahl der Component Workflows.</span>
     */

    public int size() {
        // Zero until a response has been processed.
        return workflows.size();
    }

    /**
     *
     * Returns a workflow iterator for the list of available workflows.
     * <p><span class="en">
     * Returns an iterator for the list of available UC4 Component Workflows.
     * </span><span class="de">
     * Liefert einen Iterator f&uuml;r die Liste an UC4 Component Workflows.
     * </span></p>
     *
     * @return <span class="en">Iterator to access all Component Workflows received.</span>
     *         <span class="de">Iterator f&uuml;r alle empfangenen Component Workflows.</span>
     */

    @Override
    public Iterator<ComponentWorkflowObjectName> iterator() {
        // Wrapped so callers cannot remove workflows from the list.
        return new NoRemoveIterator<ComponentWorkflowObjectName>(workflows.iterator());
    }

}
