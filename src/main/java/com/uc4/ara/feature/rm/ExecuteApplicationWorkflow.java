/*
 * Starts an application workflow for an application, package and profile through the deployment
 * service and logs the execution id. Arguments 3 to 11 go straight to the service, except that the
 * start date is converted with getCalendarFromString and two yes/no flags become booleans. A
 * failed result logs the server message and returns 4; success logs "ExecutionId:" and returns 0.
 */
package com.uc4.ara.feature.rm;

import com.uc4.deploymentservice.DeploymentServiceProxy;
import com.uc4.deploymentservice.DynamicProperty;
import com.uc4.deploymentservice.ExecutionWorkflowResult;
import com.uc4.deploymentservice.InstallationMode;

import java.util.Calendar;

public class ExecuteApplicationWorkflow extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        analyzeDefaultParams(args);
        String workflowName = args[3];
        String appName = args[4];
        String packageName = args[5];
        String profileName = args[6];
        String startDateString = args[7];
        // Only "yes" in any case counts as true; "y", "true" or an empty string give false, and
        // skipIfInstalled follows the same rule.
        boolean needsManualStart = args[8].toLowerCase().equals("yes");
        String manualExecutor = args[9];
        boolean skipIfInstalled = args[10].toLowerCase().equals("yes");
        String queue = args[11];
        // No dynamic properties are sent; the service gets an empty array rather than null.
        DynamicProperty[] properties = new DynamicProperty[0];

        Calendar startDate = getCalendarFromString(startDateString);

        DeploymentServiceProxy deploymentService = 
        		DeploymentServiceFactory.getDeploymentServiceFromURLWithoutSSL(rmHost);
        ExecutionWorkflowResult result = null;
        // The two calls differ only in InstallationMode: Skip when SkipIfInstalled is "yes",
        // Overwrite otherwise.
        if (skipIfInstalled) {
            result = deploymentService.executeApplicationWorkflow(rmUsername, rmPassword, workflowName, appName,
                    packageName, profileName, startDate, queue, needsManualStart, manualExecutor, 
                    InstallationMode.Skip, properties);
        } else {
            result = deploymentService.executeApplicationWorkflow(rmUsername, rmPassword, workflowName, appName,
                    packageName, profileName, startDate, queue, needsManualStart, manualExecutor, 
                    InstallationMode.Overwrite, properties);
        }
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
        return 12;
    }

    @Override
    public int getMaxParams() {
        return 12;
    }

    @Override
    public void printUsage() {
    }
}
