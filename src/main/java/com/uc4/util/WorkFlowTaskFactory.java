package com.uc4.util;

import com.uc4.api.objects.JobPlanTask;
import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Builds the tasks of a workflow from their "task" elements. Workflows take another factory
 * through setTaskFactory.
 */
public class WorkFlowTaskFactory
{
   public JobPlanTask createWorkflowTask(XMLDocument doc, Element task, ConnectionAttributes connection)
   {
      return new JobPlanTask(doc, task, connection);
   }
}
