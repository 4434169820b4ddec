package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Data type representing a jms queue.
 * Used on server and subdeployment level.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueueType {
    /**
     * Transient, so the sub-deployment link never goes to or comes from XML; after unmarshalling
     * it is null.
     */
    @XmlTransient
    protected String subDeploymentName;
    /**
     * The ARA internal system name of the queue.
     */
    @XmlAttribute
    protected String name;
    /**
     * The JNDI Name of the queue.
     */
    @XmlAttribute(name = "JNDIName")
    protected String jndiName;

    /**
     * Gets the value of the subDeploymentName property.
     *
     * @return possible object is {@link String }
     */
    public String getSubDeploymentName() {
        return subDeploymentName;
    }

    /**
     * Sets the value of the subDeploymentName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSubDeploymentName(String value) {
        // Set in memory only; it holds which sub-deployment the queue came from and is lost when
        // written to XML.
        this.subDeploymentName = value;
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

    /**
     * Gets the value of the jndiName property.
     *
     * @return possible object is {@link String }
     */
    public String getJNDIName() {
        // Backed by the "JNDIName" attribute, as set in the field's annotation.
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

}
