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
 *         &lt;element name="action" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="versionName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="importFileName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="xmlString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "token", "action", "versionName", "importFileName", "xmlString"
})
@XmlRootElement(name = "CreateType")
public class CreateType
{

  // Request wrapper for CreateType, bound by field. Field names become element names and must
  // match propOrder, which fixes the order token, action, versionName, importFileName, xmlString.
  // AdminServiceSoap names this class in a string, so a rename or move surfaces only at run time.
  protected String token;
  // Any string is accepted for action; no allowed values are checked on this side.
  protected String action;
  protected String versionName;
  protected String importFileName;
  // Sent as element text, so JAXB escapes any markup in it and the XML arrives as a string, not as
  // nested elements. Like the other fields it is optional and is omitted when null.
  protected String xmlString;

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
   * Ruft den Wert der action-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAction()
  {
    return action;
  }

  /**
   * Legt den Wert der action-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAction(String value)
  {
    this.action = value;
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

  /**
   * Ruft den Wert der importFileName-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getImportFileName()
  {
    return importFileName;
  }

  /**
   * Legt den Wert der importFileName-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setImportFileName(String value)
  {
    this.importFileName = value;
  }

  /**
   * Ruft den Wert der xmlString-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getXmlString()
  {
    return xmlString;
  }

  /**
   * Legt den Wert der xmlString-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setXmlString(String value)
  {
    this.xmlString = value;
  }

}
