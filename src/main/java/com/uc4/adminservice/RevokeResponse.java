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
 *         &lt;element name="RevokeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "revokeResult"
})
@XmlRootElement(name = "RevokeResponse")
public class RevokeResponse {

    // The Java field is lower camel case, but the element on the wire is RevokeResult. The name
    // here must match it exactly. The element is optional, so the field is null when the reply
    // lacks it.
    @XmlElement(name = "RevokeResult")
    protected String revokeResult;

    /**
     * Gets the value of the revokeResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRevokeResult() {
        return revokeResult;
    }

    /**
     * Sets the value of the revokeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRevokeResult(String value) {
        this.revokeResult = value;
    }

}
