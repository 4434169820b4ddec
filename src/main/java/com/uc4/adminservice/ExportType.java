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
 *         &lt;element name="typeName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="versionName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "token", "mainTypeName", "typeName", "versionName"
})
@XmlRootElement(name = "ExportType")
public class ExportType
{

  // Request wrapper for ExportType, with the same four fields in the same order as ActivateType.
  // Binding is by field, so the names here are the element names and must stay in step with
  // propOrder, which sets their order in the message. AdminServiceSoap refers to the class by full
  // name in a string.
  protected String token;
  protected String mainTypeName;
  protected String typeName;
  // Optional like the other three fields. When it is null the element is absent from the request,
  // not sent empty.
  protected String versionName;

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

  /**
   * Ruft den Wert der typeName-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTypeName()
  {
    return typeName;
  }

  /**
   * Legt den Wert der typeName-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTypeName(String value)
  {
    this.typeName = value;
  }

  /**
   * Ruft den Wert der versionName-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getVersionName()
  {
    return versionName;
  }

  /**
   * Legt den Wert der versionName-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setVersionName(String value)
  {
    this.versionName = value;
  }

}
