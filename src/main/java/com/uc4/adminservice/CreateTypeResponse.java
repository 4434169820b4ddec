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
 *         &lt;element name="CreateTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "createTypeResult"
})
@XmlRootElement(name = "CreateTypeResponse")
public class CreateTypeResponse
{

  // The wire name CreateTypeResult differs in case from this field, and propOrder refers to the
  // field name. Without the annotation the reply element would not bind, and the result would read
  // as null. Null is also possible because the element is optional.
  @XmlElement(name = "CreateTypeResult")
  protected String createTypeResult;

  /**
   * Ruft den Wert der createTypeResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCreateTypeResult()
  {
    return createTypeResult;
  }

  /**
   * Legt den Wert der createTypeResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setCreateTypeResult(String value)
  {
    this.createTypeResult = value;
  }

}
