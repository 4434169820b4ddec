package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Resumes a task, optionally including all of its subtasks.
 */
public class ResumeTask extends XMLRequest {
    private String idnr;
    private boolean recursive;

    /**
     * Creates a ResumeTask request with the runID of the task that should be resumed.
     *
     * @param runID     the top level task to resume.
     * @param recursive recursively enables all subtasks
     */
    public ResumeTask(int runID, boolean recursive) {
        idnr = Integer.toString(runID);
        this.recursive = recursive;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element head, ConnectionAttributes attr) {
        // recursive only selects the command name. gotask_all also resumes the subtasks, while
        // gotask resumes just this task. The idnr is the same in both cases.
        if (recursive) {
            head.setAttribute("name", "gotask_all");
        } else {
            head.setAttribute("name", "gotask");
        }
        head.setAttribute("idnr", idnr);
    }
}
