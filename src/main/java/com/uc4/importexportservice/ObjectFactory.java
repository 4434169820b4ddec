/*
 * JAXB registry for this package. The context built through ImportExportServiceSoap's @XmlSeeAlso
 * finds the bound classes through these create methods, and each method returns a new instance
 * from that class's no-argument constructor. The registry has no JAXBElement factory methods, so
 * only classes annotated with @XmlRootElement, such as the wrappers, can be marshalled on their
 * own.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB needs a public no-argument constructor to instantiate the registry.
     */
    public ObjectFactory() {
    }

    public ExportResponse createExportResponse() {
        return new ExportResponse();
    }

    public Error createError() {
        return new Error();
    }

    public Result createResult() {
        return new Result();
    }

    public Delete createDelete() {
        return new Delete();
    }

    public ImportResponse createImportResponse() {
        return new ImportResponse();
    }

    public Test createTest() {
        return new Test();
    }

    public ArrayOfError createArrayOfError() {
        return new ArrayOfError();
    }

    public Export createExport() {
        return new Export();
    }

    public GetStatusResponse createGetStatusResponse() {
        return new GetStatusResponse();
    }

    public ImportFunc createImportFunc() {
        return new ImportFunc();
    }

    public GetStatus createGetStatus() {
        return new GetStatus();
    }

    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

    public TestResponse createTestResponse() {
        return new TestResponse();
    }

    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

}
