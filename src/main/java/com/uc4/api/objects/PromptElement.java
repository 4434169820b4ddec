/*
 * Base class for one prompt input field, built from its layout XML and able to write that XML and
 * its default value back out. create maps a tag name to a subclass and then loads properties from
 * the entry descendants and list item ids from the itm descendants. properties holds API keys.
 * aliasMap translates keys to XML names when storing, and translates attribute names back in
 * loadAttributes. A default value is kept either as a single value or, when hasList() is true, as
 * an array of values. updateDefaultValue reads these and storeDefaultValues writes them.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.prompt.CheckGroupElement;
import com.uc4.api.prompt.CheckListElement;
import com.uc4.api.prompt.ComboElement;
import com.uc4.api.prompt.DateElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.api.prompt.NumberElement;
import com.uc4.api.prompt.RadioGroupElement;
import com.uc4.api.prompt.TextElement;
import com.uc4.api.prompt.TimeElement;
import com.uc4.api.prompt.TimeStampElement;
import com.uc4.util.Maxim;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class PromptElement
{
    /*
     * the XML representation of a prompt element is not exactly identical to the Java API. The Alias map translates
     * the key
     * of a value in the Java API to the key in the XML representation. That is done so that properties with
     * non-translated
     * keys are easy to access through the getProperty method.
     */
    protected Map<String, String> aliasMap = new HashMap<>();
    /**
     * Insertion order is kept, so store writes attributes and entries in load order, with "id"
     * first.
     */
    protected Map<String, String> properties = new LinkedHashMap<>();

    /**
     * Ids of itm descendants; only toString uses them.
     */
    protected List<String> list = new LinkedList<>();

    private String value;
    /**
     * Used instead of value when hasList() is true.
     */
    private String[] values;
    /**
     * Set only by create; when true, setValue runs validateForExecute first.
     */
    private boolean isExecutionMode;
    /**
     * Stays 0 until updateDefaultValue reads a non-empty msgnr.
     */
    private int messageNumber;
    private String messageInsert;

    private static final UC4ObjectName undefined = new UC4ObjectName("UNDEFINED");

    /**
     * Maps the tag name to a subclass. A dyncheckgroup with mode="list" becomes a CheckListElement
     * and any other mode a CheckGroupElement. An unknown tag returns null with nothing loaded.
     * Otherwise loadProperties stores the element's own id attribute under "id".
     */
    protected static PromptElement create(Element element, boolean isExecMode)
    {
        PromptElement promptElement = null;
        String type = element.getTagName();
        if (type.equals("combo"))
        {
            promptElement = new ComboElement("combo1", undefined);
        }
        else if (type.equals("text"))
        {
            promptElement = new TextElement("text1", undefined);
        }
        else if (type.equals("dynradiogroup"))
        {
            promptElement = new RadioGroupElement("radio1", undefined);
        }
        else if (type.equals("dyncheckgroup"))
        {
            if (element.getAttribute("mode").equals("list"))
            {
                promptElement = new CheckListElement("checklist1", undefined);
            }
            else
            {
                promptElement = new CheckGroupElement("checkgroup1", undefined);
            }
        }
        else if (type.equals("time"))
        {
            promptElement = new TimeElement("time1", undefined);
        }

        else if (type.equals("datefield"))
        {
            promptElement = new DateElement("date1", undefined);
        }
        else if (type.equals("timestamp"))
        {
            promptElement = new TimeStampElement("timestamp1", undefined);
        }
        else if (type.equals("label"))
        {
            promptElement = new LabelElement("label1");
        }
        else if (type.equals("integer"))
        {
            promptElement = new NumberElement("integer1", undefined);
        }
        if (promptElement == null)
        {
            return null;
        }
        promptElement.loadProperties(element);
        promptElement.loadList(element);
        promptElement.isExecutionMode = isExecMode;
        return promptElement;
    }

    private void loadList(Element element)
    {
        // getElementsByTagName searches all descendants, not only direct children, in document
        // order.
        NodeList nodeList = element.getElementsByTagName("itm");
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            Element elem = (Element) nodeList.item(i);
            list.add(elem.getAttribute("id"));
        }
    }

    /**
     * Like create, but also copies every XML attribute of the element into properties.
     */
    public static PromptElement createAttr(Element element, boolean isExecutionMode)
    {
        PromptElement promptElement = create(element, isExecutionMode);
        if (promptElement == null)
        {
            return null;
        }
        promptElement.loadAttributes(element);
        return promptElement;
    }

    private void loadAttributes(Element element)
    {
        // An attribute whose name matches an alias value is stored under that alias's API key; the
        // first match wins, and names without a match are kept as they are.
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++)
        {
            Node node = map.item(i);
            String key = node.getNodeName();
            String val = node.getNodeValue();
            for (Entry<String, String> entry : aliasMap.entrySet())
            {
                if (entry.getValue().equals(key))
                {
                    key = entry.getKey();
                    break;
                }
            }
            properties.put(key, val);
        }
    }

    public String getTooltip()
    {
        return properties.get("tooltip");
    }

    public void setTooltip(String tip)
    {
        properties.put("tooltip", tip);
    }

    /**
     * Stored ids are encoded; this decodes them, and setVariable encodes them.
     */
    public String getVariable()
    {
        return PromptVariableEncoder.decodeVariableName(properties.get("id"));
    }

    /**
     * When the showaspassword property is "1", the value is kept in its Maxim encoding, so
     * getValue returns the encoded text rather than the input.
     */
    public void setValue(String val)
    {
        if (isExecutionMode)
        {
            validateForExecute(val);
        }
        String showAsPass = getProperty("showaspassword");
        if (showAsPass != null && showAsPass.equals("1"))
        {
            this.value = Maxim.enMaxim(val, "MAXIM_KEY_PLACEHOLDER");
        }
        else
        {
            this.value = val;
        }
    }

    /**
     * Hook that does nothing by default; subclasses may throw here to reject a value in execution
     * mode.
     */
    protected void validateForExecute(String val)
    {
        return;
    }

    public void setValues(String[] val)
    {
        this.values = val;
    }

    public String[] getValues()
    {
        return values;
    }

    public String getValue()
    {
        return value;
    }

    public void setVariable(String var)
    {
        validateId(var);
        properties.put("id", PromptVariableEncoder.encodeVariableName(var));
    }

    /**
     * Checks a copy prefixed with "&" when missing, while setVariable still stores the argument as
     * given. The limit of 32 counts the "&", so "ABC" is checked as "&ABC" (length 4). An empty
     * string throws StringIndexOutOfBoundsException at charAt(0).
     */
    protected void validateId(String id)
    {
        if (id.charAt(0) != '&')
        {
            id = "&" + id;
        }
        if (id.length() > 32)
        {
            throw new IllegalArgumentException("Script variable too long (32):" + id.length());
        }
        for (int i = 0; i < id.length(); i++)
        {
            char c = id.charAt(i);
            if (c == '&')
            {
                if (i != 0)
                {
                    throw new IllegalArgumentException(
                            "The character & should only be the first character in a variable: '" + id
                                    + "'");
                }
            }

            else if (Character.isDigit(c))
            {
                // Index 1 is the first character after "&", so "&1A" fails while "&A1" passes.
                if (i == 1)
                {
                    throw new IllegalArgumentException("A variable must not start with a digit: '" + id
                            + "'");
                }
            }

            else if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z'))
            {
                // These characters are accepted, along with the character 0xA7; anything else
                // outside ASCII letters and digits is rejected.
                if (c == '$' || c == '_' || c == '@' || c == (char) 0xA7 || c == '#')
                {
                }

                else
                {
                    throw new IllegalArgumentException(
                            "Invalid character '" + c + "' in variable name: '" + id + "'");
                }
            }

        }
    }

    /**
     * "id" comes from the attribute and is put first. Each entry descendant then stores its first
     * child's node value, or "" when it has no child; later entries with the same name overwrite
     * earlier ones. Non-empty alias attributes are recorded in aliasMap.
     */
    private void loadProperties(Element element)
    {
        String id = element.getAttribute("id");
        NodeList nodeList = element.getElementsByTagName("entry");
        properties.put("id", id);
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            Element elem = (Element) nodeList.item(i);
            String name = elem.getAttribute("name");
            String value = "";
            if (elem.hasAttribute("alias"))
            {
                String alias = elem.getAttribute("alias");
                if (alias.length() > 0)
                {
                    aliasMap.put(name, alias);
                }
            }
            Node node = elem.getFirstChild();
            if (node != null)
            {
                value = node.getNodeValue();
            }
            /*
             * enabled; locked; set attributes
             */
            if (name.equals("enabled"))
            {
                // The enabled flag is read from the element's attribute, not from the entry text.
                properties.put(name, element.getAttribute("enabled"));
            }
            else
            {
                properties.put(name, value);
            }
        }
    }

    /**
     * Writes the element tag with an optional mode attribute, fixed fill and nl attributes, and
     * every property as an attribute under its alias when it has one. A properties child then
     * repeats each property as an entry.
     */
    protected void store(XMLDocument xmlDocument, Element element)
    {
        Element elem = xmlDocument.createElement(getTagName());
        element.appendChild(elem);

        if (getMode() != null)
        {
            elem.setAttribute("mode", getMode());
        }

        elem.setAttribute("fill", "b");
        elem.setAttribute("nl", "1");

        // attributes
        for (Entry<String, String> entry : properties.entrySet())
        {
            String key = entry.getKey();
            if (aliasMap.containsKey(key))
            {
                key = aliasMap.get(key);
            }
            elem.setAttribute(key, entry.getValue());
        }

        // properties
        elem = xmlDocument.createElement("properties");
        // The last child is the element appended just above, so properties nests inside it.
        element.getLastChild().appendChild(elem);

        for (Entry<String, String> entry : properties.entrySet())
        {
            /*
             * enabled; locked; set attributes
             */
            Element childElem = xmlDocument.createElement("entry");
            elem.appendChild(childElem);
            childElem.setAttribute("name", entry.getKey());

            String alias = aliasMap.get(entry.getKey());
            if (alias != null)
            {
                childElem.setAttribute("alias", alias);
            }

            if (entry.getKey().equals("reference"))
            {
                childElem.setAttribute("listparam", listParam());
            }

            // The entry text inverts the flag: enabled="1" is written as entry text "0", and any
            // other value as "1". The attribute written above keeps the original value.
            if (entry.getKey().equals("enabled"))
            {
                childElem.appendChild(
                        xmlDocument.createTextNode(entry.getValue().equals("1") ? "0" : "1"));
                continue;
            }
            // Null or empty values produce an entry with no text node.
            if (entry.getValue() != null && entry.getValue().length() > 0)
            {
                childElem.appendChild(xmlDocument.createTextNode(entry.getValue()));
            }
        }
    }

    /**
     * Written as listparam on the reference entry; subclasses may override it.
     */
    protected String listParam()
    {
        return "C";
    }

    /**
     * Names the element after the raw encoded id and always writes msgnr -1 and an empty
     * msginsert. In list mode, values {"a","b"} become two value children with lnr 1 and 2, and a
     * null or empty array writes no container. Otherwise a non-null value becomes text.
     */
    protected void storeDefaultValues(XMLDocument xmlDocument, Element element)
    {
        Element elem = xmlDocument.createElement(properties.get("id"));
        element.appendChild(elem);
        elem.setAttribute("ReadFromTable", "OPSE");
        elem.setAttribute("haslist", hasList() ? "1" : "0");

        elem.setAttribute("msginsert", "");
        elem.setAttribute("promptname", properties.get("id"));
        elem.setAttribute("msgnr", "-1");
        if (hasList())
        {
            if (values != null)
            {
                if (values.length > 0)
                {
                    Element containerElement = xmlDocument.createElement("values");
                    elem.appendChild(containerElement);
                    int i = 1;
                    for (String val : values)
                    {
                        Element vElem = xmlDocument.createElement("value");
                        containerElement.appendChild(vElem);
                        vElem.setAttribute("lnr", Integer.toString(i));
                        vElem.setAttribute("ReadFromTable", "OPSEA");
                        vElem.setAttribute("promptname", properties.get("id"));
                        vElem.appendChild(xmlDocument.createTextNode(val));
                        i++;
                    }
                }
            }
        }
        else
        {
            if (value != null)
            {
                elem.appendChild(xmlDocument.createTextNode(value));
            }
        }
    }

    /**
     * Looks for the alias whose XML name is "haslist" and reads the property under its API key.
     * Only "1" is true; a missing alias or property is false.
     */
    public boolean hasList()
    {
        for (Entry<String, String> entry : aliasMap.entrySet())
        {
            if (entry.getValue().equals("haslist"))
            {
                String id = entry.getKey();
                String val = properties.get(id);
                if (val == null)
                {
                    return false;
                }
                return val.equals("1");
            }
        }
        return false;
    }

    public String getProperty(String key)
    {
        return properties.get(key);
    }

    /**
     * A non-empty msgnr is parsed with Integer.parseInt and throws NumberFormatException if it is
     * not numeric. msginsert is read as an empty string when absent.
     */
    public void updateDefaultValue(Element element)
    {
        if (!element.getAttribute("msgnr").isEmpty())
        {
            this.messageNumber = Integer.parseInt(element.getAttribute("msgnr"));
        }
        this.messageInsert = element.getAttribute("msginsert");
        // Adding both the alias and the property makes hasList() return true for the reads below.
        if (element.getAttribute("haslist").equals("1"))// true
        {
            this.aliasMap.put("haslist", "haslist");// haslist alias
            this.properties.put("haslist", "1");// true
        }
        // Without children the value becomes "" and values is left unchanged.
        if (!element.hasChildNodes())
        {
            this.value = "";
            return;
        }
        if (hasList())
        {
            // Searches all value descendants; a value with no child is stored as "".
            NodeList valueNodes = element.getElementsByTagName("value");
            this.values = new String[valueNodes.getLength()];
            for (int i = 0; i < valueNodes.getLength(); i++)
            {
                Element value = (Element) valueNodes.item(i);
                if (value.hasChildNodes())
                {
                    values[i] = value.getFirstChild().getNodeValue();
                }
                else
                {
                    values[i] = "";
                }
            }
        }
        else
        {
            this.value = element.getFirstChild().getNodeValue();
        }
    }

    protected abstract String getTagName();

    /**
     * Null means store writes no mode attribute.
     */
    protected String getMode()
    {
        return null;
    }

    /**
     * Writes "type=" followed by one key=value line per property, each ending in CRLF. Items
     * follow, joined by the separator property or ";", with no trailing line break; for items A
     * and B with no separator, the last line is "items=A;B".
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("type=");
        builder.append(getTagName());
        builder.append("\r\n");

        for (Entry<String, String> entry : properties.entrySet())
        {
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            builder.append("\r\n");
        }

        if (list.size() > 0)
        {
            // item separator
            String separator = properties.get("separator");
            if (separator == null)
            {
                separator = ";";
            }
            builder.append("items=");
            for (int i = 0; i < list.size(); i++)
            {
                if (i != 0)
                {
                    builder.append(separator);
                }
                builder.append(list.get(i));
            }
        }

        return builder.toString();
    }

    public int getMessageNumber()
    {
        return this.messageNumber;
    }

    public String getMessageInsert()
    {
        return this.messageInsert;
    }

    /**
     * An enabled value of "0" means locked; if there is no enabled property, equals is called on
     * null and throws NullPointerException.
     */
    protected boolean isLocked()
    {
        return properties.get("enabled").equals("0");
    }

    protected void setLocked(boolean val)
    {
        // Stores the inverse flag: locked true becomes enabled "0".
        properties.put("enabled", val ? "0" : "1");
    }
}
