package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Allows to get a list of possible values for a single Prompt/Variable inside a PromptSet. This can be used to implement a "Drop Down" or ComboBox
 * in a Web Page that dynamically shows available values.
 */
public class PromptInputHelp extends XMLRequest
{
    /**
     * Pairs one XML attribute's column number with its value, so a row's attributes can be put in
     * column order. DOM gives attributes in no guaranteed order.
     */
    private static class ColumnData implements Comparable<ColumnData>
    {
        private final Integer col;
        private final String value;
/**
 * Create a new ColumnData object. The order will be taken from the attributes name.
 *
 * @param node The node associated with the attributes Name and Value.
 */
        ColumnData(Node node)
        {
            // Drops the first character of the attribute name and reads the rest as a decimal
            // column number. A tail of "012" gives column 12. A tail that is not all digits throws
            // NumberFormatException, so every attribute on a list or row element must be named
            // this way.
            col = Integer.parseInt(node.getNodeName().substring(1), 10);
            value = node.getNodeValue();
        }
/**
 * Simply compares the columns, required for the {@link Collections#sort(java.util.List)} method.
 */
        public int compareTo(ColumnData o)
        {
            // Orders by column number only. Two attributes with the same number compare equal, and
            // Collections.sort keeps their map order.
            return col.compareTo(o.col);
        }
/**
 * Get the Value of this object.
 * @return The value.
 */
        String getValue()
        {
            return value;
        }
    }


    /**
     * Holds the encoded name. It is sent as the prompt name and compared against the encoded
     * element names in createRequest.
     */
    private final String variableName;
    private final UC4ObjectName promptSet;
    private final int filterColumn;
    private final String filter;
    private String[] header;
    private List<String[]> rowsList;
    /**
     * Set only by the first constructor. names and content must both be non-null for the PromptSet
     * tree to be sent.
     */
    private TaskPromptSetNames names;
    private TaskPromptSetContent[] content;
    /**
     * Stays 0 when the second constructor is used, which createRequest replaces with a fixed
     * value.
     */
    private int runID;
/**
 * Creates a new Prompt/Input Assistance object. Where the variable has to exist inside the runtime object's PromptSet.
 * @param variable The variable to retrieve possible values for.
 * @param runID The RunID of the runtime object.
 * @param filter Filter pattern. If <code>null</code>, "*" is used.
 * @param filterColumn Column to apply the filter. The first column is 000.
 * @param names PromptSet names of the tree.
 * @param content The PromptSet contents.
 * @param promptSet Name of the runtime objects PromptSet, must not be empty.
 * @throws IllegalArgumentException If an illegal argument (length of variable, empty PromptSet or invalid filter column) is specified.
 */
    public PromptInputHelp(String variable, UC4ObjectName promptSet, int runID, String filter, int filterColumn,
                           TaskPromptSetNames names, TaskPromptSetContent... content
    )
    {
        // The 1-32 limit applies to the name before encoding. A null variable throws
        // NullPointerException here.
        if (variable.length() > 32 || variable.length() == 0)
        {
            throw new IllegalArgumentException(
                    "Variable has invalid length (1-32):" +
                    variable.length()
            );
        }
        if (promptSet.isEmpty())
        {
            throw new IllegalArgumentException("Name of the PromptSet must not be empty.");
        }
        if (filter == null)
        {
            filter = "*";
        }
        // Column numbers run 0-999, the same range as the three-digit column numbers in the
        // response.
        if (filterColumn < 0 || filterColumn > 999)
        {
            throw new IllegalArgumentException("Invalid filter column (0-999):" + filterColumn);
        }
        // The content array is stored as passed. Later changes by the caller to its entries show
        // up in the request.
        this.runID = runID;
        this.promptSet = promptSet;
        variableName = PromptVariableEncoder.encodeVariableName(variable);
        this.filter = filter;
        this.filterColumn = filterColumn;
        this.names = names;
        this.content = content;
    }

    /**
     * Creates a new Prompt/Input Assistance object.
     *
     * @param variable The variable to retrieve possible values for.
     * @param filter Filter pattern. If <code>null</code>, "*" is used.
     * @param filterColumn Column to apply the filter. The first column is 000.
     * @param promptSet Name of the runtime objects PromptSet, must not be empty.
     * @throws IllegalArgumentException If an illegal argument (length of variable, empty PromptSet or invalid filter column) is specified.
     */
    public PromptInputHelp(String variable, UC4ObjectName promptSet, String filter, int filterColumn)
    {
        if (variable.length() > 32 || variable.length() == 0)
        {
            throw new IllegalArgumentException(
                    "Variable has invalid length (1-32):" +
                    variable.length()
            );
        }
        if (promptSet.isEmpty())
        {
            throw new IllegalArgumentException("Name of the PromptSet must not be empty.");
        }
        if (filter == null)
        {
            filter = "*";
        }
        if (filterColumn < 0 || filterColumn > 999)
        {
            throw new IllegalArgumentException("Invalid filter column (0-999):" + filterColumn);
        }
        // This constructor leaves runID at 0 and names and content null. getSrc therefore returns
        // "oh", and createRequest sends an empty dyntree instead of a pstree.
        variableName = PromptVariableEncoder.encodeVariableName(variable);
        this.promptSet = promptSet;
        this.filter = filter;
        this.filterColumn = filterColumn;
    }

    @Override
    protected String getSrc()
    {
        // A content array of length 0 is still non-null. Calling the first constructor with no
        // content therefore yields "eh" and a pstree with cnt 0.
        if (names != null && content != null)
        {
            return "eh";
        }
        return "oh";
    }

    @Override
    protected void createRequest(XMLDocument document, Element root, ConnectionAttributes attributes)
    {
        // A run ID of 0 is never sent. The fixed value is sent in its place.
        if (runID != 0)
        {
            root.setAttribute("idnr", Integer.toString(runID));
        } else
        {
            root.setAttribute("idnr", "123");
        }
        root.setAttribute("name", "promptinputassistance");
        root.setAttribute("promptname", variableName);
        root.setAttribute("promptset", promptSet.getName());
        root.setAttribute("promptvalue", "");
        root.setAttribute("filtercolumn", Integer.toString(filterColumn));
        root.setAttribute("filter", filter);
        // This test must stay the same as the one in getSrc. Otherwise the source code and the
        // kind of tree sent would disagree.
        if (names == null || content == null)
        {
            Element dynTree = document.createElement("dyntree");
            root.appendChild(dynTree);
        } else
        {
            Element pstree = document.createElement("pstree");
            root.appendChild(pstree);
            // The count equals the number of node elements appended below, one per content entry.
            pstree.setAttribute("cnt", Integer.toString(content.length));
            Element node;
            Element promptSetElement;
            Element promptBox;
            for (TaskPromptSetContent content2 : content)
            {
                node = document.createElement("node");
                pstree.appendChild(node);
                node.setAttribute("content", "1");
                node.setAttribute("id", content2.getPromptSetName().getName());
                node.setAttribute("name", content2.getPromptSetName().getName());
                node.setAttribute("type", "PROMPTSET");

                promptSetElement = document.createElement("PROMPTSET");
                node.appendChild(promptSetElement);
                promptSetElement.setAttribute("client", attributes.getClient());
                promptSetElement.setAttribute("idnr", content2.getPromptSetID());
                promptSetElement.setAttribute("name", content2.getPromptSetName().getName());
                promptSetElement.setAttribute("ontop", "1");
                promptSetElement.setAttribute("src", "eh"); // always eh, even if top level has oh
                promptSetElement.setAttribute("system", attributes.getSystemName());

                promptBox = document.createElement("PRPTBOX");
                promptSetElement.appendChild(promptBox);
                promptBox.setAttribute("promptset", content2.getPromptSetName().getName());
                promptBox.setAttribute("prptmode", "0");
                promptBox.setAttribute("promptvalue", "");
                promptBox.setAttribute("promptname", variableName);

                // Labels are skipped, so getVariable is only called for elements that become child
                // elements of the box.
                for (PromptElement promptElement : content2)
                {
                    if (promptElement instanceof LabelElement)
                    {
                        continue;
                    }
                    // The encoded variable name becomes an XML element name. createElement throws
                    // DOMException if it is not a valid name.
                    final String encodedName = PromptVariableEncoder.encodeVariableName(promptElement.getVariable());
                    final Element value = document.createElement(encodedName);
                    promptBox.appendChild(value);
                    value.setAttribute("ReadFromTable", "EPUD");
                    value.setAttribute("msginsert", "");
                    value.setAttribute("altview", "");
                    // Marks with "0" every element whose encoded name equals the requested
                    // variable, in every PromptSet that has it. All others get "-1".
                    value.setAttribute("msgnr", encodedName.equals(variableName) ? "0" : "-1");
                    value.setAttribute("haslist", promptElement.hasList() ? "1" : "0");
                    value.appendChild(document.createTextNode(promptElement.getValue()));
                }
            }
        }
    }

    @Override
    protected void handleContent(XMLDocument document, ConnectionAttributes attributes)
    {
        // use the list element, fall back to the available element if there is no list
        Element list = (Element) document.getElementsByTagName("list").item(0);
        if (list == null)
        {
            list = (Element) document.getElementsByTagName("available").item(0);
        }
        // The header comes from the list element's own attributes, ordered by column number like
        // each row. header[i] therefore names the value at row[i] when both use the same column
        // numbers.
        header = attributesToArray(list);
        // Finds row elements at any depth below the list, in document order, so rows keep the
        // order of the response.
        final NodeList rows = list.getElementsByTagName("row");
        rowsList = new ArrayList<String[]>(rows.getLength());
        Element row;
        for (int i = 0; i < rows.getLength(); ++i)
        {
            row = (Element) rows.item(i);
            rowsList.add(attributesToArray(row));
        }
    }

    /**
     * Get the number of rows returned.
     *
     * @return The number of rows.
     */
    public int size()
    {
        // Valid only after the response has been handled. rowsList is not set before that.
        return rowsList.size();
    }

    /**
     * Get a single row, with each column as an String array index element.
     *
     * @param index Index of the row to get, starting with 0.
     *
     * @return The row for the specified index.
     */
    public String[] getRow(int index)
    {
        return rowsList.get(index);
    }

    /**
     * Get the header, the names of the columns.
     *
     * @return An array containing the names of all columns, in the defined order.
     */
    public String[] getColumnNames()
    {
        return header;
    }

    /**
     * Returns attribute values sorted by the number in their names. Columns 2, 0 and 1 holding
     * "c", "a" and "b" give {"a", "b", "c"}. Gaps are closed up: columns 0 and 5 give a
     * two-element array, so an index is a position, not a column number.
     */
    private String[] attributesToArray(Element list)
    {
        final NamedNodeMap rowAttributes = list.getAttributes();
        final List<ColumnData> dataList = new ArrayList<ColumnData>(rowAttributes.getLength());
        Node one;
        for (int i = 0; i < rowAttributes.getLength(); ++i)
        {
            one = rowAttributes.item(i);
            dataList.add(new ColumnData(one));
        }
        // Needed because the DOM returns attributes in no guaranteed order.
        Collections.sort(dataList);
        final String[] result = new String[dataList.size()];
        for (int i = 0; i < result.length; ++i)
        {
            result[i] = dataList.get(i).getValue();
        }
        return result;
    }

}
