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
 *         &lt;element name="AssignUserToGroupResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
  "assignUserToGroupResult"
})
@XmlRootElement(name = "AssignUserToGroupResponse")
public class AssignUserToGroupResponse
{

  // Maps the capitalised AssignUserToGroupResult element onto this lower-case field, while
  // propOrder uses the field name. Removing the annotation would leave the field unfilled, so the
  // call would appear to return null. The element is optional, so null can also come from the
  // server.
  @XmlElement(name = "AssignUserToGroupResult")
  protected String assignUserToGroupResult;

  /**
   * Ruft den Wert der assignUserToGroupResult-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAssignUserToGroupResult()
  {
    return assignUserToGroupResult;
  }

  /**
   * Legt den Wert der assignUserToGroupResult-Eigenschaft fest.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAssignUserToGroupResult(String value)
  {
    this.assignUserToGroupResult = value;
  }

}
