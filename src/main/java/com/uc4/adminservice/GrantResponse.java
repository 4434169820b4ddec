package com.uc4.adminservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GrantResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
  "grantResult"
})
@XmlRootElement(name = "GrantResponse")
public class GrantResponse
{

  // Maps the capitalised GrantResult element onto this field, whose lower-case name is what
  // propOrder lists. Without the annotation the reply would not bind and the result would read as
  // null. Being optional, the element can also be absent and leave the field null.
  @XmlElement(name = "GrantResult")
  protected String grantResult;

  /**
   * Ruft den Wert der grantResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getGrantResult()
  {
    return grantResult;
  }

  /**
   * Legt den Wert der grantResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setGrantResult(String value)
  {
    this.grantResult = value;
  }

}
