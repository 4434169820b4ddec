package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Get the possible values for a dynamic prompt.
 *
 */
public class GetDynamicComboList extends XMLRequest implements Iterable<String> {

    private final String variableName;
    private final TaskPromptSetContent[] content;
    private final UC4ObjectName promptSet;
    private final List<String> values = new ArrayList<String>();
    private final int runID;

    /**
     * Get the possible entries of a select prompt.
     *
     * @param variable The variable for which values should be looked up.
     * @param promptSet The {@link UC4ObjectName} of the PromptSet containing the Prompt.
     * @param runID The run id sent with the request.
     * @param content The content of the prompt.
     * @throws IllegalArgumentException If the variable name is empty or longer than 32 characters,
     *         or if the name of the promptSet is empty.
     */
    public GetDynamicComboList(String variable, UC4ObjectName promptSet, int runID, TaskPromptSetContent... content) {
        // Length is checked on the raw name, before encoding. A null name fails here with a
        // NullPointerException.
        if (variable.length() > 32 || variable.length() == 0) throw new IllegalArgumentException("Variable has invalid length (1-32):" + variable.length());
        if (promptSet.isEmpty()) throw new IllegalArgumentException("Name of the PromptSet must not be empty.");
        this.promptSet = promptSet;
        // Encoded once here. The same encoding is applied to each prompt variable below, so the
        // msgnr comparison compares encoded names with encoded names.
        this.variableName = PromptVariableEncoder.encodeVariableName(variable);
        // With no content arguments, the request carries an empty pstree element.
        this.content = content;
        this.runID = runID;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element node, ConnectionAttributes connAttributes) {
        node.setAttribute("name", "getpromptcombolist");
        node.setAttribute("promptname", variableName);
        node.setAttribute("idnr", Integer.toString(runID));
        node.setAttribute("promptset", promptSet.getName());

        Element pstree = doc.createElement("pstree");
        node.appendChild(pstree);
        for (TaskPromptSetContent psc : content) {
            Element n = doc.createElement("node");
            pstree.appendChild(n);
            n.setAttribute("content", "1");
            n.setAttribute("id", psc.getPromptSetName().getName());
            n.setAttribute("name", psc.getPromptSetName().getName());
            n.setAttribute("type", "PROMPTSET");

            Element ps = doc.createElement("PROMPTSET");
            n.appendChild(ps);
            ps.setAttribute("client", connAttributes.getClient());
            ps.setAttribute("idnr", psc.getPromptSetID());
            ps.setAttribute("name", psc.getPromptSetName().getName());
            ps.setAttribute("ontop", "1");
            // This nested src is the same value as the request's own getSrc.
            ps.setAttribute("src", getSrc());
            ps.setAttribute("system", connAttributes.getSystemName());

            Element ptrBox = doc.createElement("PRPTBOX");
            ps.appendChild(ptrBox);
            ptrBox.setAttribute("promptset", psc.getPromptSetName().getName());
            ptrBox.setAttribute("prptmode", "0");
            ptrBox.setAttribute("promptvalue", "");
            ptrBox.setAttribute("promptname", variableName);

            for (PromptElement pe : psc) {
                if (pe instanceof LabelElement) continue; // no label in filter
                String variable = PromptVariableEncoder.encodeVariableName(pe.getVariable());
                // The encoded variable name becomes an element name, so it must be a valid XML
                // name or createElement fails.
                Element field = doc.createElement(variable);
                ptrBox.appendChild(field);
                // getSrc returns "eh" in this class, so this is always "EPUD" unless a subclass
                // overrides getSrc.
                field.setAttribute("ReadFromTable", getSrc().equals("eh") ? "EPUD" : "OPSE");
                field.setAttribute("msginsert", "");
                field.setAttribute("altview", "");
                // msgnr 0 marks the field of the variable being looked up; every other field gets
                // -1.
                field.setAttribute("msgnr", variable.equals(variableName) ? "0" : "-1");
                field.setAttribute("haslist", pe.hasList() ? "1" : "0");
                // Each field carries the element's current value as text, so the server sees the
                // filled-in state of the prompt set.
                field.appendChild(doc.createTextNode(pe.getValue()));
            }
        }
    }

    @Override
    protected void handleContent(XMLDocument dom, ConnectionAttributes connAttributes) {
        // Values keep document order, and duplicates are kept. handleContent only appends, so
        // repeated responses add to the list.
        NodeList nodes = dom.getElementsByTagName("itm");
        for (int i=0; i<nodes.getLength(); i++) {
            Element node = (Element)nodes.item(i);
            values.add(node.getAttribute("value"));
        }
    }

    @Override
    public Iterator<String> iterator() {
        // Wrapped so callers cannot remove values from the list.
        return new NoRemoveIterator<String>(values.iterator());
    }

    /**
     * The number of possible values for this select prompt.
     *
     * @return The number of possible values for this select prompt.
     */
    public int size() {
        return values.size();
    }
}
