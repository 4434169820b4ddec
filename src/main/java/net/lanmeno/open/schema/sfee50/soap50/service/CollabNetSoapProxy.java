/*
 * Wraps a JAX-RPC client stub made by CollabNetSoapServiceLocator and implements the CollabNetSoap
 * interface by forwarding each service method, argument for argument, to that stub. The class
 * holds two pieces of shared state: the stub and its endpoint address. Construction creates the
 * stub. It then either pushes a caller-given address into the stub or copies the stub's default
 * address back into _endpoint. Each forwarding method first re-runs that setup if no stub is held,
 * then returns the stub's result untouched, so remote faults and RemoteException reach the caller
 * unchanged. setEndpoint may be called at any time and redirects every later call.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public class CollabNetSoapProxy implements net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoap {
  /**
   * Endpoint address kept in step with the stub. It is set by the String constructor or
   * setEndpoint, or filled from the stub's default address during setup. It stays null when no
   * address was given and no stub could be created.
   */
  private String _endpoint = null;
  /**
   * The stub that every forwarding method calls. It is null until setup succeeds, and a null value
   * here is the one condition that makes a forwarding method retry setup.
   */
  private net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoap collabNetSoap = null;
  
  /**
   * Leaves _endpoint null, so a successful setup copies the stub's built-in address into the field
   * instead of overriding the stub.
   */
  public CollabNetSoapProxy() {
    _initCollabNetSoapProxy();
  }
  
  /**
   * Stores the address before setup runs. The order matters: setup pushes an address into the stub
   * only when _endpoint is already non-null, and otherwise overwrites the field with the stub's
   * default.
   */
  public CollabNetSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initCollabNetSoapProxy();
  }
  
  /**
   * Builds a stub from a fresh CollabNetSoapServiceLocator and then reconciles the endpoint in one
   * direction. For example, built with address A, the stub is pointed at A; built with no
   * argument, _endpoint becomes whatever address the stub already carries.
   */
  private void _initCollabNetSoapProxy() {
    try {
      // A ServiceException from getCollabNet jumps to the empty catch below. That leaves
      // collabNetSoap as it was (null on first setup) and _endpoint untouched, so the next guarded
      // call runs the whole setup again.
      collabNetSoap = (new net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoapServiceLocator()).getCollabNet();
      // Reconciles the endpoint only when a stub was obtained, so a caller-given address is never
      // lost: it stays in the field and is applied by a later setup.
      if (collabNetSoap != null) {
        // Uses the standard JAX-RPC endpoint address property in both directions: written when the
        // caller supplied an address, read back when not. After this block the field and the stub
        // name the same address.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)collabNetSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)collabNetSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  /**
   * Returns the cached field only and does not re-read the stub. An address set directly on the
   * object from getCollabNetSoap is therefore not reflected here.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Records the address first, then applies it to the stub if one exists. With no stub yet, the
   * stored value is applied later, because setup pushes any non-null _endpoint into the stub it
   * creates.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // Without this check the cast below would run on a null stub. Skipping it is harmless, since
    // setup reapplies the field.
    if (collabNetSoap != null)
      ((javax.xml.rpc.Stub)collabNetSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Hands out the live stub after the same lazy setup the forwarding methods use. The result can
   * still be null if setup could not create a stub. Property changes made on it bypass _endpoint.
   */
  public net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoap getCollabNetSoap() {
    // Same guard as in each forwarding method below: setup is repeated only while no stub is held,
    // so once it succeeds a call costs one null check.
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap;
  }
  
  /**
   * Forwards session, full name and description to the stub's createGroup and returns the
   * GroupSoapDO it yields. ObjectAlreadyExistsFault and the other declared faults come from the
   * stub and pass through with no catch here.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapDO createGroup(java.lang.String sessionId, java.lang.String fullName, java.lang.String description) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createGroup(sessionId, fullName, description);
  }
  
  /**
   * Takes only the session id and returns the stub's String unchanged. Apart from RemoteException,
   * InvalidSessionFault is the one typed fault a caller must handle.
   */
  public java.lang.String getVersion(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getVersion(sessionId);
  }
  
  /**
   * Void forward of a UserSoapDO; the same object reference goes to the stub. The eight declared
   * faults, such as VersionMismatchFault or LastSuperUserFault, surface exactly as the stub throws
   * them.
   */
  public void setUserData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.UserSoapDO userData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ActivationUserAlreadyRemovedFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalUserModificationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.LastSuperUserFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setUserData(sessionId, userData);
  }
  
  /**
   * Returns the stub's boolean for the four strings, passed in the same order. The proxy keeps no
   * cache of its own, so repeated calls each go to the stub.
   */
  public boolean hasPermission(java.lang.String sessionId, java.lang.String projectId, java.lang.String operationString, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.hasPermission(sessionId, projectId, operationString, objectId);
  }
  
  /**
   * Looks up a user by username and returns a UserSoapDO. getUserData2 takes the same two
   * arguments but yields a User2SoapDO and also declares SystemFault, which this one does not.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapDO getUserData(java.lang.String sessionId, java.lang.String username) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserData(sessionId, username);
  }
  
  /**
   * Returns the AttachmentSoapList for one object id. listAttachments2 takes identical arguments
   * and returns an Attachment2SoapList, so callers choose by the list type they need.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.AttachmentSoapList listAttachments(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listAttachments(sessionId, objectId);
  }
  
  /**
   * Needs no username, unlike getUserData; the session id alone is forwarded and the stub's
   * User2SoapDO is returned as-is.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getCurrentUserData(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getCurrentUserData(sessionId);
  }
  
  /**
   * Session-only query that returns a ProjectSoapList. getProjectListWithHierarchy is the variant
   * that adds a fetchHierarchyPath flag and returns a Project2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getProjectList(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectList(sessionId);
  }
  
  /**
   * Passes name, title and description in that order after the session id. All four are Strings,
   * so a swapped order would still compile; keeping the order is what matters when editing.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO createProject(java.lang.String sessionId, java.lang.String name, java.lang.String title, java.lang.String description) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createProject(sessionId, name, title, description);
  }
  
  /**
   * Returns the access level as a raw int from the stub. setProjectAccessLevel sends an int back
   * the same way, and the proxy checks no range in either direction.
   */
  public int getProjectAccessLevel(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectAccessLevel(sessionId, projectId);
  }
  
  /**
   * Void forward that needs both the owning object id and the attachment id. Success is signalled
   * only by the absence of a thrown fault.
   */
  public void deleteAttachment(java.lang.String sessionId, java.lang.String objectId, java.lang.String attachmentId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.deleteAttachment(sessionId, objectId, attachmentId);
  }
  
  /**
   * Returns the GroupSoapDO the stub fetches for a group id. setGroupData takes this same type
   * back.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapDO getGroupData(java.lang.String sessionId, java.lang.String groupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getGroupData(sessionId, groupId);
  }
  
  /**
   * Sends a GroupSoapDO through the stub. VersionMismatchFault and ObjectAlreadyExistsFault are
   * declared here but raised only by the stub; this method checks nothing itself.
   */
  public void setGroupData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapDO groupData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setGroupData(sessionId, groupData);
  }
  
  /**
   * Deletes by group id through the stub. IllegalUserModificationFault is declared here, in
   * addition to the usual not-found, session, system and permission faults.
   */
  public void deleteGroup(java.lang.String sessionId, java.lang.String groupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalUserModificationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.deleteGroup(sessionId, groupId);
  }
  
  /**
   * Adds a user to a group by user name. This method declares IllegalGroupMemberAddFault;
   * removeGroupMember, with the same three arguments, does not.
   */
  public void addGroupMember(java.lang.String sessionId, java.lang.String groupId, java.lang.String userName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalGroupMemberAddFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.addGroupMember(sessionId, groupId, userName);
  }
  
  /**
   * Mirror of addGroupMember with the same argument order (session, group id, user name). The
   * stub's result is void, so nothing is returned.
   */
  public void removeGroupMember(java.lang.String sessionId, java.lang.String groupId, java.lang.String userName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.removeGroupMember(sessionId, groupId, userName);
  }
  
  /**
   * Returns a UserSoapList for a group id. getActiveGroupMembers2 returns a User2SoapList instead
   * and does not declare IllegalArgumentFault.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList getActiveGroupMembers(java.lang.String sessionId, java.lang.String groupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getActiveGroupMembers(sessionId, groupId);
  }
  
  /**
   * Returns the stub's long unchanged, so no int narrowing happens on this path.
   */
  public long getProjectDiskUsage(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectDiskUsage(sessionId, projectId);
  }
  
  /**
   * Forwards session, project id and user name. Compare removeProjectMember, whose only extra
   * declared fault is RemoveOnlyProjectAdminFault.
   */
  public void addProjectMember(java.lang.String sessionId, java.lang.String projectId, java.lang.String userName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.addProjectMember(sessionId, projectId, userName);
  }
  
  /**
   * Void removal that declares RemoveOnlyProjectAdminFault, so a caller may see that typed fault
   * besides the common ones. The proxy does not inspect the arguments.
   */
  public void removeProjectMember(java.lang.String sessionId, java.lang.String projectId, java.lang.String userName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.RemoveOnlyProjectAdminFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.removeProjectMember(sessionId, projectId, userName);
  }
  
  /**
   * Forwards a folder id rather than a project id and returns the stub's
   * VersionInformationSoapList unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.VersionInformationSoapList getVersionInformationList(java.lang.String sessionId, java.lang.String folderId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getVersionInformationList(sessionId, folderId);
  }
  
  /**
   * Same parameters and declared faults as getProjectListForUser, but it calls a different stub
   * method. The two are not interchangeable from the proxy's side.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getProjectsForUser(java.lang.String sessionId, java.lang.String userId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectsForUser(sessionId, userId);
  }
  
  /**
   * Returns a ProjectSoapDO. getProjectData2 with the same arguments returns a Project2SoapDO, so
   * the method choice fixes the result type.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO getProjectData(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectData(sessionId, projectId);
  }
  
  /**
   * The boolean fetchHierarchyPath is passed through as-is after the project id; the proxy
   * attaches no meaning to it.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getSubprojectList(java.lang.String sessionId, java.lang.String projectId, boolean fetchHierarchyPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getSubprojectList(sessionId, projectId, fetchHierarchyPath);
  }
  
  /**
   * Two-argument delete. deleteProject2 adds noNotification and forceDeleteEvenIfChildFound flags
   * but declares the same six faults.
   */
  public void deleteProject(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.deleteProject(sessionId, projectId);
  }
  
  /**
   * Sends the quota as a long, with no sign or range check in the proxy. getProjectQuota reads it
   * back as a long.
   */
  public void setProjectQuota(java.lang.String sessionId, java.lang.String projectId, long quota) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setProjectQuota(sessionId, projectId, quota);
  }
  
  /**
   * Returns the stub's long quota for one project id unchanged.
   */
  public long getProjectQuota(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectQuota(sessionId, projectId);
  }
  
  /**
   * Calls the stub's getProjectListForUser, not getProjectsForUser, even though both have this
   * exact signature. A rename slip here would silently route to the other remote operation.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getProjectListForUser(java.lang.String sessionId, java.lang.String userId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectListForUser(sessionId, userId);
  }
  
  /**
   * Takes only a bundle name and no session id, yet still declares InvalidSessionFault, which the
   * stub may throw.
   */
  public void invalidateResourceBundleCache(java.lang.String bundle) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.invalidateResourceBundleCache(bundle);
  }
  
  /**
   * Like invalidateResourceBundleCache, forwards a single template name with no session id; void
   * result.
   */
  public void invalidateEmailTemplate(java.lang.String templateName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.invalidateEmailTemplate(templateName);
  }
  
  /**
   * Takes a one-time token instead of a session id, so it can be called before any session exists.
   * Only SystemFault is declared besides RemoteException.
   */
  public java.lang.String getJSessionId(java.lang.String oneTimeToken) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getJSessionId(oneTimeToken);
  }
  
  /**
   * Four-argument overload. Java picks between this and the five-argument form by argument count
   * alone, so callers passing all Strings must count carefully.
   */
  public boolean hasGeneralPermission(java.lang.String sessionId, java.lang.String projectId, java.lang.String operationString, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.hasGeneralPermission(sessionId, projectId, operationString, objectId);
  }
  
  /**
   * Five-argument overload that inserts username second. Each overload forwards to the stub method
   * with the same arity.
   */
  public boolean hasGeneralPermission(java.lang.String sessionId, java.lang.String username, java.lang.String projectId, java.lang.String operationString, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.hasGeneralPermission(sessionId, username, projectId, operationString, objectId);
  }
  
  /**
   * The int flag is forwarded after the object id without interpretation, and the stub's
   * UserSoapList is returned.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList listUsersWithPermissionOnObject(java.lang.String sessionId, java.lang.String operationString, java.lang.String objectId, int flag) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listUsersWithPermissionOnObject(sessionId, operationString, objectId, flag);
  }
  
  /**
   * The boolean includeInherited goes last, after the object id. The Group2SoapList comes straight
   * from the stub.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Group2SoapList listGroupsWithGeneralPermission(java.lang.String sessionId, java.lang.String projectId, java.lang.String operationString, java.lang.String objectId, boolean includeInherited) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listGroupsWithGeneralPermission(sessionId, projectId, operationString, objectId, includeInherited);
  }
  
  /**
   * Returns the stub's String array reference directly; the proxy neither copies nor checks it for
   * null.
   */
  public java.lang.String[] getPluggablePermissionsForProject(java.lang.String sessionId, java.lang.String projectId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getPluggablePermissionsForProject(sessionId, projectId, objectId);
  }
  
  /**
   * Nine arguments, forwarded positionally. The two adjacent booleans isSuperUser and
   * isRestrictedUser must keep their order, since swapping them compiles silently.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapDO createUser(java.lang.String sessionId, java.lang.String userName, java.lang.String email, java.lang.String fullName, java.lang.String locale, java.lang.String timeZone, boolean isSuperUser, boolean isRestrictedUser, java.lang.String password) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createUser(sessionId, userName, email, fullName, locale, timeZone, isSuperUser, isRestrictedUser, password);
  }
  
  /**
   * Sends the query string unparsed. A malformed query surfaces as SearchQuerySyntaxFault from the
   * stub, and findUsers2 is the variant that returns User2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList findUsers(java.lang.String sessionId, java.lang.String queryString) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.findUsers(sessionId, queryString);
  }
  
  /**
   * Creates a project group from title and description. Unlike createProject, no separate name
   * argument is taken.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapDO createProjectGroup(java.lang.String sessionId, java.lang.String title, java.lang.String description) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createProjectGroup(sessionId, title, description);
  }
  
  /**
   * Session-only call that returns the stub's ProjectGroupSoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapList listProjectGroups(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listProjectGroups(sessionId);
  }
  
  /**
   * Returns the Project2SoapList for one project group id. SearchQuerySyntaxFault is declared even
   * though no query string is passed.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getMemberProjectsForProjectGroup(java.lang.String sessionId, java.lang.String projectGroupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getMemberProjectsForProjectGroup(sessionId, projectGroupId);
  }
  
  /**
   * Argument order here is session, project ids array, group id. addProjectsToProjectGroup takes
   * group id before the array, so the two are not symmetric.
   */
  public void removeProjectsFromProjectGroup(java.lang.String sessionId, java.lang.String[] projectMemberIds, java.lang.String projectGroupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.removeProjectsFromProjectGroup(sessionId, projectMemberIds, projectGroupId);
  }
  
  /**
   * Reverse lookup from a project id to its groups, returned as the stub's ProjectGroupSoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapList getProjectGroupsForProject(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectGroupsForProject(sessionId, projectId);
  }
  
  /**
   * The force flag is passed through unchanged. ChildProjectsFoundFault is declared and comes only
   * from the stub.
   */
  public void deleteProjectGroup(java.lang.String sessionId, java.lang.String projectGroupId, boolean forceDeleteEvenIfMemberProjectFound) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.deleteProjectGroup(sessionId, projectGroupId, forceDeleteEvenIfMemberProjectFound);
  }
  
  /**
   * Returns the stub's boolean for the session. Only InvalidSessionFault is declared besides
   * RemoteException.
   */
  public boolean isHostedMode(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.isHostedMode(sessionId);
  }
  
  /**
   * Six arguments, including a contentChoices array passed by reference. Both
   * ParentRoleUsedInChildProjectsFault and ChildProjectsFoundFault are declared.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO createOrReplaceProjectTemplate(java.lang.String sessionId, java.lang.String projectId, java.lang.String title, java.lang.String description, java.lang.String[] contentChoices, java.lang.String templateId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createOrReplaceProjectTemplate(sessionId, projectId, title, description, contentChoices, templateId);
  }
  
  /**
   * Template id comes before name, title and description. Reordering these all-String arguments
   * would still compile.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO createProjectFromTemplate(java.lang.String sessionId, java.lang.String templateId, java.lang.String name, java.lang.String title, java.lang.String description) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createProjectFromTemplate(sessionId, templateId, name, title, description);
  }
  
  /**
   * Session-only listing. It declares ObjectAlreadyExistsFault, unusual for a read, and passes it
   * through.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList listTemplates(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listTemplates(sessionId);
  }
  
  /**
   * Takes credentials and no session id, so it works without an existing session. It returns the
   * stub's String and declares LoginFault and SystemFault.
   */
  public java.lang.String login(java.lang.String userName, java.lang.String password) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.login(userName, password);
  }
  
  /**
   * Forwards a SoapFilter object by reference. getUserList2 is the variant returning
   * User2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList getUserList(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserList(sessionId, filter);
  }
  
  /**
   * Writes an int access level with no range check in the proxy. It is the counterpart of
   * getProjectAccessLevel.
   */
  public void setProjectAccessLevel(java.lang.String sessionId, java.lang.String projectId, int accessLevel) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setProjectAccessLevel(sessionId, projectId, accessLevel);
  }
  
  /**
   * Forwards the child project id, then the parent id. ChangeParentNotAllowedFault is declared
   * only on this method.
   */
  public void setParentProject(java.lang.String sessionId, java.lang.String projectId, java.lang.String parentProjectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ChangeParentNotAllowedFault, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setParentProject(sessionId, projectId, parentProjectId);
  }
  
  /**
   * Token-based like getJSessionId but also declares LoginFault, so the two differ in what a
   * caller must catch.
   */
  public java.lang.String getSessionId(java.lang.String oneTimeToken) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getSessionId(oneTimeToken);
  }
  
  /**
   * Void call with only the session id; it declares InvalidSessionFault alone.
   */
  public void keepAlive(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.keepAlive(sessionId);
  }
  
  /**
   * Parameter order is user name then session id, the reverse of most methods here; keep it when
   * calling or editing.
   */
  public void logoff(java.lang.String userName, java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.logoff(userName, sessionId);
  }
  
  /**
   * Returns the stub's boolean. It declares both InvalidPasswordFault and LoginFault alongside the
   * usual faults.
   */
  public boolean changePassword(java.lang.String sessionId, java.lang.String userName, java.lang.String newPassword) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidPasswordFault, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.changePassword(sessionId, userName, newPassword);
  }
  
  /**
   * Session-only call returning ProjectSoapList. getUserProjectListWithHierarchy adds the
   * hierarchy flag.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getUserProjectList(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserProjectList(sessionId);
  }
  
  /**
   * Username plus one-time token and no session id; it returns the stub's String.
   */
  public java.lang.String loginWithToken(java.lang.String username, java.lang.String oneTimeToken) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.loginWithToken(username, oneTimeToken);
  }
  
  /**
   * Returns the stub's long for the session, passing the raw number on with no conversion.
   */
  public long getCurrentTime(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getCurrentTime(sessionId);
  }
  
  /**
   * Takes a SoapFilter and returns GroupSoapList. getGroupList2 with the same arguments returns
   * Group2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapList getGroupList(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getGroupList(sessionId, filter);
  }
  
  /**
   * The only method with no parameters. It declares just RemoteException, so no typed service
   * fault reaches the caller.
   */
  public java.lang.String getApiVersion() throws java.rmi.RemoteException{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getApiVersion();
  }
  
  /**
   * Query string in, ProjectSoapList out. findProjects2 adds fetchHierarchyPath and returns
   * Project2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList findProjects(java.lang.String sessionId, java.lang.String queryString) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.findProjects(sessionId, queryString);
  }
  
  /**
   * Returns the ProjectMemberSoapList for one project id, unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectMemberSoapList getProjectMemberList(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectMemberList(sessionId, projectId);
  }
  
  /**
   * Comments for any object id are fetched via the stub; the proxy does not check the id's kind.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.CommentSoapList getCommentList(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getCommentList(sessionId, objectId);
  }
  
  /**
   * Links an origin id to a target id with a description; the void result means a thrown fault is
   * the only failure signal.
   */
  public void createAssociation(java.lang.String sessionId, java.lang.String originId, java.lang.String targetId, java.lang.String description) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.createAssociation(sessionId, originId, targetId, description);
  }
  
  /**
   * Same origin and target order as createAssociation, without the description.
   */
  public void deleteAssociation(java.lang.String sessionId, java.lang.String originId, java.lang.String targetId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.deleteAssociation(sessionId, originId, targetId);
  }
  
  /**
   * Returns the stub's AssociationSoapList for one object id.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.AssociationSoapList getAssociationList(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getAssociationList(sessionId, objectId);
  }
  
  /**
   * Two-argument form. getAuditHistoryList2 adds includeDerivedChanges and declares the same
   * faults.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.AuditHistorySoapList getAuditHistoryList(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getAuditHistoryList(sessionId, objectId);
  }
  
  /**
   * Void call. Unlike most, it declares no SystemFault, only not-found, session and permission
   * faults.
   */
  public void reindexObject(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.reindexObject(sessionId, objectId);
  }
  
  /**
   * Takes one shared-secret string and no session id; it returns the stub's String and declares
   * LoginFault.
   */
  public java.lang.String loginAnonymous(java.lang.String anonSharedSecret) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.loginAnonymous(anonSharedSecret);
  }
  
  /**
   * The single id parameter is forwarded unexamined, and the stub's GroupSoapList is returned.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapList getProjectGroupList(java.lang.String sessionId, java.lang.String projectOrProjectGroupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectGroupList(sessionId, projectOrProjectGroupId);
  }
  
  /**
   * Same arguments as getGroupList, but the result type is Group2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Group2SoapList getGroupList2(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getGroupList2(sessionId, filter);
  }
  
  /**
   * Looks up groups by username within a session; no NoSuchObjectFault is declared.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapList getUserGroupList(java.lang.String sessionId, java.lang.String username) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserGroupList(sessionId, username);
  }
  
  /**
   * Forwards a key string and returns the stub's String value, with no caching in the proxy.
   */
  public java.lang.String getConfigurationValue(java.lang.String sessionId, java.lang.String keyValue) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getConfigurationValue(sessionId, keyValue);
  }
  
  /**
   * Works from user name and old and new passwords, with no session id. It returns a String and
   * declares InvalidOperationFault.
   */
  public java.lang.String doMandatoryPasswordChange(java.lang.String userName, java.lang.String oldPassword, java.lang.String newPassword) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidPasswordFault, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.doMandatoryPasswordChange(userName, oldPassword, newPassword);
  }
  
  /**
   * Session plus hierarchy flag; the flag is forwarded as-is and a Project2SoapList returned.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getProjectListWithHierarchy(java.lang.String sessionId, boolean fetchHierarchyPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectListWithHierarchy(sessionId, fetchHierarchyPath);
  }
  
  /**
   * Hierarchy variant of getUserProjectList, forwarding the flag unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getUserProjectListWithHierarchy(java.lang.String sessionId, boolean fetchHierarchyPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserProjectListWithHierarchy(sessionId, fetchHierarchyPath);
  }
  
  /**
   * Hierarchy variant of getProjectListForUser. It pairs with getProjectsForUserWithHierarchy,
   * which has the same signature but a different stub method.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getProjectListForUserWithHierarchy(java.lang.String sessionId, java.lang.String userId, boolean fetchHierarchyPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectListForUserWithHierarchy(sessionId, userId, fetchHierarchyPath);
  }
  
  /**
   * Calls getProjectsForUserWithHierarchy on the stub. Its signature matches the previous method,
   * so the method name alone selects the remote operation.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getProjectsForUserWithHierarchy(java.lang.String sessionId, java.lang.String userId, boolean fetchHierarchyPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectsForUserWithHierarchy(sessionId, userId, fetchHierarchyPath);
  }
  
  /**
   * Query plus hierarchy flag; SearchQuerySyntaxFault comes from the stub for bad queries.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList findProjects2(java.lang.String sessionId, java.lang.String queryString, boolean fetchHierarchyPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.findProjects2(sessionId, queryString, fetchHierarchyPath);
  }
  
  /**
   * Returns the Project2SoapDO from the stub and declares ProjectAlreadyLockedFault, which
   * unLockProject does not.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapDO lockProject(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ProjectAlreadyLockedFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.lockProject(sessionId, projectId);
  }
  
  /**
   * Counterpart of lockProject; it also returns a Project2SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapDO unLockProject(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.unLockProject(sessionId, projectId);
  }
  
  /**
   * Same arguments as getProjectData but returns a Project2SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapDO getProjectData2(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectData2(sessionId, projectId);
  }
  
  /**
   * Returns a UserSoapList and declares IllegalArgumentFault; listProjectAdmins2 returns a
   * User2SoapList without it.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList listProjectAdmins(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listProjectAdmins(sessionId, projectId);
  }
  
  /**
   * Project id in, User2SoapList out, with four declared faults.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList listProjectAdmins2(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listProjectAdmins2(sessionId, projectId);
  }
  
  /**
   * Adds one member to a project group by user name. removeProjectGroupMember is the mirror.
   */
  public void addProjectGroupMember(java.lang.String sessionId, java.lang.String projectGroupId, java.lang.String userName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.addProjectGroupMember(sessionId, projectGroupId, userName);
  }
  
  /**
   * Group id in, User2SoapList out. It is the newer-typed sibling of getActiveGroupMembers.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList getActiveGroupMembers2(java.lang.String sessionId, java.lang.String groupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getActiveGroupMembers2(sessionId, groupId);
  }
  
  /**
   * Like createUser, but licenseType sits before the two booleans, shifting positions; the result
   * is a User2SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO createUser2(java.lang.String sessionId, java.lang.String userName, java.lang.String email, java.lang.String fullName, java.lang.String locale, java.lang.String timeZone, java.lang.String licenseType, boolean isSuperUser, boolean isRestrictedUser, java.lang.String password) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createUser2(sessionId, userName, email, fullName, locale, timeZone, licenseType, isSuperUser, isRestrictedUser, password);
  }
  
  /**
   * Like createUser, but organization is inserted after fullName; the boolean order is unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO createUserWithOrganization(java.lang.String sessionId, java.lang.String userName, java.lang.String email, java.lang.String fullName, java.lang.String organization, java.lang.String locale, java.lang.String timeZone, boolean isSuperUser, boolean isRestrictedUser, java.lang.String password) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.createUserWithOrganization(sessionId, userName, email, fullName, organization, locale, timeZone, isSuperUser, isRestrictedUser, password);
  }
  
  /**
   * Username lookup returning User2SoapDO; it declares SystemFault, unlike getUserData.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getUserData2(java.lang.String sessionId, java.lang.String username) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserData2(sessionId, username);
  }
  
  /**
   * Looks a user up by email string, passed unvalidated, and returns the stub's User2SoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getUserByEmail(java.lang.String sessionId, java.lang.String email) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserByEmail(sessionId, email);
  }
  
  /**
   * The second argument is a full name, not a login name, forwarded as-is.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getUserByName(java.lang.String sessionId, java.lang.String fullname) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserByName(sessionId, fullname);
  }
  
  /**
   * Void forward of a User2SoapDO. It declares the same eight faults as setUserData.
   */
  public void setUserData2(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO userData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ActivationUserAlreadyRemovedFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalUserModificationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.LastSuperUserFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setUserData2(sessionId, userData);
  }
  
  /**
   * User2SoapList variant of findUsers. It does not declare NoSuchObjectFault.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList findUsers2(java.lang.String sessionId, java.lang.String queryString) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.findUsers2(sessionId, queryString);
  }
  
  /**
   * SoapFilter in, User2SoapList out, forwarded unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList getUserList2(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter soapFilter) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserList2(sessionId, soapFilter);
  }
  
  /**
   * Same arguments as listAttachments, returning Attachment2SoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.Attachment2SoapList listAttachments2(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listAttachments2(sessionId, objectId);
  }
  
  /**
   * Both boolean flags are forwarded positionally. Swapping noNotification and
   * forceDeleteEvenIfChildFound would compile silently.
   */
  public void deleteProject2(java.lang.String sessionId, java.lang.String projectId, boolean noNotification, boolean forceDeleteEvenIfChildFound) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.deleteProject2(sessionId, projectId, noNotification, forceDeleteEvenIfChildFound);
  }
  
  /**
   * The includeDerivedChanges flag is appended to the two-argument form's arguments.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.AuditHistorySoapList getAuditHistoryList2(java.lang.String sessionId, java.lang.String objectId, boolean includeDerivedChanges) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getAuditHistoryList2(sessionId, objectId, includeDerivedChanges);
  }
  
  /**
   * Session-only call returning the stub's String unchanged.
   */
  public java.lang.String getUserEffectiveMode(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getUserEffectiveMode(sessionId);
  }
  
  /**
   * Forwards a path string rather than an id and returns a ProjectSoapDO.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO getProjectByPath(java.lang.String sessionId, java.lang.String projectPath) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectByPath(sessionId, projectPath);
  }
  
  /**
   * Four strings, in the same order as hasGeneralPermission, returning a UserSoapList.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList listUsersWithGeneralPermission(java.lang.String sessionId, java.lang.String projectId, java.lang.String operationString, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.listUsersWithGeneralPermission(sessionId, projectId, operationString, objectId);
  }
  
  /**
   * Sends an array of project ids and returns the stub's SoapNamedValues unchanged.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.SoapNamedValues getProjectHierarchyPaths(java.lang.String sessionId, java.lang.String[] projectIds) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectHierarchyPaths(sessionId, projectIds);
  }
  
  /**
   * Session-only boolean query; it declares IllegalArgumentFault despite taking a single argument.
   */
  public boolean canReceiveOwnUpdates(java.lang.String sessionId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.canReceiveOwnUpdates(sessionId);
  }
  
  /**
   * Group id comes before the ids array here, the reverse of removeProjectsFromProjectGroup.
   */
  public void addProjectsToProjectGroup(java.lang.String sessionId, java.lang.String projectGroupId, java.lang.String[] projectIds) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.addProjectsToProjectGroup(sessionId, projectGroupId, projectIds);
  }
  
  /**
   * Returns the ProjectGroupSoapDO for one id; setProjectGroupData takes this type back.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapDO getProjectGroupData(java.lang.String sessionId, java.lang.String projectGroupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectGroupData(sessionId, projectGroupId);
  }
  
  /**
   * Void forward of a ProjectGroupSoapDO with four declared faults.
   */
  public void setProjectGroupData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapDO projectGroupData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.setProjectGroupData(sessionId, projectGroupData);
  }
  
  /**
   * Forwards an array of usernames by reference. removeProjectGroupAdmins has the identical
   * signature.
   */
  public void addProjectGroupAdmins(java.lang.String sessionId, java.lang.String projectGroupId, java.lang.String[] usernames) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.addProjectGroupAdmins(sessionId, projectGroupId, usernames);
  }
  
  /**
   * Mirror of addProjectGroupAdmins with the same argument order.
   */
  public void removeProjectGroupAdmins(java.lang.String sessionId, java.lang.String projectGroupId, java.lang.String[] usernames) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.removeProjectGroupAdmins(sessionId, projectGroupId, usernames);
  }
  
  /**
   * Declares RemoveOnlyProjectAdminFault, as removeProjectMember does.
   */
  public void removeProjectGroupMember(java.lang.String sessionId, java.lang.String projectGroupId, java.lang.String userName) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.RemoveOnlyProjectAdminFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    collabNetSoap.removeProjectGroupMember(sessionId, projectGroupId, userName);
  }
  
  /**
   * Returns the stub's ProjectGroupMemberSoapList for one group id.
   */
  public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupMemberSoapList getProjectGroupMemberList(java.lang.String sessionId, java.lang.String projectGroupId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getProjectGroupMemberList(sessionId, projectGroupId);
  }
  
  /**
   * Token in, String out, with no session id; it declares LoginFault and SystemFault.
   */
  public java.lang.String getWebAndSoapSessionId(java.lang.String oneTimeToken) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getWebAndSoapSessionId(oneTimeToken);
  }
  
  /**
   * Takes a soap id rather than a token and declares only InvalidSessionFault.
   */
  public java.lang.String getJSessionBySoapId(java.lang.String soapId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault{
    if (collabNetSoap == null)
      _initCollabNetSoapProxy();
    return collabNetSoap.getJSessionBySoapId(soapId);
  }
  
  
}
