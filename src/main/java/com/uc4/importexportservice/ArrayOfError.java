/*
 * JAXB binding of a list of Error elements, filled through the field when a reply is read.
 */
package com.uc4.importexportservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfError", propOrder = {
    "error"
})
public class ArrayOfError {

    @XmlElement(name = "Error", nillable = true)
    protected List<Error> error;

    // Returns the live list, created empty on first call, so callers add to it rather than set it.
    public List<Error> getError() {
        if (error == null) {
            error = new ArrayList<Error>();
        }
        return this.error;
    }

}
