package net.lanmeno.open.schema.sfee50.soap50.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Hands out FileStorageAppSoap stubs that call the service through Axis; the proxy sets the address it is
 * given on the stub.
 */
public class FileStorageAppSoapServiceLocator extends org.apache.axis.client.Service implements FileStorageAppSoapService {
	private static final long serialVersionUID = 1L;

	@Override
	public String getFileStorageAppAddress() {
		return "http://localhost/ce-soap50/services/FileStorageApp";
	}

	@Override
	public FileStorageAppSoap getFileStorageApp() throws ServiceException {
		try {
			return getFileStorageApp(new URL(getFileStorageAppAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public FileStorageAppSoap getFileStorageApp(URL portAddress) throws ServiceException {
		return SoapStub.create(FileStorageAppSoap.class, this, portAddress);
	}
}
