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
 *         &lt;element name="DeleteTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "deleteTypeResult"
})
@XmlRootElement(name = "DeleteTypeResponse")
public class DeleteTypeResponse
{

  // Binds the capitalised DeleteTypeResult element to this field, while propOrder lists the Java
  // name. If the annotation is dropped, the reply no longer fills the field and callers see null.
  // The element is optional, so null may also be a genuine reply.
  @XmlElement(name = "DeleteTypeResult")
  protected String deleteTypeResult;

  /**
   * Ruft den Wert der deleteTypeResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDeleteTypeResult()
  {
    return deleteTypeResult;
  }

  /**
   * Legt den Wert der deleteTypeResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDeleteTypeResult(String value)
  {
    this.deleteTypeResult = value;
  }

}
