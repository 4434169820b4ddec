/*
 * Declares the client side of a remote SOAP service that manages users, groups, projects, project
 * groups, templates, permissions, attachments, associations and sessions. A caller first gets a
 * session id string from login, loginWithToken, loginAnonymous or getSessionId. It then passes
 * that id as the first argument of most other methods, can call keepAlive while working, and ends
 * with logoff. Results come back as the data-object and list types of the sibling type package.
 * Each server-side failure a method can report is a separate fault type in its throws clause, next
 * to RemoteException for transport errors.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending the Remote marker means every method here must declare RemoteException, and each one
 * does. Many operations come in a plain form and a "2" form. Most "2" forms return the
 * User2SoapDO, Project2SoapDO, Project2SoapList, Group2SoapList or Attachment2SoapList types
 * instead of the older ones. deleteProject2 and getAuditHistoryList2 instead add flag parameters
 * to the original call. hasGeneralPermission is the only overloaded name.
 */
public interface CollabNetSoap extends Remote {
    /**
     * Returns the new group as a GroupSoapDO. The same groupName string is what getGroupData,
     * deleteGroup, addGroupMember and removeGroupMember later take to address the group. It
     * declares ObjectAlreadyExistsFault, which the createUser documentation below describes as an
     * object of the same type already existing under the same key.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapDO createGroup(String sessionId, String groupName, String description) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Needs a live session and declares only InvalidSessionFault besides RemoteException. By
     * contrast, getApiVersion takes no arguments at all and so can be called before any login.
     */
    public String getVersion(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Sends a whole UserSoapDO rather than single fields. The type matches what getUserData
     * returns, so the signatures support a read, change and write sequence through the two calls.
     * Callers must handle the declared VersionMismatchFault, LastSuperUserFault and
     * IllegalUserModificationFault as well as the usual session and permission faults.
     * setUserData2 has the same fault list but takes User2SoapDO.
     */
    public void setUserData(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.UserSoapDO SoapUserData) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ActivationUserAlreadyRemovedFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalUserModificationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.LastSuperUserFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Answers a yes or no question for one user id, permission key and object association. Unlike
     * most calls here it does not declare PermissionDeniedFault, so a denied check comes back as
     * false or another declared fault, not as that type.
     */
    public boolean hasPermission(String sessionId, String userId, String permissionKey, String objectAssociation) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Looks the user up by login name, not by id, and returns the older UserSoapDO shape. It
     * declares neither SystemFault nor PermissionDeniedFault; getUserData2, getUserByName and
     * getUserByEmail each add SystemFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapDO getUserData(String sessionId, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Lists the attachments of one artifact. deleteAttachment needs both the artifact id given
     * here and an attachment id, so the ids taken from this list are only meaningful together with
     * this artifact id. listAttachments2 returns the Attachment2SoapList shape instead.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.AttachmentSoapList listAttachments(String sessionId, String artifactId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Identifies the user only through the session, so no user name is passed. It returns the
     * newer User2SoapDO shape and declares nothing beyond InvalidSessionFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getCurrentUserData(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Get a list of the projects a user is a member of
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getProjectList(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * create a new project with a given name and description
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO createProject(String sessionId, String fullname, String unixName, String description) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Read counterpart of setProjectAccessLevel; both exchange the level as a plain int. No
     * constants for the int values are declared in this interface.
     */
    public int getProjectAccessLevel(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Removes one attachment, addressed by the pair of artifact id and attachment id, and returns
     * nothing. An unknown id in either position maps to the declared NoSuchObjectFault.
     */
    public void deleteAttachment(String sessionId, String artifactId, String attachmentId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Looks a group up by name and returns the same GroupSoapDO type that setGroupData accepts, so
     * the result can be changed and written back.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapDO getGroupData(String sessionId, String groupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Writes back a whole GroupSoapDO. Besides VersionMismatchFault, it declares
     * ObjectAlreadyExistsFault and IllegalArgumentFault, so callers must be ready for the object
     * itself to be rejected, not only the session or permission.
     */
    public void setGroupData(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapDO SoapGroupData) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Deletes by group name. It is one of the few group calls that declares
     * IllegalUserModificationFault, which setUserData and setUserData2 also declare.
     */
    public void deleteGroup(String sessionId, String groupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalUserModificationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes both the group and the user by name. Only this add call declares
     * IllegalGroupMemberAddFault; the matching removeGroupMember does not.
     */
    public void addGroupMember(String sessionId, String groupName, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalGroupMemberAddFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Inverse of addGroupMember with the same name-based arguments. Its fault list lacks the
     * add-specific IllegalGroupMemberAddFault.
     */
    public void removeGroupMember(String sessionId, String groupName, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the active members of a named group in the older UserSoapList shape.
     * getActiveGroupMembers2 returns User2SoapList and does not declare IllegalArgumentFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList getActiveGroupMembers(String sessionId, String groupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns a long, the same type as getProjectQuota and setProjectQuota. The unit of either
     * value is not stated anywhere in this interface.
     */
    public long getProjectDiskUsage(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Mixes identifiers: the project is given by id but the user by login name. There is no fault
     * for a user who is already a member.
     */
    public void addProjectMember(String sessionId, String projectId, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Same id and name mix as addProjectMember. It adds RemoveOnlyProjectAdminFault, which
     * removeProjectGroupMember also declares for project groups.
     */
    public void removeProjectMember(String sessionId, String projectId, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.RemoveOnlyProjectAdminFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns version information for a single artifact id as a VersionInformationSoapList. It
     * takes no paging or filter arguments, so the list comes back in one call.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.VersionInformationSoapList getVersionInformationList(String sessionId, String artifactId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes a user name, while getProjectListForUser takes a user id. Both return the older
     * ProjectSoapList, and callers must pass the identifier kind each one expects.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getProjectsForUser(String sessionId, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Returns the older ProjectSoapDO. getProjectData2 takes the same arguments and declares the
     * same four faults but returns Project2SoapDO.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO getProjectData(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * The boolean all is passed straight through to the server. Unlike getProjectList, the result
     * uses the hierarchy-aware Project2SoapList shape.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getSubprojectList(String sessionId, String projectId, boolean all) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Deletes by project id. It declares ChildProjectsFoundFault and
     * ParentRoleUsedInChildProjectsFault, so a project with dependants can be refused.
     * deleteProject2 declares the same faults and adds the all and includeForums flags.
     */
    public void deleteProject(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Stores a long quota for a project id. Its value type is the same as getProjectQuota and
     * getProjectDiskUsage, so the three can be compared directly by callers.
     */
    public void setProjectQuota(String sessionId, String projectId, long quota) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Read counterpart of setProjectQuota, with the same argument shape and the same four faults.
     */
    public long getProjectQuota(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes a user id, unlike getProjectsForUser, which takes a user name. Like that method, it
     * declares no PermissionDeniedFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getProjectListForUser(String sessionId, String userId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Takes only the session and returns nothing. Besides RemoteException, its only failure paths
     * are InvalidSessionFault and SystemFault.
     */
    public void invalidateResourceBundleCache(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Same shape as invalidateResourceBundleCache: session only, no result, and only session and
     * system faults declared.
     */
    public void invalidateEmailTemplate(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Maps a SOAP session id to a String. Unlike most session-taking calls, it declares
     * SystemFault but not InvalidSessionFault; the later getJSessionBySoapId has the opposite
     * fault list.
     */
    public String getJSessionId(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Four-argument form: user id, permission key and object association. Note that the argument
     * order here puts the permission key before the association, the reverse of
     * listGroupsWithGeneralPermission and listUsersWithGeneralPermission.
     */
    public boolean hasGeneralPermission(String sessionId, String userId, String permissionKey, String objectAssociation) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Overload that adds objectClassName after objectAssociation. It declares the same four
     * faults, so switching between the two forms changes no error handling.
     */
    public boolean hasGeneralPermission(String sessionId, String userId, String permissionKey, String objectAssociation, String objectClassName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Filters users by object id, permission key and an int access level, the same int type used
     * by getProjectAccessLevel and setProjectAccessLevel.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList listUsersWithPermissionOnObject(String sessionId, String objectId, String permissionKey, int accessLevel) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes objectAssociation before permissionKey, then objectClassName and an inherited flag.
     * The result uses the Group2SoapList shape, like getGroupList2.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Group2SoapList listGroupsWithGeneralPermission(String sessionId, String objectAssociation, String permissionKey, String objectClassName, boolean inherited) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns a plain String array rather than a list type, for one project id and artifact type
     * name. It declares no PermissionDeniedFault.
     */
    public String[] getPluggablePermissionsForProject(String sessionId, String projectId, String artifactTypeName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Create a new user.
     * @param sessionId A valid SOAP session id generated by "login()".
     * @param userName The login name of the new user.
     * @param fullName The full name of the new user.
     * @param emailAddress Email address of the new user.
     * @param password Initial password.
     * @param sendNotification If set "true", account notification will be sent to
     * the new user
     * @param activated If set "true", the new user is active.
     * @param timeZone User's time zone
     * @return The newly created user.
     * @throws RemoteException When an RPC-related error (network error, ...) happens.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault When at least one parameter is erroneous.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault When an object of the same type was already created with the same key
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault When no further users can be created because the user limit is reached.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault When the session id is not valid (expired or non-existent).
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.SystemFault When an error occurred in TeamForge (server).
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault When the user isn't allowed to execute the command.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapDO createUser(String sessionId, String userName, String fullName, String lastName, String emailAddress, String password, boolean sendNotification, boolean activated, String timeZone) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Find users using a search query.
     * @param sessionId A valid SOAP session id generated by "login()".
     * @param query The query to execute.
     * @return The users matching the given query.
     * @throws RemoteException When an RPC-related error (network error, ...) happens.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault When the given query is malformed.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault When at least one parameter is erroneous.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault When the session id is not valid (expired or non-existent).
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.SystemFault When an error occurred in TeamForge (server).
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList findUsers(String sessionId, String query) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Creates a project group from a name and description. The group name given here is the key
     * that the later project-group calls use to address it.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapDO createProjectGroup(String sessionId, String projectGroupName, String projectGroupDescription) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes only the session and returns every project group visible to it as a
     * ProjectGroupSoapList. The result is not filtered by any argument.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapList listProjectGroups(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Addressed by group name and returns the member projects in the hierarchy-aware
     * Project2SoapList shape. Its declared faults include SearchQuerySyntaxFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getMemberProjectsForProjectGroup(String sessionId, String projectGroupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Argument order differs from addProjectsToProjectGroup: here the project-name array comes
     * before the group name, while add takes the group name first. Swapping them compiles, because
     * both are String-based, so take care.
     */
    public void removeProjectsFromProjectGroup(String sessionId, String[] projectName, String projectGroupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * The reverse lookup of getMemberProjectsForProjectGroup. It takes a project name, not an id,
     * and returns the groups containing that project.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapList getProjectGroupsForProject(String sessionId, String projectName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * The deleteProjects flag is passed through to the server. ChildProjectsFoundFault is
     * declared, as on deleteProject.
     */
    public void deleteProjectGroup(String sessionId, String projectGroupName, boolean deleteProjects) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Its session parameter is named soapSessionId, but it is the same kind of id the other calls
     * take. Only InvalidSessionFault is declared beyond RemoteException.
     */
    public boolean isHostedMode(String soapSessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Builds a template under a parent project id from a name, description, feature-name array and
     * template name. It returns a ProjectSoapDO and declares the child-project and parent-role
     * faults that deleteProject also declares.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO createOrReplaceProjectTemplate(String sessionId, String parentProjectId, String projectName, String projectDescription, String[] featureList, String templateName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Creates a project from a source template id. Because listTemplates returns a
     * ProjectSoapList, the template id is taken from project-shaped data.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO createProjectFromTemplate(String sessionId, String projectName, String projectDescription, String sourceTemplateId, String destinationProjectName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Session-only call that returns templates in the same ProjectSoapList shape as ordinary
     * project lists. Its declared faults include ObjectAlreadyExistsFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList listTemplates(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Entry point of the session flow. It needs no session argument and declares LoginFault
     * instead of InvalidSessionFault. The String it returns is the id the other calls take first.
     */
    public String login(String userName, String password) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Filters users with a SoapFilter and returns the older UserSoapList. getUserList2 takes the
     * same filter and declares the same five faults but returns User2SoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList getUserList(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Write counterpart of getProjectAccessLevel. It declares IllegalArgumentFault for an int the
     * server rejects, a fault the getter does not declare.
     */
    public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Define the parent project of a project
     */
    public void setParentProject(String sessionId, String projectId, String parentProjectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ChangeParentNotAllowedFault, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Retrieve a SOAP session id for the user identified by the name
     */
    public String getSessionId(String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Takes a session id and returns nothing. InvalidSessionFault is its only declared fault, so
     * an expired session shows up here before the next real call.
     */
    public void keepAlive(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Invalidate the SOAP session for user.
     */
    public void logoff(String sessionId, String userId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Returns a boolean and declares both InvalidPasswordFault and LoginFault.
     * doMandatoryPasswordChange takes the same three arguments but returns a String and adds
     * InvalidOperationFault.
     */
    public boolean changePassword(String sessionId, String oldPassword, String newPassword) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidPasswordFault, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Get a list of the projects the logged-in user is a member of
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList getUserProjectList(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Retrieve a SOAP session id for the user based on the token.
     * @param userName The login name of the user.
     * @param ssoToken The token (or counter) generated from SSO.
     * @return The SOAP session ID.
     * @throws RemoteException When an RPC-related error (network error, ...) happens.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.LoginFault When the given login inputs are invalid.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.SystemFault When an error occurred in TeamForge (server).
     */
    public String loginWithToken(String userName, String ssoToken) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Get the current time
     */
    public long getCurrentTime(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Filters groups with a SoapFilter and returns the older GroupSoapList. getGroupList2 has the
     * same arguments and faults but returns Group2SoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapList getGroupList(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * get the version of the SOAP API implemented in the TeamForge server
     */
    public String getApiVersion() throws RemoteException;
    /**
     * Runs a query string and declares SearchQuerySyntaxFault for a malformed one. findProjects2
     * adds an isActive flag and returns Project2SoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapList findProjects(String sessionId, String query) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Returns members of one project id as a ProjectMemberSoapList, a different type from the
     * group member lists.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectMemberSoapList getProjectMemberList(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the comments of one artifact id. It declares the same four faults as
     * listAttachments.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.CommentSoapList getCommentList(String sessionId, String artifactId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Links a source id to a destination id with an association type string. deleteAssociation
     * takes no type, so a link is identified there by the id pair alone.
     */
    public void createAssociation(String sessionId, String sourceId, String destId, String associationType) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Removes the link between a source id and a destination id. Its argument list is the same as
     * createAssociation without the type.
     */
    public void deleteAssociation(String sessionId, String sourceId, String destId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Lists associations for one artifact id as an AssociationSoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.AssociationSoapList getAssociationList(String sessionId, String artifactId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the audit history of one artifact id. getAuditHistoryList2 returns the same
     * AuditHistorySoapList type and adds a compatibility flag.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.AuditHistorySoapList getAuditHistoryList(String sessionId, String artifactId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns nothing and declares no SystemFault, unlike most object calls here. Only
     * NoSuchObjectFault, InvalidSessionFault and PermissionDeniedFault are declared.
     */
    public void reindexObject(String sessionId, String objectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Retrieve a SOAP session id for the anonymous user
     */
    public String loginAnonymous(String projectName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Get a list of the groups of the given project.
     * @param sessionId A valid SOAP session id generated by "login()".
     * @param projectId The project to return the group list for.
     * @return List of the groups of the given project.
     * @throws RemoteException When an RPC-related error (network error, ...) happens.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault When there's no project with the given id.
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault When the session id is not valid (expired or non-existent).
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.SystemFault When an error occurred in TeamForge (server).
     * @throws net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault When the user isn't allowed to execute the command.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapList getProjectGroupList(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Newer form of getGroupList that takes the same SoapFilter and declares the same faults,
     * returning the Group2SoapList shape also used by listGroupsWithGeneralPermission.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Group2SoapList getGroupList2(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * get the user group for a given user name
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.GroupSoapList getUserGroupList(String sessionId, String userId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Looks up one configuration value by key string and returns it as a String. Only session and
     * system faults are declared.
     */
    public String getConfigurationValue(String sessionId, String key) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Same arguments as changePassword, but it returns a String instead of a boolean and adds
     * InvalidOperationFault to the fault list.
     */
    public String doMandatoryPasswordChange(String sessionId, String oldPassword, String newPassword) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidOperationFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidPasswordFault, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * The isActive flag is passed through. The result uses Project2SoapList, the shape shared by
     * all the WithHierarchy calls.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getProjectListWithHierarchy(String sessionId, boolean isActive) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Session-only project list with an isActive flag. It is the hierarchy-shaped counterpart of
     * getUserProjectList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getUserProjectListWithHierarchy(String sessionId, boolean isActive) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Takes a user name, whereas the flat getProjectListForUser takes a user id. Callers moving
     * between the two must change the identifier they pass.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getProjectListForUserWithHierarchy(String sessionId, String userName, boolean isActive) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Hierarchy-shaped counterpart of getProjectsForUser. Like that method, it takes a user name,
     * and it adds an isActive flag.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList getProjectsForUserWithHierarchy(String sessionId, String userName, boolean isActive) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Adds an isActive flag to findProjects and returns Project2SoapList. Its declared faults are
     * the same as findProjects.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapList findProjects2(String sessionId, String query, boolean isActive) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Returns the project after the call as a Project2SoapDO. It declares
     * ProjectAlreadyLockedFault for locking twice.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapDO lockProject(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ProjectAlreadyLockedFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Inverse of lockProject with the same arguments and result type. It declares no fault for a
     * project that is not locked.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapDO unLockProject(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Same arguments and faults as getProjectData, returning the newer Project2SoapDO shape.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Project2SoapDO getProjectData2(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the admins of a project in the older UserSoapList shape and declares
     * IllegalArgumentFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList listProjectAdmins(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Newer form of listProjectAdmins. It returns User2SoapList and does not declare
     * IllegalArgumentFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList listProjectAdmins2(String sessionId, String projectId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Adds one user, by name, to a project group named by projectGroupName.
     * removeProjectGroupMember is its inverse.
     */
    public void addProjectGroupMember(String sessionId, String projectGroupName, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Newer form of getActiveGroupMembers returning User2SoapList. IllegalArgumentFault is dropped
     * from the declared faults.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList getActiveGroupMembers2(String sessionId, String groupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Parameter order matches createUser with organizationName inserted after password. It returns
     * the newer User2SoapDO.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO createUser2(String sessionId, String userName, String fullName, String lastName, String emailAddress, String password, String organizationName, boolean sendNotification, boolean activated, String timeZone) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Identical in shape to createUser2 except that the organization is given by id instead of by
     * name. Both are String, so passing one for the other compiles.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO createUserWithOrganization(String sessionId, String userName, String fullName, String lastName, String emailAddress, String password, String organizationId, boolean sendNotification, boolean activated, String timeZone) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.ObjectAlreadyExistsFault, net.lanmeno.open.schema.sfee50.soap50.type.UserLimitExceededFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Same name lookup as getUserData, but it returns User2SoapDO and also declares SystemFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getUserData2(String sessionId, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Looks a user up by email address instead of login name. It has the same result type and
     * faults as getUserData2.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getUserByEmail(String sessionId, String emailId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Same arguments, result type and faults as getUserData2. The two can be used in place of each
     * other by signature.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO getUserByName(String sessionId, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Writes back a User2SoapDO, as returned by getUserData2, getUserByName or getUserByEmail. The
     * fault list is the same as setUserData.
     */
    public void setUserData2(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.User2SoapDO userSoapDO) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ActivationUserAlreadyRemovedFault, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalUserModificationFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.LastSuperUserFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Newer form of findUsers returning User2SoapList. Unlike findUsers, it does not declare
     * NoSuchObjectFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList findUsers2(String sessionId, String query) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Takes the same SoapFilter and declares the same faults as getUserList, returning
     * User2SoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.User2SoapList getUserList2(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.SoapFilter filter) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.SearchQuerySyntaxFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Same arguments and faults as listAttachments, returning the newer Attachment2SoapList shape.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Attachment2SoapList listAttachments2(String sessionId, String artifactId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Extends deleteProject with two flags, all and includeForums, both passed through. The
     * declared faults are the same as deleteProject.
     */
    public void deleteProject2(String sessionId, String projectId, boolean all, boolean includeForums) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.ParentRoleUsedInChildProjectsFault, net.lanmeno.open.schema.sfee50.soap50.type.ChildProjectsFoundFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Adds a compatibility flag to getAuditHistoryList but keeps its AuditHistorySoapList result
     * and fault list.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.AuditHistorySoapList getAuditHistoryList2(String sessionId, String artifactId, boolean compatibility) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns a mode for the session's user as a String. Only InvalidSessionFault is declared.
     */
    public String getUserEffectiveMode(String sessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
    /**
     * Looks a project up by a path string rather than by id. It returns the older ProjectSoapDO.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectSoapDO getProjectByPath(String sessionId, String projectPath) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Same argument order as listGroupsWithGeneralPermission, objectAssociation before
     * permissionKey, but with no inherited flag. It returns UserSoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.UserSoapList listUsersWithGeneralPermission(String sessionId, String objectAssociation, String permissionKey, String objectClassName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes an array of project ids and returns a single SoapNamedValues result rather than one
     * list entry per id.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.SoapNamedValues getProjectHierarchyPaths(String sessionId, String[] projectIds) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes only a project name and no session id, yet declares InvalidSessionFault along with
     * IllegalArgumentFault and SystemFault.
     */
    public boolean canReceiveOwnUpdates(String projectName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Group name comes before the project array, the reverse of removeProjectsFromProjectGroup. It
     * declares IllegalArgumentFault, which the remove call does not.
     */
    public void addProjectsToProjectGroup(String sessionId, String projectGroupName, String[] projects) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the ProjectGroupSoapDO for a group name. That is the same type createProjectGroup
     * returns and setProjectGroupData accepts.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapDO getProjectGroupData(String sessionId, String projectGroupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Writes back a whole ProjectGroupSoapDO. Unlike setGroupData, it declares no
     * VersionMismatchFault, IllegalArgumentFault or ObjectAlreadyExistsFault.
     */
    public void setProjectGroupData(String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupSoapDO projectGroupSoapDO) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes a group name and an array of user names. removeProjectGroupAdmins has the same shape
     * and the same faults.
     */
    public void addProjectGroupAdmins(String sessionId, String projectGroupName, String[] users) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Inverse of addProjectGroupAdmins. It has no fault comparable to RemoveOnlyProjectAdminFault,
     * which removeProjectGroupMember declares.
     */
    public void removeProjectGroupAdmins(String sessionId, String projectGroupName, String[] users) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Inverse of addProjectGroupMember. It adds RemoveOnlyProjectAdminFault, as
     * removeProjectMember does for projects.
     */
    public void removeProjectGroupMember(String sessionId, String projectGroupName, String userName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.RemoveOnlyProjectAdminFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns project-group members as their own ProjectGroupMemberSoapList type, separate from
     * ProjectMemberSoapList.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ProjectGroupMemberSoapList getProjectGroupMemberList(String sessionId, String projectGroupName) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Turns a SOAP session id into a String. It declares LoginFault rather than
     * InvalidSessionFault for a bad id.
     */
    public String getWebAndSoapSessionId(String soapSessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.LoginFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Takes the same kind of argument as getJSessionId but declares InvalidSessionFault instead of
     * SystemFault.
     */
    public String getJSessionBySoapId(String soapSessionId) throws RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault;
}
