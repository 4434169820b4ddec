/*
 * Body returned unchanged by the bare testCsv operation; unlike the other responses, callers must
 * read testResult themselves.
 */
package com.uc4.importexportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "testResult"
})
@XmlRootElement(name = "TestResponse")
public class TestResponse {

    // Optional element; null when the reply has no TestResult.
    @XmlElement(name = "TestResult")
    protected Result testResult;

    public Result getTestResult() {
        return testResult;
    }

    public void setTestResult(Result value) {
        this.testResult = value;
    }

}
