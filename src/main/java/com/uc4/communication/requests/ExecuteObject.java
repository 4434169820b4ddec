/*
 * Builds a request that starts an object in one of three modes and reads back its run ID: at once,
 * once at a chosen date through a queue, or on a recurring schedule. The constructor fixes the
 * object name, then executeOnce or executeRecurring switches the mode held in executeType. The
 * last such call wins; fields set by an earlier call stay but are not sent. createRequest writes
 * the attributes and child elements for the current mode. handleContent stores the idnr from the
 * reply's quitt element for getRunID.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.ExecuteTestOptions;
import com.uc4.api.InvalidUC4NameException;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.objects.ExecuteRecurring;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ExecuteObject extends XMLRequest
{

    /**
     * Mode values held in executeType; each one selects one branch of createRequest.
     */
    private static final int TYPE_EXECUTE_OBJECT = 0;
    private static final int TYPE_EXECUTE_ONCE = 1;
    private static final int TYPE_EXECUTE_REOC = 2;
    /**
     * Values sent as checkflag in execute-once and recurring requests; allowImmediateStart picks
     * one of them.
     */
    private static final String NO_IMM_START = "2";
    private static final String YES_IMM_START = "1";

    private UC4ObjectName           objectName;
    private int                     runID;

    /**
     * Starts in direct mode, so a request with no executeOnce or executeRecurring call sends
     * executeobject.
     */
    private int                     executeType = TYPE_EXECUTE_OBJECT;
    private DateTime                executeOnceStartDate;
    private DateTime                executeOnceLogicalDate;
    private ExecuteTestOptions      executeOnceTestOptions;
    private UC4TimezoneName         executeOnceTz;
    private boolean                 executeOnceWaitForRelease;
    private ExecuteRecurring rec;
    
    /**
     * Sent as ExecQueue and stays CLIENT_QUEUE unless a queue overload of executeOnce replaces it;
     * the last queue given is kept.
     */
    private UC4ObjectName execOnceQueue = new UC4ObjectName("CLIENT_QUEUE");
    private String startImmediate = YES_IMM_START;
    /**
     * Sent as AliasName, or empty when null; only the seven-argument executeOnce sets it, and the
     * six-argument form leaves an earlier alias in place.
     */
    private UC4Alias alias;
    /**
     * Sent only in direct mode, as "1" or "0".
     */
    private boolean debug;
    
    public ExecuteObject(final UC4ObjectName objectName)
    {
        // A null name fails here with NullPointerException; an empty one fails with
        // IllegalArgumentException.
        if (objectName.isEmpty()) 
        {
        	throw new IllegalArgumentException("Object name is required");
        }
        this.objectName = objectName;
    }

    @Override
    protected String getSrc()
    {
        // Also written as the src attribute of the EXECUTEONCE and EXECUTEPERIOD elements.
        return "oh";
    }
    
    public void executeOnce(DateTime executeOnceStartDate, DateTime executeOnceLogicalDate, UC4TimezoneName executeTz,
    		boolean waitForRelease, ExecuteTestOptions testOptions)
    {
    	// A start date and waiting for manual release exclude each other. The check runs before
    	// any field changes, so a rejected call leaves the request as it was.
    	if (executeOnceStartDate != null && waitForRelease) 
    	{
    		throw new IllegalArgumentException("Cannot use waitForManualRelease when a start date is specified.");
    	}
    	// Null options become a default ExecuteTestOptions, because createRequest always calls
    	// save on them.
    	if (testOptions == null) 
    		executeOnceTestOptions = new ExecuteTestOptions();
    	else
    		executeOnceTestOptions = testOptions;

        // A null zone becomes an empty zone name, which is sent as ExecLogTZ.
        if(executeTz != null)
            this.executeOnceTz = executeTz;
        else
            this.executeOnceTz = new UC4TimezoneName("");

        // Null dates are stored as null; createRequest then sends the current time and sets
        // ExecImm or clears UseLDate.
        this.executeOnceStartDate = executeOnceStartDate;
        this.executeOnceLogicalDate = executeOnceLogicalDate;
        this.executeOnceWaitForRelease = waitForRelease;
        executeType = TYPE_EXECUTE_ONCE;
    }

    public void setWaitForManualRelease(boolean waitForRelease) 
    {
        // Changes only the flag sent as Chk_WaitForRelease in execute-once mode; it does not
        // switch the mode.
        this.executeOnceWaitForRelease = waitForRelease;
    }

    public ExecuteRecurring getRecurringDefinition() 
    {
        // Null until executeRecurring is called.
        return rec;
    }

    @Override
    protected void setDebug(boolean debug) 
    {
    	this.debug = debug;
    }

	public void executeOnce(DateTime executeOnceStartDate, DateTime executeOnceLogicalDate, UC4TimezoneName executeTz,
			boolean waitForRelease, ExecuteTestOptions testOptions, final UC4ObjectName queue) 
	{
		// The queue is checked and stored before the five-argument form runs its own checks, so if
		// that form throws, the new queue stays in place.
		if (queue == null) 
		{
			throw new IllegalArgumentException("Queue cannot be null");
		}
		execOnceQueue  = queue;
		executeOnce(executeOnceStartDate, executeOnceLogicalDate, executeTz, waitForRelease, testOptions);
	}

	public void executeOnce(DateTime executeOnceStartDate, DateTime executeOnceLogicalDate, UC4TimezoneName executeTz,
			boolean waitForRelease, ExecuteTestOptions testOptions, final UC4ObjectName queue, final UC4Alias alias) 
	{
		if (queue == null) 
		{
			throw new IllegalArgumentException("Queue cannot be null");
		}
		// An alias that contains a variable is rejected before anything is stored; a null alias
		// clears an earlier one.
		if(alias!=null&&alias.containsVariable())
		{
			throw new InvalidUC4NameException(alias.toString());
		}
		execOnceQueue  = queue;
		this.alias=alias;
		executeOnce(executeOnceStartDate, executeOnceLogicalDate, executeTz, waitForRelease, testOptions);
	}
    public void executeRecurring(final ExecuteRecurring rec)
    {
    	if (rec == null)
    	{
    		throw new NullPointerException();
    	}
    	// rec stays set if executeOnce is called later, but it is only used while the mode is
    	// recurring.
    	this.rec = rec;
        executeType = TYPE_EXECUTE_REOC;
    }
    public boolean isDirectStart()
    {
        // True until executeOnce or executeRecurring is called.
        return executeType == TYPE_EXECUTE_OBJECT;
    }
    public boolean isExecuteOnce()
    {
        return executeType == TYPE_EXECUTE_ONCE;
    }
	/**
	 * Sets the check flag sent with execute-once and recurring requests.
	 * @param enabled true sends "1", false sends "2".
	 */
	public void allowImmediateStart(boolean enabled) 
	{
		this.startImmediate = enabled ? YES_IMM_START : NO_IMM_START;
	}
    @Override
    protected void createRequest(XMLDocument doc, Element blk, final ConnectionAttributes connection)
    {
        // The name is never empty here, because the constructor rejects that.
        final String obj = objectName.getName();

        switch (executeType)
        {

            case TYPE_EXECUTE_OBJECT:
            {
                blk.setAttribute("name",       "executeobject");
                blk.setAttribute("sourceclient",   "");
                blk.setAttribute("debug",       debug?"1":"0");
                blk.setAttribute("sourcesystem",         "");
                blk.setAttribute("state",      "1");
                blk.setAttribute("objectName",    obj);
                break;
            }
            
            case TYPE_EXECUTE_ONCE:
            {
                // request with an EXECUTEONCE child holding the TAB_PARAMX and TAB_TESTOPTIONSX tables
                blk.setAttribute("name", "setexecuteonce");
                blk.setAttribute("objectName", obj);
                // checkflag is set on both the request and the EXECUTEONCE element.
                blk.setAttribute("checkflag", startImmediate);
                
                blk.setAttribute("state", "");

                Element elem = doc.createElement("EXECUTEONCE");
                blk.appendChild(elem);
                
                elem.setAttribute("src", getSrc());
                elem.setAttribute("objectName", obj);
                elem.setAttribute("name", obj);
                elem.setAttribute("system", connection.getSystemName());
                elem.setAttribute("client", connection.getClient());
                elem.setAttribute("checkflag", startImmediate);
                
                Element tab = doc. createElement("TAB_PARAMX");
                elem.appendChild(tab);
                tab.setAttribute("state", "2");

                // A null date falls back to the current time, so the date and time fields are
                // never empty; the flags below tell which values count. Example: with no start
                // date, ExecImm is true, ExecAt is false, and ExecDate and ExecTime carry the
                // moment of building.
                DateTime execDate = (executeOnceStartDate != null ? executeOnceStartDate : DateTime.now());
                DateTime logicalDate= (executeOnceLogicalDate!= null ? executeOnceLogicalDate : DateTime.now());

                doc.appendTextChild(tab, "ExecImm",      executeOnceStartDate == null);
                doc.appendTextChild(tab, "ExecAt",       executeOnceStartDate != null);
                doc.appendTextChild(tab, "ExecDate",     execDate.getDate());
                doc.appendTextChild(tab, "ExecTime",     execDate.getTime());
                doc.appendTextChild(tab, "UseLDate",     executeOnceLogicalDate != null);
                doc.appendTextChild(tab, "LogDate",      logicalDate.getDate());
                doc.appendTextChild(tab, "LogTime",      logicalDate.getTime());
                doc.appendTextChild(tab, "ExecLogTZ",    executeOnceTz  != null ? executeOnceTz.toString() : "");
                doc.appendTextChild(tab, "ExecQueue",    execOnceQueue.getName());
                doc.appendTextChild(tab, "Chk_WaitForRelease", executeOnceWaitForRelease);
                doc.appendTextChild(tab, "AliasName",    alias != null ? alias.toString() : "");
                

            	Element testOps = doc.createElement("TAB_TESTOPTIONSX");
                testOps.setAttribute("state", "2");
                elem.appendChild(testOps);
            	executeOnceTestOptions.save(doc, testOps, false);
                break;
            }

            case TYPE_EXECUTE_REOC:
            {
            	blk.setAttribute("name", "setexecuteperiod");
                blk.setAttribute("objectName", obj);

                Element elem = doc. createElement("EXECUTEPERIOD");
                blk.appendChild(elem);

                elem.setAttribute("checkflag", startImmediate);
                elem.setAttribute("objectName", obj);
                elem.setAttribute("client", connection.getClient());
                elem.setAttribute("name", obj);
                elem.setAttribute("src", getSrc());
                elem.setAttribute("system", connection.getSystemName());
                
                // rec is non-null here, because executeRecurring rejects null and is the only way
                // into this mode; the schedule writes its own content under EXECUTEPERIOD.
                rec.store(doc, elem);                	
            }
        }
    }
    public boolean isExecuteReccuring()
    {
    	return executeType == TYPE_EXECUTE_REOC;
    }
    @Override
    protected void handleContent(XMLDocument doc, final ConnectionAttributes connection)
    {
    	// Only the first quitt element is read; when there is none, runID keeps its previous
    	// value.
    	Element parent = (Element) doc.getElementsByTagName("quitt").item(0);
    	if(parent !=null) 
    	{
    		try
    		{
    			// A missing idnr attribute yields an empty string from getAttribute, which fails
    			// to parse, so runID becomes 0, the same as for any non-numeric value.
    			runID = Integer.parseInt(parent.getAttribute("idnr"));
    		}
    		catch(NumberFormatException nfe)
    		{
    			runID=0;
    		}
    	}
    }

	public int getRunID() {
		// 0 before a reply is handled, or when the reply carried no usable idnr.
		return runID;
	}

}
