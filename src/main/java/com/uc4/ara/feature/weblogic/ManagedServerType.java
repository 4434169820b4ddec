package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Data type for a managed server.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ManagedServerType {
    /**
     * Transient, so the machine is never written to or read from XML; after a round trip through
     * XML it is null until set again.
     */
    @XmlTransient
    protected String machine;
    /**
     * The managed servers name.
     */
    @XmlAttribute
    protected String name;
    /**
     * The cluster the managed server is part of.
     */
    @XmlAttribute
    protected String cluster;
    /**
     * The managed servers current state.
     */
    @XmlAttribute
    protected String state;
    /**
     * The managed servers current health state.
     */
    @XmlAttribute
    protected String health;
    /**
     * The server's  plain listen port.
     */
    @XmlAttribute
    protected Integer listenPort;
    /**
     * The current weblogic version.
     */
    @XmlAttribute
    protected String weblogicVersion;

    /**
     * Gets the value of the machine property.
     *
     * @return possible object is {@link String }
     */
    public String getMachine() {
        // Holds only what setMachine put in, since XML never fills it.
        return machine;
    }

    /**
     * Sets the value of the machine property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMachine(String value) {
        this.machine = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        // Written as a plain attribute; there is no check that names are unique within a machine
        // or cluster.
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
     * Gets the value of the cluster property.
     *
     * @return possible object is {@link String }
     */
    public String getCluster() {
        return cluster;
    }

    /**
     * Sets the value of the cluster property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCluster(String value) {
        this.cluster = value;
    }

    /**
     * Gets the value of the state property.
     *
     * @return possible object is {@link String }
     */
    public String getState() {
        // State and health are free strings; no set of allowed values is enforced here.
        return state;
    }

    /**
     * Sets the value of the state property.
     *
     * @param value allowed object is {@link String }
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the health property.
     *
     * @return possible object is {@link String }
     */
    public String getHealth() {
        return health;
    }

    /**
     * Sets the value of the health property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHealth(String value) {
        this.health = value;
    }

    /**
     * Gets the value of the listenPort property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getListenPort() {
        // Integer so that an unknown port can be null; a null port writes no attribute and is not
        // 0.
        return listenPort;
    }

    /**
     * Sets the value of the listenPort property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setListenPort(Integer value) {
        // No range check; values outside 0 to 65535 are stored as given.
        this.listenPort = value;
    }

    /**
     * Gets the value of the weblogicVersion property.
     *
     * @return possible object is {@link String }
     */
    public String getWeblogicVersion() {
        return weblogicVersion;
    }

    /**
     * Sets the value of the weblogicVersion property.
     *
     * @param value allowed object is {@link String }
     */
    public void setWeblogicVersion(String value) {
        this.weblogicVersion = value;
    }

}
