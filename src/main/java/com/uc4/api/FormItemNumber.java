/*
 * Models a form field holding a long that must lie between bounds read from the element's "min"
 * and "max" attributes. setValue parses the text and range-checks it before storing it. isValid
 * repeats the check on the stored value.
 */
package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Form item holding a number within a range
 */
public class FormItemNumber implements IFormItem
{
    private String label, id;

    private boolean required;

    private long minimum;

    private long maximum;

    /**
     * Starts at 0, so getValue returns "0" before any setValue, and isValid is false when the
     * range excludes 0, e.g. min 5.
     */
    private long value;

    public FormItemNumber(Element obj)
    {
        label = obj.getAttribute("text");
        id = obj.getAttribute("id");
        required = obj.hasAttribute("required");
        // If either attribute is missing or unparsable, both bounds become the full long range;
        // with min="1" and max="" the minimum parsed first is overwritten with Long.MIN_VALUE.
        try {
            minimum = Long.parseLong(obj.getAttribute("min"));
            maximum = Long.parseLong(obj.getAttribute("max"));
        }
        catch (NumberFormatException nfex)
        {
            minimum = Long.MIN_VALUE;
            maximum = Long.MAX_VALUE;
        }

    }

    public boolean isLabel()
    {
        return false;
    }

    public boolean isText()
    {
        return false;
    }

    public boolean isNumber()
    {
        return true;
    }

    public boolean isList()
    {
        return false;
    }

    public String getLabel()
    {
        return label;
    }

    public long getMaximum()
    {
        return maximum;
    }

    public long getMinimum()
    {
        return minimum;
    }

    public void setValue(String value)
    {
        // Non-numeric text throws NumberFormatException here; an out-of-range number throws below.
        // In both cases the stored value is unchanged.
        long v = Long.parseLong(value);
        if (v >= minimum && v <= maximum)
        {
            this.value = v;
        }
        else
        {
            throw new IllegalArgumentException("Integer value out of range (" + minimum + " - " + maximum + "):" + value);
        }
    }

    public String getValue()
    {
        return Long.toString(value);
    }

    public boolean isRequired()
    {
        return required;
    }

    public String getId()
    {
        return id;
    }

    public boolean isValid()
    {
        if (value >= minimum && value <= maximum)
            return true;
        else
            return false;
    }
}
