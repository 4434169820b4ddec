package com.uc4.adminservice;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client entry point. Each getter below returns a proxy for one port of the same service, and all
 * of them are typed as AdminServiceSoap.
 */
@WebServiceClient(name = "AdminService", targetNamespace = "http://tempuri.org/", wsdlLocation = "file:/E:/temp/uc4/wsimport/bin/AdminService.asmx")
public class AdminService extends Service
{

  /**
   * Set once by the static block. It stays null if the URL cannot be built, and the no-argument
   * constructor then passes that null on to Service.
   */
  private static final URL ADMINSERVICE_WSDL_LOCATION;
  private final static Logger logger = Logger.getLogger(AdminService.class.getName());

  static
  {
    URL url = null;
    try
    {
      // The spec below is an absolute file: URL, so the result does not depend on this base. The
      // base may itself be null, because getResource can return null.
      URL baseUrl = AdminService.class.getResource(".");
      url = new URL(baseUrl, "file:/E:/temp/uc4/wsimport/bin/AdminService.asmx");
    }
    catch (MalformedURLException e)
    {
      logger.warning("Failed to create URL for the wsdl Location: 'file:/E:/temp/uc4/wsimport/bin/AdminService.asmx', retrying as a local file");
      logger.warning(e.getMessage());
    }
    ADMINSERVICE_WSDL_LOCATION = url;
  }

  /**
   * Lets callers supply their own WSDL location and service name instead of the fixed location
   * above.
   */
  public AdminService(URL wsdlLocation, QName serviceName)
  {
    super(wsdlLocation, serviceName);
  }

  public AdminService()
  {
    super(ADMINSERVICE_WSDL_LOCATION, new QName("http://tempuri.org/", "AdminService"));
  }

  /**
   * 
   * @return returns AdminServiceSoap
   */
  @WebEndpoint(name = "AdminServiceSoap")
  public AdminServiceSoap getAdminServiceSoap()
  {
    // The QName local part must match a port name in the WSDL, otherwise getPort throws. Each call
    // returns a new proxy.
    return super.getPort(new QName("http://tempuri.org/", "AdminServiceSoap"), AdminServiceSoap.class);
  }

  /**
   * 
   * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
   * @return returns AdminServiceSoap
   */
  @WebEndpoint(name = "AdminServiceSoap")
  public AdminServiceSoap getAdminServiceSoap(WebServiceFeature... features)
  {
    return super.getPort(new QName("http://tempuri.org/", "AdminServiceSoap"), AdminServiceSoap.class, features);
  }

  /**
   * 
   * @return returns AdminServiceSoap
   */
  @WebEndpoint(name = "AdminServiceSoap12")
  public AdminServiceSoap getAdminServiceSoap12()
  {
    // A second port of the same service. It returns the same interface, so callers can switch
    // ports without other code changes.
    return super.getPort(new QName("http://tempuri.org/", "AdminServiceSoap12"), AdminServiceSoap.class);
  }

  /**
   * 
   * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
   * @return returns AdminServiceSoap
   */
  @WebEndpoint(name = "AdminServiceSoap12")
  public AdminServiceSoap getAdminServiceSoap12(WebServiceFeature... features)
  {
    return super.getPort(new QName("http://tempuri.org/", "AdminServiceSoap12"), AdminServiceSoap.class, features);
  }

}
