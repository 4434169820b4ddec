package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type representing one property of a JDBC data source's driver.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataSourcePropertyType")
public class DataSourcePropertyType {
    /**
     * The name of the property.
     */
    @XmlAttribute
    protected String name;
    /**
     * The value of the property.
     */
    @XmlAttribute
    protected String value;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

}
