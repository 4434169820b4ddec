/*
 * JAXB mapping of the named Error schema type: three child elements in the fixed propOrder
 * sequence, bound directly to the fields. Inside this package the simple name Error refers to this
 * class, not java.lang.Error.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Error", propOrder = {
    "errorCode",
    "errorTitle",
    "errorDetail"
})
public class Error {

    // This is the only required element; the title and detail may be absent from the XML and then
    // stay null.
    @XmlElement(name = "ErrorCode", required = true)
    protected ErrorCode errorCode;
    @XmlElement(name = "ErrorTitle")
    protected String errorTitle;
    @XmlElement(name = "ErrorDetail")
    protected String errorDetail;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode value) {
        this.errorCode = value;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String value) {
        this.errorTitle = value;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String value) {
        this.errorDetail = value;
    }

}
