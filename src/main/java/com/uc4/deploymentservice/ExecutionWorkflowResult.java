/*
 * JAXB binding of the reply to both workflow-start operations: the inherited success flag and
 * message, followed by ExecutionId.
 */
package com.uc4.deploymentservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExecutionWorkflowResult", propOrder = {
    "executionId"
})
public class ExecutionWorkflowResult extends ActionResult {

    // A long, 0 if the reply has no ExecutionId element.
    @XmlElement(name = "ExecutionId")
    protected long executionId;

    public long getExecutionId() {
        return executionId;
    }

    public void setExecutionId(long value) {
        this.executionId = value;
    }

}
