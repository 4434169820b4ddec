/*
 * JAXB enum of error codes whose wire value is the constant's own name.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ErrorCode")
@XmlEnum
public enum ErrorCode {

    AUTHENTICATION_FAILED,
    DATATYPE_MISMATCH,
    PROPERTY_DOESNOT_EXISTS;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static ErrorCode fromValue(String v) {
        return valueOf(v);
    }

}
