/*
 * Models a form field whose value comes from a list, built from a DOM element. The constructor
 * uses the "src" attribute and the child nodes to put the item in one of four modes: host names,
 * object names, a command list with no items, or a fixed list of the "value" attributes of its
 * "itm" elements. setValue then either selects a list entry by index or stores a free value in
 * overwriteValue with selectionIndex set to -1. getValue reads back whichever of the two is
 * active. Command lists reject setValue and report themselves invalid.
 */
package com.uc4.api;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Form item whose value is selected from a list
 */
public class FormItemList implements IFormItem, Iterable<String>
{
    private String label, id;

    private boolean overwrite, command, uppercase,  required;

    /**
     * Starts at 0, so a non-empty fixed list reports its first entry until setValue picks another;
     * -1 means the free value in overwriteValue is in effect.
     */
    private int selectionIndex;

    /**
     * Stays null in host, object name and command modes; listSize and iterator treat null as an
     * empty list.
     */
    private ArrayList<String> list;

    private boolean host;

    private boolean objectName;

    private String overwriteValue;

    public FormItemList(Element obj)
    {
        overwrite = obj.hasAttribute("ov");
        uppercase = obj.hasAttribute("upper");
        required = obj.hasAttribute("required");
        label = obj.getAttribute("text");
        id = obj.getAttribute("id");

        String src = obj.getAttribute("src");

        if (src.equals("host"))
        {
            host = true;
        }
        else if (src.equals("oh"))
        {
            objectName = true;
        }
        else
        {
            NodeList childList = obj.getElementsByTagName("itm");
            // Command mode needs both no "itm" descendants and a first child node named "command";
            // otherwise an empty list is created, so a childless element still counts as a fixed
            // list.
            if (childList.getLength() == 0 && obj.getFirstChild() != null && obj.getFirstChild().getNodeName().equals("command"))
            {
                command = true;
            }
            else
            {
                list = new ArrayList<String>(childList.getLength());
                for (int i = 0; i < childList.getLength(); i++)
                {
                    Element itm = (Element)childList.item(i);
                    list.add(itm.getAttribute("value"));
                }
            }
        }
    }

    public String getLabel()
    {
        return label;
    }

    protected int getSelectionIndex()
    {
        return selectionIndex;
    }

    protected void setSelectionIndex(int selectionIndex)
    {
        // list.get throws for an out-of-range index before the field is assigned, so a bad index
        // leaves the old selection in place.
        list.get(selectionIndex); // check validity of index
        this.selectionIndex = selectionIndex;
    }

    public String getValue()
    {
        if (command)
        {
            return null;
        }
        else
            if (selectionIndex == -1 || listSize() == 0)
            {
                // Before any setValue in host or object name mode this is still null.
                return overwriteValue;
            }
            else
            {
                return list.get(selectionIndex);
            }
    }

    public boolean isLabel()
    {
        return false;
    }

    public boolean isList()
    {
        return true;
    }

    public boolean isUppercase()
    {
        return uppercase;
    }

    public boolean isNumber()
    {
        return false;
    }

    public boolean isRequired()
    {
        return required;
    }

    public boolean isOverwrite()
    {
        return overwrite;
    }

    public Iterator<String> iterator()
    {
        // A null list is replaced by a fresh empty one, so iteration works in every mode.
        return new NoRemoveIterator<String>((list == null ? new ArrayList<String>() : list).iterator());
    }

    public boolean isText()
    {
        return false;
    }

    public int listSize()
    {
        if (list == null)
        {
            return 0;
        }
        return list.size();
    }

    public void setValue(String value)
    {
        if (host)
        {
            // Host and object name modes take any value, kept in the form that getName returns,
            // and never check a list or the overwrite flag.
            overwriteValue = new UC4HostName(value).getName();
            selectionIndex = -1;
        }
        else if (objectName)
        {
            overwriteValue = new UC4ObjectName(value).getName();
            selectionIndex = -1;
        }
        else
        {
            if (command)
            {
                throw new IllegalStateException("Unsupported list type");
            }
            // Exact, case-sensitive match, and the first equal entry wins; with list [A, B], value
            // "B" sets index 1. The uppercase flag is not applied before this match.
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).equals(value))
                {
                    selectionIndex = i;
                    return;
                }
            }

            // No entry matched: with "ov", the value is stored, uppercased when "upper" is set
            // ("abc" becomes "ABC"); without it, the exception leaves the previous selection
            // unchanged.
            if (overwrite) {
                if (uppercase)
                    overwriteValue = value.toUpperCase();
                else
                    overwriteValue = value;
                selectionIndex = -1;
            } else
                throw new IllegalArgumentException("Invalid value (not in list)");
        }
    }

    public String getId()
    {
        return id;
    }

    public boolean isValid()
    {
        if (command)
            return false;
        else
            return true;

    }
}
