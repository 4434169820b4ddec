package com.uc4.adminservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RenameTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "renameTypeResult"
})
@XmlRootElement(name = "RenameTypeResponse")
public class RenameTypeResponse {

    // The Java field is lower camel case, but the element on the wire is RenameTypeResult. The
    // name here must match it exactly. The element is optional, so the field is null when the
    // reply lacks it.
    @XmlElement(name = "RenameTypeResult")
    protected String renameTypeResult;

    /**
     * Gets the value of the renameTypeResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRenameTypeResult() {
        return renameTypeResult;
    }

    /**
     * Sets the value of the renameTypeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRenameTypeResult(String value) {
        this.renameTypeResult = value;
    }

}
