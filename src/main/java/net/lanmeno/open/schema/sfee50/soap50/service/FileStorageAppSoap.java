/*
 * Declares a remote port with two operations that return file content as
 * javax.activation.DataHandler and one that accepts a DataHandler and returns a String. Every
 * operation takes a session id first and declares RemoteException, InvalidSessionFault and
 * SystemFault.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public interface FileStorageAppSoap extends java.rmi.Remote {
    public javax.activation.DataHandler downloadFile(java.lang.String sessionId, java.lang.String fileStorageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
    public java.lang.String uploadFile(java.lang.String sessionId, javax.activation.DataHandler fileData) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault;
    /**
     * Unlike downloadFile, this is addressed by two ids, containerId and storageId, instead of
     * one. Both downloads also declare PermissionDeniedFault, which uploadFile does not.
     */
    public javax.activation.DataHandler downloadFileDirect(java.lang.String sessionId, java.lang.String containerId, java.lang.String storageId) throws java.rmi.RemoteException, net.lanmeno.open.schema.sfee50.soap50.type.InvalidSessionFault, net.lanmeno.open.schema.sfee50.soap50.type.SystemFault, net.lanmeno.open.schema.sfee50.soap50.type.PermissionDeniedFault;
}
