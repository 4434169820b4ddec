package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound to the root element snapshot. With field access, the field annotations define the mapping,
 * and propOrder fixes the child order as war, ejb, ear, then server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WLSnapshotType", propOrder = {
    "war",
    "ejb",
    "ear",
    "server"
})
@XmlRootElement(name = "snapshot")
public class WLSnapshotType {

    // war, ejb and ear all use the element name application. On marshalling, each non-null one is
    // written as its own application element, in propOrder order.
    @XmlElement(name = "application")
    protected WarAppType war;
    @XmlElement(name = "application")
    protected EjbJarAppType ejb;
    @XmlElement(name = "application")
    protected EarAppType ear;
    // Single server child. It is left null when the element is absent.
    @XmlElement(name = "server")
    protected ServerType server;
    // Kept as plain text; no date parsing or format check happens here.
    @XmlAttribute
    protected String date;
    // guid, hashType and type are also raw strings. A missing attribute leaves its field null.
    @XmlAttribute
    protected String guid;
    @XmlAttribute
    protected String hashType;
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the war property.
     * 
     * @return
     *     possible object is
     *     {@link WarAppType }
     *     
     */
    public WarAppType getWar() {
        return war;
    }

    /**
     * Sets the value of the war property.
     * 
     * @param value
     *     allowed object is
     *     {@link WarAppType }
     *     
     */
    public void setWar(WarAppType value) {
        this.war = value;
    }

    /**
     * Gets the value of the ejb property.
     * 
     * @return
     *     possible object is
     *     {@link EjbJarAppType }
     *     
     */
    public EjbJarAppType getEjb() {
        return ejb;
    }

    /**
     * Sets the value of the ejb property.
     * 
     * @param value
     *     allowed object is
     *     {@link EjbJarAppType }
     *     
     */
    public void setEjb(EjbJarAppType value) {
        this.ejb = value;
    }

    /**
     * Gets the value of the ear property.
     * 
     * @return
     *     possible object is
     *     {@link EarAppType }
     *     
     */
    public EarAppType getEar() {
        return ear;
    }

    /**
     * Sets the value of the ear property.
     * 
     * @param value
     *     allowed object is
     *     {@link EarAppType }
     *     
     */
    public void setEar(EarAppType value) {
        this.ear = value;
    }

    /**
     * Gets the value of the server property.
     * 
     * @return
     *     possible object is
     *     {@link ServerType }
     *     
     */
    public ServerType getServer() {
        return server;
    }

    /**
     * Sets the value of the server property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerType }
     *     
     */
    public void setServer(ServerType value) {
        this.server = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the guid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Sets the value of the guid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGuid(String value) {
        this.guid = value;
    }

    /**
     * Gets the value of the hashType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHashType() {
        return hashType;
    }

    /**
     * Sets the value of the hashType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHashType(String value) {
        this.hashType = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
