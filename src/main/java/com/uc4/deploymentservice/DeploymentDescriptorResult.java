/*
 * JAXB binding of the reply to GetDeploymentDescriptor: the inherited success flag and message,
 * followed by the descriptor as one XML string.
 */
package com.uc4.deploymentservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeploymentDescriptorResult", propOrder = {
    "deploymentXML"
})
public class DeploymentDescriptorResult extends ActionResult {

    // The descriptor stays a plain string here; nothing in this binding parses it.
    @XmlElement(name = "DeploymentXML")
    protected String deploymentXML;

    public String getDeploymentXML() {
        return deploymentXML;
    }

    public void setDeploymentXML(String value) {
        this.deploymentXML = value;
    }

}
