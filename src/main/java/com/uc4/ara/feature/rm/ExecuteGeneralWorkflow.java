/*
 * Starts a general workflow, a call that takes no application, package or profile, through the
 * deployment service and logs its execution id. It reads the same start date, manual-start,
 * executor and queue arguments as the application workflow command, sends no dynamic properties,
 * and returns 4 with the server message when the result reports failure.
 */
package com.uc4.ara.feature.rm;

import com.uc4.deploymentservice.DeploymentServiceProxy;
import com.uc4.deploymentservice.DynamicProperty;
import com.uc4.deploymentservice.ExecutionWorkflowResult;

import java.util.Calendar;

public class ExecuteGeneralWorkflow extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        analyzeDefaultParams(args);
        String workflowName = args[3];
        String startDateString = args[4];
        // True only for "yes" in any case; any other text, including an empty string, means no
        // manual start.
        boolean needsManualStart = args[5].toLowerCase().equals("yes");
        String manualExecutor = args[6];
        String queue = args[7];
        DynamicProperty[] properties = new DynamicProperty[0];

        Calendar startDate = getCalendarFromString(startDateString);

        DeploymentServiceProxy deploymentService = DeploymentServiceFactory
                .getDeploymentServiceFromURLWithoutSSL(rmHost);
        ExecutionWorkflowResult result = deploymentService.executeGeneralWorkflow(rmUsername, rmPassword,
                workflowName, startDate, queue, needsManualStart, manualExecutor, properties);
        if (!result.isIsSuccess()) {
            logMsg("ERROR: " + result.getMessage());
            return 4;
        } else {
            logMsg("ExecutionId: " + result.getExecutionId());
            return 0;
        }
    }

    @Override
    public int getMinParams() {
        return 8;
    }

    @Override
    public int getMaxParams() {
        return 8;
    }

    @Override
    public void printUsage() {
    }
}
