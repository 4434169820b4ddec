/*
 * JAXB-bound Login element carrying a user name and password, marshalled in that order.
 */
package com.uc4.adminservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the fields directly, so propOrder must list field names and
 * renaming a field changes the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
  "userName", "password"
})
@XmlRootElement(name = "Login")
public class Login
{

  protected String userName;
  protected String password;

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String value)
  {
    this.userName = value;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String value)
  {
    this.password = value;
  }

}
