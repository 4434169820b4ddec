/*
 * Builds a SOAP client proxy for the import/export service by reading the service's WSDL below the
 * given base address and binding the ImportExportServiceSoap port interface to it.
 */
package com.uc4.ara.feature.rm;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import com.uc4.importexportservice.ImportExportServiceSoap;

/**
 * Builds the client of the import/export service below a release-manager base address.
 */
public class ImportExportServiceFactory {

	public static final String SERVICE_PATH = "/ImportExportService.asmx";

	/**
	 * Both names must match the service and port declared in the WSDL, or getPort cannot bind the
	 * interface.
	 */
	private static final QName SERVICE_NAME = new QName("http://uc4.com/", "ImportExportService");
	private static final QName PORT_NAME = new QName("http://uc4.com/", "ImportExportServiceSoap");

	public static ImportExportServiceSoap getImportExportServiceFromUrl(String rmBaseUrl) throws MalformedURLException {
		return Service.create(new URL(rmBaseUrl + SERVICE_PATH + "?WSDL"), SERVICE_NAME)
				.getPort(PORT_NAME, ImportExportServiceSoap.class);
	}
}
