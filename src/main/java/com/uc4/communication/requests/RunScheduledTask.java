package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Immediately execute a task
 *
 */
public class RunScheduledTask extends XMLRequest {
    private final int runID;
    private final ScheduleMonitor.Task monitorTask;

    /**
     * Creates a new instance of a request to run a monitored schedule task immediately.
     *
     * @param node the monitor task / node to run
     */
    public RunScheduledTask(ScheduleMonitor.Task node) {
        monitorTask = node;
        // runID is unused on this path. A non-null monitorTask selects goimmjsch in createRequest.
        runID = 0;
    }

    /**
     * Creates a new instance of a request to run a task immediately.
     *
     * @param runID the task to start
     */
    public RunScheduledTask(int runID) {
        this.runID = runID;
        // A null monitorTask makes createRequest send goimmonce with this runID.
        monitorTask = null;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        if (monitorTask != null) {
            head.setAttribute("name", "goimmjsch"); // Start a task of a schedule
            // The idnr joins the schedule run and the task position. For example, schedule run
            // 1234 and position 5 give "1234/5".
            head.setAttribute("idnr", monitorTask.getScheduleRunID() + "/" + monitorTask.getTaskPosition());
        } else {
            head.setAttribute("name", "goimmonce");
            head.setAttribute("idnr", Integer.toString(runID));
        }
    }
}
