package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the monitor of a running workflow: the state of each of its tasks. The reply holds a
 * JOBP_M element with one task element per task (idnr, OType, Object, Text6 and Lnr, as in the
 * schedule monitor).
 */
public class JobPlanMonitor extends XMLRequest implements Iterable<JobPlanMonitor.Task> {
    /**
     * This starts as the requested run. handleContent replaces it with the idnr from JOBP_M when
     * that parses.
     */
    private int runID;
    private final boolean active;
    private final boolean modificationMode;
    private final ArrayList<Task> taskList = new ArrayList<>();
    private String monitorType;
    /**
     * This is set when the reply has no JOBP_M; iterator then throws.
     */
    private boolean wrongMonitor;

    /**
     * The monitor of a workflow opened for modification, filled by OpenProcessFlowModification
     * from its reply.
     */
    JobPlanMonitor() {
        this.active = false;
        this.modificationMode = true;
    }

    /**
     * @param runID the run ID of the workflow
     * @param active indicates if the information should be received from the Activity Handler
     */
    public JobPlanMonitor(int runID, boolean active) {
        this.runID = runID;
        this.active = active;
        this.modificationMode = false;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        head.setAttribute("name", "getmonitor");
        head.setAttribute("auto", "");
        head.setAttribute("idnr", Integer.toString(runID));
    }

    @Override
    protected String getSrc() {
        return active ? "eh" : "ah";
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
        monitorType = doc.getDocumentElement().getFirstChild().getNodeName();
        Element monitor = (Element) doc.getElementsByTagName("JOBP_M").item(0);
        if (monitor == null) {
            wrongMonitor = true;
            return;
        }
        try {
            // A missing or non-numeric idnr keeps the run that was requested.
            runID = Integer.parseInt(monitor.getAttribute("idnr"));
        } catch (NumberFormatException e) {
        }
        taskList.clear();
        NodeList tasks = monitor.getElementsByTagName("task");
        for (int i = 0; i < tasks.getLength(); i++) {
            taskList.add(new Task((Element) tasks.item(i)));
        }
    }

    /**
     * @return the run ID of the workflow
     */
    public int getRunID() {
        return runID;
    }

    /**
     * @return true if the workflow is opened for modification (see OpenProcessFlowModification)
     */
    public boolean isModificationMode() {
        return modificationMode;
    }

    @Override
    public Iterator<Task> iterator() {
        if (wrongMonitor) {
            throw new RuntimeException("Invalid object type, expected 'JOBP_M' but got '" + monitorType + "'");
        }
        return new NoRemoveIterator<>(taskList.iterator());
    }

    /**
     * A monitored task of the workflow
     */
    public static class Task {
        private final String taskID;
        private final String objectType;
        private final String name;
        private final String status;
        private int runID = -1;

        Task(Element task) {
            String val = task.getAttribute("idnr");
            // A task that has not run yet has no run ID: -1.
            if (val.length() > 0) {
                try {
                    runID = Integer.parseInt(val, 10);
                } catch (NumberFormatException e) {
                }
            }
            taskID = task.getAttribute("Lnr");
            objectType = task.getAttribute("OType");
            name = task.getAttribute("Object");
            status = task.getAttribute("Text6");
        }

        /**
         * @return the position of the task in the workflow (its Lnr)
         */
        public String getTaskID() {
            return taskID;
        }

        /**
         * @return the object type, "&lt;START&gt;" and "&lt;END&gt;" for the workflow's own ends
         */
        public String getObjectType() {
            return objectType;
        }

        /**
         * @return the name of the task's object
         */
        public String getName() {
            return name;
        }

        /**
         * @return the status, e.g. "state_ended" or "state_running"
         */
        public String getStatus() {
            return status;
        }

        /**
         * @return the run ID of the task, -1 if it has not run
         */
        public int getRunID() {
            return runID;
        }
    }
}
