/*
 * JAXB binding of the Export request's root element. It holds credentials, a main and a custom
 * type, begin and count, a format, a properties list, start and end dates, and a conditions list.
 * These are written in the listed propOrder as elements named after the fields. The dates are
 * strings and the two lists are ArrayOfString wrappers.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "username",
    "password",
    "mainType",
    "customType",
    "begin",
    "count",
    "format",
    "properties",
    "startDate",
    "endDate",
    "conditions"
})
@XmlRootElement(name = "Export")
public class Export {

    protected String username;
    protected String password;
    protected String mainType;
    protected String customType;
    // begin and count are primitives, so both are always sent and are 0 when unset; this class
    // gives 0 no special meaning.
    protected int begin;
    protected int count;
    protected String format;
    // properties and conditions are wrappers. Left null, the element is omitted, while an empty
    // wrapper is sent as an empty element.
    protected ArrayOfString properties;
    // Dates travel as strings, unparsed and unchecked here, in whatever form the caller sets.
    protected String startDate;
    protected String endDate;
    protected ArrayOfString conditions;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String value) {
        this.mainType = value;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String value) {
        this.customType = value;
    }

    public int getBegin() {
        return begin;
    }

    public void setBegin(int value) {
        this.begin = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    // Returns the wrapper itself; its getString gives the list to fill.
    public ArrayOfString getProperties() {
        return properties;
    }

    public void setProperties(ArrayOfString value) {
        this.properties = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public ArrayOfString getConditions() {
        return conditions;
    }

    public void setConditions(ArrayOfString value) {
        this.conditions = value;
    }

}
