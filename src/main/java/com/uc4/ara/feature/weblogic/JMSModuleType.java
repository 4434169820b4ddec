package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type holding information about JMS modules deployed.
 * Used on a server level and contains a list of subdeployments.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JMSModuleType", propOrder = {"subDeployments"})
public class JMSModuleType {
    // The field is created inline, so a new module always has a list wrapper; it can only become
    // null through setSubDeployments(null).
    @XmlElement(name = "sub-deployments", required = true)
    protected SubDeployments subDeployments = new SubDeployments();
    /**
     * The ARA internal system name of the JMS module.
     */
    @XmlAttribute
    protected String name;

    /**
     * Initialize the object by setting the subdeployment list's name to a default value.
     */
    public JMSModuleType() {
        // JAXB also runs this no-arg constructor when reading XML, so the default name stays
        // unless the XML has its own name attribute on the list.
        this.subDeployments.setName("List of SubDeployments");
    }

    /**
     * Gets the value of the subDeployments property.
     *
     * @return possible object is {@link JMSModuleType.SubDeployments }
     */
    public SubDeployments getSubDeployments() {
        return subDeployments;
    }

    /**
     * Sets the value of the subDeployments property.
     *
     * @param value allowed object is {@link JMSModuleType.SubDeployments }
     */
    public void setSubDeployments(SubDeployments value) {
        // Replaces the wrapper and its name together; a wrapper built with plain new has no name.
        this.subDeployments = value;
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
    @XmlType(name = "", propOrder = {"subDeployment"})
    public static class SubDeployments {
        // Each entry is written as its own "sub-deployment" element inside the wrapper.
        @XmlElement(name = "sub-deployment")
        protected List<SubDeploymentType> subDeployment;
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the subDeployment property. Creates a new Arraylist if not
         * already created.
         *
         * @return possible object is {list of {@link SubDeploymentType }}
         */
        public List<SubDeploymentType> getSubDeployment() {
            // Created lazily so callers can add to the returned list directly; it is the live
            // list, not a copy.
            if (subDeployment == null) {
                subDeployment = new ArrayList<SubDeploymentType>();
            }
            return this.subDeployment;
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
