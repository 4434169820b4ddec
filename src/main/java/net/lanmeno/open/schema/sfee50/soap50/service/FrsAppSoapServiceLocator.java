package net.lanmeno.open.schema.sfee50.soap50.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Hands out FrsAppSoap stubs that call the service through Axis; the proxy sets the address it is
 * given on the stub.
 */
public class FrsAppSoapServiceLocator extends org.apache.axis.client.Service implements FrsAppSoapService {
	private static final long serialVersionUID = 1L;

	@Override
	public String getFrsAppAddress() {
		return "http://localhost/ce-soap50/services/FrsApp";
	}

	@Override
	public FrsAppSoap getFrsApp() throws ServiceException {
		try {
			return getFrsApp(new URL(getFrsAppAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public FrsAppSoap getFrsApp(URL portAddress) throws ServiceException {
		return SoapStub.create(FrsAppSoap.class, this, portAddress);
	}
}
