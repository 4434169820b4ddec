package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Removes a breakpoint from a <code>JobPlanMonitor.Task</code>.
 */
public class RemoveJobPlanBreakPoint extends XMLRequest {
    private final String idnr;

    /**
     * Removes a breakpoint from a <code>JobPlanMonitor.Task</code>.
     *
     * @param taskId the id of the task
     */
    public RemoveJobPlanBreakPoint(final int taskId) {
        // Both constructors reduce the task to the same "idnr" string.
        idnr = Integer.toString(taskId);
    }

    /**
     * Removes a breakpoint from a <code>JobPlanMonitor.Task</code>.
     *
     * @param task the task where the breakpoint should be removed
     */
    public RemoveJobPlanBreakPoint(final JobPlanMonitor.Task task) {
        // The task ID is read once, at construction.
        idnr = task.getTaskID();
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes attributes) {
        // Removing a breakpoint is sent under the request name "unholdtask".
        request.setAttribute("name", "unholdtask");
        request.setAttribute("idnr", idnr);
    }
}
