/*
 * JAX-RPC service that supplies TrackerAppSoap port stubs and reports the TrackerApp endpoint
 * address.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

public interface TrackerAppSoapService extends javax.xml.rpc.Service {
    public String getTrackerAppAddress();

    public TrackerAppSoap getTrackerApp() throws javax.xml.rpc.ServiceException;

    /**
     * Returns a port stub aimed at the supplied endpoint URL.
     */
    public TrackerAppSoap getTrackerApp(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
