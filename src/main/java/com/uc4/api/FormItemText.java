package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Form item holding a text or a password
 */
public class FormItemText implements IFormItem
{
    private String id;

    private boolean required;

    private String value = "";

    public FormItemText(Element obj)
    {
        id = obj.getAttribute("id");
        required = obj.hasAttribute("required");
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public String getId()
    {
        return id;
    }

    /**
     * A required item must not be empty.
     */
    public boolean isValid()
    {
        return !required || value.length() > 0;
    }
}
