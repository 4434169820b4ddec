package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClusterType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterType", propOrder = {
    "managedServers"
})
public class ClusterType {

    // With FIELD access, JAXB reads and writes these fields directly, so the getters and setters
    // below play no part in marshalling. The container is created here so the required element is
    // present even for a cluster without servers.
    @XmlElement(required = true)
    protected ClusterType.ManagedServers managedServers = new ClusterType.ManagedServers();
    @XmlAttribute
    protected String clusterAddress;
    @XmlAttribute
    protected String clusterMessagingMode;
    @XmlAttribute
    protected String clusterBroadcastChannel;
    @XmlAttribute
    protected String clusterType;
    @XmlAttribute
    protected String defaultLoadAlgorithm;
    @XmlAttribute
    protected String migrationBasis;
    @XmlAttribute
    protected String multicastAddress;
    // Integer rather than int lets an unset port stay null. JAXB then leaves the attribute out
    // instead of writing 0.
    @XmlAttribute
    protected Integer multicastPort;
    // All attributes are optional. Each one is omitted from the output while its field is null.
    @XmlAttribute
    protected String name;

    // Gives the container a fixed label, written as its name attribute.
    public ClusterType() {
        this.managedServers.setName("List of managed servers");
    }

    /**
     * Gets the value of the managedServers property.
     *
     * @return
     *     possible object is
     *     {@link ClusterType.ManagedServers }
     *
     */
    public ClusterType.ManagedServers getManagedServers() {
        return managedServers;
    }

    /**
     * Sets the value of the managedServers property.
     *
     * @param value
     *     allowed object is
     *     {@link ClusterType.ManagedServers }
     *
     */
    public void setManagedServers(ClusterType.ManagedServers value) {
        // A replacement container loses the label set by the constructor unless it carries its own
        // name. Passing null drops the element from the output despite required = true, since JAXB
        // does not validate that on marshalling.
        this.managedServers = value;
    }

    /**
     * Gets the value of the clusterAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClusterAddress() {
        return clusterAddress;
    }

    /**
     * Sets the value of the clusterAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClusterAddress(String value) {
        this.clusterAddress = value;
    }

    /**
     * Gets the value of the clusterMessagingMode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClusterMessagingMode() {
        return clusterMessagingMode;
    }

    /**
     * Sets the value of the clusterMessagingMode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClusterMessagingMode(String value) {
        this.clusterMessagingMode = value;
    }

    /**
     * Gets the value of the clusterBroadcastChannel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClusterBroadcastChannel() {
        return clusterBroadcastChannel;
    }

    /**
     * Sets the value of the clusterBroadcastChannel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClusterBroadcastChannel(String value) {
        this.clusterBroadcastChannel = value;
    }

    /**
     * Gets the value of the clusterType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClusterType() {
        return clusterType;
    }

    /**
     * Sets the value of the clusterType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClusterType(String value) {
        this.clusterType = value;
    }

    /**
     * Gets the value of the defaultLoadAlgorithm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDefaultLoadAlgorithm() {
        return defaultLoadAlgorithm;
    }

    /**
     * Sets the value of the defaultLoadAlgorithm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDefaultLoadAlgorithm(String value) {
        this.defaultLoadAlgorithm = value;
    }

    /**
     * Gets the value of the migrationBasis property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMigrationBasis() {
        return migrationBasis;
    }

    /**
     * Sets the value of the migrationBasis property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMigrationBasis(String value) {
        this.migrationBasis = value;
    }

    /**
     * Gets the value of the multicastAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMulticastAddress() {
        return multicastAddress;
    }

    /**
     * Sets the value of the multicastAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMulticastAddress(String value) {
        this.multicastAddress = value;
    }

    /**
     * Gets the value of the multicastPort property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMulticastPort() {
        return multicastPort;
    }

    /**
     * Sets the value of the multicastPort property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMulticastPort(Integer value) {
        this.multicastPort = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "managedServer"
    })
    public static class ManagedServers {

        // Even without an annotation, FIELD access maps this list as repeated managedServer
        // elements. It stays null until first read through the getter or filled by unmarshalling.
        protected List< ManagedServerType> managedServer;
        // Written as the name attribute of the managedServers element.
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the managedServer property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the managedServer property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getManagedServer().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ManagedServerType }
         *
         *
         */
        public List<ManagedServerType> getManagedServer() {
            // Created on first access, so callers never get null and can add entries straight to
            // the returned list, even on an object whose XML had no entries.
            if (managedServer == null) {
                managedServer = new ArrayList<>();
            }
            return this.managedServer;
        }

        /**
         * Gets the value of the name property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setName(String value) {
            this.name = value;
        }
    }
}
