/*
 * JAXB binding of the Import request's root element; the class is named ImportFunc while the
 * element is named Import. It has the same six fields in the same order as Delete, with field
 * names as element names.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "username",
    "password",
    "mainType",
    "fomat",
    "failOnError",
    "data"
})
@XmlRootElement(name = "Import")
public class ImportFunc {

    // Credentials travel in the request body as plain elements.
    protected String username;
    protected String password;
    protected String mainType;
    // As in Delete, the element is written as fomat.
    protected String fomat;
    // failOnError is a primitive, so it is always sent, false unless set.
    protected boolean failOnError;
    protected String data;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String value) {
        this.mainType = value;
    }

    public String getFomat() {
        return fomat;
    }

    public void setFomat(String value) {
        this.fomat = value;
    }

    public boolean isFailOnError() {
        return failOnError;
    }

    public void setFailOnError(boolean value) {
        this.failOnError = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

}
