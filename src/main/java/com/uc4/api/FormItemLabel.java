package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Form item showing a text only. It has no id, so it is not sent back, and it is always valid.
 */
public class FormItemLabel implements IFormItem
{
    private String label;

    public FormItemLabel(Element obj)
    {
        label = obj.getAttribute("text");
    }

    /**
     * A label takes no value.
     */
    public void setValue(String value)
    {
        throw new IllegalArgumentException("A label takes no value");
    }

    public String getValue()
    {
        return label;
    }

    public String getId()
    {
        return null;
    }

    public boolean isValid()
    {
        return true;
    }
}
