package com.uc4.api;

import com.uc4.util.StringTokenizer;

/**
 * Provides methods to filter on platform-specified task data.
 * <p>
 * By default all object types, all platforms and all of the predefined status ranges are included.
 *
 */
public class TaskFilter {
    /** Status code range of active tasks. */
    public static final String ANY_ACTIVE  = "1300-1599";
    /** Status code range of waiting tasks. */
    public static final String ANY_WAITING = "1600-1799";
    /** Status code range of aborted tasks. */
    public static final String ANY_ABEND   = "1800-1899";
    /** Status code range of tasks that ended OK. */
    public static final String ANY_OK      = "1900-1999";

    /**
     * "*" means unrestricted for each of these patterns. Apart from setUser, the setters store
     * whatever they get, so null or an empty string replaces the wildcard as is.
     */
    private String objectName = "*";
    private String host = "*";
    private String user = "*";
    private String archiveKey1 = "*";
    private String archiveKey2 = "*";
    /**
     * true combines the two archive key filters with AND, false with OR.
     */
    private boolean archiveKeyAndRelation = true;

    /**
     * All types start included, so a new filter selects tasks of every object type until one is
     * turned off.
     */
    private boolean typeCALL = true;
    private boolean typeCPIT = true;
    private boolean typeEVNT = true;
    private boolean typeJOBF = true;
    private boolean typeGROUP = true;
    private boolean typeJOBP = true;
    private boolean typeJOBS = true;
    private boolean typeJSCH = true;
    private boolean typeSCRI = true;
    private boolean typeREPORT = true;
    private boolean typeHOSTG = true;
    private boolean typePERIOD = true;
    private boolean typeJOBQ = true;
    private boolean typeJOBD = true;

    /**
     * All platforms start included as well, matching what selectAllPlatforms sets.
     */
    private boolean platformBS2000 = true;
    private boolean platformCIT = true;
    private boolean platformGCOS8 = true;
    private boolean platformJMX = true;
    private boolean platformMAIL = true;
    private boolean platformMPE = true;
    private boolean platformMVS = true;
    private boolean platformNSK = true;
    private boolean platformOA = true;
    private boolean platformOS400 = true;
    private boolean platformPS = true;
    private boolean platformR3 = true;
    private boolean platformSiebel = true;
    private boolean platformSQL = true;
    private boolean platformUNIX = true;
    private boolean platformVMS = true;
    private boolean platformWindows = true;

    /**
     * Evaluates to "1300-1599,1600-1799,1800-1899,1900-1999", the four ranges joined in order.
     * Together they cover every code setStatus accepts, so the default passes the same checks as
     * caller input.
     */
    private String status = ANY_ACTIVE + "," + ANY_WAITING + "," + ANY_ABEND + "," + ANY_OK;

    /**
     * All exclude flags start false, so the object name, user, host and archive key patterns start
     * out selecting matches rather than excluding them.
     */
    private boolean excludeObjectName;
    private boolean excludeUser;
    private boolean excludeHost;
    private boolean excludeArchiveKey1;
    private boolean excludeArchiveKey2;

    /**
     * null means no queue filter. Both setQueueFilter overloads set it to null for a null or empty
     * name.
     */
    private String queuePath;
    /**
     * -1 means no client is filtered. It is only ever replaced by a value in 0-9999, and nothing
     * in this class sets it back to -1.
     */
    private int queueClient = -1;


    /**
     * Constructor for TaskFilter.
     */
    public TaskFilter() {
        //EMPTY
    }

    /**
     * Returns if the object name filter is excluded in selection.
     * @return boolean
     */
    public boolean isExcludeObjectName() {
        return this.excludeObjectName;
    }

    /**
     * Sets the queue object used as filter. The queue client is left unchanged.<br>
     * <br><b>Filter type:</b> <code>C_QUEUE</code>
     * <ul><li>Disables the filter for <code>null</code> and empty names.</li></ul>
     * @param path The full path and name of a C_QUEUE object.
     * @see #setQueueFilter(UC4ObjectName, int)
     */
    public void setQueueFilter(UC4ObjectName path) {
        // This overload never touches queueClient, so a client from an earlier two-argument call
        // stays in effect with the new path.
        if (path == null || path.isEmpty()) {
            this.queuePath = null;
        }
        else {
            this.queuePath = path.getName();
        }
    }

    /**
     * Sets the queue object and the client used as filter.<br>
     * <br><b>Filter type:</b> <code>C_QUEUE</code>
     * <ul><li>Disables the filter for <code>null</code> and empty names; the client is then left unchanged.</li></ul>
     * @param path The full path and name of a C_QUEUE object.
     * @param client A client number (0-9999).
     * @throws IllegalArgumentException if the client is out of range
     * @see #setQueueFilter(UC4ObjectName)
     */
    public void setQueueFilter(UC4ObjectName path, int client) {
        // The client is checked before the path, so an out-of-range client throws even when the
        // path would disable the filter.
        if (client < 0 || client > 9999) {
            throw new IllegalArgumentException("Client out of range (0-9999):" + client);
        }

        // On a null or empty path only the path is cleared and queueClient keeps whatever was set
        // before. getQueueClient can therefore still return a client after the queue filter is
        // off.
        if (path == null || path.isEmpty()) {
            this.queuePath = null;
        }
        else {
            this.queueClient = client;
            this.queuePath = path.getName();
        }
    }

    /**
     * Returns the object name used in queue filter.
     * @return object name
     * @see #setQueueFilter(UC4ObjectName)
     * @see #setQueueFilter(UC4ObjectName, int)
     */
    public String getQueueObject() {
        // Returns null while the queue filter is disabled, even if getQueueClient returns a
        // client.
        return this.queuePath;
    }

    /**
     * Returns the client ID used in queue filter. -1 means no client is filtered.
     * @return client ID
     * @see #setQueueFilter(UC4ObjectName)
     * @see #setQueueFilter(UC4ObjectName, int)
     */
    public int getQueueClient() {
        return this.queueClient;
    }

    /**
     * Sets if the object name filter is to be excluded in selection.
     * @param Value new exclude value for object name
     */
    public void setExcludeObjectName(boolean Value) {
        this.excludeObjectName = Value;
    }

    /**
     * Returns if the user name filter is excluded in selection.
     * @return boolean
     */
    public boolean isExcludeUser() {
        return this.excludeUser;
    }

    /**
     * Sets if the user name filter is to be excluded in selection.
     * @param Value new exclude value for user name
     */
    public void setExcludeUser(boolean Value) {
        this.excludeUser = Value;
    }

    /**
     * Returns if the host name filter is excluded in selection.
     * @return boolean
     */
    public boolean isExcludeHost() {
        return this.excludeHost;
    }

    /**
     * Sets if the host name filter is to be excluded in selection.
     * @param Value new exclude value for host name
     */
    public void setExcludeHost(boolean Value) {
        this.excludeHost = Value;
    }

    /**
     * Returns if the first archive key filter is excluded in selection.
     * @return boolean
     */
    public boolean isExcludeArchiveKey1() {
        return this.excludeArchiveKey1;
    }

    /**
     * Sets if the first archive key filter is to be excluded in selection.
     * @param Value new exclude value for archive key 1
     */
    public void setExcludeArchiveKey1(boolean Value) {
        this.excludeArchiveKey1 = Value;
    }

    /**
     * Returns if the second archive key filter is excluded in selection.
     * @return boolean
     */
    public boolean isExcludeArchiveKey2() {
        return this.excludeArchiveKey2;
    }

    /**
     * Sets if the second archive key filter is to be excluded in selection.
     * @param Value new exclude value for archive key 2
     */
    public void setExcludeArchiveKey2(boolean Value) {
        this.excludeArchiveKey2 = Value;
    }

    /**
     * Returns the first archive key value used in filtering for jobs.
     * @return first archive key filter value
     */
    public String getArchiveKey1() {
        return this.archiveKey1;
    }

    /**
     * Returns the second archive key value used in filtering for jobs.
     * @return second archive key filter value
     */
    public String getArchiveKey2() {
        return this.archiveKey2;
    }

    /**
     * Returns if archive keys filters are combined with logical AND or OR
     * @return <code>true</code> if AND logic is used, <code>false</code> if OR logic is used
     */
    public boolean isArchiveKeyAndRelation() {
        return this.archiveKeyAndRelation;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>CALL</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeCALL() {
        return this.typeCALL;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>CPIT</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeCPIT() {
        return this.typeCPIT;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>EVNT</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeEVNT() {
        return this.typeEVNT;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>JOBF</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeJOBF() {
        return this.typeJOBF;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>JOBG</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeGROUP() {
        return this.typeGROUP;
    }

    /**
     * Used to filter on host-specific tasks. Returns the pattern used to filter the host field for jobs.<br>
     * Default is <code>*</code> (unrestricted) allowing jobs started on any host.
     * @return host filter
     */
    public String getHost() {
        return this.host;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>JOBS</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeJOBS() {
        return this.typeJOBS;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>C_HOSTG</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeHOSTG() {
        return this.typeHOSTG;
    }

    /**
     * Used to filter on all possible object types. Sets if the <code>C_HOSTG</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @param newTypeHOSTG boolean
     */
    public void setTypeHOSTG(boolean newTypeHOSTG) {
        this.typeHOSTG = newTypeHOSTG;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>C_PERIOD</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypePERIOD() {
        return this.typePERIOD;
    }

    /**
     * Used to filter on all possible object types. Sets if the <code>C_PERIOD</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @param newTypePERIOD boolean
     */
    public void setTypePERIOD(boolean newTypePERIOD) {
        this.typePERIOD = newTypePERIOD;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>JOBP</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeJOBP() {
        return this.typeJOBP;
    }

    /**
     * Used to filter on a specific object. Returns the object-filter pattern for jobs.
     * Default is <code>*</code> (unrestricted) allowing jobs of all objects.
     * @return object name
     */
    public String getObjectName() {
        return this.objectName;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>REPORT</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeREPORT() {
        return this.typeREPORT;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>JSCH</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeJSCH() {
        return this.typeJSCH;
    }

    /**
     * Used to filter on all possible object types. Indicates if the <code>SCRI</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeSCRI() {
        return this.typeSCRI;
    }

    /**
     * Used to filter on status-specific tasks. Returns a selection of one or more status codes or status code ranges specified as comma separated values,
     * e.g "1300-1399,1820-1825". An empty string means the status filter is disabled.<br>
     * Default is:&nbsp;<code>1300-1599,1600-1799,1800-1899,1900-1999</code>
     * @return legal status codes
     * @see #ANY_ACTIVE
     * @see #ANY_WAITING
     * @see #ANY_ABEND
     * @see #ANY_OK
     */
    public String getStatus() {
        // An empty string means the status filter is off. It is the only value stored without
        // being checked against 1300-1999.
        return this.status;
    }

    /**
     * Returns the user filter. Default is <i>*</i>.
     * @return user name
     */
    public String getUser() {
        return this.user;
    }

    /**
     * Sets the value of the first archive key for job filtering.<br>
     * Default is <i>*</i> (any archive key).
     * @param key Value for archive key 1
     */
    public void setArchiveKey1(String key) {
        this.archiveKey1 = key;
    }

    /**
     * Sets the value of the second archive key for job filtering.<br>
     * Default is <i>*</i> (any archive key).
     * @param key Value for archive key 2
     */
    public void setArchiveKey2(String key) {
        this.archiveKey2 = key;
    }

    /**
     * Combines the two archive keys with AND or OR logical relation.
     * If set to true, matches must be true for both filters. If set to false, matches must be true for either one filter.
     * <p>
     * Default is true.
     * @param value <code>true</code> for AND, <code>false</code> for OR relation of both key filters
     */
    public void setArchiveKeyAndRelation(boolean value) {
        this.archiveKeyAndRelation = value;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type CALL
     */
    public void setTypeCALL(boolean type) {
        this.typeCALL = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type CPIT
     */
    public void setTypeCPIT(boolean type) {
        this.typeCPIT = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type EVNT
     */
    public void setTypeEVNT(boolean type) {
        this.typeEVNT = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type JOBF
     */
    public void setTypeJOBF(boolean type) {
        this.typeJOBF = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type JOBG
     */
    public void setTypeGROUP(boolean type) {
        this.typeGROUP = type;
    }

    /**
     * Specifies the host running the job.<br>
     * Default is <i>*</i> (unrestricted) allowing jobs on all hosts.
     * <p>
     * Possible values are &lt;host name&gt; or <i>*</i> (for any host).
     * @param host name
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type JOBS
     */
    public void setTypeJOBS(boolean type) {
        this.typeJOBS = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type JOBP
     */
    public void setTypeJOBP(boolean type) {
        this.typeJOBP = type;
    }

    /**
     * Specifies the object the job executed.<br>
     * Default is <i>*</i> (unrestricted) and will find jobs of all objects.
     * @param name Object name (filename)
     */
    public void setObjectName(String name) {
        this.objectName = name;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type REPORT
     */
    public void setTypeREPORT(boolean type) {
        this.typeREPORT = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type JSCH
     */
    public void setTypeJSCH(boolean type) {
        this.typeJSCH = type;
    }

    /**
     * Included by default. See {@link #setObjectType(String, boolean)}.
     * @param type SCRI
     */
    public void setTypeSCRI(boolean type) {
        this.typeSCRI = type;
    }

    /**
     * Indicates if the <code>JOBD</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeJOBD() {
        return this.typeJOBD;
    }

    /**
     * Sets if the <code>JOBD</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @param isTypeJOBD boolean
     */
    public void setTypeJOBD(boolean isTypeJOBD) {
        this.typeJOBD = isTypeJOBD;
    }

    /**
     * Indicates if the <code>JOBQ</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isTypeJOBQ() {
        return this.typeJOBQ;
    }

    /**
     * Sets if the <code>JOBQ</code> object type is included in filtering for jobs.
     * <i>Included by default.</i>
     * @param isTypeJOBQ boolean
     */
    public void setTypeJOBQ(boolean isTypeJOBQ) {
        this.typeJOBQ = isTypeJOBQ;
    }

    /**
     * Specifies a selection of one or more status codes or status code ranges specified as comma separated values,
     * e.g "1300-1399,1820-1825". Specify an empty string to disable this filter and query job in any status.<br>
     * Each code must be within 1300-1999.<br>
     * Default is:&nbsp;<code>1300-1599,1600-1799,1800-1899,1900-1999</code>
     * @param status legal status codes
     * @throws IllegalArgumentException if a status code is out of the valid range
     */
    public void setStatus(String status) {
        StringTokenizer st;
        String oneToken;
        int index;

        // A null status throws NullPointerException here rather than disabling the filter. Blank
        // input such as "  " is stored as the empty string, which turns the status filter off.
        if (status.trim().equals("")) {
            this.status = "";
            return;
        }

        // Every token is checked before the field is assigned, so one bad code leaves the previous
        // status in force. The stored value is the caller's string as given, not a rebuilt one.
        st = new StringTokenizer(status, ",");
        while (st.hasMoreTokens()) {
            oneToken = st.nextToken();
            // Only the first hyphen splits a range, so "1300-1399" yields 1300 and 1399.
            // "1300-1400-1500" fails because "1400-1500" is not a number. "-1300" fails because
            // the part before the hyphen is empty.
            index = oneToken.indexOf('-');

            if (index == -1) {
                isValidStatus(oneToken);
            }
            else {
                // Each end is checked on its own and the two ends are not compared, so "1999-1300"
                // is accepted.
                isValidStatus(oneToken.substring(0, index));
                isValidStatus(oneToken.substring(index + 1));
            }
        }

        this.status = status;
    }

    /**
     * Returns nothing, and a value passes simply by not throwing. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException, and that includes one with surrounding spaces
     * such as " 1300". NumberFormatException is itself an IllegalArgumentException, so callers see
     * one exception type for both bad format and bad range.
     */
    private void isValidStatus(String value) {
        int status;

        status = Integer.parseInt(value);
        // The bounds 1300 and 1999 are the outer ends of ANY_ACTIVE and ANY_OK. If the range
        // constants change, this check has to change with them.
        if (status < 1300 || status > 1999) {
            throw new IllegalArgumentException(status + " is out of the valid status range (1300-1999)");
        }
    }

    /**
     * Sets the user filter. Default is <i>*</i>. The value is converted to upper case.
     * @param user name
     */
    public void setUser(String user) {
        // A null user throws NullPointerException. The no-argument toUpperCase uses the default
        // locale, so the stored text can differ between locales for some letters. The other string
        // setters store their argument unchanged, null included.
        this.user = user.toUpperCase();
    }

    /** Enables all job object types.
     *
     */
    public void selectAllObjects() {
        selectObjects(true);
    }

    /** Disables all job object types.
     *
     */
    public void unselectAllObjects() {
        selectObjects(false);
    }

    /** Enables all platform types.
     *
     */
    public void selectAllPlatforms() {
        selectPlatform(true);
    }

    /** Disables all platform types.
     *
     */
    public void unselectAllPlatforms() {
        selectPlatform(false);
    }

    /**
     * Must list all seventeen platform fields. A platform field left out keeps its own value when
     * selectAllPlatforms or unselectAllPlatforms is called.
     */
    private void selectPlatform(boolean select) {
        this.platformBS2000 = select;
        this.platformCIT = select;
        this.platformGCOS8 = select;
        this.platformJMX = select;
        this.platformMAIL = select;
        this.platformMPE = select;
        this.platformMVS = select;
        this.platformNSK = select;
        this.platformOA = select;
        this.platformOS400 = select;
        this.platformPS = select;
        this.platformR3 = select;
        this.platformSiebel = select;
        this.platformSQL = select;
        this.platformUNIX = select;
        this.platformVMS = select;
        this.platformWindows = select;
    }

    /**
     * Must list all fourteen type fields. A new type field needs a line here and a branch in
     * setObjectType, or selectAllObjects and unselectAllObjects will leave it untouched.
     */
    private void selectObjects(boolean select) {
        this.typeCALL = select;
        this.typeCPIT = select;
        this.typeEVNT = select;
        this.typeJOBF = select;
        this.typeGROUP = select;
        this.typeJOBD = select;
        this.typeJOBP = select;
        this.typeJOBS = select;
        this.typeJOBQ = select;
        this.typeJSCH = select;
        this.typeSCRI = select;
        this.typeREPORT = select;
        this.typeHOSTG = select;
        this.typePERIOD = select;
    }

    /**
     * <i>Included by default.</i>
     * @return boolean
     */
    public boolean isPlatformBS2000() {
        return this.platformBS2000;
    }

    /** Included by default.
     * @param platform BS2000
     */
    public void setPlatformBS2000(boolean platform) {
        this.platformBS2000 = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformCIT() {
        return this.platformCIT;
    }

    /** Included by default.
     * @param platform CIT
     */
    public void setPlatformCIT(boolean platform) {
        this.platformCIT = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformGCOS8() {
        return this.platformGCOS8;
    }

    /** Included by default.
     * @param platform GCOS8
     */
    public void setPlatformGCOS8(boolean platform) {
        this.platformGCOS8 = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformJMX() {
        return this.platformJMX;
    }

    /** Included by default.
     * @param platform JMX
     */
    public void setPlatformJMX(boolean platform) {
        this.platformJMX = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformMAIL() {
        return this.platformMAIL;
    }

    /** Included by default.
     * @param platform MAIL
     */
    public void setPlatformMAIL(boolean platform) {
        this.platformMAIL = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformMPE() {
        return this.platformMPE;
    }

    /** Included by default.
     * @param platform MPE
     */
    public void setPlatformMPE(boolean platform) {
        this.platformMPE = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformMVS() {
        return this.platformMVS;
    }

    /** Included by default.
     * @param platform MVS
     */
    public void setPlatformMVS(boolean platform) {
        this.platformMVS = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformNSK() {
        return this.platformNSK;
    }

    /** Included by default.
     * @param platform NSK
     */
    public void setPlatformNSK(boolean platform) {
        this.platformNSK = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformOA() {
        return this.platformOA;
    }

    /** Included by default.
     * @param platform OA
     */
    public void setPlatformOA(boolean platform) {
        this.platformOA = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformOS400() {
        return this.platformOS400;
    }

    /** Included by default.
     * @param platform OS400
     */
    public void setPlatformOS400(boolean platform) {
        this.platformOS400 = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformPS() {
        return this.platformPS;
    }

    /** Included by default.
     * @param platform PS
     */
    public void setPlatformPS(boolean platform) {
        this.platformPS = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformR3() {
        return this.platformR3;
    }

    /** Included by default.
     * @param platform R3
     */
    public void setPlatformR3(boolean platform) {
        this.platformR3 = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformSiebel() {
        return this.platformSiebel;
    }

    /** Included by default.
     * @param platform Siebel
     */
    public void setPlatformSiebel(boolean platform) {
        this.platformSiebel = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformSQL() {
        return this.platformSQL;
    }

    /** Included by default.
     * @param platform SQL
     */
    public void setPlatformSQL(boolean platform) {
        this.platformSQL = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformUNIX() {
        return this.platformUNIX;
    }

    /** Included by default.
     * @param platform UNIX
     */
    public void setPlatformUNIX(boolean platform) {
        this.platformUNIX = platform;
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformVMS() {
        return this.platformVMS;
    }

    /** Included by default.
     * @param platform VMS
     */
    public void setPlatformVMS(boolean platform) {
        this.platformVMS = platform;
    }

    /** Type of object to include in job list.
     * <pre>
     * Include/exclude object type from job search. Subsequent calls to this method can be used to include or exclude multiple
     * object types. (Default is to include _all_ types!) Unknown types are ignored.
     *
     * Possible source types are:
     *
     * CALL
     * CPIT
     * C_HOSTG
     * C_PERIOD
     * EVNT
     * JOBD
     * JOBF
     * JOBG
     * JOBP
     * JOBQ
     * JOBS
     * JSCH
     * REPORT
     * SCRI
     * </pre>
     *
     * @param type Source object type
     * @param value Include/exclude object type in job search. <code>true</code> includes object type in list, <code>false</code> excludes it.
     */
    public void setObjectType(String type, boolean value) {
        // Each type is compared exactly and case-sensitively in its own if. An unknown or
        // lower-case name changes nothing and raises no error. A null type throws
        // NullPointerException.
        if (type.equals("CALL")) {
            setTypeCALL(value);
        }
        if (type.equals("CPIT")) {
            setTypeCPIT(value);
        }
        if (type.equals("EVNT")) {
            setTypeEVNT(value);
        }
        if (type.equals("C_HOSTG")) {
            setTypeHOSTG(value);
        }
        if (type.equals("JOBF")) {
            setTypeJOBF(value);
        }
        // The public type name JOBG maps to the typeGROUP field. In the same way, C_HOSTG and
        // C_PERIOD map to typeHOSTG and typePERIOD.
        if (type.equals("JOBG")) {
            setTypeGROUP(value);
        }
        if (type.equals("JOBP")) {
            setTypeJOBP(value);
        }
        if (type.equals("JOBS")) {
            setTypeJOBS(value);
        }
        if (type.equals("JSCH")) {
            setTypeJSCH(value);
        }
        if (type.equals("SCRI")) {
            setTypeSCRI(value);
        }
        if (type.equals("C_PERIOD")) {
            setTypePERIOD(value);
        }
        if (type.equals("REPORT")) {
            setTypeREPORT(value);
        }
        if (type.equals("JOBQ")) {
            setTypeJOBQ(value);
        }
        if (type.equals("JOBD")) {
            setTypeJOBD(value);
        }
    }

    /** Included by default.
     * @return boolean
     */
    public boolean isPlatformWindows() {
        return this.platformWindows;
    }

    /** Included by default.
     * @param platform Windows
     */
    public void setPlatformWindows(boolean platform) {
        this.platformWindows = platform;
    }
}
