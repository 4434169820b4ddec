/*
 * JAX-RPC service interface returning the FrsApp port address and FrsAppSoap ports, either from
 * the no-argument form or at a given URL.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public interface FrsAppSoapService extends javax.xml.rpc.Service {
    public String getFrsAppAddress();

    public FrsAppSoap getFrsApp() throws javax.xml.rpc.ServiceException;

    public FrsAppSoap getFrsApp(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
