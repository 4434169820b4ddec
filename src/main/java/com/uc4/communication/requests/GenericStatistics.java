package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.StatisticSearchItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a special purpose class since it allows (or provides) the execution of the request "get statistics".
 * The only exception is the client number: this class does not allow to set the client number. The client will
 * automatically be the one used to login with.  
 *
 */
public class GenericStatistics extends XMLRequest
{
	// Date Selection
	private static final int DATE_SELECTION_NONE = 1;
	private static final int DATE_SELECTION_ACTIVATION = 2;
	private static final int DATE_SELECTION_START = 3;
	private static final int DATE_SELECTION_END = 4;
	
	// Dates
	private DateTime fromDate;
	private DateTime toDate;

	// Object types included in the statistics selection
	private boolean typeCALL;
	private boolean typeCLNT;
	private boolean typeCPIT;
	private boolean typeEVNT;
	private boolean typeHOST;
	private boolean typeJOBF;
	private boolean typeC_PERIOD;
	private boolean typeC_HOSTG;
	private boolean typeJOBG;
	private boolean typeJOBP;
	private boolean typeEVENT_CHILD;
	private boolean typeUSER;
	private boolean typeJOBS;
	private boolean typeJSCH;
	private boolean typeSCRI;
	private boolean typeSERV;
	private boolean typeSYNC;
	private boolean typeJOBD;
	private boolean typeAPI;
	private boolean typeREPORT;
	private boolean typeJOBQ;

	// Date selection type
	private int dateSelection;
	private String objectNameFilter;
	private String alias;
	private String status;
	
	// Archive key filter
	private String archiveKey1;
	private String archiveKey2;
	private boolean archiveKeyAndRelation;
	
	// job information about source and destination
	private String destinationHost;
	private String sourceHost;
	private String queue;

	// result
	private ArrayList<StatisticSearchItem> result;

	// Platform Selection
	private boolean platformBS2000;
	private boolean platformCIT;
	private boolean platformGCOS8;
	private boolean platformJMX;
	private boolean platformMAIL;
	private boolean platformMPE;
	private boolean platformMVS;
	private boolean platformNSK;
	private boolean platformOA;
	private boolean platformOS400;
	private boolean platformPS;
	private boolean platformR3;
	private boolean platformSiebel;
	private boolean platformSQL;
	private boolean platformUNIX;
	private boolean platformVMS;
	private boolean platformWindows;

	// RunID Filtering
	private String runID;

	/**
	 * Default constructor
	 */
	public GenericStatistics()
	{
		super();

		// Until a date switch is set, NoSelection is sent as true.
		dateSelection = DATE_SELECTION_NONE;
		// default date value
		fromDate = new DateTime("");
		toDate = new DateTime("");

		// all object name are selected by default
		objectNameFilter = "*";
		alias = "*";

		// event status
		status = "";
		runID = "";

		// archive key is selected by default
		archiveKey1 = "*";
		archiveKey2 = "*";

		// Source and destination host (src = DST)
		destinationHost = "*";
		sourceHost = "*";

		// AND is the default relation between the two archive keys.
		archiveKeyAndRelation = true;

		// default platform selection
		platformBS2000 = true;
		platformCIT = true;
		platformGCOS8 = true;
		platformJMX = true;
		platformMAIL = true;
		platformMPE = true;
		platformMVS = true;
		platformNSK = true;
		platformOA = true;
		platformOS400 = true;
		platformPS = true;
		platformR3 = true;
		platformSiebel = true;
		platformSQL = true;
		platformUNIX = true;
		platformVMS = true;
		platformWindows = true;

		// The queue defaults to "*", meaning all queues are searched.
		queue = "*";
	}

	/**
	 * Returns the destination host filter.
	 * 
	 * @return the destinationHost (SRC)
	 */
	public String getDestinationHost()
	{
		return destinationHost;
	}
	/**
	 * Set the destination host name for the filter criteria.
	 * 
	 * @param host the destinationHost (SRC) to set
	 */
	public void setDestinationHost(String host)
	{
		// A null host throws NullPointerException here. The 255 limit is checked on the string as
		// given, then the value is stored uppercased.
		if (host.length() > 255)
		{
			throw new IllegalArgumentException("Host too long (255):" + host.length());
		}
		this.destinationHost = host.toUpperCase();
	}

	/**
	 * Get the RunID Selection String.
	 * 
	 * @return the runID
	 */
	public String getRunID()
	{
		return runID;
	}

	/**
	 * Set the RunID Selection String (max len 10).
	 * @param runID the runID to set
	 */
	public void setRunID(String runID)
	{
		// RunID is limited to 10 characters and, unlike the name and host filters, is stored
		// exactly as given without uppercasing.
		if (runID.length() > 10)
		{
			throw new IllegalArgumentException("RunID too long (10):" + runID.length());
		}
	
		this.runID = runID;
	}

	/**
	 * Returns the source host filter.
	 * 
	 * @return the sourceHost (DST)
	 */
	public String getSourceHost()
	{
		return sourceHost;
	}

	/**
	 * Set the source host name for the filter criteria.
	 * 
	 * @param host the sourceHost (DST) to set
	 */
	public void setSourceHost(String host)
	{
		// Same rules as setDestinationHost: at most 255 characters, null throws, stored
		// uppercased.
		if (host.length() > 255)
		{
			throw new IllegalArgumentException("Host too long (255):" + host.length());
		}
		this.sourceHost = host.toUpperCase();
	}

	/**
	 * 
	 * @return true if And relation is used between both archive key fields, otherwise false
	 */
	public boolean isArchiveKeyAndRelation()
	{
		return archiveKeyAndRelation;
	}

	/**
	 * Relation between both archive key fields
	 * 
	 * @param archiveKeyAndRelation set to true to use an AND relation (default), otherwise OR relation
	 */
	public void setArchiveKeyAndRelation(boolean archiveKeyAndRelation)
	{
		this.archiveKeyAndRelation = archiveKeyAndRelation;
	}

	/**
	 * The text of the first Archive Key (max len 60)
	 * 
	 * @return the archiveKey1
	 */
	public String getArchiveKey1()
	{
		return archiveKey1;
	}

	/**
	 * The text for the first Archive Key (max len 60)
	 * 
	 * @param archiveKey1 the archiveKey1 to set
	 */
	public void setArchiveKey1(String archiveKey1)
	{
		// Archive keys keep their case. The first may hold 60 characters, the second only 20.
		if (archiveKey1.length() > 60)
		{
			throw new IllegalArgumentException("Archive Key is longer than 60 characters:" + archiveKey1.length());
		}


		this.archiveKey1 = archiveKey1;
	}

	/**
	 * Get the second archive key
	 * 
	 * @return the archiveKey2
	 */
	public String getArchiveKey2()
	{
		return archiveKey2;
	}

	/**
	 * Set the second archive key (max len 20)
	 * 
	 * @param archiveKey2 the archiveKey2 to set
	 */
	public void setArchiveKey2(String archiveKey2)
	{
		if (archiveKey2.length() > 20)
		{
			throw new IllegalArgumentException("Archive Key is longer than 20 characters:" + archiveKey2.length());
		}
		this.archiveKey2 = archiveKey2;
	}

	/**
	 * Get the status filter.
	 * 
	 * @return the status
	 */
	public String getStatus()
	{
		return status;
	}

	/**
	 * Set the status filter.
	 * 
	 * @param status the status to set
	 */
	public void setStatus(String status)
	{
		// No length check or case change is applied to the status filter, and null is not rejected
		// here.
		this.status = status;
	}

	/**
	 * Set the job name pattern for the job statistics filter criteria. <b> Wildcards '*' and '?'
	 * are allowed.</b>
	 * 
	 * @param name
	 *            job name.
	 */
	public void setObjectName(String name)
	{
		// Name and alias patterns are limited to 200 characters and stored uppercased, so "job*"
		// is sent as "JOB*".
		if (name.length() > 200)
		{
			throw new IllegalArgumentException("Pattern too long (200):" + name.length());
		}
		objectNameFilter = name.toUpperCase();
	}

	/**
	 * 
	 * @return the alias name pattern
	 */
	public String getAlias()
	{
		return this.alias;
	}

	/**
	 * Set the alias name pattern for the job statistics filter criteria. If the objectnamefield
	 * contains an alias instead of a job name, the string mentioned in this field is used as
	 * filter. <b> Wildcards '*' and '?' are allowed.</b>
	 * 
	 * @param aliasName
	 *            alias name.
	 */
	public void setAlias(String aliasName)
	{
		// Same 200-character limit and uppercasing as setObjectName.
		if (aliasName.length() > 200)
		{
			throw new IllegalArgumentException("Pattern too long (200):" + aliasName.length());
		}

		alias = aliasName.toUpperCase();
	}

	/**
	 * Return the start date
	 * @return the start date
	 */
	public DateTime getFromDate()
	{
		return fromDate;
	}

	/**
	 * Set the starting datetime
	 * @param dateTime the DateTime to set
	 */
	public void setFromDate(DateTime dateTime)
	{
		// No null check; a null date makes createRequest fail when it calls getDate.
		fromDate = dateTime;
	}

	/**
	 * Retrieve the to date
	 * @return the end date
	 */
	public DateTime getToDate()
	{
		return toDate;
	}

	/**
	 * Set the end datetime which should be used.
	 * @param dateTime the DateTime to set
	 */
	public void setToDate(DateTime dateTime)
	{
		// Same as setFromDate: a null value only fails later, in createRequest.
		toDate = dateTime;
	}

	/**
	 * Select all objects.
	 */
	public void selectAllTypes()
	{
		// Adding a new object type requires updating this method, unselectAllTypes and the OBJECTS
		// block in createRequest together.
		typeJOBQ = true;
		typeJOBF = true;
		typeHOST = true;
		typeEVNT = true;
		typeCPIT = true;
		typeCLNT = true;
		typeCALL = true;
		typeJSCH = true;
		typeJOBS = true;
		typeUSER = true;
		typeEVENT_CHILD = true;
		typeJOBP = true;
		typeJOBG = true;
		typeC_HOSTG = true;
		typeC_PERIOD = true;
		typeREPORT = true;
		typeAPI = true;
		typeJOBD = true;
		typeSYNC = true;
		typeSERV = true;
		typeSCRI = true;
	}

	/**
	 * Unselect all objects.
	 */
	public void unselectAllTypes()
	{
		typeJOBQ = false;
		typeJOBF = false;
		typeHOST = false;
		typeEVNT = false;
		typeCPIT = false;
		typeCLNT = false;
		typeCALL = false;
		typeJSCH = false;
		typeJOBS = false;
		typeUSER = false;
		typeEVENT_CHILD = false;
		typeJOBP = false;
		typeJOBG = false;
		typeC_HOSTG = false;
		typeC_PERIOD = false;
		typeREPORT = false;
		typeAPI = false;
		typeJOBD = false;
		typeSYNC = false;
		typeSERV = false;
		typeSCRI = false;
	}

	/**
	 * API
	 * 
	 * @return the typeAPI
	 */
	public boolean isTypeAPI()
	{
		return typeAPI;
	}

	/**
	 * JOBQ
	 * 
	 * @return the typeJOBQ
	 */
	public boolean isTypeJOBQ()
	{
		return typeJOBQ;
	}

	/**
	 * JOBQ
	 * 
	 * @param typeJOBQ the typeJOBQ to set
	 */
	public void setTypeJOBQ(boolean typeJOBQ)
	{
		this.typeJOBQ = typeJOBQ;
	}

	/**
	 * 
	 * @param typeAPI
	 *            the typeAPI to set
	 */
	public void setTypeAPI(boolean typeAPI)
	{
		this.typeAPI = typeAPI;
	}

	/**
	 * CALL
	 * 
	 * @return the typeCALL
	 */
	public boolean isTypeCALL()
	{
		return typeCALL;
	}

	/**
	 * C_PERIOD
	 * 
	 * @return the typeC_PERIOD
	 */
	public boolean isTypeC_PERIOD()
	{
		return typeC_PERIOD;
	}

	/**
	 * 
	 * @param typeC_PERIOD
	 *            the typeC_PERIOD to set
	 */
	public void setTypeC_PERIOD(boolean typeC_PERIOD)
	{
		this.typeC_PERIOD = typeC_PERIOD;
	}

	/**
	 * C_HOSTG
	 * 
	 * @return the typeC_HOSTG
	 */
	public boolean isTypeC_HOSTG()
	{
		return typeC_HOSTG;
	}

	/**
	 * 
	 * @param typeC_HOSTG
	 *            the typeC_HOSTG to set
	 */
	public void setTypeC_HOSTG(boolean typeC_HOSTG)
	{
		this.typeC_HOSTG = typeC_HOSTG;
	}

	/**
	 * 
	 * @param typeCALL
	 *            the typeCALL to set
	 */
	public void setTypeCALL(boolean typeCALL)
	{
		this.typeCALL = typeCALL;
	}

	/**
	 * CLNT
	 * 
	 * @return the typeCLNT
	 */
	public boolean isTypeCLNT()
	{
		return typeCLNT;
	}

	/**
	 * 
	 * @param typeCLNT
	 *            the typeCLNT to set
	 */
	public void setTypeCLNT(boolean typeCLNT)
	{
		this.typeCLNT = typeCLNT;
	}

	/**
	 * CPIT
	 * 
	 * @return the typeCPIT
	 */
	public boolean isTypeCPIT()
	{
		return typeCPIT;
	}

	/**
	 * 
	 * @param typeCPIT
	 *            the typeCPIT to set
	 */
	public void setTypeCPIT(boolean typeCPIT)
	{
		this.typeCPIT = typeCPIT;
	}

	/**
	 * 
	 * @return the typeEVENT_CHILD
	 */
	public boolean isTypeEVENT_CHILD()
	{
		return typeEVENT_CHILD;
	}

	/**
	 * 
	 * @param typeEVENT_CHILD
	 *            the typeEVENT_CHILD to set
	 */
	public void setTypeEVENT_CHILD(boolean typeEVENT_CHILD)
	{
		this.typeEVENT_CHILD = typeEVENT_CHILD;
	}

	/**
	 * EVNT
	 * 
	 * @return the typeEVNT
	 */
	public boolean isTypeEVNT()
	{
		return typeEVNT;
	}

	/**
	 * 
	 * @param typeEVNT
	 *            the typeEVNT to set
	 */
	public void setTypeEVNT(boolean typeEVNT)
	{
		this.typeEVNT = typeEVNT;
	}

	/**
	 * HOST
	 * 
	 * @return the typeHOST
	 */
	public boolean isTypeHOST()
	{
		return typeHOST;
	}

	/**
	 * 
	 * @param typeHOST
	 *            the typeHOST to set
	 */
	public void setTypeHOST(boolean typeHOST)
	{
		this.typeHOST = typeHOST;
	}

	/**
	 * JOBD
	 * 
	 * @return the typeJOBD
	 */
	public boolean isTypeJOBD()
	{
		return typeJOBD;
	}

	/**
	 * 
	 * @param typeJOBD
	 *            the typeJOBD to set
	 */
	public void setTypeJOBD(boolean typeJOBD)
	{
		this.typeJOBD = typeJOBD;
	}

	/**
	 * JOBF
	 * 
	 * @return the typeJOBF
	 */
	public boolean isTypeJOBF()
	{
		return typeJOBF;
	}

	/**
	 * 
	 * @param typeJOBF
	 *            the typeJOBF to set
	 */
	public void setTypeJOBF(boolean typeJOBF)
	{
		this.typeJOBF = typeJOBF;
	}

	/**
	 * JOBG
	 * 
	 * @return the typeJOBG
	 */
	public boolean isTypeJOBG()
	{
		return typeJOBG;
	}

	/**
	 * 
	 * @param typeJOBG
	 *            the typeJOBG to set
	 */
	public void setTypeJOBG(boolean typeJOBG)
	{
		this.typeJOBG = typeJOBG;
	}

	/**
	 * JOBP
	 * 
	 * @return the typeJOBP
	 */
	public boolean isTypeJOBP()
	{
		return typeJOBP;
	}

	/**
	 * 
	 * @param typeJOBP
	 *            the typeJOBP to set
	 */
	public void setTypeJOBP(boolean typeJOBP)
	{
		this.typeJOBP = typeJOBP;
	}

	/**
	 * JOBS
	 * 
	 * @return the typeJOBS
	 */
	public boolean isTypeJOBS()
	{
		return typeJOBS;
	}

	/**
	 * 
	 * @param typeJOBS
	 *            the typeJOBS to set
	 */
	public void setTypeJOBS(boolean typeJOBS)
	{
		this.typeJOBS = typeJOBS;
	}

	/**
	 * JSCH
	 * 
	 * @return the typeJSCH
	 */
	public boolean isTypeJSCH()
	{
		return typeJSCH;
	}

	/**
	 * 
	 * @param typeJSCH
	 *            the typeJSCH to set
	 */
	public void setTypeJSCH(boolean typeJSCH)
	{
		this.typeJSCH = typeJSCH;
	}

	/**
	 * REPORT
	 * 
	 * @return the typeREPORT
	 */
	public boolean isTypeREPORT()
	{
		return typeREPORT;
	}

	/**
	 * 
	 * @param typeREPORT
	 *            the typeREPORT to set
	 */
	public void setTypeREPORT(boolean typeREPORT)
	{
		this.typeREPORT = typeREPORT;
	}

	/**
	 * SCRI
	 * 
	 * @return the typeSCRI
	 */
	public boolean isTypeSCRI()
	{
		return typeSCRI;
	}

	/**
	 * 
	 * @param typeSCRI
	 *            the typeSCRI to set
	 */
	public void setTypeSCRI(boolean typeSCRI)
	{
		this.typeSCRI = typeSCRI;
	}

	/**
	 * SERV
	 * 
	 * @return the typeSERV
	 */
	public boolean isTypeSERV()
	{
		return typeSERV;
	}

	/**
	 * 
	 * @param typeSERV
	 *            the typeSERV to set
	 */
	public void setTypeSERV(boolean typeSERV)
	{
		this.typeSERV = typeSERV;
	}

	/**
	 * SYNC
	 * 
	 * @return the typeSYNC
	 */
	public boolean isTypeSYNC()
	{
		return typeSYNC;
	}

	/**
	 * 
	 * @param typeSYNC
	 *            the typeSYNC to set
	 */
	public void setTypeSYNC(boolean typeSYNC)
	{
		this.typeSYNC = typeSYNC;
	}

	/**
	 * USER
	 * 
	 * @return the typeUSER
	 */
	public boolean isTypeUSER()
	{
		return typeUSER;
	}

	/**
	 * 
	 * @param typeUSER
	 *            the typeUSER to set
	 */
	public void setTypeUSER(boolean typeUSER)
	{
		this.typeUSER = typeUSER;
	}

	/**
	 * Set date selection switch none.
	 */
	public void setDateSelectionNone()
	{
		dateSelection = DATE_SELECTION_NONE;
	}

	/**
	 * 
	 * @return true if no date selection is active
	 */
	public boolean isDateSelectionNone()
	{
		return dateSelection == DATE_SELECTION_NONE;
	}

	/**
	 * Set date selection switch for activation time.
	 */
	public void setDateSelectionActivation()
	{
		dateSelection = DATE_SELECTION_ACTIVATION;
	}

	/**
	 * 
	 * @return true if the activation time is selected
	 */
	public boolean isDateSelectionActivation()
	{
		return dateSelection == DATE_SELECTION_ACTIVATION;
	}

	/**
	 * Set date selection switch for start time.
	 */
	public void setDateSelectionStart()
	{
		dateSelection = DATE_SELECTION_START;
	}

	/**
	 * 
	 * @return true if the start time is selected
	 */
	public boolean isDateSelectionStart()
	{
		return dateSelection == DATE_SELECTION_START;
	}

	/**
	 * Set date selection switch for end time.
	 */
	public void setDateSelectionEnd()
	{
		dateSelection = DATE_SELECTION_END;
	}

	/**
	 * 
	 * @return true if the end time is selected
	 */
	public boolean isDateSelectionEnd()
	{
		return dateSelection == DATE_SELECTION_END;
	}

	/**
	 * Statistics SRC is always ah
	 */
	@Override
	protected String getSrc()
	{
		// Fixed source identifier for this request; no filter setting changes it.
		return "ah";
	}

	/**
	 * @param queue the queue to set. Default is '*' which means 
	 * that all queues are searched. Otherwise declare a single queue name for the search.
	 */
	public void setQueue(String queue)
	{
		// Only the exact string "*" is kept verbatim as the all-queues value. Any other value is
		// passed through UC4ObjectName, and only its getName() result is stored.
		if (queue.equals("*"))
		{
			this.queue = queue;
		}
		else
		{
			// Parse as main object
			this.queue = (new UC4ObjectName(queue).getName());
		}
	}

	/**
	 * Creates the request
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes conn)
	{
		req.setAttribute("name", "getstatistics_s");
		// max is sent empty on every request, and no setter here changes it.
		req.setAttribute("max", ""); // this parameter defines the result max size
		// Client and system always come from the login connection; this class offers no way to
		// choose another client.
		req.setAttribute("client", conn.getClient());
		req.setAttribute("system", conn.getSystemName());
	
		// Create Element
		Element statisticPeriod = doc.createElement("STATISTICS_PERIOD");
		statisticPeriod.setAttribute("client", conn.getClient());
		statisticPeriod.setAttribute("idnr", "");
		statisticPeriod.setAttribute("name", "Period");
		// This element carries src "eh", while getSrc returns "ah" for the request itself.
		statisticPeriod.setAttribute("src", "eh");
		statisticPeriod.setAttribute("system", conn.getSystemName());
		req.appendChild(statisticPeriod);
	
		// General
		Element general = doc.createElement("GENERAL");
		statisticPeriod.appendChild(general);
		doc.appendTextChild(general, "Client", conn.getClient());
		doc.appendTextChild(general, "Queue", queue);
	
		// Period
		Element period = doc.createElement("PERIOD");
		statisticPeriod.appendChild(period);
		// dateSelection only ever holds one of the four DATE_SELECTION constants, so exactly one
		// of these four flags is written as true.
		doc.appendTextChild(period, "NoSelection", dateSelection == DATE_SELECTION_NONE);
		doc.appendTextChild(period, "Activation", dateSelection == DATE_SELECTION_ACTIVATION);
		doc.appendTextChild(period, "Start", dateSelection == DATE_SELECTION_START);
		doc.appendTextChild(period, "End", dateSelection == DATE_SELECTION_END);
	
		// The date part always gets "T00:00" appended, and the time of day travels separately in
		// FromTime. Both are sent even when NoSelection is true.
		doc.appendTextChild(period, "FromDate", fromDate.getDate() + "T00:00");
		doc.appendTextChild(period, "FromTime", fromDate.getTime());
		// Same split as for FromDate: ToDate carries the day with a fixed "T00:00" suffix, and
		// ToTime carries the time of day.
		doc.appendTextChild(period, "ToDate", toDate.getDate() + "T00:00");
		doc.appendTextChild(period, "ToTime", toDate.getTime());
		doc.appendTextChild(period, "CmtOnly", "0");
		doc.appendTextChild(period, "JobpModFlag", "0");
	
		// Objects
		Element objects = doc.createElement("OBJECTS");
		statisticPeriod.appendChild(objects);
	
		// Object selection
		Element objectSelection = doc.createElement("ChkLstObjSelection");
		objects.appendChild(objectSelection);
	
		// all different object types are explicitly set
		doc.appendTextChild(objectSelection, "CALL", typeCALL);
		doc.appendTextChild(objectSelection, "CLNT", typeCLNT);
		doc.appendTextChild(objectSelection, "CPIT", typeCPIT);
		doc.appendTextChild(objectSelection, "EVNT", typeEVNT);
		doc.appendTextChild(objectSelection, "HOST", typeHOST);
		doc.appendTextChild(objectSelection, "JOBF", typeJOBF);
		doc.appendTextChild(objectSelection, "JOBG", typeJOBG);
		doc.appendTextChild(objectSelection, "JOBP", typeJOBP);
		doc.appendTextChild(objectSelection, "JOBQ", typeJOBQ);
		doc.appendTextChild(objectSelection, "JOBS", typeJOBS);
		doc.appendTextChild(objectSelection, "JSCH", typeJSCH);
		doc.appendTextChild(objectSelection, "SCRI", typeSCRI);
		doc.appendTextChild(objectSelection, "SERV", typeSERV);
		doc.appendTextChild(objectSelection, "SYNC", typeSYNC);
		doc.appendTextChild(objectSelection, "USER", typeUSER);
		doc.appendTextChild(objectSelection, "JOBD", typeJOBD);
		doc.appendTextChild(objectSelection, "API", typeAPI);
		doc.appendTextChild(objectSelection, "REPORT", typeREPORT);
		doc.appendTextChild(objectSelection, "C_PERIOD", typeC_PERIOD);
		doc.appendTextChild(objectSelection, "C_HOSTG", typeC_HOSTG);
		// The field typeEVENT_CHILD is written under the tag EVNT_CHILD, not EVENT_CHILD.
		doc.appendTextChild(objectSelection, "EVNT_CHILD", typeEVENT_CHILD);	
	
		// Object name filter
		doc.appendTextChild(objects, "ObjNameFilter", objectNameFilter);
		//	 Alias name filter
		doc.appendTextChild(objects, "ObjNameAlias", alias);
		
		// Status
		Element statuselm = doc.createElement("STATUS");
		statisticPeriod.appendChild(statuselm);
		doc.appendTextChild(statuselm, "Status", status);
		doc.appendTextChild(statuselm, "RunNumber", runID);
	
		// Archivekey
		Element archiveKey = doc.createElement("ARCHIVE");
		statisticPeriod.appendChild(archiveKey);
		doc.appendTextChild(archiveKey, "ArchiveKey1", archiveKey1);
		doc.appendTextChild(archiveKey, "ArchiveKey2", archiveKey2);
		// The two relation flags are always written as opposites. setArchiveKeyAndRelation(false)
		// yields AndRelation false and OrRelation true.
		doc.appendTextChild(archiveKey, "AndRelation", archiveKeyAndRelation);
		doc.appendTextChild(archiveKey, "OrRelation", !archiveKeyAndRelation);
	
		Element host = doc.createElement("HOST");
		statisticPeriod.appendChild(host);
		// destinationHost goes into HostSrc and sourceHost into HostDst, matching the (SRC) and
		// (DST) notes on their getters. Swapping these two lines would silently exchange the two
		// host filters.
		doc.appendTextChild(host, "HostSrc", destinationHost);
		doc.appendTextChild(host, "HostDst", sourceHost);
	
		// platform selection
		Element platformList = doc.createElement("PlatformList");
		host.appendChild(platformList);
		// IsSelected is always "1"; which platforms apply is decided only by the per-platform
		// flags below.
		platformList.setAttribute("IsSelected", "1");
		// Platform values are read through the public getters rather than the fields, so a
		// subclass overriding a getter changes what is sent.
		doc.appendTextChild(platformList, "BS2000", isPlatformBS2000());
		doc.appendTextChild(platformList, "CIT", isPlatformCIT());
		doc.appendTextChild(platformList, "GCOS8", isPlatformGCOS8());
		doc.appendTextChild(platformList, "JMX", isPlatformJMX());
		doc.appendTextChild(platformList, "MAIL", isPlatformMAIL());
		doc.appendTextChild(platformList, "MPE", isPlatformMPE());
		doc.appendTextChild(platformList, "MVS", isPlatformMVS());
		doc.appendTextChild(platformList, "NSK", isPlatformNSK());
		doc.appendTextChild(platformList, "OA", isPlatformOA());
		doc.appendTextChild(platformList, "OS400", isPlatformOS400());
		doc.appendTextChild(platformList, "PS", isPlatformPS());
		doc.appendTextChild(platformList, "R3", isPlatformR3());
		doc.appendTextChild(platformList, "SIEBEL", isPlatformSiebel());
		doc.appendTextChild(platformList, "SQL", isPlatformSQL());
		doc.appendTextChild(platformList, "UNIX", isPlatformUNIX());
		doc.appendTextChild(platformList, "VMS", isPlatformVMS());
		doc.appendTextChild(platformList, "WINDOWS", isPlatformWindows());
	}

	/**
	 * Extracts the content of the XML document and creates a search item
	 * for every "row" element.
	 */
	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes conn)
	{
		// Result row
		NodeList rowlist = document.getElementsByTagName("row");
		int size = rowlist.getLength();
	
		// Create the result data objects
		result = new ArrayList<StatisticSearchItem>(size);
		for (int i = 0; i < size; i++)
		{
			// getElementsByTagName returns only element nodes, so this cast cannot fail.
			Element row = (Element) rowlist.item(i);
	
			// create the result object
			StatisticSearchItem searchObj = new StatisticSearchItem(row, false, conn);
			result.add(searchObj);
		}
	}

	/**
	 * Creates an iterator of type StatisticSearchItem 
	 * @return The result iterator or 'null' if there is no result yet.
	 */
	public Iterator<StatisticSearchItem> resultIterator()
	{
		// null means no response has been handled yet; an executed search with no rows returns an
		// empty iterator instead.
		if (result == null)
			return null;
		else
			return result.iterator();
	}

	/**
	 * Returns the number of result rows of this request
	 * @return size of the result
	 */
	public int size()
	{
		// Returns 0 both before execution and for an empty result; use resultIterator to tell the
		// two apart.
		if (result == null)
			return 0;
		else
			return result.size();
	}

	/**
	 * This request is always allowed in client zero.
	 */
	@Override
	protected boolean isAllowedInClientZero()
	{
		// Returning true lets this request run when logged into client zero.
		return true;
	}

	/**
	 * Select all platforms 
	 */
	public void selectAllPlatforms()
	{
		selectPlatform(true);
	}

	/**
	 * Selects no platforms
	 */
	public void unselectAllPlatforms()
	{
		selectPlatform(false);
	}

	/**
	 * Shared by selectAllPlatforms and unselectAllPlatforms. A platform added as a field must also
	 * be set here, in the constructor and in createRequest.
	 */
	private void selectPlatform(boolean val)
	{
		platformBS2000 = val;
		platformCIT = val;
		platformGCOS8 = val;
		platformJMX = val;
		platformMAIL = val;
		platformMPE = val;
		platformMVS = val;
		platformNSK = val;
		platformOA = val;
		platformOS400 = val;
		platformPS = val;
		platformR3 = val;
		platformSiebel = val;
		platformSQL = val;
		platformUNIX = val;
		platformVMS = val;
		platformWindows = val;
	}

	/**
	 * @return the platformBS2000
	 */
	public boolean isPlatformBS2000()
	{
		return platformBS2000;
	}

	/**
	 * @param platformBS2000 the platformBS2000 to set
	 */
	public void setPlatformBS2000(boolean platformBS2000)
	{
		this.platformBS2000 = platformBS2000;
	}

	/**
	 * @return the platformCIT
	 */
	public boolean isPlatformCIT()
	{
		return platformCIT;
	}

	/**
	 * @param platformCIT the platformCIT to set
	 */
	public void setPlatformCIT(boolean platformCIT)
	{
		this.platformCIT = platformCIT;
	}

	/**
	 * @return the platformGCOS8
	 */
	public boolean isPlatformGCOS8()
	{
		return platformGCOS8;
	}

	/**
	 * @param platformGCOS8 the platformGCOS8 to set
	 */
	public void setPlatformGCOS8(boolean platformGCOS8)
	{
		this.platformGCOS8 = platformGCOS8;
	}

	/**
	 * @return the platformJMX
	 */
	public boolean isPlatformJMX()
	{
		return platformJMX;
	}

	/**
	 * @param platformJMX the platformJMX to set
	 */
	public void setPlatformJMX(boolean platformJMX)
	{
		this.platformJMX = platformJMX;
	}

	/**
	 * @return the platformMAIL
	 */
	public boolean isPlatformMAIL()
	{
		return platformMAIL;
	}

	/**
	 * @param platformMAIL the platformMAIL to set
	 */
	public void setPlatformMAIL(boolean platformMAIL)
	{
		this.platformMAIL = platformMAIL;
	}

	/**
	 * @return the platformMPE
	 */
	public boolean isPlatformMPE()
	{
		return platformMPE;
	}

	/**
	 * @param platformMPE the platformMPE to set
	 */
	public void setPlatformMPE(boolean platformMPE)
	{
		this.platformMPE = platformMPE;
	}

	/**
	 * @return the platformMVS
	 */
	public boolean isPlatformMVS()
	{
		return platformMVS;
	}

	/**
	 * @param platformMVS the platformMVS to set
	 */
	public void setPlatformMVS(boolean platformMVS)
	{
		this.platformMVS = platformMVS;
	}

	/**
	 * @return the platformNSK
	 */
	public boolean isPlatformNSK()
	{
		return platformNSK;
	}

	/**
	 * @param platformNSK the platformNSK to set
	 */
	public void setPlatformNSK(boolean platformNSK)
	{
		this.platformNSK = platformNSK;
	}

	/**
	 * @return the platformOA
	 */
	public boolean isPlatformOA()
	{
		return platformOA;
	}

	/**
	 * @param platformOA the platformOA to set
	 */
	public void setPlatformOA(boolean platformOA)
	{
		this.platformOA = platformOA;
	}

	/**
	 * @return the platformOS400
	 */
	public boolean isPlatformOS400()
	{
		return platformOS400;
	}

	/**
	 * @param platformOS400 the platformOS400 to set
	 */
	public void setPlatformOS400(boolean platformOS400)
	{
		this.platformOS400 = platformOS400;
	}

	/**
	 * @return the platformPS
	 */
	public boolean isPlatformPS()
	{
		return platformPS;
	}

	/**
	 * @param platformPS the platformPS to set
	 */
	public void setPlatformPS(boolean platformPS)
	{
		this.platformPS = platformPS;
	}

	/**
	 * @return the platformR3
	 */
	public boolean isPlatformR3()
	{
		return platformR3;
	}

	/**
	 * @param platformR3 the platformR3 to set
	 */
	public void setPlatformR3(boolean platformR3)
	{
		this.platformR3 = platformR3;
	}

	/**
	 * @return the platformSiebel
	 */
	public boolean isPlatformSiebel()
	{
		return platformSiebel;
	}

	/**
	 * @param platformSiebel the platformSiebel to set
	 */
	public void setPlatformSiebel(boolean platformSiebel)
	{
		this.platformSiebel = platformSiebel;
	}

	/**
	 * @return the platformSQL
	 */
	public boolean isPlatformSQL()
	{
		return platformSQL;
	}

	/**
	 * @param platformSQL the platformSQL to set
	 */
	public void setPlatformSQL(boolean platformSQL)
	{
		this.platformSQL = platformSQL;
	}

	/**
	 * @return the platformUNIX
	 */
	public boolean isPlatformUNIX()
	{
		return platformUNIX;
	}

	/**
	 * @param platformUNIX the platformUNIX to set
	 */
	public void setPlatformUNIX(boolean platformUNIX)
	{
		this.platformUNIX = platformUNIX;
	}

	/**
	 * @return the platformVMS
	 */
	public boolean isPlatformVMS()
	{
		return platformVMS;
	}

	/**
	 * @param platformVMS the platformVMS to set
	 */
	public void setPlatformVMS(boolean platformVMS)
	{
		this.platformVMS = platformVMS;
	}

	/**
	 * @return the platformWindows
	 */
	public boolean isPlatformWindows()
	{
		return platformWindows;
	}

	/**
	 * @param platformWindows the platformWindows to set
	 */
	public void setPlatformWindows(boolean platformWindows)
	{
		this.platformWindows = platformWindows;
	}	
}
