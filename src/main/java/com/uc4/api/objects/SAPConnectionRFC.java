package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * SAP-specific functionality. Settings for the SAP RFC connection.
 */
public class SAPConnectionRFC
{
    /**
     * The string value, not the ordinal, is what gets stored under xbpVersion. getXBPVersion maps
     * null, or any string other than the XBP2 or XBP3 value, back to DEFAULT.
     */
    public enum XBPVersion 
    {
      DEFAULT(""), XBP2("1"), XBP3("2");
      
      private final String value;
      
      private XBPVersion(String value)
      {
        this.value=value;
      }
      
      public String getValue()
      {
        return value;
      }
    }
    
    /**
     * The string value is stored under xalVersion. getXALVersion maps null, or anything other than
     * the XAL1 value, back to DEFAULT.
     */
    public enum XALVersion 
    {
      DEFAULT(""), XAL1("1");
      
      private final String value;
      
      private XALVersion(String value)
      {
        this.value=value;
      }
      
      public String getValue()
      {
        return value;
      }
    }
    
    /**
     * The int value is stored under biMaxruntime. getBIExtendedMonitoring maps -1 and any unknown
     * number back to NO.
     */
    public enum BIExtendedMonitoring 
    {
      NO(0), UNTIL_MAX_RUNTIME(1), REPEAT_CHECK(2);
      
      private final int value;
      
      private BIExtendedMonitoring(int value)
      {
        this.value=value;
      }
      
      public int getValue()
      {
        return value;
      }
    }
    
	private static final String BI_CHAINS_PARALLEL = "biChains_parallel";
	private static final String BI_IPAK_CHANGE = "biIpak_change";
	private static final String BI_ISREQUEST_GETSTATUS = "biIsrequest_getstatus";
	private static final String BI_MAX_RUNTIME = "biMaxruntime";
	private static final String BI_REPEAT = "biRepeat_check";
	private static final String CLIENT = "rfcClient";
	private static final String ASHOST = "rfcHostname";
	private static final String LANG = "rfcLanguage";
	private static final String GROUP = "rfcLb_group";
	private static final String LB_HOST = "rfcLb_host";
	private static final String SAP_ROUTER1 = "rfcLb_router_string";
	private static final String SID1 = "rfcLb_system_name";
	private static final String MAX_CONC = "rfcMax_concurrent";
	private static final String PASS = "rfcPassword";
	private static final String SAP_ROUTER2 = "rfcRouter_string";
	private static final String SNC_LIB = "rfcSnc_lib";
	private static final String SNC_MODE = "rfcSnc_mode";
	private static final String SNC_MYNAME = "rfcSnc_myname";
	private static final String SNC_PARTNERNAME = "rfcSnc_partnername";
	private static final String SNC_QOP = "rfcSnc_qop";
	private static final String SYSNR = "rfcSysnr";
	private static final String SID2 = "rfcSystem_name";
	private static final String USE_LB = "rfcUse_load_balancing";
	private static final String USER = "rfcUserid";
	private static final String ALLOW_UC4_INTERFACE = "sbbEnabled";
	private static final String XAL_SYSLOG = "xalBackground_syslog";
	private static final String XAL_MONITOR = "xalMonitor";
	private static final String XAL_MONITORSET = "xalMonitorSet";
	private static final String XAL_SHORTNAME = "xalMTShortname";
	private static final String XAL_VERSION = "xalVersion";
	private static final String AUDITLEVEL = "xbpAuditlevel";
	private static final String COLLAPSE_STEPS = "xbpSteps";
	private static final String XBP_VERSION = "xbpVersion";
	private static final String BIN_SPOOL_SIZE_KB = "binBlockSize";


	/**
	 * Holds every setting of this panel. Each accessor below reads or writes through it, keyed by
	 * the constants above.
	 */
	private final OCVPanel ocv;

	protected SAPConnectionRFC(XMLDocument doc, ConnectionAttributes attr)
	{
		// Only the first CONN_R3_RFC element is read. If there is none, item(0) yields null, and
		// that null is handed to OCVPanel.
		Element connRFC = (Element)doc.getElementsByTagName("CONN_R3_RFC").item(0);
		ocv = new OCVPanel(doc, connRFC, attr);
	}

	/**
	 * If set to true will start process chains in parallel.
	 *
	 * @param value true to enable process chain parallelism.
	 */
	public void setBIChainsParallel(boolean value)
	{
		// Flags are stored as "1" or "0". isBIChainsParallel treats any positive value as true,
		// while the other flag getters require exactly 1.
		ocv.setValue(BI_CHAINS_PARALLEL, value ? "1" : "0", false, true);
	}

	/**
	 * Set to true to use SNC Security. The mandatory parameters SNC Security Library and Quality of Protection
	 * are also required.
	 *
	 * @param value True to enable SNC, false to disable SNC.
	 */
	public void setSNCEnable(boolean value)
	{
		ocv.setValue(SNC_MODE, value ? "1" : "0", false, true);
	}

	public boolean isSNCEnabled()
	{
	  return ocv.getInt(SNC_MODE)==1;
	}

	/**
	 * Set the library required for SNC Security (see Enable SNC Security).
	 *
	 * @param lib The SNC library to be used.
	 */
	public void setSNCLib(String lib)
	{
		ocv.setValue(SNC_LIB, lib, false, true);
	}

	public String getSNCLib()
	{
	  return ocv.get(SNC_LIB);
	}

	/**
	 * Specifies the spool size that is used when reading or writing binary spools.
	 * If &quot;binBlockSize&quot;=0, or the property is not set at all, the spool size
	 * is set automatically.  The value is specified in KB.
	 *
	 * @param spoolBlocksize The new spool block size.
	 */
	public void setSpoolBlocksize(int spoolBlocksize)
	{
	  // Negative sizes are rejected. 0 is accepted and means the size is chosen automatically.
	  if (spoolBlocksize<0 || spoolBlocksize>9999) throw new IllegalArgumentException("Spool block size out of range (0-9999):"+spoolBlocksize);
	  ocv.setValue(BIN_SPOOL_SIZE_KB, Integer.toString(spoolBlocksize), false, true);
	}

	/**
	 * Returns the spool block size in KB, or 0 if it is not set or not a number.
	 *
	 * @return Spool block size in KB.
	 */
	public int getSpoolBlocksize()
	{
	  String v = ocv.get(BIN_SPOOL_SIZE_KB);
	  // A missing, empty or non-numeric stored value reads as 0, so it cannot be told apart from
	  // an explicit 0.
	  if (v==null || v.length()==0) return 0;
	  try
	  {
	    return Integer.parseInt(v);
	  }
	  catch (NumberFormatException nfe)
	  {
	    return 0;
	  }
	}

	/**
	 * Specify your name for SNC Security, only valid when SNC Security enabled.
	 *
	 * @param myname a string that identifies you for the SNC Security connection.
	 */
	public void setSNCMyName(String myname)
	{
		ocv.setValue(SNC_MYNAME, myname, false, true);
	}

	public String getSNCMyName()
	{
	  return ocv.get(SNC_MYNAME);
	}

	/**
	 * Specify the name of the partner, only valid when SNC Security enabled.
	 *
	 * @param name a string that identifies the partner for the SNC Security connection.
	 */
	public void setSNCPartnerName(String name)
	{
		ocv.setValue(SNC_PARTNERNAME, name, false, true);
	}

	public String getSNCPartnerName()
	{
	  return ocv.get(SNC_PARTNERNAME);
	}

	/**
	 * Set the quality of protection level for an SNC connection, only valid when SNC_mode
	 * enabled.
	 *
	 * @param qop an integer from 1 to 9.
	 */
	public void setSNCQOP(int qop)
	{
	  // Example: qop 1 is stored as "0" and qop 9 as "8". getSNCQOP adds the 1 back.
	  if (qop<1 || qop>9) throw new IllegalArgumentException("SNC QOP out of range (1-9):"+qop);

     // qop is stored zero-based instead of 1-9.
		ocv.setValue(SNC_QOP, Integer.toString(qop-1), false, true);
	}

	public int getSNCQOP()
	{
	  int v = ocv.getInt(SNC_QOP);
	  // -1 is passed through unshifted so that an unset value is not reported as qop 0.
	  if (v==-1) return -1;
	  return v+1;
	}

	/**
	 * The number of checks that an UC Job should perform with a delay of one minute in order to
	 * find out whether a BI job is still running, only valid if &quot;Monitor BI jobs
   * until end of job&quot; is set to &quot;Repeat checks&quot;.
	 *
	 * @param repeats an integer from 0 to 999.
	 */
	public void setBIRepeatChecks(int repeats)
	{
	  // The count is stored whatever the extended monitoring mode is. There is no cross-check
	  // against getBIExtendedMonitoring.
	  if (repeats<0 || repeats>999) throw new IllegalArgumentException("BI repeat checks out of range (0-999):"+repeats);
		ocv.setValue(BI_REPEAT, Integer.toString(repeats), false, true);
	}

	public int getBIRepeatChecks()
	{
	  return ocv.getInt(BI_REPEAT);
	}

	public void setBIExtendedMonitoring(BIExtendedMonitoring biExtendedMonitoring)
	{
      // A null argument throws NullPointerException here, before anything is written.
      ocv.setValue(BI_MAX_RUNTIME, Integer.toString(biExtendedMonitoring.getValue()), false, true);
	}

  /**
   * No range check is made, so any int, including a negative one, is stored as given.
   */
  public void setBIRepeatDataRequestChecks(int repeats)
  {
      ocv.setValue(BI_ISREQUEST_GETSTATUS, Integer.toString(repeats), false, true);
  }

	public BIExtendedMonitoring getBIExtendedMonitoring()
	{
      int v = ocv.getInt(BI_MAX_RUNTIME);
      // Checked first so that an unset value reads as NO, the same as an explicit 0.
      if (v==-1) return BIExtendedMonitoring.NO;
      if (v==BIExtendedMonitoring.REPEAT_CHECK.getValue())               return BIExtendedMonitoring.REPEAT_CHECK;
      if (v==BIExtendedMonitoring.UNTIL_MAX_RUNTIME.getValue()) return BIExtendedMonitoring.UNTIL_MAX_RUNTIME;
      return BIExtendedMonitoring.NO;
	}

	/**
	 * If true, BI process chains will be run in parallel.
	 *
	 * @return Whether BI process chains should be run in parallel.
	 */
	public boolean isBIChainsParallel()
	{
	  return ocv.getInt(BI_CHAINS_PARALLEL) > 0;
	}

	/**
	 * Specifies the level of auditing that the SAP system and UC4 should perform. Each level
	 * includes the auditing of the level that follows it.
	 * <pre>
	 * 0 - No auditing
	 * 1 - Auditing of start and exit
	 * 2 - Auditing of start
	 * 3 - Auditing of start and exit of external system call
	 * </pre>
	 *
	 * @param level Range 0-3.
	 */
	public void setXBPAuditlevel(int level)
	{
	  // Example: level 2 is stored as "2". Unlike QOP and IPak change, this value is not shifted.
	  if (level<0 || level>3) throw new IllegalArgumentException("Auditlevel out of range (0-3):"+level);
	  ocv.setValue(AUDITLEVEL, Integer.toString(level), false, true);
	}

	/**
	 * The user exit BWMC_UC4_SYSMAP , which contains internal and external variant names, can
	 * be inserted or deleted, only valid when using BW Process Chain jobs and XBP version 2.00.
	 *
	 * <pre>
	 * 1 - Interval 30sec to 5mins  Interval 10sec
	 * 2 - Interval 30sec to 5mins  Interval 60sec
	 * 3 - Interval 1min to 5mins   Interval 30sec
	 * 4 - Interval 1min to 5mins   Interval 60sec
	 * </pre>
	 *
	 * @param level Range 1-4.
	 */
	public void setIPakChange(int level)
	{
	  // Example: level 1 is stored as "0" and level 4 as "3".
	  if (level<1 || level>4) throw new IllegalArgumentException("IPakChange out of range (1-4):"+level);

    //Value is stored "zero-based" instead of 1-4.
	  ocv.setValue(BI_IPAK_CHANGE, Integer.toString(level-1), false, true);
	}

	/**
	 * Returns the IPak change setting.
	 *
	 * @return the IPak change setting, 1-4, or -1 if not set
	 * @see #setIPakChange
	 */
	public int getIPakChange()
	{
	  int v = ocv.getInt(BI_IPAK_CHANGE);
    if (v==-1) return -1;

    //Value is stored "zero-based" instead of 1-4.
	  return v + 1;
	}

  public void setXALVersion(XALVersion xalVersion)
  {
      // Reads the enum field directly, which is the same as getValue(). A null argument throws
      // NullPointerException.
      ocv.setValue(XAL_VERSION, xalVersion.value, false, true);
  }

  public void setXALSystemLog(boolean xalSystemLog)
  {
      ocv.setValue(XAL_SYSLOG, xalSystemLog ? "1": "0", false, true);
  }

  public void setXALMonitor(String xalMonitor)
  {
      ocv.setValue(XAL_MONITOR, xalMonitor, false, true);
  }

  public String getXALMonitor()
  {
      return ocv.get(XAL_MONITOR);
  }

  public void setXALMonitorSet(String xalMonitorSet)
  {
      ocv.setValue(XAL_MONITORSET, xalMonitorSet, false, true);
  }

  public String getXALMonitorSet()
  {
      return ocv.get(XAL_MONITORSET);
  }

  public void setXALMonitorShortName(String xalMonitorShortName)
  {
      ocv.setValue(XAL_SHORTNAME, xalMonitorShortName, false, true);
  }

  public String getXALMonitorShortName()
  {
      return ocv.get(XAL_SHORTNAME);
  }

	public boolean isXALSystemLog()
	{
	  // Only a stored 1 counts as true. An unset value or any other number reads as false.
	  return ocv.getInt(XAL_SYSLOG) == 1;
	}

	/**
	 * Returns the XAL version.
	 *
	 * @return The XAL version.
	 */
	public XALVersion getXALVersion()
	{
	  String v = ocv.get(XAL_VERSION);
	  
	  // An unset value and an unrecognised value both come back as DEFAULT.
	  if (v == null)
	    return XALVersion.DEFAULT;
	  else if (v.equals(XALVersion.XAL1.value))
      return XALVersion.XAL1;
	  else
      return XALVersion.DEFAULT;
	}

	/**
	 * Returns the level of auditing that the SAP system and UC4/400 should perform.
	 *
	 * @return The level of auditing (range 0-3).
	 */
	public int getXBPAuditlevel()
	{
	  // Returned as read. No range check is applied on the way out.
	  return ocv.getInt(AUDITLEVEL);
	}


  /**
   * Specifies whether the JOBCAT documentation should include the status of every step or only
   * the completion status of the job. Set SAP system profile parameter to "abap/syslog_external=3"
   * to prevent R3Trans from getting stuck under certain circumstances.
   *
   * @return whether the JOBCAT documentation should include the status of every step
   */
  public boolean isCollapseSteps()
  {
    return ocv.getInt(COLLAPSE_STEPS) == 1;
  }

  /**
   * Specifies whether the JOBCAT documentation should include the status of every step or only
   * the completion status of the job. Set SAP system profile parameter to "abap/syslog_external=3"
   * to prevent R3Trans from getting stuck under certain circumstances.
   *
   * @param collapseSteps whether the JOBCAT documentation should include the status of every step
   */
  public void setCollapseSteps(boolean collapseSteps)
  {
    ocv.setValue(COLLAPSE_STEPS, collapseSteps ? "1" : "0", false, true);
  }

  /**
   * If selected, permits the interactions between the SAP system and UC4/400. This option has no
   * effect on asynchronous RFC calls.
   *
   * @return whether the interactions between the SAP system and UC4/400 should be permitted
   */
  public boolean isAllowUc4Interface()
  {
    return ocv.getInt(ALLOW_UC4_INTERFACE) == 1;
  }

  /**
   * If selected, permits the interactions between the SAP system and UC4/400. This option has no
   * effect on asynchronous RFC calls.
   */
  public void setAllowUc4Interface(boolean b)
  {
    ocv.setValue(ALLOW_UC4_INTERFACE, b ? "1" : "0", false, true);
  }

  /**
   * Returns the XBP version that the SAP system and UC4/400 should use.
   *
   * @return the XBP Version
   * @see #setXBPVersion(XBPVersion)
   */
  public XBPVersion getXBPVersion()
  {
    String v = ocv.get(XBP_VERSION);
    
    if (v == null)
      return XBPVersion.DEFAULT;
    else if (v.equals(XBPVersion.XBP2.getValue()))
      return XBPVersion.XBP2;
    else if (v.equals(XBPVersion.XBP3.getValue()))
      return XBPVersion.XBP3;
    else
      return XBPVersion.DEFAULT;
  }
  
	/**
	 * Set the XBP Version that the SAP system and UC4/400 should use.
	 *
	 * @param xbpVersion The version.
	 */
	public void setXBPVersion(XBPVersion xbpVersion)
	{
    ocv.setValue(XBP_VERSION, xbpVersion.value, false, true);
	}

	/**
	 * Sets the user name that UC4/400 uses to log on to the APP server.
	 *
	 * @param user The username for the application server.
	 */
	public void setUser(String user)
	{
		ocv.setValue(USER, user, false, true);
	}

	/**
	 * Returns the user name that UC4/400 uses to log on to the APP server.
	 *
	 * @return The username for the application server.
	 */
	public String getUser()
	{
	  return ocv.get(USER);
	}

	/**
	 * Sets the client name for the APP server.
	 *
	 * @param client The client id, up to 3 digits.
	 */
	public void setClient(int client)
	{
	  if (client<0 || client>999) throw new IllegalArgumentException("Client out of range (0-999):"+client);

     // The client is left-padded to three digits: 7 becomes "007" and 42 becomes "042". getClient
     // parses it back to an int, so the leading zeros are not returned.
     StringBuilder sb = new StringBuilder(Integer.toString(client));

     while (sb.length()<3)
     {
        sb.insert(0, '0');
     }

    ocv.setValue(CLIENT, sb.toString(), false, true);
	}

	/**
	 * Returns the client name for the APP server.
	 *
	 * @return The client id.
	 */
	public int getClient()
	{
	  return ocv.getInt(CLIENT);
	}

   /**
    * Sets the name of the language in which texts in the SAPGUI are displayed.
    *
    * @param language The language to use for SAPGUI Texts, up to 2 characters.
    */
   public void setLanguage(String language)
   {
     // Only the length is checked. A null language throws NullPointerException here.
     if (language.length()>2) throw new IllegalArgumentException("Language too long (2):"+language);
     ocv.setValue(LANG, language, false, true);
   }

   /**
    * Returns the name of the language in which texts in the SAPGUI are displayed.
    *
    * @return The language to use for SAPGUI Texts, up to 2 characters.
    */
   public String getLanguage()
   {
     return ocv.get(LANG);
   }

   /**
    * Set the password for the Action Timer and Application Server login.
    *
    * @param password The password for the action timer, up to 32 characters.
    */
   public void setPassword(String password)
   {
      // The message reports only the length, so the password text never appears in the exception.
      // This is the only setting written with true as the third argument.
      if (password.length()>32) throw new IllegalArgumentException("Password too long (32):"+password.length());
     ocv.setValue(PASS, password, true, true);
   }

	/**
	 * Gets the maximum number of unique RFC connections that a trigger connection can have.
	 *
	 * @return maximum number of unique RFC connections (range: 0-99)
	 */
	public int getMaxConnectionCount()
	{
	  return ocv.getInt(MAX_CONC);
	}

	/**
	 * Sets the maximum number of unique RFC connections that a trigger connection can have.
	 *
	 * @param maxConnectionCount maximum number of unique RFC connections (range: 0-99)
	 */
	public void setMaxConnectionCount(int maxConnectionCount)
	{
	  if (maxConnectionCount<0 || maxConnectionCount>99) throw new IllegalArgumentException("Max. RFC connection count out of range (0-99):"+maxConnectionCount);
      ocv.setValue(MAX_CONC, Integer.toString(maxConnectionCount), false, true);
	}

   /**
    * Establish a direct SAP Connection with the specified parameters.
    *
    * @param asHost The name of the application server host, up to 255 characters.
    * @param sysnr The two-digit number of the SAP system installation.
    * @param sid The three-character SAP system ID.
    * @param router The saprouter connection data.
    */
   public void setDirectConnection(String asHost, int sysnr, String sid, String router)
   {
     // A null asHost or sid throws NullPointerException. A null router is accepted and stored as
     // an empty string, so the stored router is never null.
     if (asHost.length()>255) throw new IllegalArgumentException("ashost too long (255):"+asHost);
     if (sysnr<0 || sysnr>99) throw new IllegalArgumentException("System number out of range (0-99):"+sysnr);
     if (sid.length()!=3) throw new IllegalArgumentException("SID must be three characters:"+sid.length());
     if (router==null) router="";

     // The flag is switched before the fields are written, so getSID and getSAPRouter then read
     // the direct-connection fields. The load-balancing fields are left as they were, not cleared.
     setUseLoadBalancing(false);
     String sysnrstr = Integer.toString(sysnr);
     // The system number is always stored as two digits, for example 5 becomes "05".
     if (sysnrstr.length()<2) sysnrstr="0"+sysnrstr;

     ocv.setValue(ASHOST, asHost, false, true);
     ocv.setValue(SYSNR, sysnrstr, false, true);
     ocv.setValue(SID2, sid, false, true);
     ocv.setValue(SAP_ROUTER2, router, false, true);
   }
   
   /**
    * @return application server host name of the direct connection.
    */
   public String getAsHost()
   {
     return ocv.get(ASHOST);
   }
   
   /**
    * @return SAP system number of the direct connection.
    */
   public int getSystemNumber()
   {
     return ocv.getInt(SYSNR);
   }

   /**
    * @return three-character SAP system ID from SAP ID or Load Balancing SAP ID,
    * depending on connection type.
    * @see {@link #isUseLoadBalancing()} for selected connection type.
    */
   public String getSID()
   {
     // Which of the two SID fields is returned depends on the flag at call time. The other mode's
     // field may still hold an older value.
     return isUseLoadBalancing() ? ocv.get(SID1) : ocv.get(SID2);
   }
   
   /**
    * @return SAP Router string depending on AS Host definition or Load Balancing
    * Host definition.
    * @see {@link #isUseLoadBalancing()} for selected connection type.
    */
   public String getSAPRouter()
   {
     // Same rule as getSID: the router field of the current mode is returned, and the other one
     // keeps whatever it last held.
     return isUseLoadBalancing() ? ocv.get(SAP_ROUTER1) : ocv.get(SAP_ROUTER2);
   }

   /**
    * Establish a Load Balancing SAP Connection with the specified parameters.
    *
    * @param id The three-character SAP system ID.
    * @param lbHost The name of the message server for load balancing.
    * @param lbGroup The name of the logon group for load balancing.
    * @param router The saprouter connection data.
    */
   public void setLoadBalancedConnection(String id, String lbHost, String lbGroup, String router)
   {
     // Empty host and group are rejected before the SID is checked. A null lbHost, lbGroup or id
     // throws NullPointerException.
     if (lbHost.length()==0) throw new IllegalArgumentException("Message server is required");
     if (lbGroup.length()==0) throw new IllegalArgumentException("Group is required");
     if (id.length()!=3) throw new IllegalArgumentException("SID must be three characters:"+id.length());
     if (router==null) router="";

     // The flag is switched first, so getSID and getSAPRouter read the load-balancing fields. The
     // direct-connection fields are left untouched.
     setUseLoadBalancing(true);
     ocv.setValue(GROUP, lbGroup, false, true);
     ocv.setValue(LB_HOST, lbHost, false, true);
     ocv.setValue(SID1, id, false, true);
     ocv.setValue(SAP_ROUTER1, router, false, true);
   }

   /**
    * Private, so the flag only changes together with the fields of the matching connection type.
    */
   private void setUseLoadBalancing(boolean useLoadBalancing)
   {
     ocv.setValue(USE_LB, useLoadBalancing ? "1" : "0" , false, true);
   }

   public boolean isUseLoadBalancing()
   {
     return ocv.getInt(USE_LB)==1;
   }

  protected void store(XMLDocument doc, Element connection, ConnectionAttributes attr, String name)
  {
    // create the connection element...

    Element connSAP = doc.createElement("CONN_R3_RFC");
    // Each call appends a new CONN_R3_RFC element. An existing one under the same parent is not
    // replaced.
    connection.appendChild(connSAP);

    // panel element holding the RFC settings

    Element panel = doc.createElement("RFCPANEL");
    // The settings go inside RFCPANEL, one level below CONN_R3_RFC.
    connSAP.appendChild(panel);

    ocv.save(doc, panel, attr, name);
  }
}
