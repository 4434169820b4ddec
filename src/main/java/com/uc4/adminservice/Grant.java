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
 *         &lt;element name="mainTypeName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="typeName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="user" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "token", "action", "mainTypeName", "typeName", "user"
})
@XmlRootElement(name = "Grant")
public class Grant
{

  // Request wrapper for Grant. Field names are bound directly as element names and must match
  // propOrder, which fixes the order token, action, mainTypeName, typeName, user. The class is
  // named by string in AdminServiceSoap, so renaming or moving it fails only at run time.
  protected String token;
  // Free-form string; no allowed values are enforced here. Revoke takes the same five fields in
  // the same order.
  protected String action;
  protected String mainTypeName;
  protected String typeName;
  // user comes last both in propOrder and in the interface method. All five elements are optional
  // and are dropped from the request when null.
  protected String user;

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
   * Ruft den Wert der user-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUser()
  {
    return user;
  }

  /**
   * Legt den Wert der user-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUser(String value)
  {
    this.user = value;
  }

}
