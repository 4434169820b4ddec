/*
 * Response wrapper for GetStatus; the SOAP runtime unmarshals GetStatusResponse into it and
 * returns getStatusResult as the result of getStatus.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getStatusResult"
})
@XmlRootElement(name = "GetStatusResponse")
public class GetStatusResponse {

    @XmlElement(name = "GetStatusResult")
    protected Result getStatusResult;

    // The getter starts with getGet because the JAXB property itself is named getStatusResult.
    public Result getGetStatusResult() {
        return getStatusResult;
    }

    public void setGetStatusResult(Result value) {
        this.getStatusResult = value;
    }

}
