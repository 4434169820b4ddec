/*
 * JAX-RPC service interface that yields FileStorageAppSoap ports, either from the no-argument form
 * or at a caller-supplied URL.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public interface FileStorageAppSoapService extends javax.xml.rpc.Service {
    public String getFileStorageAppAddress();

    public FileStorageAppSoap getFileStorageApp() throws javax.xml.rpc.ServiceException;

    public FileStorageAppSoap getFileStorageApp(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
