/*
 * Declares the JAX-WS endpoint interface through which the client calls the remote import/export
 * service. export, importFunc, delete and getStatus use the wrapped style: the runtime packs the
 * arguments into the named request bean, sends it, then unwraps the matching response bean and
 * returns its single Result. testCsv is bare instead, sending a Test object as the whole body and
 * returning the TestResponse unchanged. All elements belong to the service's target namespace.
 */
package com.uc4.importexportservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://uc4.com/", name = "ImportExportServiceSoap")
@XmlSeeAlso({
    // Registering the factory makes JAXB aware of the classes that appear only as className
    // strings in the wrapper annotations, such as Export and ImportFunc.
    ObjectFactory.class
})
public interface ImportExportServiceSoap {

    // Each @WebParam name is the XML element name inside the Export wrapper, so renaming a Java
    // parameter changes nothing on the wire, but renaming a name attribute changes the message.
    @WebMethod(operationName = "Export", action = "http://uc4.com/Export")
    @WebResult(name = "ExportResult", targetNamespace = "http://uc4.com/")
    @RequestWrapper(localName = "Export", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.Export")
    @ResponseWrapper(localName = "ExportResponse", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.ExportResponse")
    public Result export(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/")
        String username,
        @WebParam(name = "password", targetNamespace = "http://uc4.com/")
        String password,
        @WebParam(name = "mainType", targetNamespace = "http://uc4.com/")
        String mainType,
        @WebParam(name = "customType", targetNamespace = "http://uc4.com/")
        String customType,
        @WebParam(name = "begin", targetNamespace = "http://uc4.com/")
        int begin,
        @WebParam(name = "count", targetNamespace = "http://uc4.com/")
        int count,
        @WebParam(name = "format", targetNamespace = "http://uc4.com/")
        String format,
        @WebParam(name = "properties", targetNamespace = "http://uc4.com/")
        ArrayOfString properties,
        @WebParam(name = "startDate", targetNamespace = "http://uc4.com/")
        String startDate,
        @WebParam(name = "endDate", targetNamespace = "http://uc4.com/")
        String endDate,
        @WebParam(name = "conditions", targetNamespace = "http://uc4.com/")
        ArrayOfString conditions);

    // import is a Java keyword, so the method and its request bean are named importFunc and
    // ImportFunc, while operationName and localName keep Import on the wire. The element named
    // fomat is sent exactly as written.
    @WebMethod(operationName = "Import", action = "http://uc4.com/Import")
    @WebResult(name = "ImportResult", targetNamespace = "http://uc4.com/")
    @RequestWrapper(localName = "Import", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.ImportFunc")
    @ResponseWrapper(localName = "ImportResponse", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.ImportResponse")
    public Result importFunc(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/")
        String username,
        @WebParam(name = "password", targetNamespace = "http://uc4.com/")
        String password,
        @WebParam(name = "mainType", targetNamespace = "http://uc4.com/")
        String mainType,
        @WebParam(name = "fomat", targetNamespace = "http://uc4.com/")
        String fomat,
        @WebParam(name = "failOnError", targetNamespace = "http://uc4.com/")
        boolean failOnError,
        @WebParam(name = "data", targetNamespace = "http://uc4.com/")
        String data);

    // Takes the same parameter list as importFunc but is bound to the Delete operation through the
    // Delete and DeleteResponse beans.
    @WebMethod(operationName = "Delete", action = "http://uc4.com/Delete")
    @WebResult(name = "DeleteResult", targetNamespace = "http://uc4.com/")
    @RequestWrapper(localName = "Delete", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.Delete")
    @ResponseWrapper(localName = "DeleteResponse", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.DeleteResponse")
    public Result delete(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/")
        String username,
        @WebParam(name = "password", targetNamespace = "http://uc4.com/")
        String password,
        @WebParam(name = "mainType", targetNamespace = "http://uc4.com/")
        String mainType,
        @WebParam(name = "fomat", targetNamespace = "http://uc4.com/")
        String fomat,
        @WebParam(name = "failOnError", targetNamespace = "http://uc4.com/")
        boolean failOnError,
        @WebParam(name = "data", targetNamespace = "http://uc4.com/")
        String data);

    // Only the token element is sent; this operation takes no username or password.
    @WebMethod(operationName = "GetStatus", action = "http://uc4.com/GetStatus")
    @WebResult(name = "GetStatusResult", targetNamespace = "http://uc4.com/")
    @RequestWrapper(localName = "GetStatus", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.GetStatus")
    @ResponseWrapper(localName = "GetStatusResponse", targetNamespace = "http://uc4.com/", className = "com.uc4.importexportservice.GetStatusResponse")
    public Result getStatus(
        @WebParam(name = "token", targetNamespace = "http://uc4.com/")
        String token);

    // In the bare style there are no wrapper beans: the Test argument is marshalled as the Test
    // body element, and the TestResponse is returned whole, with its Result still inside
    // testResult.
    @WebMethod(operationName = "TestCsv", action = "http://uc4.com/Test")
    @WebResult(name = "TestResponse", targetNamespace = "http://uc4.com/", partName = "parameters")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public TestResponse testCsv(
        @WebParam(partName = "parameters", name = "Test", targetNamespace = "http://uc4.com/")
        Test parameters);

}
