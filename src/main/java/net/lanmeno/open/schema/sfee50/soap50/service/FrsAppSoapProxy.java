/*
 * Delegating wrapper for the FrsAppSoap port: each of its nineteen operations makes sure a port
 * object exists, then forwards the arguments unchanged and returns the port's result, with every
 * declared fault passing straight through. The port comes from FrsAppSoapServiceLocator.getFrsApp.
 * The constructors, setEndpoint and the initializer keep the endpoint string in step with that
 * stub's javax.xml.rpc.service.endpoint.address property. A ServiceException during initialization
 * is discarded, so the port may be null after construction; getFrsAppSoap and each forwarding
 * method retry initialization whenever it is.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public class FrsAppSoapProxy implements FrsAppSoap {
  /**
   * Null until a caller supplies an address or the initializer copies the stub's own. Once set,
   * re-initialization pushes it onto each new stub instead of reading the stub's.
   */
  private String _endpoint = null;
  /**
   * The port object that all calls forward to; it is null until initialization succeeds, which
   * every forwarding method checks before use.
   */
  private FrsAppSoap frsAppSoap = null;
  
  /**
   * Leaves the endpoint null, so a successful initialization fills it from the stub's configured
   * address.
   */
  public FrsAppSoapProxy() {
    _initFrsAppSoapProxy();
  }
  
  /**
   * Stores the address before initializing because the initializer overrides the stub's address
   * only when the field is non-null. Passing null here behaves like the no-argument constructor.
   */
  public FrsAppSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initFrsAppSoapProxy();
  }
  
  /**
   * Builds a new locator on each call and asks it for a port, and the cast to javax.xml.rpc.Stub
   * requires that port to implement that interface. If getFrsApp throws ServiceException, the
   * assignment never happens, so frsAppSoap keeps its previous value (null on first use) and the
   * endpoint field is untouched.
   */
  private void _initFrsAppSoapProxy() {
    try {
      frsAppSoap = (new FrsAppSoapServiceLocator()).getFrsApp();
      if (frsAppSoap != null) {
        // Example: new FrsAppSoapProxy(url) sets url on the stub, while new FrsAppSoapProxy()
        // instead copies the stub's address into _endpoint.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)frsAppSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)frsAppSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  /**
   * Returns the field only and never reads the stub, so after no-argument construction with a
   * failed initialization it returns null.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Updates the field first, so that if the port is still null the next lazy initialization
   * applies this address; with a live port the stub property is set at once.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (frsAppSoap != null)
      ((javax.xml.rpc.Stub)frsAppSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Exposes the underlying port after one retry of initialization, and may still return null if
   * the locator keeps failing.
   */
  public FrsAppSoap getFrsAppSoap() {
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap;
  }
  
  /**
   * Passes all five arguments, including the configureForTracker flag, to the port and returns its
   * PackageSoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapDO createPackage(java.lang.String sessionId, java.lang.String projectId, java.lang.String title, java.lang.String description, boolean configureForTracker) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.createPackage(sessionId, projectId, title, description, configureForTracker);
  }
  
  /**
   * Forwards the package id, title, description, status id and maturity id in the order the
   * interface declares them.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapDO createRelease(java.lang.String sessionId, java.lang.String packageId, java.lang.String title, java.lang.String description, java.lang.String statusId, java.lang.String maturityId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.createRelease(sessionId, packageId, title, description, statusId, maturityId);
  }
  
  /**
   * File content travels here as the String fileDataValue, not as a DataHandler as in
   * FileStorageAppSoap, and is passed along unchanged with fileType and filename.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapDO createFrsFile(java.lang.String sessionId, java.lang.String releaseId, java.lang.String fileDataValue, java.lang.String fileType, java.lang.String filename) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.createFrsFile(sessionId, releaseId, fileDataValue, fileType, filename);
  }
  
  /**
   * Lookup by objectId; unlike getFrsFileData, the port call declares no IllegalArgumentFault to
   * propagate.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapDO getPackageData(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getPackageData(sessionId, objectId);
  }
  
  /**
   * Same pattern as getPackageData, returning the port's ReleaseSoapDO for objectId.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapDO getReleaseData(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getReleaseData(sessionId, objectId);
  }
  
  /**
   * Returns the port's FrsFileSoapDO; this is the only getter here whose port call can also raise
   * IllegalArgumentFault.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapDO getFrsFileData(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getFrsFileData(sessionId, objectId);
  }
  
  /**
   * Void operation, so success is signalled only by the absence of a fault from the port.
   */
  public void deletePackage(java.lang.String sessionId, java.lang.String packageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    frsAppSoap.deletePackage(sessionId, packageId);
  }
  
  /**
   * Forwards releaseId to the port's deleteRelease, and faults propagate as with deletePackage.
   */
  public void deleteRelease(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    frsAppSoap.deleteRelease(sessionId, releaseId);
  }
  
  /**
   * Forwards frsFileId to the port's deleteFrsFile with no local check on the id.
   */
  public void deleteFrsFile(java.lang.String sessionId, java.lang.String frsFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    frsAppSoap.deleteFrsFile(sessionId, frsFileId);
  }
  
  /**
   * Sends the whole PackageSoapDO, and together with setReleaseData is one of the two calls that
   * can propagate VersionMismatchFault.
   */
  public void setPackageData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapDO packageData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    frsAppSoap.setPackageData(sessionId, packageData);
  }
  
  /**
   * Sends the whole ReleaseSoapDO to the port, and VersionMismatchFault and IllegalArgumentFault
   * pass through like every other declared fault.
   */
  public void setReleaseData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapDO releaseData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    frsAppSoap.setReleaseData(sessionId, releaseData);
  }
  
  /**
   * Returns the port's PackageSoapList for projectId without copying or filtering it.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapList getPackageList(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getPackageList(sessionId, projectId);
  }
  
  /**
   * Returns the port's ReleaseSoapList for packageId as received.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapList getReleaseList(java.lang.String sessionId, java.lang.String packageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getReleaseList(sessionId, packageId);
  }
  
  /**
   * Returns the port's FrsFileSoapList for releaseId as received.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapList getFrsFileList(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getFrsFileList(sessionId, releaseId);
  }
  
  /**
   * Returns the String the port gives for frsFileFileId; the proxy caches nothing, so each call
   * goes to the port.
   */
  public java.lang.String getFrsFileId(java.lang.String sessionId, java.lang.String frsFileFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getFrsFileId(sessionId, frsFileFileId);
  }
  
  /**
   * This 2-suffixed variant yields Artifact3SoapList, while the unsuffixed one below yields
   * Artifact2SoapList; both take the same releaseId.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapList getArtifactListReportedInRelease2(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getArtifactListReportedInRelease2(sessionId, releaseId);
  }
  
  /**
   * Returns the port's Artifact2SoapList for releaseId unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapList getArtifactListReportedInRelease(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getArtifactListReportedInRelease(sessionId, releaseId);
  }
  
  /**
   * Like getArtifactListReportedInRelease2, this returns Artifact3SoapList for the same releaseId
   * argument.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapList getArtifactListResolvedInRelease2(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getArtifactListResolvedInRelease2(sessionId, releaseId);
  }
  
  /**
   * Returns the port's Artifact2SoapList behind the same lazy initialization guard as the other
   * forwarding methods.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapList getArtifactListResolvedInRelease(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (frsAppSoap == null)
      _initFrsAppSoapProxy();
    return frsAppSoap.getArtifactListResolvedInRelease(sessionId, releaseId);
  }
  
  
}
