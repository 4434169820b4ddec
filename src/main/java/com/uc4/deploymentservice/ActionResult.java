/*
 * JAXB binding of the service's ActionResult type. It holds a success flag and a message, written
 * in that element order. DeploymentDescriptorResult and ExecutionWorkflowResult each extend it
 * with one more element.
 */
package com.uc4.deploymentservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionResult", propOrder = {
    "isSuccess",
    "message"
})
public class ActionResult {

    // A reply with no IsSuccess element leaves the primitive default, false.
    @XmlElement(name = "IsSuccess")
    protected boolean isSuccess;
    @XmlElement(name = "Message")
    protected String message;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean value) {
        this.isSuccess = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
