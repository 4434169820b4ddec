/*
 * Declares the SOAP port contract of an admin web service, where each method is one remote
 * operation that returns a single string. JAX-WS packs the arguments into the request bean named
 * in @RequestWrapper, such as ActivateType, and reads the result from the one field of the
 * response bean named in @ResponseWrapper, such as ActivateTypeResponse. Login takes a user name
 * and password, and every other operation takes a token string as its first argument. Callers get
 * an implementation from AdminService.getAdminServiceSoap or getAdminServiceSoap12, which bind
 * this same interface to the AdminServiceSoap or AdminServiceSoap12 endpoint.
 */
package com.uc4.adminservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://tempuri.org/", name = "AdminServiceSoap")
@XmlSeeAlso(
{
  // Listing ObjectFactory makes JAXB add that class, and the types it refers to, to the context it
  // builds for this port, so they can be marshalled and unmarshalled along with the interface.
  ObjectFactory.class
})
public interface AdminServiceSoap
{

  /**
   * 
   * @param password
   * @param userName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "Login", action = "http://tempuri.org/Login")
  @WebResult(name = "LoginResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "Login", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.Login")
  @ResponseWrapper(localName = "LoginResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.LoginResponse")
  public java.lang.String login(@WebParam(name = "userName", targetNamespace = "http://tempuri.org/") java.lang.String userName, @WebParam(name = "password", targetNamespace = "http://tempuri.org/") java.lang.String password);

  /**
   * 
   * @param importFileName
   * @param action
   * @param xmlString
   * @param versionName
   * @param token
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "CreateType", action = "http://tempuri.org/CreateType")
  @WebResult(name = "CreateTypeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "CreateType", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.CreateType")
  @ResponseWrapper(localName = "CreateTypeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.CreateTypeResponse")
  public java.lang.String createType(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "action", targetNamespace = "http://tempuri.org/") java.lang.String action, @WebParam(name = "versionName", targetNamespace = "http://tempuri.org/") java.lang.String versionName, @WebParam(name = "importFileName", targetNamespace = "http://tempuri.org/") java.lang.String importFileName, @WebParam(name = "xmlString", targetNamespace = "http://tempuri.org/") java.lang.String xmlString);

  /**
   * 
   * @param token
   * @param newName
   * @param oldName
   * @param mainTypeName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "RenameType", action = "http://tempuri.org/RenameType")
  @WebResult(name = "RenameTypeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "RenameType", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.RenameType")
  @ResponseWrapper(localName = "RenameTypeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.RenameTypeResponse")
  public java.lang.String renameType(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName, @WebParam(name = "oldName", targetNamespace = "http://tempuri.org/") java.lang.String oldName, @WebParam(name = "newName", targetNamespace = "http://tempuri.org/") java.lang.String newName);

  /**
   * 
   * @param mainTypeName
   * @param typeName
   * @param token
   * @param versionName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "ActivateType", action = "http://tempuri.org/ActivateType")
  @WebResult(name = "ActivateTypeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "ActivateType", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.ActivateType")
  @ResponseWrapper(localName = "ActivateTypeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.ActivateTypeResponse")
  public java.lang.String activateType(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName, @WebParam(name = "typeName", targetNamespace = "http://tempuri.org/") java.lang.String typeName, @WebParam(name = "versionName", targetNamespace = "http://tempuri.org/") java.lang.String versionName);

  /**
   * 
   * @param token
   * @param typeName
   * @param mainTypeName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "DeleteType", action = "http://tempuri.org/DeleteType")
  @WebResult(name = "DeleteTypeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "DeleteType", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.DeleteType")
  @ResponseWrapper(localName = "DeleteTypeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.DeleteTypeResponse")
  public java.lang.String deleteType(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName, @WebParam(name = "typeName", targetNamespace = "http://tempuri.org/") java.lang.String typeName);

  /**
   * 
   * @param token
   * @param mainTypeName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "ListType", action = "http://tempuri.org/ListType")
  @WebResult(name = "ListTypeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "ListType", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.ListType")
  @ResponseWrapper(localName = "ListTypeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.ListTypeResponse")
  public java.lang.String listType(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName);

  /**
   * 
   * @param token
   * @param action
   * @param user
   * @param mainTypeName
   * @param typeName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "Grant", action = "http://tempuri.org/Grant")
  @WebResult(name = "GrantResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "Grant", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.Grant")
  @ResponseWrapper(localName = "GrantResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.GrantResponse")
  public java.lang.String grant(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "action", targetNamespace = "http://tempuri.org/") java.lang.String action, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName, @WebParam(name = "typeName", targetNamespace = "http://tempuri.org/") java.lang.String typeName, @WebParam(name = "user", targetNamespace = "http://tempuri.org/") java.lang.String user);

  /**
   * 
   * @param token
   * @param action
   * @param user
   * @param mainTypeName
   * @param typeName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "Revoke", action = "http://tempuri.org/Revoke")
  @WebResult(name = "RevokeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "Revoke", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.Revoke")
  @ResponseWrapper(localName = "RevokeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.RevokeResponse")
  public java.lang.String revoke(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "action", targetNamespace = "http://tempuri.org/") java.lang.String action, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName, @WebParam(name = "typeName", targetNamespace = "http://tempuri.org/") java.lang.String typeName, @WebParam(name = "user", targetNamespace = "http://tempuri.org/") java.lang.String user);

  /**
   * 
   * @param user
   * @param token
   * @param group
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "AssignUserToGroup", action = "http://tempuri.org/AssignUserToGroup")
  @WebResult(name = "AssignUserToGroupResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "AssignUserToGroup", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.AssignUserToGroup")
  @ResponseWrapper(localName = "AssignUserToGroupResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.AssignUserToGroupResponse")
  public java.lang.String assignUserToGroup(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "user", targetNamespace = "http://tempuri.org/") java.lang.String user, @WebParam(name = "group", targetNamespace = "http://tempuri.org/") java.lang.String group);

  /**
   * 
   * @param typeName
   * @param token
   * @param mainTypeName
   * @param versionName
   * @return returns java.lang.String
   */
  @WebMethod(operationName = "ExportType", action = "http://tempuri.org/ExportType")
  @WebResult(name = "ExportTypeResult", targetNamespace = "http://tempuri.org/")
  @RequestWrapper(localName = "ExportType", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.ExportType")
  @ResponseWrapper(localName = "ExportTypeResponse", targetNamespace = "http://tempuri.org/", className = "com.uc4.adminservice.ExportTypeResponse")
  public java.lang.String exportType(@WebParam(name = "token", targetNamespace = "http://tempuri.org/") java.lang.String token, @WebParam(name = "mainTypeName", targetNamespace = "http://tempuri.org/") java.lang.String mainTypeName, @WebParam(name = "typeName", targetNamespace = "http://tempuri.org/") java.lang.String typeName, @WebParam(name = "versionName", targetNamespace = "http://tempuri.org/") java.lang.String versionName);
}
