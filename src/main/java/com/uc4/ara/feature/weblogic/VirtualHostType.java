package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes the fields directly, so the annotations on the fields decide
 * the XML shape, not the getters or setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualHostType", propOrder = {
    "target"
})
public class VirtualHostType {

    // This field has no annotation, so it maps to repeated child elements named target. It may
    // stay null until getTarget is first called.
    protected List<TargetType> target;
    @XmlAttribute
    protected String networkAccessPoint;
    @XmlAttribute
    protected String frontendHost;
    @XmlAttribute
    protected Integer frontendHTTPPort;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String virtualHostNames;

    /**
     * Gets the value of the target property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the target property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTarget().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TargetType }
     * 
     * 
     */
    public List<TargetType> getTarget() {
        // Lazy creation means getTarget never returns null. Callers add to the returned list,
        // which is the field itself, since there is no setter.
        if (target == null) {
            target = new ArrayList<TargetType>();
        }
        return this.target;
    }

    /**
     * Gets the value of the networkAccessPoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetworkAccessPoint() {
        return networkAccessPoint;
    }

    /**
     * Sets the value of the networkAccessPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetworkAccessPoint(String value) {
        this.networkAccessPoint = value;
    }

    /**
     * Gets the value of the frontendHost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrontendHost() {
        return frontendHost;
    }

    /**
     * Sets the value of the frontendHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrontendHost(String value) {
        this.frontendHost = value;
    }

    /**
     * Gets the value of the frontendHTTPPort property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFrontendHTTPPort() {
        return frontendHTTPPort;
    }

    /**
     * Sets the value of the frontendHTTPPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFrontendHTTPPort(Integer value) {
        this.frontendHTTPPort = value;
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
     * Gets the value of the virtualHostNames property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVirtualHostNames() {
        return virtualHostNames;
    }

    /**
     * Sets the value of the virtualHostNames property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVirtualHostNames(String value) {
        this.virtualHostNames = value;
    }

}
