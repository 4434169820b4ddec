/*
 * JAX-RPC service interface exposing the CollabNet port address and CollabNetSoap ports, either
 * from the no-argument form or at a given URL.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public interface CollabNetSoapService extends javax.xml.rpc.Service {
    public String getCollabNetAddress();

    public CollabNetSoap getCollabNet() throws javax.xml.rpc.ServiceException;

    public CollabNetSoap getCollabNet(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
