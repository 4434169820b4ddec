package com.uc4.adminservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="token" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="mainTypeName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "token", "mainTypeName"
})
@XmlRootElement(name = "ListType")
public class ListType
{

  // Request wrapper for ListType, the smallest one, with only token and mainTypeName. Field names
  // are the element names and must match propOrder, which sends token first. Both elements are
  // optional and are omitted from the request when null.
  protected String token;
  protected String mainTypeName;

  /**
   * Ruft den Wert der token-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getToken()
  {
    return token;
  }

  /**
   * Legt den Wert der token-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setToken(String value)
  {
    this.token = value;
  }

  /**
   * Ruft den Wert der mainTypeName-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getMainTypeName()
  {
    return mainTypeName;
  }

  /**
   * Legt den Wert der mainTypeName-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setMainTypeName(String value)
  {
    this.mainTypeName = value;
  }

}
