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
 *         &lt;element name="ActivateTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "activateTypeResult"
})
@XmlRootElement(name = "ActivateTypeResponse")
public class ActivateTypeResponse
{

  // On the wire the element is ActivateTypeResult, with a capital letter, while propOrder names
  // the Java field. Without this annotation JAXB would look for activateTypeResult, and the result
  // would read as null. Because the element is optional, null is also a valid reply.
  @XmlElement(name = "ActivateTypeResult")
  protected String activateTypeResult;

  /**
   * Ruft den Wert der activateTypeResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getActivateTypeResult()
  {
    return activateTypeResult;
  }

  /**
   * Legt den Wert der activateTypeResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setActivateTypeResult(String value)
  {
    this.activateTypeResult = value;
  }

}
