package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer of every operation. A job that is not finished yet carries the token that GetStatus
 * asks about; a finished one carries its description, the exported data and the errors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Result", propOrder = {
    "token",
    "finished",
    "description",
    "data",
    "errors"
})
public class Result {

    @XmlElement(name = "Token")
    protected String token;
    @XmlElement(name = "Finished")
    protected boolean finished;
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "Data")
    protected String data;
    @XmlElement(name = "Errors")
    protected ArrayOfError errors;

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean value) {
        this.finished = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

    public ArrayOfError getErrors() {
        return errors;
    }

    public void setErrors(ArrayOfError value) {
        this.errors = value;
    }

}
