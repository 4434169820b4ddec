package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Data Type used to represent a machine in the xml snapshot.
 * Holds information about the machine itself and also a list of
 * all the managed servers currently running on the machine.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MachineType", propOrder = {"managedServers"})
public class MachineType {
    // No element name is given, so the XML element takes the field name "managedServers".
    @XmlElement(required = true)
    protected ManagedServers managedServers = new ManagedServers();

    /**
     * The ARA internal system name used to identify the machine.
     */
    @XmlAttribute
    protected String name;

    /**
     * Initialize the object by setting the managed server list's name to a default value.
     */
    public MachineType() {
        // Runs on every construction, including unmarshalling; a name attribute in the XML then
        // overwrites this default.
        this.managedServers.setName("List of managed servers");
    }

    /**
     * Gets the value of the managedServers property.
     *
     * @return possible object is {@link MachineType.ManagedServers }
     */
    public ManagedServers getManagedServers() {
        return managedServers;
    }

    /**
     * Sets the value of the managedServers property.
     *
     * @param value allowed object is {@link MachineType.ManagedServers }
     */
    public void setManagedServers(ManagedServers value) {
        this.managedServers = value;
    }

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


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"managedServer"})
    public static class ManagedServers {
        // No @XmlElement here, so each entry is written under the field name "managedServer".
        protected List<ManagedServerType> managedServer;
        @XmlAttribute
        protected String name;
        /**
         * Gets the value of the managedServer property.
         * Creates a new arraylist if not created.
         *
         * @return possible object is {@link List<ManagedServerType>}
         */
        public List<ManagedServerType> getManagedServer() {
            // Returns the live list, created on first access, so adding to it changes the
            // machine's content.
            if (managedServer == null) {
                managedServer = new ArrayList<ManagedServerType>();
            }
            return this.managedServer;
        }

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

    }

}
