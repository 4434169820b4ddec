package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type holding information about jdbc source deployed to a server.
 * Used on a server level and holds the name, JNDI name, targets, url,
 * driver, properties and pool settings of the data source.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JDBCDataSourceType")
public class JDBCDataSourceType {
    /**
     * The ARA internal name of the jdbc resource.
     */
    @XmlAttribute
    protected String name;
    /**
     * The JNDI Name of the resource.
     */
    @XmlAttribute(name = "JNDIName")
    protected String jndiName;
    /**
     * The targets the JDBC datasource is deployed on.
     */
    @XmlAttribute
    protected String targets;
    /**
     * The URL of the server this datasource points to.
     */
    @XmlAttribute
    protected String url;
    /**
     * The name of the driver class used.
     */
    @XmlAttribute
    protected String driverName;
    /**
     * Additional properties of the data source.
     */
    @XmlAttribute
    protected String properties;
    /**
     * The initial open connections when deploying the resource.
     */
    @XmlAttribute
    protected Integer initialCapacity;
    /**
     * The max open connections.
     */
    @XmlAttribute
    protected Integer maxCapacity;
    /**
     * The number of jdbc connections created when pool is full.
     */
    @XmlAttribute
    protected Integer capacityIncrement;
    /**
     * The cache type.
     */
    @XmlAttribute
    protected String statementCacheType;
    /**
     * The statement cache size.
     */
    @XmlAttribute
    protected Integer statementCacheSize;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        // Fields are bound directly through XmlAccessType.FIELD, so JAXB reads and writes the
        // fields and never calls these accessors; any logic added to a getter or setter is not
        // seen in the XML.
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
     * Gets the value of the jndiName property.
     *
     * @return possible object is {@link String }
     */
    public String getJNDIName() {
        // Backed by the attribute "JNDIName", not "jndiName", because the annotation overrides the
        // name; keep the XML spelling in mind when matching snapshot files.
        return jndiName;
    }

    /**
     * Sets the value of the jndiName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJNDIName(String value) {
        this.jndiName = value;
    }

    /**
     * Gets the value of the targets property.
     *
     * @return possible object is {@link String }
     */
    public String getTargets() {
        // All targets are held in one string attribute rather than a list; no splitting or parsing
        // of the value is done in this class.
        return targets;
    }

    /**
     * Sets the value of the targets property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTargets(String value) {
        this.targets = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return possible object is {@link String }
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the driverName property.
     *
     * @return possible object is {@link String }
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     * Sets the value of the driverName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDriverName(String value) {
        this.driverName = value;
    }

    /**
     * Gets the value of the properties property.
     *
     * @return possible object is {@link String }
     */
    public String getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value allowed object is {@link String }
     */
    public void setProperties(String value) {
        this.properties = value;
    }

    /**
     * Gets the value of the initialCapacity property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getInitialCapacity() {
        // The pool settings are Integer, not int, so null means "not set"; a null value writes no
        // attribute, and a missing attribute reads back as null, not 0.
        return initialCapacity;
    }

    /**
     * Sets the value of the initialCapacity property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setInitialCapacity(Integer value) {
        // No range check is made; negative values, or an initial capacity above maxCapacity, are
        // stored as given.
        this.initialCapacity = value;
    }

    /**
     * Gets the value of the maxCapacity property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    /**
     * Sets the value of the maxCapacity property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setMaxCapacity(Integer value) {
        this.maxCapacity = value;
    }

    /**
     * Gets the value of the capacityIncrement property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getCapacityIncrement() {
        // Null when the attribute was absent; callers doing arithmetic must check for null before
        // unboxing.
        return capacityIncrement;
    }

    /**
     * Sets the value of the capacityIncrement property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setCapacityIncrement(Integer value) {
        this.capacityIncrement = value;
    }

    /**
     * Gets the value of the statementCacheType property.
     *
     * @return possible object is {@link String }
     */
    public String getStatementCacheType() {
        return statementCacheType;
    }

    /**
     * Sets the value of the statementCacheType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStatementCacheType(String value) {
        this.statementCacheType = value;
    }

    /**
     * Gets the value of the statementCacheSize property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getStatementCacheSize() {
        // Same null rule as the other pool settings: no attribute, no value, not zero.
        return statementCacheSize;
    }

    /**
     * Sets the value of the statementCacheSize property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setStatementCacheSize(Integer value) {
        // Stored unchecked; zero and negative sizes are accepted.
        this.statementCacheSize = value;
    }

}
