package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** QueueManagerAttributes is a helper class related to {@link QueueManager} */
public class QueueManagerAttributes {
	private UC4ObjectName queue;
	/**
	 * Set only from the XML. It decides whether setStartJobs may turn starting on.
	 */
	private final String hostType;
	private String intAccount;
	private int priority;
	private int maxParallel;
	private int consumption;
	private UC4TimezoneName timezone;
	private UC4HostName hostDst;
	private boolean generateAtRuntime;
	private boolean startJobs;
	private boolean autoTermination;
	private boolean flatFiltering;
	private boolean reportsToDB;
	private boolean dirty;
	
	/**
	 * setHostName, setIntAccount and setTimezone each mark the object dirty, which is why dirty is
	 * reset at the end.
	 */
	protected QueueManagerAttributes(XMLDocument Attr_JobQ) {
		Element attrJobQNode = (Element)Attr_JobQ.getElementsByTagName("ATTR_JOBQ").item(0);

		queue         = new UC4ObjectName(Attr_JobQ.getNodeValue(attrJobQNode, "Queue"));
		hostType      = Attr_JobQ.getNodeValue(attrJobQNode,"HostAttrType");
		// HostDst holds two |-separated parts and only the second is the host, e.g. "X|HOST1"
		// gives HOST1.
		setHostName(Attr_JobQ.getNodeValue(attrJobQNode,"HostDst"));
		setIntAccount(Attr_JobQ.getNodeValue(attrJobQNode,"IntAccount"));
		priority      = Attr_JobQ.getNodeValueInt(attrJobQNode, "UC4Priority");                   //UC4Priority
		generateAtRuntime = Attr_JobQ.getBooleanValue(attrJobQNode, "ActAtRun");             //ActAtRun 
		maxParallel   = Attr_JobQ.getNodeValueInt(attrJobQNode,"MaxParallel");                          //MaxParallel
		consumption   = Attr_JobQ.getNodeValueInt(attrJobQNode,"Consumption");                          //Consumption
		setTimezone( new UC4TimezoneName(Attr_JobQ.getNodeValue(attrJobQNode, "TZ")) );              //TZ
		startJobs     = Attr_JobQ.getBooleanValue(attrJobQNode, "StartJobs");                 //StartJobs 
		autoTermination = Attr_JobQ.getBooleanValue(attrJobQNode, "AutoTerm");                 //AutoTerm
		flatFiltering   = Attr_JobQ.getBooleanValue(attrJobQNode, "ReplChildren0");         //ReplChildren0
		reportsToDB     = Attr_JobQ.getBooleanValue(attrJobQNode, "Output");                         //Output 
		dirty=false;
	}
	
	
	private void setHostName(String nodeVal) {
		StringTokenizer tokenizer = new StringTokenizer(nodeVal,"|");
		// Skip first token
		tokenizer.nextToken();
		// Second token is value
		String theHost = tokenizer.nextToken();
		// If UC4HostName.isEmpty is true for the parsed part, setHost throws and loading fails.
		setHost(new UC4HostName(theHost));
	}


	protected void store(XMLDocument Attr_JobQ, Element parent) {
		// Nothing is written unless a setter that marks dirty ran after loading.
		if (!dirty) return;

		Element attrJobQNode = Attr_JobQ.createElement("ATTR_JOBQ");
		parent.appendChild(attrJobQNode);
		
		Attr_JobQ.appendTextChild(attrJobQNode,"Queue", queue.getName());
		Attr_JobQ.appendTextChild(attrJobQNode,"HostDst", hostDst.getName());
		Attr_JobQ.appendTextChild(attrJobQNode,"HostAttrType", hostType );
		Attr_JobQ.appendTextChild(attrJobQNode,"MaxParallel", maxParallel); //MaxParallel
		Attr_JobQ.appendTextChild(attrJobQNode,"IntAccount", intAccount);
		Attr_JobQ.appendTextChild(attrJobQNode,"StartJobs", startJobs);//StartJobs 
		Attr_JobQ.appendTextChild(attrJobQNode,"AutoTerm", autoTermination);  //AutoTerm
		// ReplChildren0 and ReplChildren2 are always opposite and ReplChildren1 is always 0, so
		// exactly one of the two carries the flat-filtering choice.
		Attr_JobQ.appendTextChild(attrJobQNode,"ReplChildren0", flatFiltering);  //ReplChildren0
		Attr_JobQ.appendTextChild(attrJobQNode,"ReplChildren1", 0);                      //ReplChildren1 
		Attr_JobQ.appendTextChild(attrJobQNode,"ReplChildren2", !flatFiltering);           //ReplChildren2 
		Attr_JobQ.appendTextChild(attrJobQNode,"UC4Priority", Integer.toString(priority));  //UC4Priority 
		Attr_JobQ.appendTextChild(attrJobQNode,"ActAtRun", generateAtRuntime );      //ActAtRun 
		Attr_JobQ.appendTextChild(attrJobQNode,"TZ", timezone.getName()); //TZ
		Attr_JobQ.appendTextChild(attrJobQNode,"Consumption", consumption );                             //Consumption
		Attr_JobQ.appendTextChild(attrJobQNode,"Output", reportsToDB );   //Output
	}
	
	public UC4ObjectName getQueue() {
		return queue;
	}
	
	public void setQueue(UC4ObjectName queue) {
		if (queue==null) throw new IllegalArgumentException("Parameter queue cannot be null");
		this.queue = queue;
		dirty = true;
	}
	
	/**
	 * @return Whether generated reports are written to DB or not. */
	public boolean isReportsToDB() {
		return reportsToDB;
	}
	
	/**
	 * @param reportsToDB Whether generated reports are written to DB or not. */
	public void setReportsToDB(boolean reportsToDB) {
		this.reportsToDB = reportsToDB;
		dirty=true;
	}

	/**
	 * @return The current state of the flat-filtering field.
	 * @see #setFlatFiltering(boolean)  
	 * */
	public boolean isFlatFiltering() {
		return flatFiltering;
	}
	
	/**
	 * Enables or disables the flat-filtering mode.
	 * @param flatFiltering If true, enable the flat-filtering. If false, disable flat-filtering. */
	public void setFlatFiltering(boolean flatFiltering) {
		this.flatFiltering = flatFiltering;
		dirty=true;
	}

	/**
	 * @return The current state of the Auto-termination flag. */
	public boolean isAutoTermination() {
		return autoTermination;
	}
	
	/**
	 * Enables or disables Auto-Termination.
	 * @param autoTermination If true, enable Auto-Termination. If false, disable it. */
	public void setAutoTermination(boolean autoTermination) {
		this.autoTermination = autoTermination;
		dirty=true;
	}

	/**
	 * @return Whether jobs will be started or just monitored. */
	public boolean isStartJobs() {
		return startJobs;
	}
	
	/**
	 * @param startJobs  Whether jobs will be started or just monitored. Peoplesoft Jobs can
	 * only be monitored. */
	public void setStartJobs(boolean startJobs) {
		// The "PS" comparison is exact and case-sensitive. A startJobs value loaded from XML is
		// kept as it is.
		if (startJobs && hostType.equals("PS")) throw new IllegalArgumentException("PeopleSoft Jobs can only be monitored.");
		this.startJobs = startJobs;
		dirty=true;
	}

	/**
	 * @return The generate-at-runtime flag of the Queue. */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}
	
	/**
	 * @param generateAtRuntime The generate-at-runtime flag of the Queue. */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty=true;
	}
	
	/**
	 * @return The host of the Queue. */
	public UC4HostName getHost() {
		return hostDst;
	}

	/**
	 * @param host The host for the Queue. */
	public void setHost(UC4HostName host) {
		if (host.isEmpty()) throw new IllegalArgumentException("Host name must be provided");
		this.hostDst = host;
		dirty=true;
	}
	
	/**
	 * @return The internal account for the Queue. */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * @return The consumption value for the Queue. */
	public int getConsumption() {
		return consumption;
	}

	public void setConsumption(int consumption) {
		if (consumption<0 || consumption>100000) throw new IllegalArgumentException("Consumption out of range (0-100000):" + consumption);
		this.consumption = consumption;
		dirty=true;
	}
	
	/**
	 * @param intAccount The internal account for the Queue. */
	public void setIntAccount(String intAccount) {
		// At most 16 characters. A null account throws NullPointerException.
		if (intAccount.length() > 16) throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		this.intAccount = intAccount;
		dirty=true;
	}
	
	/**
	 * @return The priority of the Queue. */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority The priority of the Queue, in the range of 0-255. */
	public void setPriority(int priority) {
		if (priority<0 || priority>255) throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
		this.priority = priority;
		dirty=true;
	}

	/**
	 * @return The maximal amount of jobs which can be started in parallel. */
	public int getMaxParallel() {
		return maxParallel;
	}
	
	/**
	 * @param maxParallel The maximal amount of jobs which can be started in parallel. */
	public void setMaxParallel(int maxParallel) {
		this.maxParallel = maxParallel;
		dirty=true;
	}
	
	/**
	 * Returns the timezone to use when attempting to execute a job that does not have a
	 * timezone specified.
	 * @return The timezone to use by default. */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}
	
	/**
	 * @param timezone The timezone to use by default. */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty=true;
	}
}
