package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Class that fetches all information concerning an object.
 */
public class GetObjectProperties extends XMLRequest {
    /**
     * These are the values of type. A field's default of 0 equals TYPE_NORMAL_WF, so a response
     * that sets no WFType flag reads as a normal workflow.
     */
    private static final int TYPE_NORMAL_WF = 0;
    private static final int TYPE_APPLICATION_WF = 1;
    private static final int TYPE_COMPONENT_WF = 2;

    private UC4ObjectName name;
    private String homeFolder;
    private String homeFolderId;
    private String objectType;
    private String title;
    private UC4UserName createdByUser;
    private UC4UserName lastModifiedByUser;
    private DateTime createdDate;
    private DateTime lastModifiedDate;
    private int modificationCount;
    private String archiveKey1;
    private String archiveKey2;
    private UC4UserName openByUser;
    private DateTime openSince;

    private int oh_idnr;
    private int estimatedRuntime;
    private String applicationName;
    private String workflowName;
    private String componentName;

    private int type;

    /**
     * Constructor.
     *
     * @param name The object for which the properties are requested.
     */
    public GetObjectProperties(final UC4ObjectName name) {
        this.name = name;
    }

    /**
     * Constructor.
     *
     * @param oh_idnr The active object id of the object for which the properties are requested.
     */
    public GetObjectProperties(final int oh_idnr) {
        // A null name makes createRequest send this id instead of an object name.
        this.oh_idnr = oh_idnr;
        this.name = null;
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element request, final ConnectionAttributes conAttr) {
        request.setAttribute("name", "getobjproperties");
        // When a name is present it takes precedence, and oh_idnr is not sent.
        if (this.name == null) {
            request.setAttribute("idnr", Integer.toString(this.oh_idnr));
        } else {
            request.setAttribute("objectName", this.name.getName());
        }

    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes con) {
        final Element ex = document.getDocumentElement();
        this.objectType = cleanUpOType(document.getNodeValue(ex, "OType"));

        this.homeFolder = document.getNodeValue(ex, "HomeFolderPath");
        this.homeFolderId = document.getNodeValue(ex, "HomeFolderPathId");
        this.title = document.getNodeValue(ex, "Title");
        this.name = new UC4ObjectName(document.getNodeValue(ex, "Name"));
        this.createdByUser = new UC4UserName(document.getNodeValue(ex, "CrUser"));
        this.lastModifiedByUser = new UC4UserName(document.getNodeValue(ex, "ModUser"));
        this.createdDate = new DateTime(document.getNodeValue(ex, "CrDate"));
        this.lastModifiedDate = new DateTime(document.getNodeValue(ex, "ModDate"));
        this.modificationCount = document.getNodeValueInt(ex, "ModCnt");
        this.archiveKey1 = document.getNodeValue(ex, "ArchiveKey1");
        this.archiveKey2 = document.getNodeValue(ex, "ArchiveKey2");
        this.openByUser = new UC4UserName(document.getNodeValue(ex, "OpenUser"));
        this.openSince = new DateTime(document.getNodeValue(ex, "OpenDate"));
        this.estimatedRuntime = document.getNodeValueInt(ex, "Ert");
        this.applicationName = document.getNodeValue(ex, "AppName");
        this.workflowName = document.getNodeValue(ex, "WFName");
        this.componentName = document.getNodeValue(ex, "ComponentName");

        // The flags are checked in the order N, A, C, and the last nonzero one wins. If none is
        // set, type keeps its previous value.
        if (document.getNodeValueInt(ex, "WFTypeN") != 0) {
            this.type = TYPE_NORMAL_WF;
        }
        if (document.getNodeValueInt(ex, "WFTypeA") != 0) {
            this.type = TYPE_APPLICATION_WF;
        }
        if (document.getNodeValueInt(ex, "WFTypeC") != 0) {
            this.type = TYPE_COMPONENT_WF;
        }
    }

    /**
     * The type is cut at the first underscore only when that underscore is not the first
     * character, then uppercased and trimmed. For example, "JOBS_UNIX" becomes "JOBS", "jobp "
     * becomes "JOBP", and "_X" stays "_X".
     */
    private String cleanUpOType(final String oType) {
        final int index = oType.indexOf('_');
        String otype2 = oType;
        if (index > 0) {
            otype2 = oType.substring(0, index);
        }
        return otype2.toUpperCase().trim();
    }

    /**
     * Gets the home folder.
     *
     * @return The home folder.
     */
    public String getHomeFolder() {
        return this.homeFolder;
    }

    /**
     * Returns whether the requested object is a component workflow.
     *
     * @return Whether a component workflow.
     */
    public boolean isComponentWorkflow() {
        return this.type == TYPE_COMPONENT_WF;
    }

    /**
     * Gets the application name, null if this is a normal workflow.
     *
     * @return The application name, or null for a normal workflow.
     */
    public String getApplicationName() {
        // Returns the name for both application and component workflows; only a normal workflow
        // yields null.
        if (this.type == TYPE_NORMAL_WF) {
            return null;
        }
        return this.applicationName;
    }

    /**
     * Gets the workflow name if this is an application workflow, null if not.
     *
     * @return The workflow name if this is an application workflow, null otherwise.
     */
    public String getWorkflowName() {
        // Only an application workflow reports a workflow name.
        if (this.type != TYPE_APPLICATION_WF) {
            return null;
        }
        return this.workflowName;
    }

    /**
     * Returns whether the requested object is an application workflow.
     *
     * @return Whether a application workflow.
     */
    public boolean isApplicationWorkflow() {
        return this.type == TYPE_APPLICATION_WF;
    }

    /**
     * Gets the componentName.
     *
     * @return The componentName.
     */
    public String getComponentName() {
        if (this.type != TYPE_COMPONENT_WF) {
            return null;
        }
        return this.componentName;
    }

    /**
     * Returns whether the requested object is a normal workflow.
     *
     * @return Whether a normal workflow.
     */
    public boolean isNormalWorkflow() {
        return this.type == TYPE_NORMAL_WF;
    }

    /**
     * Gets the home folder id.
     *
     * @return The home folder id.
     */
    public int getHomeFolderId() {
        // The stored text is parsed on every call. This throws NumberFormatException if it is not
        // a decimal int, and also before any response has been handled, while the field is still
        // null.
        return Integer.valueOf(this.homeFolderId).intValue();
    }

    /**
     * Gets the estimated runtime.
     *
     * @return The estimated runtime.
     */
    public int getEstimatedRuntime() {
        return this.estimatedRuntime;
    }

    /**
     * Gets the title.
     *
     * @return The title.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Gets the name of the creator.
     *
     * @return The name of the creator.
     */
    public UC4UserName getCreatedByUser() {
        return this.createdByUser;
    }

    /**
     * Gets the object name.
     *
     * @return The object name.
     */
    public UC4ObjectName getName() {
        return this.name;
    }

    /**
     * Gets the name of the last user that modified the object.
     *
     * @return The name of the last user that modified the object.
     */
    public UC4UserName getLastModifiedByUser() {
        return this.lastModifiedByUser;
    }

    /**
     * Gets the date and time of creation.
     *
     * @return The date and time of creation.
     */
    public DateTime getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Gets the date and time of most recent modification.
     *
     * @return The date and time of most recent modification.
     */
    public DateTime getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    /**
     * Gets the number of modification.
     *
     * @return The number of modification.
     */
    public int getModificationCount() {
        return this.modificationCount;
    }

    /**
     * Gets the archive key 1.
     *
     * @return The archive key 1.
     */
    public String getArchiveKey1() {
        return this.archiveKey1;
    }

    /**
     * Gets the archive key 2.
     *
     * @return The archive key 2.
     */
    public String getArchiveKey2() {
        return this.archiveKey2;
    }

    /**
     * If the object is opened by anyone this method returns his name. Otherwise null.
     *
     * @return The name of the user who opened this object.
     */
    public UC4UserName getOpenByUser() {
        // An empty user name means nobody has the object open. The field is only set once a
        // response has been handled.
        if (this.openByUser.isEmpty()) {
            return null;
        }
        return this.openByUser;
    }

    /**
     * If the object is opened by anyone this method returns the date since when the object is opened. Otherwise this method returns null.
     *
     * @return The date since when the object is opened.
     */
    public DateTime getOpenSince() {
        // An empty DateTime is treated as "not open" and returned as null.
        if (this.openSince.isEmpty()) {
            return null;
        }
        return this.openSince;
    }

    /**
     * Gets the object type.
     *
     * @return The object type.
     */
    public String getObjectType() {
        return this.objectType;
    }

    /**
     * Marks this request as allowed in client zero.
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
