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
 *         &lt;element name="ExportTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "exportTypeResult"
})
@XmlRootElement(name = "ExportTypeResponse")
public class ExportTypeResponse
{

  // The element read from the reply is ExportTypeResult; this annotation maps it onto the
  // lower-case field named in propOrder. Removing it would leave the field null after every call.
  // The whole export comes back as this single string, which may also be null.
  @XmlElement(name = "ExportTypeResult")
  protected String exportTypeResult;

  /**
   * Ruft den Wert der exportTypeResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getExportTypeResult()
  {
    return exportTypeResult;
  }

  /**
   * Legt den Wert der exportTypeResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setExportTypeResult(String value)
  {
    this.exportTypeResult = value;
  }

}
