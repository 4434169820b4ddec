/*
 * Wraps the deployment service's SOAP port behind plain methods. The constructor reads the WSDL
 * from the endpoint, creates a JAX-WS Service from it and takes the typed port. Each method then
 * forwards its arguments unchanged, in the same order, to the port method of the same name and
 * returns that method's result. The port is the proxy's only state and serves every call.
 */
package com.uc4.deploymentservice;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * Client of the deployment service at one endpoint address; the port is built from the WSDL that
 * the endpoint serves.
 */
public class DeploymentServiceProxy {

    /**
     * These service and port names must match the names in the served WSDL, or creating the
     * service or getting the port fails.
     */
    private static final QName SERVICE_NAME = new QName("http://uc4.com/", "DeploymentService");
    private static final QName PORT_NAME = new QName("http://uc4.com/", "DeploymentServiceSoap");

    private final DeploymentServiceSoap deploymentServiceSoap;

    /**
     * The WSDL address is the endpoint with "?WSDL" appended. The WSDL is fetched during
     * construction, so the endpoint must be reachable here. A malformed endpoint throws
     * MalformedURLException before any network access.
     */
    public DeploymentServiceProxy(String endpoint) throws MalformedURLException {
        deploymentServiceSoap = Service.create(new URL(endpoint + "?WSDL"), SERVICE_NAME)
                .getPort(PORT_NAME, DeploymentServiceSoap.class);
    }

    /**
     * Java does not allow package as a parameter name, so packageName is used here; the port sends
     * it as the "package" element.
     */
    public ExecutionWorkflowResult executeApplicationWorkflow(String username, String password, String workflow,
            String application, String packageName, String profile, Calendar startDate, String queue,
            boolean manualStart, String manualExecutor, InstallationMode installationMode,
            DynamicProperty[] dynamicProperties) {
        return deploymentServiceSoap.executeApplicationWorkflow(username, password, workflow, application,
                packageName, profile, startDate, queue, manualStart, manualExecutor, installationMode,
                dynamicProperties);
    }

    public ExecutionWorkflowResult executeGeneralWorkflow(String username, String password, String workflow,
            Calendar startDate, String queue, boolean manualStart, String manualExecutor,
            DynamicProperty[] dynamicProperties) {
        return deploymentServiceSoap.executeGeneralWorkflow(username, password, workflow, startDate, queue,
                manualStart, manualExecutor, dynamicProperties);
    }

    /**
     * runId selects the run whose deployment descriptor is returned.
     */
    public DeploymentDescriptorResult getDeploymentDescriptor(String username, String password, int runId) {
        return deploymentServiceSoap.getDeploymentDescriptor(username, password, runId);
    }

    /**
     * The snapshot and upload calls take a secret where the execute calls take a password.
     */
    public ActionResult addDeploymentTargetSnapshot(String username, String secret, String environmentSnapshotGuid,
            int processRunId, String guid, String hash, String variables, long componentId, long deploymentTargetId,
            String snapshotType) {
        return deploymentServiceSoap.addDeploymentTargetSnapshot(username, secret, environmentSnapshotGuid,
                processRunId, guid, hash, variables, componentId, deploymentTargetId, snapshotType);
    }

    public ActionResult addDeploymentTargetSnapshotReport(String username, String secret, long reportId,
            int processRunId, String snapshotGuid, String reportType, String format, String compression,
            String xsltFileName, String status, String data) {
        return deploymentServiceSoap.addDeploymentTargetSnapshotReport(username, secret, reportId, processRunId,
                snapshotGuid, reportType, format, compression, xsltFileName, status, data);
    }

    public ActionResult uploadDetailCompareFile(String username, String secret, int processRunId, String data) {
        return deploymentServiceSoap.uploadDetailCompareFile(username, secret, processRunId, data);
    }

}
