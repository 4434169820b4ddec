/*
 * Forwards each FileStorageAppSoap call unchanged to a port object obtained from
 * FileStorageAppSoapServiceLocator, so callers can use the interface without touching the locator.
 * State is the port object plus an endpoint string, kept in step through the
 * javax.xml.rpc.service.endpoint.address stub property. Initialization swallows ServiceException
 * and can leave the port null, so getFileStorageAppSoap and every forwarding method retry
 * initialization before use.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public class FileStorageAppSoapProxy implements FileStorageAppSoap {
  private String _endpoint = null;
  private FileStorageAppSoap fileStorageAppSoap = null;
  
  public FileStorageAppSoapProxy() {
    _initFileStorageAppSoapProxy();
  }
  
  public FileStorageAppSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initFileStorageAppSoapProxy();
  }
  
  /**
   * With an endpoint already set, this overrides the stub's address. With none, it records the
   * stub's own address, so getEndpoint then reports it. A fresh locator is built on each call.
   */
  private void _initFileStorageAppSoapProxy() {
    try {
      fileStorageAppSoap = (new FileStorageAppSoapServiceLocator()).getFileStorageApp();
      if (fileStorageAppSoap != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)fileStorageAppSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)fileStorageAppSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * While the port is still null the value is only stored; the next lazy initialization applies it
   * to the new stub.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (fileStorageAppSoap != null)
      ((javax.xml.rpc.Stub)fileStorageAppSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public FileStorageAppSoap getFileStorageAppSoap() {
    if (fileStorageAppSoap == null)
      _initFileStorageAppSoapProxy();
    return fileStorageAppSoap;
  }
  
  /**
   * Each forwarding method returns the port's result and lets its faults propagate unchanged.
   */
  public javax.activation.DataHandler downloadFile(java.lang.String sessionId, java.lang.String fileStorageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (fileStorageAppSoap == null)
      _initFileStorageAppSoapProxy();
    return fileStorageAppSoap.downloadFile(sessionId, fileStorageId);
  }
  
  public java.lang.String uploadFile(java.lang.String sessionId, javax.activation.DataHandler fileData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (fileStorageAppSoap == null)
      _initFileStorageAppSoapProxy();
    return fileStorageAppSoap.uploadFile(sessionId, fileData);
  }
  
  public javax.activation.DataHandler downloadFileDirect(java.lang.String sessionId, java.lang.String containerId, java.lang.String storageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (fileStorageAppSoap == null)
      _initFileStorageAppSoapProxy();
    return fileStorageAppSoap.downloadFileDirect(sessionId, containerId, storageId);
  }
  
  
}
