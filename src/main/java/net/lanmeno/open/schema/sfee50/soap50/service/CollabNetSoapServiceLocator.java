package net.lanmeno.open.schema.sfee50.soap50.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Hands out CollabNetSoap stubs that call the service through Axis; the proxy sets the address it is
 * given on the stub.
 */
public class CollabNetSoapServiceLocator extends org.apache.axis.client.Service implements CollabNetSoapService {
	private static final long serialVersionUID = 1L;

	@Override
	public String getCollabNetAddress() {
		return "http://localhost/ce-soap50/services/CollabNet";
	}

	@Override
	public CollabNetSoap getCollabNet() throws ServiceException {
		try {
			return getCollabNet(new URL(getCollabNetAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public CollabNetSoap getCollabNet(URL portAddress) throws ServiceException {
		return SoapStub.create(CollabNetSoap.class, this, portAddress);
	}
}
