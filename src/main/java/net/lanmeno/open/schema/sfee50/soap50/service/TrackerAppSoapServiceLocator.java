package net.lanmeno.open.schema.sfee50.soap50.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Hands out TrackerAppSoap stubs that call the service through Axis; the proxy sets the address it is
 * given on the stub.
 */
public class TrackerAppSoapServiceLocator extends org.apache.axis.client.Service implements TrackerAppSoapService {
	private static final long serialVersionUID = 1L;

	@Override
	public String getTrackerAppAddress() {
		return "http://localhost/ce-soap50/services/TrackerApp";
	}

	@Override
	public TrackerAppSoap getTrackerApp() throws ServiceException {
		try {
			return getTrackerApp(new URL(getTrackerAppAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public TrackerAppSoap getTrackerApp(URL portAddress) throws ServiceException {
		return SoapStub.create(TrackerAppSoap.class, this, portAddress);
	}
}
