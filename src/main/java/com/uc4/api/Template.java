/*
 * Describes an object template by four strings (an id number, a description, a name and a type),
 * built either from an XML element's attributes or by the private constructor for the shared
 * constants declared at the bottom. getTemplateFor maps a type name to one of those constants
 * through a chain of exact, case-sensitive comparisons, and returns null when none matches.
 * Identity rests on id, name and type together: equals compares those three, and hashCode parses
 * the id as an integer. isUser and isTimezone classify a template by its id alone.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public class Template {
	
	/**
	 * Numeric id held as text; hashCode parses it, so a value that is not a decimal int makes
	 * hashCode throw NumberFormatException.
	 */
	private String idnr;
	private String description;
	/**
	 * Dotted name such as CALL.STANDARD; it is what toString returns and one of the three fields
	 * equals compares.
	 */
	private String templateName;
	/**
	 * Base type shared by variants, e.g. EVNT.FILE and EVNT.TIME both carry EVNT.
	 */
	private String type;
	
	/**
	 * Reads the attributes id, v0, v1 and v2 of a row element; under DOM an absent attribute
	 * yields an empty string rather than null, so equals can call equals on each field.
	 */
	public Template(Element element) {
		this.idnr = element.getAttribute("id");
		this.description = element.getAttribute("v1");
		this.templateName  = element.getAttribute("v0");
		this.type = element.getAttribute("v2");
	}

	/**
	 * Used only by the static constants below; values are stored as given.
	 */
	private Template(String idnr, String description, String templateName, String type) {
		this.idnr = idnr;
		this.description = description;
		this.templateName = templateName;
		this.type = type;
	}


	public String getDescription() {
		return description;
	}

	public String getIdnr() {
		return idnr;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getType() {
		return type;
	}
	
	/**
	 * Equal when name, type and id all match; the description is ignored. CALL and CALL_STANDARD
	 * share id 509 and type CALL but differ in name, so they are unequal yet hash alike, which the
	 * equals/hashCode contract permits.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Template)) return false;
		final Template template2 = (Template) obj;
		if (!template2.getTemplateName().equals(getTemplateName())) return false;
		if (!template2.getType().equals(getType())) return false;
		if (!template2.getIdnr().equals(getIdnr())) return false;
		return true;
	}
	
	/**
	 * Classifies by id only, so any template whose id equals USER's (831) counts, whatever its
	 * name or type.
	 */
	public boolean isUser() {
		return (idnr.equals(USER.getIdnr()));
	}
	
	/**
	 * The seven ids are those of the constants TZ and TZ_CET through TZ_SYD below; a template read
	 * from XML counts as a time zone when its id matches one of them.
	 */
	public boolean isTimezone() {
		if (idnr.equals("830"))  return true;
		if (idnr.equals("143"))  return true;
		if (idnr.equals("145"))  return true;
		if (idnr.equals("146"))  return true;
		if (idnr.equals("144"))  return true;
		if (idnr.equals("147"))  return true;
		if (idnr.equals("148"))  return true;
		return false;
	}
	
	/**
	 * Uses the id number itself as the hash, which stays consistent with equals because equal
	 * templates have equal ids; e.g. JOBP hashes to 517.
	 */
	public int hashCode() {
		return Integer.parseInt(idnr);
	}
	
	/**
	 * Returns only the template name, e.g. JOBS.UNIX, not the id or type.
	 */
	public String toString() {
		return templateName;
	}
	
	/**
	 * Case-sensitive lookup; a lowercase key or a key with no branch (EVNT_DB, CALL_STANDARD and
	 * others) returns null, and a null argument throws NullPointerException at the first equals
	 * call.
	 */
	public static Template getTemplateFor(String uc4TypeName) {
		if (uc4TypeName.equals("CALE")) return CALE;
		if (uc4TypeName.equals("CALL")) return CALL;
		if (uc4TypeName.equals("CODE")) return CODE;
		if (uc4TypeName.equals("CPIT")) return CPIT;
		if (uc4TypeName.equals("DOCU")) return DOCU;
		if (uc4TypeName.equals("EVNT_CONS")) return EVNT_CONS;
		if (uc4TypeName.equals("EVNT_FILE")) return EVNT_FILE;
		if (uc4TypeName.equals("EVNT_TIME")) return EVNT_TIME;
		if (uc4TypeName.equals("HOSTG")) return HOSTG;
		if (uc4TypeName.equals("JOBF")) return JOBF;
		if (uc4TypeName.equals("JOBG")) return JOBG;
		if (uc4TypeName.equals("JOBI")) return JOBI;
		if (uc4TypeName.equals("JOBP")) return JOBP;
		// A few keys differ from the constant they return: JOBQ_PS gives JOBQ_PS_PROCESSREQUEST
		// and JOBQ_R3 gives JOBQ_R3_ALL_JOBS.
		if (uc4TypeName.equals("JOBQ_PS")) return JOBQ_PS_PROCESSREQUEST;
		if (uc4TypeName.equals("JOBQ_R3")) return JOBQ_R3_ALL_JOBS;
		if (uc4TypeName.equals("JOBS_BS2000")) return JOBS_BS2000;
		if (uc4TypeName.equals("JOBS_GCOS8")) return JOBS_GCOS8;
		if (uc4TypeName.equals("JOBS_JMX")) return JOBS_JMX;
		if (uc4TypeName.equals("JOBS_MPE")) return JOBS_MPE;
		if (uc4TypeName.equals("JOBS_NSK")) return JOBS_NSK;
		if (uc4TypeName.equals("JOBS_OA")) return JOBS_OA;
		// JOBS_MVS returns JOBS_OS390, whose name is JOBS.OS/390.
		if (uc4TypeName.equals("JOBS_MVS")) return JOBS_OS390;
		if (uc4TypeName.equals("JOBS_OS400")) return JOBS_OS400;
		if (uc4TypeName.equals("JOBS_PS")) return JOBS_PS;
		// The key JOBS_R3 returns JOBS_SAP_ABAP (id 1031), not the constant JOBS_R3 (id 522).
		if (uc4TypeName.equals("JOBS_R3")) return JOBS_SAP_ABAP;
		if (uc4TypeName.equals("JOBS_SIEBEL")) return JOBS_SIEBEL;		 		 		 
		if (uc4TypeName.equals("JOBS_SQL")) return JOBS_SQL;
		if (uc4TypeName.equals("JOBS_UNIX")) return JOBS_UNIX;
		if (uc4TypeName.equals("JOBS_VMS")) return JOBS_VMS;
		// JOBS_WINDOWS returns JOBS_WIN, named JOBS.WIN.
		if (uc4TypeName.equals("JOBS_WINDOWS")) return JOBS_WIN;
		if (uc4TypeName.equals("JSCH")) return JSCH;
		if (uc4TypeName.equals("LOGIN")) return LOGIN;
		if (uc4TypeName.equals("SCRI")) return SCRI;
		if (uc4TypeName.equals("SYNC")) return SYNC;
		if (uc4TypeName.equals("TZ")) return TZ;
		if (uc4TypeName.equals("USER")) return USER;
		if (uc4TypeName.equals("USRG")) return USRG;
		if (uc4TypeName.equals("VARA")) return VARA;
		if (uc4TypeName.equals("FOLD")) return FOLD;
		if (uc4TypeName.equals("QUEUE")) return QUEUE;

		return null;
	}
	

	/**
	 * Arguments run id, description, name, type. These static finals are set when the class
	 * initializes, before isUser or getTemplateFor can run, and both of those read them.
	 */
	public static final Template CALE = new Template("527","Calendar","CALE", "CALE");
	public static final Template CALL = new Template("509","Notification","CALL", "CALL");
	public static final Template CALL_STANDARD = new Template("509","Notification","CALL.STANDARD", "CALL");
	public static final Template CONN_SAP = new Template("2077","Connection","CONN.R3", "CONN");
	public static final Template CALL_ALARM = new Template("1012","Notification","CALL.ALARM", "CALL");
	public static final Template CODE = new Template("510","CodeTable","CODE", "CODE");
	public static final Template CPIT = new Template("511","Cockpit","CPIT", "CPIT");
	public static final Template DOCU = new Template("512","Documentation","DOCU", "DOCU");
	public static final Template EVNT_CONS = new Template("733","Event","EVNT.CONS", "EVNT");
	public static final Template EVNT_FILE = new Template("731","Event","EVNT.FILE", "EVNT");
	public static final Template EVNT_TIME = new Template("513","Event","EVNT.TIME", "EVNT");
	public static final Template EVNT_DB = new Template("929","Event","EVNT.DB", "EVNT");
	public static final Template FILTER_OUTPUT = new Template("2119","Filter","FILTER.OUTPUT", "FILTER");
	public static final Template FOLD = new Template("544","Folder","FOLD", "FOLD");
	public static final Template HSTA = new Template("185","Agent/Client Assignment","HSTA", "HSTA");
	public static final Template JOBF = new Template("514","FileTransfer","JOBF", "JOBF");
	public static final Template JOBG = new Template("515","Group","JOBG", "JOBG");
	public static final Template JOBI = new Template("516","Include","JOBI", "JOBI");
	public static final Template JOBP = new Template("517","JobPlan","JOBP", "JOBP");	
	public static final Template JOBQ_PS_PROCESSREQUEST = new Template("851","QueueManager","JOBQ.PS.PROCESSREQUEST", "JOBQ");
	public static final Template JOBQ_R3_ALL_JOBS = new Template("850","QueueManager","JOBQ.R3.ALLJOBS", "JOBQ");
	public static final Template JOBQ_R3_INTERCEPTED_JOBS = new Template("1020","QueueManager","JOBQ.R3.INTERCEPTED.JOBS", "JOBQ");
	public static final Template JOBQ_R3_JAVA_JOBS = new Template("852","QueueManager","JOBQ.R3.JAVAJOBS", "JOBQ");	
	public static final Template JOBS_BS2000 = new Template("518","Job","JOBS.BS2000", "JOBS");
	public static final Template JOBS_GCOS8 = new Template("945","Job","JOBS.GCOS8", "JOBS");
	public static final Template JOBS_JMX = new Template("951","Job", "JOBS.JMX", "JOBS");
	public static final Template JOBS_MPE = new Template("533","Job","JOBS.MPE", "JOBS");
	public static final Template JOBS_NSK = new Template("519","Job","JOBS.NSK", "JOBS");
	public static final Template JOBS_OA = new Template("134","Job","JOBS.OA", "JOBS");
	public static final Template JOBS_OS390 = new Template("520","Job","JOBS.OS/390", "JOBS");
	public static final Template JOBS_OS400 = new Template("521","Job","JOBS.OS/400", "JOBS");
	public static final Template JOBS_PS = new Template("534","Job","JOBS.PS", "JOBS");
	public static final Template JOBS_R3 = new Template("522","Job","JOBS.R3", "JOBS");
	public static final Template JOBS_SAP_ABAP = new Template("1031","Job","JOBS.SAP_ABAP", "JOBS");
	public static final Template JOBS_SAP_JAVA = new Template("1033","Job","JOBS.SAP_JAVA", "JOBS");
	public static final Template JOBS_SAP_PI = new Template("1032","Job","JOBS.SAP_PI", "JOBS");
	public static final Template JOBS_SIEBEL = new Template("948","Job","JOBS.SIEBEL", "JOBS");
	public static final Template JOBS_SQL = new Template("1022","Job","JOBS.SQL", "JOBS");
	public static final Template JOBS_UNIX = new Template("523","Job","JOBS.UNIX", "JOBS");
	public static final Template JOBS_VMS = new Template("524","Job","JOBS.VMS", "JOBS");
	public static final Template JOBS_WIN = new Template("525","Job","JOBS.WIN", "JOBS");
	public static final Template JSCH = new Template("526","Schedule","JSCH", "JSCH");
	public static final Template LOGIN = new Template("829","Login","LOGIN", "LOGIN");
	public static final Template SCRI = new Template("529","Script","SCRI", "SCRI");
	public static final Template SYNC = new Template("530","Sync","SYNC", "SYNC");
	public static final Template TZ = new Template("830","TimeZone","TZ", "TZ");
	public static final Template TZ_CET = new Template("143","TimeZone","TZ.CET", "TZ");	
	public static final Template TZ_CST = new Template("145","TimeZone","TZ.CST", "TZ");
	public static final Template TZ_EST = new Template("146","TimeZone","TZ.EST", "TZ");
	public static final Template TZ_GMT = new Template("144","TimeZone","TZ.GMT", "TZ");
	public static final Template TZ_PST = new Template("147","TimeZone","TZ.PST","TZ");
	public static final Template TZ_SYD = new Template("148","TimeZone","TZ.SYD", "TZ");
	public static final Template USER = new Template("831","User","USER", "USER");
	public static final Template USRG = new Template("796","User group","USRG", "USRG");
	public static final Template VARA = new Template("531","Variable","VARA", "VARA");
	public static final Template HOSTG = new Template("832","AgentGroup","HOSTG", "HOSTG");
	public static final Template XSL = new Template("2109","StyleSheet","XSL", "XSL");
	public static final Template QUEUE = new Template("2150","Queue","QUEUE","QUEUE");
	public static final Template CONN_DB = new Template("1034","Connection","CONN.DB", "CONN");
	public static final Template PROMPT_SET = new Template("1035","Prompt Set","PRPT", "PRPT");
	
	/**
	 * All variable subtypes carry type VARA, so a check on getType groups them with VARA, while
	 * equals still separates them by id and name.
	 */
	public static final Template VARA_FILELIST = new Template("2209","Template for Filelist Variable","VARA.FILELIST", "VARA");
	public static final Template VARA_MULTI = new Template("2210","Template for Multi Variable","VARA.MULTI", "VARA");
	public static final Template VARA_SQL = new Template("2207","Template for SQL Variable","VARA.SQL", "VARA");
	public static final Template VARA_SQLI = new Template("2208","Template for internal SQL Variable","VARA.SQLI", "VARA");
	public static final Template VARA_SEC_SQL = new Template("2252","Template for secure SQL Variable","VARA.SEC_SQL", "VARA");
	public static final Template VARA_SEC_SQLI = new Template("2253","Template for secure internal SQL Variable","VARA.SEC_SQLI", "VARA");
	public static final Template VARA_BACKEND = new Template("2227","Template for Backend Variable","VARA.BACKEND", "VARA");

	/**
	 * Both carry type JOBP but have ids of their own, distinct from JOBP's 517.
	 */
	public static final Template JOBP_IF = new Template("499","Template for IF","JOBP.IF", "JOBP");
	public static final Template JOBP_FOREACH = new Template("498","Template for FOR EACH","JOBP.FOREACH", "JOBP");
		 
}
