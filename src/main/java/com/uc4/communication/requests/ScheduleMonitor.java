package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads monitor data of a schedule including the state of the monitored tasks.
 */
public class ScheduleMonitor extends XMLRequest implements Iterable<ScheduleMonitor.Task> {
    /**
     * This starts as the requested idnr. handleContent replaces it with the idnr from JSCH_M when
     * that parses.
     */
    private int run;
    private final boolean active;
    private ArrayList<Task> taskList;
    private String monitorType;
    /**
     * This is set when the reply has no JSCH_M. isReloadNextTurnaround, iterator and size then
     * throw, but getStatusCode does not.
     */
    private boolean wrongMonitor;
    private boolean reloadNextTurnaround;
    private int state;

    /**
     * @param run the jsch idnr
     * @param active indicates if the information should be received from the Activity Handler
     */
    public ScheduleMonitor(int run, boolean active) {
        this.run = run;
        this.active = active;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        head.setAttribute("name", "getmonitor");
        head.setAttribute("auto", "");
        head.setAttribute("idnr", Integer.toString(run));
    }

    @Override
    protected String getSrc() {
        // The same flag is passed to every Task as srcEH.
        return active ? "eh" : "ah";
    }

    /**
     * Indicates if the schedule is flagged to be reloaded at the next turnaround.
     *
     * @return if a JSCH needs to be reloaded
     */
    public boolean isReloadNextTurnaround() {
        checkMonitor();
        return reloadNextTurnaround;
    }

    /**
     * the status flag of the JSCH
     *
     * @return the status flag of the JSCH
     */
    public int getStatusCode() {
        // There is no checkMonitor here, so after a wrong monitor this returns 0.
        return state;
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
        // The type is recorded before the JSCH_M check so the later error message can name what
        // actually arrived.
        monitorType = doc.getDocumentElement().getFirstChild().getNodeName();
        org.w3c.dom.Element bj = (org.w3c.dom.Element) doc.getElementsByTagName("JSCH_M").item(0);
        if (bj == null) {
            wrongMonitor = true;
            return;
        }

        org.w3c.dom.Element jschStruct = (org.w3c.dom.Element) doc.getElementsByTagName("JschStruct").item(0);
        // JschStruct is expected whenever JSCH_M exists. Only the value "1" counts as a reload.
        reloadNextTurnaround = jschStruct.getAttribute("Reload").equals("1");

        // A non-numeric state propagates NumberFormatException, unlike the idnr below.
        state = Integer.parseInt(jschStruct.getAttribute("state"));

        try {
            // A missing or non-numeric idnr keeps the run that was requested.
            run = Integer.parseInt(bj.getAttribute("idnr"));
        } catch (NumberFormatException e) {
        }

        org.w3c.dom.NodeList tasks = doc.getElementsByTagName("task");
        // With no task elements, taskList stays null. iterator and size treat that as empty.
        if (tasks.getLength() == 0) {
            return;
        }

        taskList = new ArrayList<>(tasks.getLength());
        for (int i = 0; i < tasks.getLength(); i++) {
            org.w3c.dom.Element task = (org.w3c.dom.Element) tasks.item(i);

            // Each task gets the run after any update above. RunScheduledTask later builds its
            // idnr from it.
            taskList.add(new Task(active, run, task, attr.getTranslator()));
        }

    }

    private void checkMonitor() {
        if (wrongMonitor) {
            throw new RuntimeException("Invalid object type, expected 'JSCH_M' but got '" + monitorType + "'");
        }
    }

    /**
     * Gets an iterator for the monitored tasks
     * <p>
     * <p>
     * {@code ScheduleMonitor monitor = ...;<br>
     * for(Task t:monitor){<br>
     * &nbsp; // do something with the task<br>
     * }<br>
     * }
     */
    @Override
    public Iterator<Task> iterator() {
        checkMonitor();
        if (taskList == null) {
            // The wrapper keeps callers from removing tasks from the monitor.
            return new NoRemoveIterator<>(Collections.<Task>emptyIterator());
        }
        return new NoRemoveIterator<>(taskList.iterator());
    }

    /**
     * Returns the number of tasks that are monitored
     *
     * @return the number of tasks that are monitored
     */
    public int size() {
        checkMonitor();
        if (taskList == null) {
            return 0;
        }
        return taskList.size();
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * A monitored task
     */
    public static class Task {
        private int runID, scheduleRunID;
        private String objectType;
        private final String name, statusText, state;
        private String conditions;
        private boolean active;
        private Time startTime;
        private int periodOffset;
        private DateTime nextStart, nextCheck;
        private final Message m;
        private final boolean srcEH;
        private String lnr;

        Task(boolean srcEH, int scheduleRunID, org.w3c.dom.Element task, Message m) {
            this.m = m;
            this.srcEH = srcEH;
            this.scheduleRunID = scheduleRunID;
            String val = task.getAttribute("idnr");
            // An empty or non-numeric idnr leaves runID at 0.
            if (val.length() > 0) {
                try {
                    runID = Integer.parseInt(val, 10);
                } catch (NumberFormatException e) {
                }
            }
            objectType = task.getAttribute("OType");
            name = task.getAttribute("Object");
            statusText = task.getAttribute("State");
            state = task.getAttribute("Text6");
            conditions = task.getAttribute("Text2");
            lnr = task.getAttribute("Lnr");
            nextCheck = new DateTime(task.getAttribute("Text7"));
            // next start
            val = task.getAttribute("Text8");
            // schedule cal not available
            if (val.indexOf("CALE_LOOK_AHEAD_MAX") != -1) {
                val = "";
            }
            nextStart = new DateTime(val);

            org.w3c.dom.Element after = (org.w3c.dom.Element) task.getElementsByTagName("after").item(0);
            // Without an after element, active stays false, startTime stays null and the day
            // offset stays 0.
            if (after == null) {
                return;
            }
            this.active = after.getAttribute("ActFlg").equals("1");

            startTime = new Time(after.getAttribute("ErlstStTime"));
            // When an after element is present, ErlstStDays must be an integer or
            // NumberFormatException is thrown.
            periodOffset = Integer.parseInt(after.getAttribute("ErlstStDays"));
        }

        /**
         * Returns the offset of the start time in days
         *
         * @return the offset of the start time in days
         */
        public int getDayOffset() {
            return periodOffset;
        }

        /**
         * When the task should start as date / time<br>
         * {@link DateTime}
         *
         * @return The next start time
         */
        public DateTime getNextStart() {
            return nextStart;
        }

        /**
         * The check date and time.
         *
         * @return the check date and time
         */
        public DateTime getNextCheck() {
            return nextCheck;
        }

        /**
         * Returns the time when the task should be started, but not the date
         *
         * @return the time when the task should be started
         */
        public Time getStartTime() {
            return startTime;
        }

        /**
         * This mirrors the active flag of the ScheduleMonitor that created the task.
         */
        boolean isMonitorFromActivityList() {
            return srcEH;
        }

        String getTaskPosition() {
            return lnr;
        }

        /**
         * Returns the active flag of the task
         *
         * @return the active flag of the task
         */
        public boolean isActive() {
            return active;
        }

        /**
         * Gets the runID of the task.
         *
         * @return the runID
         */
        public int getRunID() {
            return runID;
        }

        /**
         * Gets the scheduleRunID of the task.
         *
         * @return the scheduleRunID
         */
        public int getScheduleRunID() {
            return scheduleRunID;
        }

        /**
         * Gets the type of the task.
         *
         * @return the type or empty if unknown
         */
        public String getObjectType() {
            return objectType;
        }

        /**
         * Returns the trigger conditions
         *
         * @return the trigger conditions
         */
        public String getConditions() {
            return conditions;
        }

        /**
         * Gets the name of the task.
         *
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * Gets the status text of the task.
         *
         * @return the status text
         */
        public String getStatusText() {
            return statusText;
        }

        /**
         * This returns the Text6 attribute, which is separate from getStatusText (the State
         * attribute).
         */
        public String getStatus() {
            return state;
        }

        /**
         * returns the status code of the task
         *
         * @return the status code of the task
         *
         * @see Message#reverse(String, int, int)
         * @see #getStatusText()
         */
        public final int getStatusCode() {
            // The code is found by a reverse lookup of the status text through the connection's
            // translator, with the bounds 1000 and 2000.
            return m.reverse(getStatusText(), 1000, 2000);
        }
    }

}
