/*
 * Response wrapper for the Import operation; importFunc returns the Result that JAXB places in
 * importResult.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "importResult"
})
@XmlRootElement(name = "ImportResponse")
public class ImportResponse {

    // Optional element, left null when the reply carries no ImportResult.
    @XmlElement(name = "ImportResult")
    protected Result importResult;

    public Result getImportResult() {
        return importResult;
    }

    public void setImportResult(Result value) {
        this.importResult = value;
    }

}
