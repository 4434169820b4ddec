/*
 * Models a job object. loadContent reads a fixed series of sections from an XMLDocument, chooses a
 * host-specific attribute class from the object type, and loads an OCV panel when the document has
 * one. storeContent writes the sections back in a set order. Host attributes are null for
 * unmatched types, and the OCV panel is null when citcont or cit elements are absent; either null
 * section is skipped on store. jobtype and subType are set only while the OCV panel loads. In
 * request-test mode, loading fails when the host section's child element count differs from the
 * expected field count.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Job extends UC4Object {

    /**
     * Used both as the state attribute of the CIT element and as the cittype of the main cit task
     * written by saveOCV.
     */
    private static final String OCV_TYPE = "2";
    private XHeader header;
    private JobAttributes attributes;
    private IHostAttributes hostAttributes;
    private Runtime runtime;
    private PreProcess preProcess;
    private Process process;
    private OutputFiles outputFiles;
    private PostProcess postProcess;
    private ChildPostProcess childPostProcess;
    private SyncList syncList;
    private ObjectValues values;
    private OutputScan outputScan;
    private OCVPanel ocvPanel;
    private Rollback rollback;
    private String jobtype; // RA Job Type
    private String subType; // RA Job Subtype

    @Override
    protected void loadContent(XMLDocument xmld, ConnectionAttributes attributes) {
        header = new XHeader(xmld);
        syncList = new SyncList(xmld);
        this.attributes = new JobAttributes(xmld);
        // The choice depends on getType(), so the object's type must already be known when
        // loadContent runs.
        hostAttributes = createHostAttributes();
        if (hostAttributes != null) {
            // Uses the first element whose tag equals the attribute class's name().
            Element attrEl = (Element) xmld.getElementsByTagName(hostAttributes.name()).item(0);

            hostAttributes.load(xmld, attrEl);
            // Here attributes is the ConnectionAttributes parameter, which shadows the
            // JobAttributes field assigned just above.
            if (attributes.isRequestTest()) {
                // Check if new fields have been created
                int count = xmld.countChildElements(attrEl);
                // For example, 12 child elements against a fieldCount() of 11 throws
                // InternalException.
                if (count != hostAttributes.fieldCount()) {
                    throw new InternalException("Different field count for " + hostAttributes.name() + " count:, " + count + ", expected:" + hostAttributes.fieldCount());
                }
            }
        }
        runtime = new Runtime(xmld);
        preProcess = new PreProcess(xmld);
        process = new Process(xmld);
        postProcess = new PostProcess(xmld);
        outputFiles = new OutputFiles(xmld);
        childPostProcess = new ChildPostProcess(xmld);
        values = new ObjectValues(xmld);
        outputScan = new OutputScan(xmld);
        // loadOCV assigns ocvPanel itself and also returns it, so this assignment stores the same
        // value or null.
        ocvPanel = loadOCV(xmld, attributes);
        rollback = new Rollback(xmld);
    }

    private OCVPanel loadOCV(XMLDocument xmld, ConnectionAttributes attributes) {
        Element contentEl = (Element) xmld.getElementsByTagName("citcont").item(0);
        if (contentEl == null) {
            return null;
        }
        // cit elements are searched across the whole document, not only inside contentEl.
        NodeList children = xmld.getElementsByTagName("cit");
        if (children.getLength() == 0) {
            return null;
        }
        ocvPanel = new OCVPanel(xmld, contentEl, attributes);
        jobtype = contentEl.getAttribute("jobtype");
        // componentName and runType are removed from the panel before it is exposed through
        // ocvValues.
        ocvPanel.remove("componentName");
        ocvPanel.remove("runType");

        // The subtype comes from any panel except the general job panel (cittype 3)
        for (int i = 0; i < children.getLength(); i++) {
            Element el = (Element) children.item(i);
            if (!el.getAttribute("cittype").equals("3")) {
                subType = el.getAttribute("subtype");
            }
        }
        return ocvPanel;
    }

    private IHostAttributes createHostAttributes() {
        // Exact, case-sensitive type match; any type not listed returns null, and that job then
        // has no host-specific section.
        if (getType().equals("JOBS_WINDOWS")) {
            return new AttributesWin();
        } else if (getType().equals("JOBS_UNIX")) {
            return new AttributesUnix();
        } else if (getType().equals("JOBS_R3")) {
            return new AttributesSAP();
        } else if (getType().equals("JOBS_PS")) {
            return new AttributesPS();
        } else if (getType().equals("JOBS_BS2000")) {
            return new AttributesBS2000();
        } else if (getType().equals("JOBS_GCOS8")) {
            return new AttributesGCOS8();
        } else if (getType().equals("JOBS_JMX")) {
            return new AttributesJMX();
        } else if (getType().equals("JOBS_MPE")) {
            return new AttributesMPE();
        } else if (getType().equals("JOBS_NSK")) {
            return new AttributesNSK();
        } else if (getType().equals("JOBS_OA")) {
            return new AttributesOA();
        } else if (getType().equals("JOBS_MVS")) {
            return new AttributesOS390();
        } else if (getType().equals("JOBS_OS400")) {
            return new AttributesOS400();
        } else if (getType().equals("JOBS_VMS")) {
            return new AttributesVMS();
        } else if (getType().equals("JOBS_SIEBEL")) {
            return new AttributesSiebel();
        } else if (getType().equals("JOBS_SQL")) {
            return new AttributesSQL();
        } else if (getType().equals("JOBS_CIT")) {
            return new AttributesRA();
        } else {
            return null;
        }
    }

    @Override
    protected void storeContent(XMLDocument xmld, Element obj, ConnectionAttributes attributes) {
        header.store(xmld, obj);
        syncList.store(xmld, obj);
        this.attributes.store(xmld, obj);
        // hostAttributes is non-null only for the types handled in createHostAttributes; other
        // types write no host-specific section.
        if (hostAttributes != null) {
            hostAttributes.store(xmld, obj);
        }
        // These remaining sections are written in a fixed order.
        runtime.store(xmld, obj);
        outputFiles.store(xmld, obj);
        preProcess.store(xmld, obj);
        process.store(xmld, obj);
        postProcess.store(xmld, obj);
        childPostProcess.store(xmld, obj);
        values.store(xmld, obj);
        outputScan.store(xmld, obj);
        saveOCV(xmld, obj, attributes);
        rollback.store(xmld, obj);
    }

    private void saveOCV(XMLDocument xmld, Element top, ConnectionAttributes attributes) {
        if (ocvPanel == null) {
            return;
        }
        // Nothing is written when no panel was loaded.
        Element cit = xmld.createElement("CIT");
        cit.setAttribute("state", OCV_TYPE);
        top.appendChild(cit);
        Element contentEl = xmld.createElement("citcont");
        contentEl.setAttribute("jobtype", jobtype);
        cit.appendChild(contentEl);

        Element task = xmld.createElement("cit");
        contentEl.appendChild(task);
        task.setAttribute("subtype", subType);
        task.setAttribute("cittype", OCV_TYPE);
        ocvPanel.save(xmld, task, attributes, OCV_TYPE);

        // Check GeneralJobPanel
        boolean genJobPanel = false;
        // The scan stops at the first value flagged as belonging to the general job panel.
        for (Iterator<OCVPanel.CITValue> citValues = ocvPanel.iterator(); citValues.hasNext();) {
            OCVPanel.CITValue val = citValues.next();
            if (val.isGeneralJobPanel()) {
                genJobPanel = true;
                break;
            }
        }
        if (genJobPanel) {
            // Adds a second cit with cittype 3, the same type that loadOCV skips when choosing
            // subType.
            task = xmld.createElement("cit");
            contentEl.appendChild(task);
            task.setAttribute("subtype", "GENERALJOBPANELDEF");
            task.setAttribute("cittype", "3");
            ocvPanel.saveGeneralPanel(xmld, task, attributes);
        }
    }

    public Rollback rollback() {
        return rollback;
    }

    public OCVPanel ocvValues() {
        return ocvPanel;
    }

    public OutputFiles outputFiles() {
        return outputFiles;
    }

    /**
     * Returns the job type in case this is a RA job. NULL otherwise
     */
    public String getRAJobType() {
        return jobtype;
    }

    /**
     * Returns the job sub type in case this is a RA job. NULL otherwise
     */
    public String getRASubJobType() {
        return subType;
    }

    public ObjectValues values() {
        return values;
    }

    public SyncList syncs() {
        return syncList;
    }

    public OutputScan outputScan() {
        return outputScan;
    }

    public XHeader header() {
        return header;
    }

    public JobAttributes attributes() {
        return attributes;
    }

    public IHostAttributes hostAttributes() {
        return hostAttributes;
    }

    public Runtime runtime() {
        return runtime;
    }

    public String getProcess() {
        // Returns the process text held by the Process section loaded in loadContent.
        return process.getText();
    }

    public void setProcess(String text) {
        process.setText(text);
    }

    public void setPreProcess(String text) {
        preProcess.setText(text);
    }

    public String getPreProcess() {
        return preProcess.getText();
    }

    public void setPostProcess(String text) {
        postProcess.setText(text);
    }

    public String getPostProcess() {
        return postProcess.getText();
    }

    public ChildPostProcess getChildPostProcess() {
        return childPostProcess;
    }

    public void setChildPostProcess(ChildPostProcess childPostProcess) {
        // Only JOBS_R3 jobs accept a replacement, and any other type throws before the field
        // changes.
        if (!getType().equals("JOBS_R3")) {
            throw new IllegalStateException("Child Post Script is only allowed in SAP Jobs:" + getType());
        }
        this.childPostProcess = childPostProcess;
    }

    @Override
    public boolean isExecutable() {
        return true;
    }
}
