/*
 * Response wrapper for the Export operation; ImportExportServiceSoap.export returns the Result
 * that JAXB places in exportResult, not this object.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "exportResult"
})
@XmlRootElement(name = "ExportResponse")
public class ExportResponse {

    // Optional element, so a reply without ExportResult leaves this null.
    @XmlElement(name = "ExportResult")
    protected Result exportResult;

    public Result getExportResult() {
        return exportResult;
    }

    public void setExportResult(Result value) {
        this.exportResult = value;
    }

}
