/*
 * Holds the filter settings for an R3 job queue, read from and written back to an XMLDocument. The
 * constructor walks every "filter" element under the first JOBQ_R3 element and dispatches on its
 * MsgNr attribute to fill one field. The private row helpers pull the "Value" attributes out of
 * those elements. Each public setter marks the object dirty. store writes a complete QmFilters
 * block only when dirty; otherwise it adds nothing to the root.
 */
package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SAPQueueManagerFilter {
	/**
	 * Status codes that may appear in the status array; nameForStatus pairs each with the label
	 * written next to it in a row value.
	 */
	public static final int SCHEDULED = 6500;
	public static final int RELEASED = 6501;
	public static final int READY = 6502;
	public static final int RUNNING = 6503;
	public static final int FINISHED = 6504;
	public static final int CANCELLED = 6505;
	
	/**
	 * A boolean filter row counts as true only when its value starts with this number, as in
	 * "6510|true"; store writes "6511|false" for false.
	 */
	private static final int FILTER_TRUE = 6510;
	/**
	 * Message numbers the constructor switches on; store writes the same numbers as literals in
	 * each filter's MsgNr attribute.
	 */
	private static final int MSG_NR_JOBNAME = 6000;
	private static final int MSG_NR_JOBCOUNT = 6001;
	private static final int MSG_NR_USERNAME = 6002;
	private static final int MSG_NR_STATUS = 6003;
	private static final int MSG_NR_SCHEDULED_START = 6004;
	private static final int MSG_NR_WITHOUT_START_DATE = 6005;
	private static final int MSG_NR_JOBS_WITH_PREDECESSOR = 6006;
	private static final int MSG_NR_EVENT_ID = 6007;
	private static final int MSG_NR_EVENT_PARAMETER = 6008;
	private static final int MSG_NR_CLIENT = 6009;
	private static final int MSG_NR_JOBGROUP = 6010;
		
	private String jobName;
	private String jobCount;
	private String userName;
	/**
	 * Each entry is the numeric part of a row value; null means no status rows were read or set.
	 */
	private int[] status;
	private DateTime scheduledStartGreater;
	private DateTime scheduledStartLower;
	private boolean jobWithoutStartDate;
	private boolean jobWithPredecessor;
	private String eventID;
	private String eventParameter;
	private String client;
	private String jobGroup;

	/**
	 * Set by every setter and cleared at the end of construction, so a filter that is only read is
	 * never rewritten by store.
	 */
	private boolean dirty;
	
	/**
	 * Requires a JOBQ_R3 element in doc; if none exists, item(0) is null and the next line throws
	 * NullPointerException. A MsgNr that is not an integer throws NumberFormatException.
	 */
	protected SAPQueueManagerFilter(XMLDocument doc) {
		Element queueElement = (Element)doc.getElementsByTagName("JOBQ_R3").item(0);
		NodeList filter = queueElement.getElementsByTagName("filter");
		// getElementsByTagName searches all descendants, so nested filter elements are visited
		// too; a repeated MsgNr overwrites the earlier value.
		for(int i=0; i< filter.getLength() ; i++){
			Element filterElement = (Element)filter.item(i);
			int msgNr = Integer.parseInt(filterElement.getAttribute("MsgNr"));
			switch (msgNr) {
			case MSG_NR_JOBNAME:
				jobName = getRowValue(filterElement);
				break;
			case MSG_NR_JOBCOUNT:
				jobCount = getRowValue(filterElement);
				break;
			case MSG_NR_USERNAME:
				userName = getRowValue(filterElement);
				break;
			case MSG_NR_STATUS:
				status = getRowValues(filterElement);
				break;
			case MSG_NR_SCHEDULED_START:
				fillScheduledStartDate(filterElement);
				break;
			case MSG_NR_WITHOUT_START_DATE:
				String withoutStartDate = getRowValue(filterElement);
				// Example: "6510|true" sets the flag, while "6511|false" or a missing row leaves
				// it at its default of false.
				if(withoutStartDate != null && withoutStartDate.startsWith(Integer.toString(FILTER_TRUE)))
					jobWithoutStartDate = true;
				break;
			case MSG_NR_JOBS_WITH_PREDECESSOR:
				String withPredecessor = getRowValue(filterElement);
				if(withPredecessor != null && withPredecessor.startsWith(Integer.toString(FILTER_TRUE)))
					jobWithPredecessor = true;
				break;
			case MSG_NR_EVENT_ID:
				eventID = getRowValue(filterElement);
				break;
			case MSG_NR_EVENT_PARAMETER:
				eventParameter = getRowValue(filterElement);
				break;
			case MSG_NR_CLIENT:
				client = getRowValue(filterElement);
				break;
			case MSG_NR_JOBGROUP:
				jobGroup = getRowValue(filterElement);
				break;
			default:
				// Any MsgNr outside 6000 to 6010 aborts loading, so the server may not add filter
				// kinds without this switch being extended.
				throw new InternalException("Unexpected QueueManager message number:" + msgNr);
			}
		}
		dirty = false;
	}
	
	/**
	 * Emits all eleven filters in a fixed order. A null field still produces its filter and an
	 * empty operator without a row, rather than being omitted.
	 */
	protected void store(XMLDocument doc, Element rootElement) {
		if(!dirty) return;
		Element queueElement = doc.createElement("JOBQ_R3");
		rootElement.appendChild(queueElement);
		Element jobqElement = doc.createElement("QmFilters");
		queueElement.appendChild(jobqElement);
		jobqElement.setAttribute("HOSTAttrType", "R3");
		jobqElement.setAttribute("QTypeMsgNr", "6400");
		Element element = createFilter(doc, 32, 0, 0, 6000, "Job Name", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", jobName);
		
		element = createFilter(doc, 8, 0, 0, 6001, "Job count", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", jobCount);
		
		element = createFilter(doc, 12, 0, 0, 6002, "User name (job initiator)", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", userName);
		
		// Status is the only filter written with OR set to "1"; it is also the only one that can
		// carry several rows.
		element = createFilter(doc, 1, 0, 0, 6003, "job status", true, "E");
		jobqElement.appendChild(element);
		addOperatorStatus(doc, element);
		
		element = createFilter(doc, 0, 0, 0, 6004, "scheduled start time", false, "T");
		jobqElement.appendChild(element);
		addOperatorScheduledDates(doc, element);
		
		element = createFilter(doc, 1, 0, 0, 6005, "job without start date", false, "E");
		jobqElement.appendChild(element);
		// Booleans are always written with a row, unlike the string filters.
		addOperator(doc, element, "E", (jobWithoutStartDate ? "6510|true" : "6511|false"));
		
		element = createFilter(doc, 1, 0, 0, 6006, "jobs with start condition \"with predecessor\"", false, "E");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", (jobWithPredecessor ? "6510|true" : "6511|false"));
		
		element = createFilter(doc, 32, 0, 0, 6007, "Event Identification", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", eventID);

		element = createFilter(doc, 64, 0, 0, 6008, "Event Parameter", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", eventParameter);

		element = createFilter(doc, 3, 0, 0, 6009, "Client", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", client);

		element = createFilter(doc, 12, 0, 0, 6010, "Job group", false, "C");
		jobqElement.appendChild(element);
		addOperator(doc, element, "E", jobGroup);

	}
	
	/**
	 * Always writes both a "G" and an "L" operator for the start-date range, giving each a row
	 * only when its bound is set.
	 */
	private void addOperatorScheduledDates(XMLDocument doc, Element element) {
		Element operator = doc.createElement("operator");
		operator.setAttribute("Op", "G");
		element.appendChild(operator);
		if(scheduledStartGreater!=null){
			Element row = doc.createElement("row");
			// The row value is built as date, then "T", then time, from the DateTime accessors;
			// this is the form fillScheduledStartDate passes back to the DateTime constructor.
			row.setAttribute("Value", scheduledStartGreater.getDate() + "T"  + scheduledStartGreater.getTime());
			operator.appendChild(row);
		}
		operator = doc.createElement("operator");
		operator.setAttribute("Op", "L");
		element.appendChild(operator);
		if(scheduledStartLower!=null){
			Element row = doc.createElement("row");
			row.setAttribute("Value", scheduledStartLower.getDate() + "T"  + scheduledStartLower.getTime());
			operator.appendChild(row);
		}
	}

	private void addOperatorStatus(XMLDocument doc, Element element) {
		Element operator = doc.createElement("operator");
		operator.setAttribute("Op", "E");
		element.appendChild(operator);
		if(status!=null){
			for(int i=0;i<status.length;i++){
				Element row = doc.createElement("row");
				// Example: 6502 is written as "6502|ready"; a code outside the constants is
				// written with the label "?".
				row.setAttribute("Value", Integer.toString(status[i]) + "|" + nameForStatus(status[i]));
				operator.appendChild(row);
			}
		}
	}
	
	private String nameForStatus(int status) {
		switch (status) {
		case SCHEDULED: return "scheduled";
		case RELEASED: return "released";
		case READY: return "ready";
		case RUNNING: return "running";
		case FINISHED: return "finished";
		case CANCELLED: return "canceled";
		default:
			return "?";
		}
	}

	private void addOperator(XMLDocument doc, Element element, String op, String value){
		Element operator = doc.createElement("operator");
			operator.setAttribute("Op", op);
			element.appendChild(operator);
			// A null value leaves the operator without a row, which getRowValue reads back as
			// null.
			if(value!=null){
				Element row = doc.createElement("row");
				row.setAttribute("Value", value);
				operator.appendChild(row);
			}
	}
	
	private Element createFilter(XMLDocument doc, int maxLen, int maxValue, int minValue, 
			int msgNr, String name, boolean or, String type) {
		Element element = doc.createElement("filter");
		element.setAttribute("MaxLen", Integer.toString(maxLen));
		element.setAttribute("MaxValue", Integer.toString(maxValue));
		element.setAttribute("MinValue", Integer.toString(minValue));
		element.setAttribute("MsgNr", Integer.toString(msgNr));
		element.setAttribute("Name", name);
		element.setAttribute("OR", (or ? "1" : "0"));
		element.setAttribute("Type", type);
		return element;
	}
	
	/**
	 * Only operators whose Op is "G" or "L" are used, and each reads only its first row. If a
	 * bound has no row, the field keeps its previous value, which is null on a fresh object.
	 */
	private void fillScheduledStartDate(Element filter) {
		NodeList operators = filter.getElementsByTagName("operator");
		for(int i=0; i<operators.getLength(); i++){
			Element operator = (Element)operators.item(i);
			String opAttr = operator.getAttribute("Op");
			if(opAttr.equals("G")){
				String rowValue = getRowValue(operator);
				if(rowValue != null)
					scheduledStartGreater = new DateTime(rowValue);
			}else
				if(opAttr.equals("L")){
					String rowValue = getRowValue(operator);
					if(rowValue != null)
						scheduledStartLower = new DateTime(rowValue);
				}
		}
	}

	/**
	 * Each row value must contain '|'; otherwise indexOf returns -1 and substring throws. Example:
	 * "6503|running" gives 6503.
	 */
	private int[] getRowValues(Element filterElement) {
		NodeList rows = filterElement.getElementsByTagName("row");
		// Returning null rather than an empty array keeps "no rows" distinct, and
		// addOperatorStatus then writes an operator with no rows.
		if(rows==null || rows.getLength() == 0)
			return null;
		int[] result = new int[rows.getLength()];
		for(int i=0;i<result.length;i++){
			String s = ((Element)rows.item(i)).getAttribute("Value");
			result[i]=Integer.parseInt(s.substring(0,s.indexOf('|')));
		}
		return result;
	}
	
	/**
	 * Reads only the first descendant row of the given element, whether that element is a filter
	 * or an operator.
	 */
	private String getRowValue(Element filterElement) {
		Element row = (Element)filterElement.getElementsByTagName("row").item(0);
		if(row==null)
			return null;
		return row.getAttribute("Value");
	}
	
	/**
	 * Gets user name in filter from request.
	 * 
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets user name filter on request.
	 * 
	 */
	public void setUserName(String userName) {
		this.userName = userName;
		dirty=true;
	}

	public DateTime getScheduledStartGreater() {
		return scheduledStartGreater;
	}

	public DateTime getScheduledStartLower() {
		return scheduledStartLower;
	}

	public void setScheduledStartGreater(DateTime scheduledStartGreater) {
		this.scheduledStartGreater = scheduledStartGreater;
		dirty=true;
	}

	public void setScheduledStartLower(DateTime scheduledStartLower) {
		this.scheduledStartLower = scheduledStartLower;
		dirty=true;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
		dirty=true;
	}

	public String getJobCount() {
		return jobCount;
	}

	public void setJobCount(String jobCount) {
		this.jobCount = jobCount;
		dirty=true;
	}

	/**
	 * Returns the stored array itself.
	 */
	public int[] getStatus() {
		return status;
	}

	/**
	 * The array is kept by reference, so later edits to its elements do not set dirty; call this
	 * setter again for them to be written.
	 */
	public void setStatus(int[] status) {
		this.status = status;
		dirty=true;
	}

	public boolean isJobWithoutStartDate() {
		return jobWithoutStartDate;
	}

	public void setJobWithoutStartDate(boolean jobWithoutStartDate) {
		this.jobWithoutStartDate = jobWithoutStartDate;
		dirty=true;
	}

	public boolean isJobWithPredecessor() {
		return jobWithPredecessor;
	}

	public void setJobWithPredecessor(boolean jobWithPredecessor) {
		this.jobWithPredecessor = jobWithPredecessor;
		dirty=true;
	}

	public String getEventID() {
		return eventID;
	}

	public void setEventID(String eventID) {
		this.eventID = eventID;
		dirty=true;
	}

	public String getEventParameter() {
		return eventParameter;
	}

	public void setEventParameter(String eventParameter) {
		this.eventParameter = eventParameter;
		dirty=true;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
		dirty=true;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
		dirty=true;
	}

}
