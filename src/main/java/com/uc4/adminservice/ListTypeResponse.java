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
 *         &lt;element name="ListTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "listTypeResult"
})
@XmlRootElement(name = "ListTypeResponse")
public class ListTypeResponse
{

  // The reply element is ListTypeResult, capitalised, while propOrder names this field. Dropping
  // the annotation would stop the element binding, and the listing would read as null. The element
  // is optional, so a null result can also come from the server.
  @XmlElement(name = "ListTypeResult")
  protected String listTypeResult;

  /**
   * Ruft den Wert der listTypeResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getListTypeResult()
  {
    return listTypeResult;
  }

  /**
   * Legt den Wert der listTypeResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setListTypeResult(String value)
  {
    this.listTypeResult = value;
  }

}
