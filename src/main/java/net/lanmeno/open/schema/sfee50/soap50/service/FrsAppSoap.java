/*
 * Declares the remote FrsApp port as nineteen operations, each taking a session id as its first
 * argument. Every operation declares RemoteException, NoSuchObjectFault, InvalidSessionFault,
 * SystemFault and PermissionDeniedFault. IllegalArgumentFault is added on the three create calls,
 * getFrsFileData and the two set calls, and VersionMismatchFault appears only on the two set
 * calls. FrsAppSoapProxy implements this interface by forwarding to a port object.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public interface FrsAppSoap extends java.rmi.Remote {
    /**
     * Takes a project id, title, description and a configureForTracker flag, and returns a
     * PackageSoapDO.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapDO createPackage(java.lang.String sessionId, java.lang.String projectId, java.lang.String title, java.lang.String description, boolean configureForTracker) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes the package id plus title, description, status id and maturity id, all as Strings, and
     * returns a ReleaseSoapDO.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapDO createRelease(java.lang.String sessionId, java.lang.String packageId, java.lang.String title, java.lang.String description, java.lang.String statusId, java.lang.String maturityId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes a release id, the file data as a String value rather than a DataHandler, a file type
     * and a filename, and returns an FrsFileSoapDO.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapDO createFrsFile(java.lang.String sessionId, java.lang.String releaseId, java.lang.String fileDataValue, java.lang.String fileType, java.lang.String filename) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the PackageSoapDO for objectId and declares no IllegalArgumentFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapDO getPackageData(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the ReleaseSoapDO for objectId, with the same faults as getPackageData.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapDO getReleaseData(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns the FrsFileSoapDO for objectId; unlike the other two data getters, it may also raise
     * IllegalArgumentFault.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapDO getFrsFileData(java.lang.String sessionId, java.lang.String objectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Void operation keyed by packageId, so only a fault reports failure.
     */
    public void deletePackage(java.lang.String sessionId, java.lang.String packageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Void operation keyed by releaseId, declaring the same faults as deletePackage.
     */
    public void deleteRelease(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Void operation keyed by frsFileId, declaring the same faults as deletePackage.
     */
    public void deleteFrsFile(java.lang.String sessionId, java.lang.String frsFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes a whole PackageSoapDO rather than an id, and may raise VersionMismatchFault as well as
     * IllegalArgumentFault.
     */
    public void setPackageData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapDO packageData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * ReleaseSoapDO counterpart of setPackageData, with the identical fault list.
     */
    public void setReleaseData(java.lang.String sessionId, net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapDO releaseData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.VersionMismatchFault, net.lanmeno.open.schema.sfee50.soap50.type.IllegalArgumentFault, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns a PackageSoapList for projectId, the same parameter createPackage takes.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.PackageSoapList getPackageList(java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns a ReleaseSoapList for a packageId, with no IllegalArgumentFault declared.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.ReleaseSoapList getReleaseList(java.lang.String sessionId, java.lang.String packageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns an FrsFileSoapList for a releaseId, with the same faults as the other list calls.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapList getFrsFileList(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes an frsFileFileId and returns a plain String rather than a data object.
     */
    public java.lang.String getFrsFileId(java.lang.String sessionId, java.lang.String frsFileFileId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Takes a releaseId and returns Artifact3SoapList, whereas getArtifactListReportedInRelease
     * returns Artifact2SoapList for the same arguments.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapList getArtifactListReportedInRelease2(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns Artifact2SoapList for a releaseId; this is the counterpart of the 2-suffixed method
     * above.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapList getArtifactListReportedInRelease(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns Artifact3SoapList for a releaseId, pairing with getArtifactListResolvedInRelease the
     * same way the Reported pair does.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Artifact3SoapList getArtifactListResolvedInRelease2(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    /**
     * Returns Artifact2SoapList for a releaseId, with the same fault list as the other
     * artifact-list calls.
     */
    public net.lanmeno.open.schema.sfee50.soap50.type.Artifact2SoapList getArtifactListResolvedInRelease(java.lang.String sessionId, java.lang.String releaseId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.NoSuchObjectFault, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
}
