/*
 * JAXB bean for the Delete operation's response wrapper; the SOAP runtime unmarshals the
 * DeleteResponse element into it and returns the single Result held in deleteResult.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteResult"
})
@XmlRootElement(name = "DeleteResponse")
public class DeleteResponse {

    // Not marked required, so deleteResult stays null when the reply has no DeleteResult element.
    @XmlElement(name = "DeleteResult")
    protected Result deleteResult;

    public Result getDeleteResult() {
        return deleteResult;
    }

    public void setDeleteResult(Result value) {
        this.deleteResult = value;
    }

}
