/*
 * Wraps a JAX-RPC client stub for the tracker service behind the same TrackerAppSoap interface, so
 * callers hold one object whose endpoint address can be read or changed. Construction asks
 * TrackerAppSoapServiceLocator for a stub and keeps the stub's endpoint address property and the
 * _endpoint field in step. If the caller gave an address, it is pushed into the stub; if not, the
 * stub's own address is copied back into _endpoint. Every interface method first repeats that
 * setup when the stub field is null, then passes its arguments unchanged to the stub. It returns
 * the stub's result as is and lets RemoteException and the declared fault types propagate. The
 * endpoint string and the stub reference are the only state.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

/**
 * Implements the service interface purely by delegation, so an instance can be passed anywhere a
 * TrackerAppSoap is expected. No forwarding method validates, rewrites, copies or caches arguments
 * or results; each method's behaviour is the stub's behaviour plus the null-stub retry.
 */
public class TrackerAppSoapProxy implements net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoap {
  /**
   * Holds the address last given to a constructor or setEndpoint, or read from the stub when none
   * was given. It stays null only while no address was supplied and the locator has not yet
   * produced a stub.
   */
  private String _endpoint = null;
  /**
   * Null until the locator returns a stub. Every forwarding method checks this field before use,
   * so a setup that failed once is tried again on the next call instead of only at construction.
   */
  private net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoap trackerAppSoap = null;
  
  /**
   * Leaves _endpoint null before setup, so setup takes the branch that reads the stub's built-in
   * address. After a successful setup, getEndpoint therefore reports the locator's default address
   * rather than null.
   */
  public TrackerAppSoapProxy() {
    _initTrackerAppSoapProxy();
  }
  
  /**
   * Passing null here behaves exactly like the no-argument constructor, because setup treats a
   * null _endpoint as "use the stub's address".
   */
  public TrackerAppSoapProxy(String endpoint) {
    // Must run before setup, which reads _endpoint to choose a direction. In the other order,
    // setup would copy the locator's default into _endpoint and this line would then overwrite it.
    // The field would then name the caller's address while the stub still targets the default.
    _endpoint = endpoint;
    _initTrackerAppSoapProxy();
  }
  
  /**
   * Creates a fresh locator on each attempt and asks it for the stub. Trace: new
   * TrackerAppSoapProxy() gives a stub, and the null _endpoint is filled from its endpoint
   * property. If the first attempt failed, setEndpoint(e) only stores e, and the next forwarding
   * call's retry writes e into the new stub.
   */
  private void _initTrackerAppSoapProxy() {
    // Only ServiceException is caught, and it is dropped without a trace. trackerAppSoap then
    // stays null, and the forwarding method that triggered the retry dereferences null and throws
    // NullPointerException rather than a service exception.
    try {
      // The Stub casts that follow sit inside this try, but the catch covers only
      // ServiceException. A returned object that does not implement javax.xml.rpc.Stub would
      // therefore reach the caller as ClassCastException.
      trackerAppSoap = (new net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoapServiceLocator()).getTrackerApp();
      // A null stub skips the endpoint exchange entirely, leaving _endpoint unchanged for
      // getEndpoint.
      if (trackerAppSoap != null) {
        // A supplied address overrides the locator's default; with none supplied, the standard
        // JAX-RPC endpoint address property is read instead. Either way the field and the stub's
        // property hold the same address afterwards.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)trackerAppSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)trackerAppSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  /**
   * Returns the cached string; it does not read the stub's property again. A change made directly
   * on the object returned by getTrackerAppSoap, through _setProperty, is not seen here.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Stores the address first, so a later retried setup applies it even when no stub exists yet. If
   * a stub exists, the address is written into its endpoint property at once and affects every
   * following forwarded call. A null argument with a stub present is handed to _setProperty as
   * null.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (trackerAppSoap != null)
      ((javax.xml.rpc.Stub)trackerAppSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Returns the live stub itself, shared with this proxy, so endpoint changes made through either
   * object affect both. The result can still be null if the retried setup fails again.
   */
  public net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoap getTrackerAppSoap() {
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap;
  }
  
  /**
   * Passes sessionId and trackerId to the stub's getFields and returns its TrackerFieldSoapDO
   * array untouched. getFields2 and getFields3 follow the same path but return TrackerField2SoapDO
   * and TrackerField3SoapDO arrays.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.TrackerFieldSoapDO[] getFields(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    // This null check recurs in every forwarding method. It lets a proxy whose constructor got no
    // stub recover on a later call once the locator succeeds, at the cost of one extra setup
    // attempt per call while it keeps failing.
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getFields(sessionId, trackerId);
  }
  
  /**
   * Sends the TrackerFieldSoapDO for objectId straight through. The method returns nothing, so
   * success shows only as the absence of an exception such as VersionMismatchFault or
   * DependencyViolationFault.
   */
  public void setField(java.lang.String sessionId, java.lang.String objectId, net.lanmeno.open.schema.sfee50.soap50.type.TrackerFieldSoapDO fieldData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setField(sessionId, objectId, fieldData);
  }
  
  /**
   * srcTrackerId and dstTrackerId are forwarded in exactly the given order. Nothing here checks
   * that they differ or exist; NoSuchObjectFault and WorkflowViolationFault come only from the
   * stub.
   */
  public void copyWorkflowTransitions(java.lang.String sessionId, java.lang.String srcTrackerId, java.lang.String dstTrackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.copyWorkflowTransitions(sessionId, srcTrackerId, dstTrackerId);
  }
  
  /**
   * Passes sixteen arguments to the stub by position. Most are Strings, so a reordering in this
   * line would still compile yet place values in the wrong slots; the order must match the
   * interface exactly. priority and estimatedHours are primitive ints and cannot be null.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO createArtifact(java.lang.String sessionId, java.lang.String trackerId, java.lang.String title, java.lang.String description, java.lang.String group, java.lang.String category, java.lang.String status, java.lang.String customer, int priority, int estimatedHours, java.lang.String assignedUsername, java.lang.String releaseId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFieldValues flexFields, java.lang.String attachmentFileName, java.lang.String attachmentMimeType, java.lang.String attachmentFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.createArtifact(sessionId, trackerId, title, description, group, category, status, customer, priority, estimatedHours, assignedUsername, releaseId, flexFields, attachmentFileName, attachmentMimeType, attachmentFileId);
  }
  
  /**
   * Returns the stub's ArtifactSoapDO for artifactId with no conversion. getArtifactData2 and
   * getArtifactData3 take the same arguments but return Artifact2SoapDO and Artifact3SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO getArtifactData(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactData(sessionId, artifactId);
  }
  
  /**
   * Sends a whole ArtifactSoapDO together with a comment and the three attachment strings (file
   * name, MIME type, file id) in one call. This layer does not check that the three attachment
   * values are all set or all null.
   */
  public void setArtifactData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO artifactData, java.lang.String comment, java.lang.String attachmentFileName, java.lang.String attachmentMimeType, java.lang.String attachmentFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setArtifactData(sessionId, artifactData, comment, attachmentFileName, attachmentMimeType, attachmentFileId);
  }
  
  /**
   * Returns the stub's TrackerSoapDO for trackerId as is. getTracker2Data is the companion that
   * returns Tracker2SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.TrackerSoapDO getTrackerData(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getTrackerData(sessionId, trackerId);
  }
  
  /**
   * Sends the TrackerSoapDO unchanged. The VersionMismatchFault in the throws clause can only
   * arise from the stub, because no version value is read or compared here.
   */
  public void setTrackerData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.TrackerSoapDO trackerData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setTrackerData(sessionId, trackerData);
  }
  
  /**
   * The three booleans are forwarded positionally: isRequired, isDisabled, isHiddenOnCreate.
   * Swapping two of them at a call site compiles silently, so callers must keep this order.
   * addDateField2 adds a trailing helpText argument.
   */
  public void addDateField(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addDateField(sessionId, trackerId, fieldName, isRequired, isDisabled, isHiddenOnCreate);
  }
  
  /**
   * Passes objectId and fieldId through in that order. The stub's failure, for example
   * InvalidOperationFault, reaches the caller unwrapped.
   */
  public void deleteField(java.lang.String sessionId, java.lang.String objectId, java.lang.String fieldId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.deleteField(sessionId, objectId, fieldId);
  }
  
  /**
   * Forwards a single artifact id with no confirmation value. A missing artifact surfaces only as
   * NoSuchObjectFault from the stub.
   */
  public void deleteArtifact(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.deleteArtifact(sessionId, artifactId);
  }
  
  /**
   * Returns whatever ArtifactSoapDO the stub produces after the move. targetFolderId and
   * newAssignee are forwarded even when null, because nothing here checks them.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO moveArtifact(java.lang.String sessionId, java.lang.String artifactId, java.lang.String targetFolderId, java.lang.String newAssignee) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.moveArtifact(sessionId, artifactId, targetFolderId, newAssignee);
  }
  
  /**
   * Returns the stub's ArtifactDependencySoapList for the parent side of artifactId.
   * getChildDependencyList mirrors it, and getParentDependency2List returns the
   * ArtifactDependency2SoapList type instead.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDependencySoapList getParentDependencyList(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getParentDependencyList(sessionId, artifactId);
  }
  
  /**
   * Mirror of getParentDependencyList for the child side. The arguments and the set of declared
   * faults are the same.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDependencySoapList getChildDependencyList(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getChildDependencyList(sessionId, artifactId);
  }
  
  /**
   * Forwards the artifact to rank together with its before and after neighbours, all three as
   * plain ids inside planningFolderId. InvalidRankFault is declared only on this method and comes
   * solely from the stub.
   */
  public void setArtifactRank(java.lang.String sessionId, java.lang.String planningFolderId, java.lang.String artfToRankId, java.lang.String artfBeforeId, java.lang.String artfAfterId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidRankFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setArtifactRank(sessionId, planningFolderId, artfToRankId, artfBeforeId, artfAfterId);
  }
  
  /**
   * Returns the new TrackerSoapDO from the stub. ObjectAlreadyExistsFault is passed through rather
   * than handled, so callers that want idempotent creation must catch it themselves.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.TrackerSoapDO createTracker(java.lang.String sessionId, java.lang.String projectId, java.lang.String trackerName, java.lang.String trackerTitle, java.lang.String trackerDescription) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.createTracker(sessionId, projectId, trackerName, trackerTitle, trackerDescription);
  }
  
  /**
   * separatorType and separatorLabel are passed as free strings with no check. deleteSeparator
   * later takes a layoutId rather than a label.
   */
  public void addSeparator(java.lang.String sessionId, java.lang.String trackerId, java.lang.String separatorType, java.lang.String separatorLabel) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addSeparator(sessionId, trackerId, separatorType, separatorLabel);
  }
  
  /**
   * Paging and query options pass through unchanged. For startIndex 100 and maxRows 50, the stub
   * receives exactly 100 and 50; a negative or zero value also reaches the service as given. The
   * two cache-related booleans are likewise sent verbatim.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDetailSoapList getArtifactDetailList(java.lang.String sessionId, java.lang.String trackerId, java.lang.String[] selectedColumns, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters, net.lanmeno.open.schema.sfee50.soap50.type.SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactDetailList(sessionId, trackerId, selectedColumns, filters, sortKeys, startIndex, maxRows, exceptionIfExpiredCache, forceNewQuery);
  }
  
  /**
   * The filters array is forwarded by reference, and a null array is not replaced with an empty
   * one. getArtifactList2 and getArtifactList3 take the same three arguments but return
   * Artifact2SoapList and Artifact3SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapList getArtifactList(java.lang.String sessionId, java.lang.String containerId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactList(sessionId, containerId, filters);
  }
  
  /**
   * originId and targetId are forwarded in that order along with the desc text.
   * removeArtifactDependency takes the same pair without a description.
   */
  public void createArtifactDependency(java.lang.String sessionId, java.lang.String originId, java.lang.String targetId, java.lang.String desc) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.createArtifactDependency(sessionId, originId, targetId, desc);
  }
  
  /**
   * Returns the stub's TrackerSoapList for projectId. getTracker2List is the companion that
   * returns Tracker2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.TrackerSoapList getTrackerList(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getTrackerList(sessionId, projectId);
  }
  
  /**
   * Same shape as setField, but it carries a TrackerField2SoapDO and declares the same eight fault
   * types plus RemoteException.
   */
  public void setField2(java.lang.String sessionId, java.lang.String objectId, net.lanmeno.open.schema.sfee50.soap50.type.TrackerField2SoapDO fieldData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setField2(sessionId, objectId, fieldData);
  }
  
  /**
   * displayColumns and displayLines are adjacent ints, so a swap compiles unnoticed. They are
   * followed by the same three booleans as the other add-field calls, then defaultValue.
   * addTextField2 appends helpText and pattern.
   */
  public void addTextField(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, int displayColumns, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String defaultValue) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addTextField(sessionId, trackerId, fieldName, displayColumns, displayLines, isRequired, isDisabled, isHiddenOnCreate, defaultValue);
  }
  
  /**
   * Passes the fieldValues array and defaultValue as given. Whether defaultValue must appear in
   * fieldValues is not checked here.
   */
  public void addSingleSelectField(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String[] fieldValues, java.lang.String defaultValue) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addSingleSelectField(sessionId, trackerId, fieldName, isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultValue);
  }
  
  /**
   * Unlike addSingleSelectField, this call takes displayLines and an array of defaultValues. Both
   * arrays are forwarded by reference, and null arrays pass through unchanged.
   */
  public void addMultiSelectField(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String[] fieldValues, java.lang.String[] defaultValues) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addMultiSelectField(sessionId, trackerId, fieldName, displayLines, isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultValues);
  }
  
  /**
   * Passes defaultValues and userFilter straight to the stub; no field values list is supplied for
   * this kind of field. addUserSelectField2 adds helpText.
   */
  public void addUserSelectField(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String[] defaultValues, java.lang.String userFilter) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addUserSelectField(sessionId, trackerId, fieldName, displayLines, isRequired, isDisabled, isHiddenOnCreate, defaultValues, userFilter);
  }
  
  /**
   * Returns the TrackerField2SoapDO array, which pairs with setField2 the way getFields pairs with
   * setField.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.TrackerField2SoapDO[] getFields2(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getFields2(sessionId, trackerId);
  }
  
  /**
   * The argument list and handling match getArtifactDetailList, including the unchecked startIndex
   * and maxRows. Only the result type differs: ArtifactDetail2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDetail2SoapList getArtifactDetailList2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String[] selectedColumns, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters, net.lanmeno.open.schema.sfee50.soap50.type.SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactDetailList2(sessionId, trackerId, selectedColumns, filters, sortKeys, startIndex, maxRows, exceptionIfExpiredCache, forceNewQuery);
  }
  
  /**
   * Unlike most methods here, this one declares no PermissionDeniedFault. Its query-specific
   * failure is SearchQuerySyntaxFault, raised by the stub for the queryString, which is forwarded
   * unparsed.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapList findArtifacts(java.lang.String sessionId, java.lang.String queryString, java.lang.String projectId, boolean searchAttachments) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.findArtifacts(sessionId, queryString, projectId, searchAttachments);
  }
  
  /**
   * Returns Artifact2SoapDO. It is the read counterpart of setArtifactData2, so data fetched here
   * has the type that method accepts.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapDO getArtifactData2(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactData2(sessionId, artifactId);
  }
  
  /**
   * Adds PlanningFolderRuleViolationFault to the faults of setArtifactData, and takes an
   * Artifact2SoapDO. The comment and the three attachment strings are forwarded as in the first
   * version.
   */
  public void setArtifactData2(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapDO artifactData, java.lang.String comment, java.lang.String attachmentFileName, java.lang.String attachmentMimeType, java.lang.String attachmentFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.PlanningFolderRuleViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setArtifactData2(sessionId, artifactData, comment, attachmentFileName, attachmentMimeType, attachmentFileId);
  }
  
  /**
   * Passes nineteen arguments to the stub by position. Compared with createArtifact,
   * estimatedHours is replaced by estimatedEffort, remainingEffort and the autosumming flag, and
   * planningFolderId follows releaseId. The three ints and the boolean cannot be null.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapDO createArtifact2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String title, java.lang.String description, java.lang.String group, java.lang.String category, java.lang.String status, java.lang.String customer, int priority, int estimatedEffort, int remainingEffort, boolean autosumming, java.lang.String assignedUsername, java.lang.String releaseId, java.lang.String planningFolderId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFieldValues flexFields, java.lang.String attachmentFileName, java.lang.String attachmentMimeType, java.lang.String attachmentFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.createArtifact2(sessionId, trackerId, title, description, group, category, status, customer, priority, estimatedEffort, remainingEffort, autosumming, assignedUsername, releaseId, planningFolderId, flexFields, attachmentFileName, attachmentMimeType, attachmentFileId);
  }
  
  /**
   * Same arguments as moveArtifact, but it returns Artifact2SoapDO and may propagate
   * PlanningFolderRuleViolationFault.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapDO moveArtifact2(java.lang.String sessionId, java.lang.String artifactId, java.lang.String targetFolderId, java.lang.String newAssignee) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.PlanningFolderRuleViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.moveArtifact2(sessionId, artifactId, targetFolderId, newAssignee);
  }
  
  /**
   * Declares no PermissionDeniedFault and no IllegalArgumentFault. It returns the stub's
   * WorkflowTransitionSoapList for trackerId.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.WorkflowTransitionSoapList getAllowedWorkflowTransitionList(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getAllowedWorkflowTransitionList(sessionId, trackerId);
  }
  
  /**
   * Only this method declares NoSuchRelationshipFault, thrown by the stub when the origin-target
   * pair has no link. DependencyViolationFault and WorkflowViolationFault also pass through.
   */
  public void removeArtifactDependency(java.lang.String sessionId, java.lang.String originId, java.lang.String targetId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchRelationshipFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.removeArtifactDependency(sessionId, originId, targetId);
  }
  
  /**
   * Returns Tracker2SoapList for projectId, with the same faults as getTrackerList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Tracker2SoapList getTracker2List(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getTracker2List(sessionId, projectId);
  }
  
  /**
   * Returns Tracker2SoapDO, the type that setTracker2Data accepts back.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Tracker2SoapDO getTracker2Data(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getTracker2Data(sessionId, trackerId);
  }
  
  /**
   * Sends the Tracker2SoapDO unchanged. As with setTrackerData, any version comparison happens
   * only in the stub.
   */
  public void setTracker2Data(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.Tracker2SoapDO trackerData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setTracker2Data(sessionId, trackerData);
  }
  
  /**
   * Takes an icon string after the description, which createTracker lacks. The new Tracker2SoapDO
   * is returned straight from the stub.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Tracker2SoapDO createTracker2(java.lang.String sessionId, java.lang.String projectId, java.lang.String trackerName, java.lang.String trackerTitle, java.lang.String trackerDescription, java.lang.String icon) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.createTracker2(sessionId, projectId, trackerName, trackerTitle, trackerDescription, icon);
  }
  
  /**
   * Carries a TrackerField3SoapDO, the type returned by getFields3, with the same faults as
   * setField2.
   */
  public void setField3(java.lang.String sessionId, java.lang.String objectId, net.lanmeno.open.schema.sfee50.soap50.type.TrackerField3SoapDO fieldData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setField3(sessionId, objectId, fieldData);
  }
  
  /**
   * Extends addTextField with helpText and pattern, appended after defaultValue. The pattern
   * string is forwarded without being compiled or checked here.
   */
  public void addTextField2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, int displayColumns, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String defaultValue, java.lang.String helpText, java.lang.String pattern) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addTextField2(sessionId, trackerId, fieldName, displayColumns, displayLines, isRequired, isDisabled, isHiddenOnCreate, defaultValue, helpText, pattern);
  }
  
  /**
   * Links the new field to parentFieldId through parentChildFieldValueMap, a SoapNamedValues
   * object forwarded by reference. Unlike the other add-field calls, it has no required, disabled
   * or hidden flags.
   */
  public void addSingleSelectChildField(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, java.lang.String[] fieldValues, java.lang.String parentFieldId, net.lanmeno.open.schema.sfee50.soap50.type.SoapNamedValues parentChildFieldValueMap, java.lang.String helpText) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addSingleSelectChildField(sessionId, trackerId, fieldName, fieldValues, parentFieldId, parentChildFieldValueMap, helpText);
  }
  
  /**
   * The same call as addSingleSelectField, with helpText appended as the last argument.
   */
  public void addSingleSelectField2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String[] fieldValues, java.lang.String defaultValue, java.lang.String helpText) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addSingleSelectField2(sessionId, trackerId, fieldName, isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultValue, helpText);
  }
  
  /**
   * The same call as addMultiSelectField, with helpText appended after defaultValues.
   */
  public void addMultiSelectField2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String[] fieldValues, java.lang.String[] defaultValues, java.lang.String helpText) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addMultiSelectField2(sessionId, trackerId, fieldName, displayLines, isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultValues, helpText);
  }
  
  /**
   * The same call as addUserSelectField, with helpText added after userFilter.
   */
  public void addUserSelectField2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String[] defaultValues, java.lang.String userFilter, java.lang.String helpText) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addUserSelectField2(sessionId, trackerId, fieldName, displayLines, isRequired, isDisabled, isHiddenOnCreate, defaultValues, userFilter, helpText);
  }
  
  /**
   * The same call as addDateField, with a trailing helpText argument.
   */
  public void addDateField2(java.lang.String sessionId, java.lang.String trackerId, java.lang.String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, java.lang.String helpText) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.addDateField2(sessionId, trackerId, fieldName, isRequired, isDisabled, isHiddenOnCreate, helpText);
  }
  
  /**
   * Returns the TrackerField3SoapDO array, which pairs with setField3.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.TrackerField3SoapDO[] getFields3(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getFields3(sessionId, trackerId);
  }
  
  /**
   * Identifies the separator by layoutId within trackerId. An unknown id surfaces as
   * NoSuchObjectFault or IllegalArgumentFault from the stub.
   */
  public void deleteSeparator(java.lang.String sessionId, java.lang.String trackerId, java.lang.String layoutId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.deleteSeparator(sessionId, trackerId, layoutId);
  }
  
  /**
   * Returns the stub's OrderedTrackerFieldSoapList for trackerId. reorderTrackerFields sends back
   * an array of layout ids, which callers can take from this list.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.OrderedTrackerFieldSoapList getOrderedTrackerFields(java.lang.String sessionId, java.lang.String trackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getOrderedTrackerFields(sessionId, trackerId);
  }
  
  /**
   * layoutIds is forwarded in the order given. Duplicates, omissions and an empty array are not
   * checked here; only the stub decides whether to raise IllegalArgumentFault.
   */
  public void reorderTrackerFields(java.lang.String sessionId, java.lang.String trackerId, java.lang.String[] layoutIds) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.reorderTrackerFields(sessionId, trackerId, layoutIds);
  }
  
  /**
   * Same arguments as getArtifactList; it returns Artifact3SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapList getArtifactList3(java.lang.String sessionId, java.lang.String containerId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactList3(sessionId, containerId, filters);
  }
  
  /**
   * Same arguments as getArtifactList; it returns Artifact2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapList getArtifactList2(java.lang.String sessionId, java.lang.String containerId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactList2(sessionId, containerId, filters);
  }
  
  /**
   * Takes filters before selectedColumns, the reverse of the getArtifactDetailList calls. A call
   * site that copies argument order from those methods will not compile only if the types differ,
   * and here they do (SoapFilter[] versus String[]).
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDetail3SoapList getCrossTrackerArtifactList2(java.lang.String sessionId, java.lang.String containerId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters, java.lang.String[] selectedColumns) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getCrossTrackerArtifactList2(sessionId, containerId, filters, selectedColumns);
  }
  
  /**
   * Same arguments as getCrossTrackerArtifactList2, but it returns ArtifactDetail2SoapList instead
   * of ArtifactDetail3SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDetail2SoapList getCrossTrackerArtifactList(java.lang.String sessionId, java.lang.String containerId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters, java.lang.String[] selectedColumns) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getCrossTrackerArtifactList(sessionId, containerId, filters, selectedColumns);
  }
  
  /**
   * Paging and flags are forwarded as in getArtifactDetailList; for example, startIndex 0 and
   * maxRows 25 reach the stub unchanged. The result is ArtifactDetail3SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDetail3SoapList getArtifactDetailList3(java.lang.String sessionId, java.lang.String trackerId, java.lang.String[] selectedColumns, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter[] filters, net.lanmeno.open.schema.sfee50.soap50.type.SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidFilterFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactDetailList3(sessionId, trackerId, selectedColumns, filters, sortKeys, startIndex, maxRows, exceptionIfExpiredCache, forceNewQuery);
  }
  
  /**
   * Same inputs and faults as findArtifacts, with no PermissionDeniedFault declared; it returns
   * Artifact3SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapList findArtifacts3(java.lang.String sessionId, java.lang.String queryString, java.lang.String projectId, boolean searchAttachments) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.findArtifacts3(sessionId, queryString, projectId, searchAttachments);
  }
  
  /**
   * Same inputs and faults as findArtifacts; it returns Artifact2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapList findArtifacts2(java.lang.String sessionId, java.lang.String queryString, java.lang.String projectId, boolean searchAttachments) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.findArtifacts2(sessionId, queryString, projectId, searchAttachments);
  }
  
  /**
   * Returns Artifact3SoapDO, the type that setArtifactData3 accepts.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapDO getArtifactData3(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getArtifactData3(sessionId, artifactId);
  }
  
  /**
   * Has the longest throws clause in the class. Beyond the setArtifactData2 set it adds
   * InconsistentFieldValueFault, and all ten fault types plus RemoteException propagate unchanged
   * from the stub.
   */
  public void setArtifactData3(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapDO artifactData, java.lang.String comment, java.lang.String attachmentFileName, java.lang.String attachmentMimeType, java.lang.String attachmentFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.DependencyViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InconsistentFieldValueFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.PlanningFolderRuleViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.setArtifactData3(sessionId, artifactData, comment, attachmentFileName, attachmentMimeType, attachmentFileId);
  }
  
  /**
   * Passes twenty arguments to the stub by position: the createArtifact2 list with an int points
   * inserted after autosumming. Because points and its int neighbours are all primitives, a
   * misplaced value compiles without warning.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapDO createArtifact3(java.lang.String sessionId, java.lang.String trackerId, java.lang.String title, java.lang.String description, java.lang.String group, java.lang.String category, java.lang.String status, java.lang.String customer, int priority, int estimatedEffort, int remainingEffort, boolean autosumming, int points, java.lang.String assignedUsername, java.lang.String releaseId, java.lang.String planningFolderId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFieldValues flexFields, java.lang.String attachmentFileName, java.lang.String attachmentMimeType, java.lang.String attachmentFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InconsistentFieldValueFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.createArtifact3(sessionId, trackerId, title, description, group, category, status, customer, priority, estimatedEffort, remainingEffort, autosumming, points, assignedUsername, releaseId, planningFolderId, flexFields, attachmentFileName, attachmentMimeType, attachmentFileId);
  }
  
  /**
   * Same arguments as moveArtifact2; it returns Artifact3SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapDO moveArtifact3(java.lang.String sessionId, java.lang.String artifactId, java.lang.String targetFolderId, java.lang.String newAssignee) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.PlanningFolderRuleViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.moveArtifact3(sessionId, artifactId, targetFolderId, newAssignee);
  }
  
  /**
   * Same arguments and faults as copyWorkflowTransitions. The source and destination ids keep
   * their order.
   */
  public void copyWorkflowTransitions2(java.lang.String sessionId, java.lang.String srcTrackerId, java.lang.String dstTrackerId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.copyWorkflowTransitions2(sessionId, srcTrackerId, dstTrackerId);
  }
  
  /**
   * Returns ArtifactDependency2SoapList for the child side of artifactId, with the faults of
   * getChildDependencyList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDependency2SoapList getChildDependency2List(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getChildDependency2List(sessionId, artifactId);
  }
  
  /**
   * The parent-side counterpart of getChildDependency2List, with the same arguments and faults.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ArtifactDependency2SoapList getParentDependency2List(java.lang.String sessionId, java.lang.String artifactId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.WorkflowViolationFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    return trackerAppSoap.getParentDependency2List(sessionId, artifactId);
  }
  
  /**
   * trackerIds is forwarded as given. An empty, null or duplicated array is not filtered here, so
   * any rejection comes from the stub as IllegalArgumentFault or another declared fault.
   */
  public void reorderTrackers(java.lang.String sessionId, java.lang.String[] trackerIds) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (trackerAppSoap == null)
      _initTrackerAppSoapProxy();
    trackerAppSoap.reorderTrackers(sessionId, trackerIds);
  }
  
}
