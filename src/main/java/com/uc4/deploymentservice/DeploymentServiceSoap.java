/*
 * Declares the deployment service's SOAP port for JAX-WS, with six operations. Two start workflows
 * and return an ExecutionWorkflowResult, one fetches a run's deployment descriptor, and three send
 * snapshot, report or compare data and return an ActionResult. DeploymentServiceProxy obtains an
 * implementation of this interface with Service.getPort and forwards to it. Every operation,
 * parameter and result name uses the same namespace, and each SOAPAction is that namespace
 * followed by the operation name.
 */
package com.uc4.deploymentservice;

import java.util.Calendar;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * The deployment service's port, document/literal wrapped; the JAX-WS runtime builds the wrapper
 * elements from the parameter names.
 */
@WebService(targetNamespace = "http://uc4.com/", name = "DeploymentServiceSoap")
public interface DeploymentServiceSoap {

    @WebMethod(operationName = "ExecuteApplicationWorkflow", action = "http://uc4.com/ExecuteApplicationWorkflow")
    @WebResult(name = "ExecuteApplicationWorkflowResult", targetNamespace = "http://uc4.com/")
    public ExecutionWorkflowResult executeApplicationWorkflow(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/") String username,
        @WebParam(name = "password", targetNamespace = "http://uc4.com/") String password,
        @WebParam(name = "workflow", targetNamespace = "http://uc4.com/") String workflow,
        @WebParam(name = "application", targetNamespace = "http://uc4.com/") String application,
        @WebParam(name = "package", targetNamespace = "http://uc4.com/") String packageName,
        @WebParam(name = "profile", targetNamespace = "http://uc4.com/") String profile,
        @WebParam(name = "startDate", targetNamespace = "http://uc4.com/") Calendar startDate,
        @WebParam(name = "queue", targetNamespace = "http://uc4.com/") String queue,
        @WebParam(name = "manualStart", targetNamespace = "http://uc4.com/") boolean manualStart,
        @WebParam(name = "manualExecutor", targetNamespace = "http://uc4.com/") String manualExecutor,
        @WebParam(name = "installationMode", targetNamespace = "http://uc4.com/") InstallationMode installationMode,
        @WebParam(name = "dynamicProperties", targetNamespace = "http://uc4.com/") DynamicProperty[] dynamicProperties);

    /**
     * Takes the same parameters as ExecuteApplicationWorkflow minus application, package, profile
     * and installationMode. JAXB writes the Calendar startDate as an xsd:dateTime. The reply has
     * the same shape, an ExecutionWorkflowResult.
     */
    @WebMethod(operationName = "ExecuteGeneralWorkflow", action = "http://uc4.com/ExecuteGeneralWorkflow")
    @WebResult(name = "ExecuteGeneralWorkflowResult", targetNamespace = "http://uc4.com/")
    public ExecutionWorkflowResult executeGeneralWorkflow(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/") String username,
        @WebParam(name = "password", targetNamespace = "http://uc4.com/") String password,
        @WebParam(name = "workflow", targetNamespace = "http://uc4.com/") String workflow,
        @WebParam(name = "startDate", targetNamespace = "http://uc4.com/") Calendar startDate,
        @WebParam(name = "queue", targetNamespace = "http://uc4.com/") String queue,
        @WebParam(name = "manualStart", targetNamespace = "http://uc4.com/") boolean manualStart,
        @WebParam(name = "manualExecutor", targetNamespace = "http://uc4.com/") String manualExecutor,
        @WebParam(name = "dynamicProperties", targetNamespace = "http://uc4.com/") DynamicProperty[] dynamicProperties);

    /**
     * Returns the descriptor of one run, picked by its int ID. Success and the message are in the
     * inherited ActionResult fields, and the descriptor XML is in DeploymentXML.
     */
    @WebMethod(operationName = "GetDeploymentDescriptor", action = "http://uc4.com/GetDeploymentDescriptor")
    @WebResult(name = "GetDeploymentDescriptorResult", targetNamespace = "http://uc4.com/")
    public DeploymentDescriptorResult getDeploymentDescriptor(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/") String username,
        @WebParam(name = "password", targetNamespace = "http://uc4.com/") String password,
        @WebParam(name = "runId", targetNamespace = "http://uc4.com/") int runId);

    /**
     * The three upload operations authenticate with username and secret and answer with a bare
     * ActionResult. processRunId is an int, while componentId and deploymentTargetId are long, so
     * only those two IDs accept values above Integer.MAX_VALUE.
     */
    @WebMethod(operationName = "AddDeploymentTargetSnapshot", action = "http://uc4.com/AddDeploymentTargetSnapshot")
    @WebResult(name = "AddDeploymentTargetSnapshotResult", targetNamespace = "http://uc4.com/")
    public ActionResult addDeploymentTargetSnapshot(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/") String username,
        @WebParam(name = "secret", targetNamespace = "http://uc4.com/") String secret,
        @WebParam(name = "environmentSnapshotGuid", targetNamespace = "http://uc4.com/") String environmentSnapshotGuid,
        @WebParam(name = "processRunId", targetNamespace = "http://uc4.com/") int processRunId,
        @WebParam(name = "guid", targetNamespace = "http://uc4.com/") String guid,
        @WebParam(name = "hash", targetNamespace = "http://uc4.com/") String hash,
        @WebParam(name = "variables", targetNamespace = "http://uc4.com/") String variables,
        @WebParam(name = "componentId", targetNamespace = "http://uc4.com/") long componentId,
        @WebParam(name = "deploymentTargetId", targetNamespace = "http://uc4.com/") long deploymentTargetId,
        @WebParam(name = "snapshotType", targetNamespace = "http://uc4.com/") String snapshotType);

    /**
     * Refers to a snapshot by snapshotGuid. The report content goes in the string data, and
     * format, compression and xsltFileName are sent as plain strings that this interface does not
     * check.
     */
    @WebMethod(operationName = "AddDeploymentTargetSnapshotReport", action = "http://uc4.com/AddDeploymentTargetSnapshotReport")
    @WebResult(name = "AddDeploymentTargetSnapshotReportResult", targetNamespace = "http://uc4.com/")
    public ActionResult addDeploymentTargetSnapshotReport(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/") String username,
        @WebParam(name = "secret", targetNamespace = "http://uc4.com/") String secret,
        @WebParam(name = "reportId", targetNamespace = "http://uc4.com/") long reportId,
        @WebParam(name = "processRunId", targetNamespace = "http://uc4.com/") int processRunId,
        @WebParam(name = "snapshotGuid", targetNamespace = "http://uc4.com/") String snapshotGuid,
        @WebParam(name = "reportType", targetNamespace = "http://uc4.com/") String reportType,
        @WebParam(name = "format", targetNamespace = "http://uc4.com/") String format,
        @WebParam(name = "compression", targetNamespace = "http://uc4.com/") String compression,
        @WebParam(name = "xsltFileName", targetNamespace = "http://uc4.com/") String xsltFileName,
        @WebParam(name = "status", targetNamespace = "http://uc4.com/") String status,
        @WebParam(name = "data", targetNamespace = "http://uc4.com/") String data);

    /**
     * The compare data is sent as one string element, so any binary content has to be carried as
     * text.
     */
    @WebMethod(operationName = "UploadDetailCompareFile", action = "http://uc4.com/UploadDetailCompareFile")
    @WebResult(name = "UploadDetailCompareFileResult", targetNamespace = "http://uc4.com/")
    public ActionResult uploadDetailCompareFile(
        @WebParam(name = "username", targetNamespace = "http://uc4.com/") String username,
        @WebParam(name = "secret", targetNamespace = "http://uc4.com/") String secret,
        @WebParam(name = "processRunId", targetNamespace = "http://uc4.com/") int processRunId,
        @WebParam(name = "data", targetNamespace = "http://uc4.com/") String data);

}
