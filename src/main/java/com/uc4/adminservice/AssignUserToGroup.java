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
 *         &lt;element name="user" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="group" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "token", "user", "group"
})
@XmlRootElement(name = "AssignUserToGroup")
public class AssignUserToGroup
{

  // Request wrapper for AssignUserToGroup. Fields are bound directly, so their names are the
  // element names and must match the propOrder list. That list sets the order token, user, group
  // in the message.
  protected String token;
  protected String user;
  // Every element is optional, and a field left null is omitted from the request. Setters store
  // values as given, null included, with no check.
  protected String group;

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

  /**
   * Ruft den Wert der group-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getGroup()
  {
    return group;
  }

  /**
   * Legt den Wert der group-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setGroup(String value)
  {
    this.group = value;
  }

}
