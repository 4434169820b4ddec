package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * This class represents a task in a job plan.
 */
public class JobPlanTask {

	private int y, x;
	private String idnr;
	private String type;
	private int lnr;
	private int branchType;
	private String taskName;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String state;
	private String taskicon;
	private String subType;
	private ProcessFlowGeneral general;
	private JobPlanCheckpoint check;
	private JobPlanEarliest earliest;
	private ConditionsSet preConditions;
	private JobPlanDependencies dependencies;
	private TaskRuntime runtime;
	private ConditionsSet postConditions;
	private TaskValues values;
	private TaskCalendar calendar;
	private JobPlanExternal external;
	private boolean added;
	private OCVPanel raPanel;
	private String raAgentName;
	private String raJobType;
	private String raSubType;
	private String raCaption;
	private boolean usedOld;

	public JobPlanTask(XMLDocument doc, Element element,	ConnectionAttributes connection) {
		String s = element.getAttribute("Col");
		if(s.length() > 0) {
			x = Integer.parseInt(s);
		}
		s = element.getAttribute("Row");
		if(s.length() > 0) {
			y = Integer.parseInt(s);
		}
		
		idnr = element.getAttribute("Idnr");
		lnr = doc.getIntAttributeValue(element, "Lnr", 0);
		branchType = doc.getIntAttributeValue(element, "BranchType", 0);
		type = element.getAttribute("OType");
		taskName = element.getAttribute("Object");
		state = element.getAttribute("State");
		text1 = element.getAttribute("Text1");
		text2 = element.getAttribute("Text2");
		text3 = element.getAttribute("Text3");
		text4 = element.getAttribute("Text4");
		text5 = element.getAttribute("Text5");
		text6 = element.getAttribute("Text6");
		taskicon = element.getAttribute("taskicon");
		subType = element.getAttribute("subType");
		
		check = new JobPlanCheckpoint(doc, element);
		general = new ProcessFlowGeneral(doc, element);
		earliest = new JobPlanEarliest(doc, element);
		preConditions = new ConditionsSet(true, doc, element, idnr, Integer.toString(lnr));
		dependencies = new JobPlanDependencies(doc, element, this);
		postConditions = new ConditionsSet(false, doc, element, idnr, Integer.toString(lnr));
		runtime = new TaskRuntime(doc, element);
		calendar = new TaskCalendar(doc, element);
		
		raPanel = loadCIT(doc, element, connection);
		
		values = new TaskValues(doc, element);
		external = new JobPlanExternal(doc, element);
		
		if(isExternal()) {
			//
			// For external dependencies we also have to read the name of the parent job. This parent job is usually
			// not part of the job plan (because it is owned by some other user) and so we cannot simply resolve the
			// LNR to the proper object.
			//
			external.setExternalParent(new UC4ObjectName(element.getAttribute("ParentObject")));
		}
	}

	private OCVPanel loadCIT(XMLDocument document, Element element, ConnectionAttributes connection) {
		Element citcontEle = (Element) element.getElementsByTagName("citcont").item(0);
		if (citcontEle==null) return null;
		raAgentName = citcontEle.getAttribute("agentname");
		raJobType = citcontEle.getAttribute("jobtype");
		raCaption = citcontEle.getAttribute("text");
		Element citEle = (Element) citcontEle.getElementsByTagName("cit").item(0);
		raSubType = citEle.getAttribute("subtype");
		return new OCVPanel(document, citcontEle, connection);
	}

	/**
	 * Store the task to the xml document. If the checkpoint() feature is used, the checkpoint
	 * content is stored instead of the general tab.
	 */
	public Element store(XMLDocument doc, Element root) {
		Element task = doc.createElement("task");
		root.appendChild(task);
		
		task.setAttribute("Col", Integer.toString(x));
		task.setAttribute("Row", Integer.toString(y));
		task.setAttribute("Idnr", idnr);
		task.setAttribute("Lnr", Integer.toString(lnr));
		task.setAttribute("OType", type);
		task.setAttribute("Object", taskName);
		task.setAttribute("BranchType", Integer.toString(branchType));
		task.setAttribute("State", state);
		task.setAttribute("Text1", text1);
		task.setAttribute("Text2", text2);
		task.setAttribute("Text3", text3);
		task.setAttribute("Text4", text4);
		task.setAttribute("Text5", text5);
		task.setAttribute("Text6", text6);
		task.setAttribute("taskicon", taskicon);
		task.setAttribute("subType", subType);
		
		if(isExternal()) {
			task.setAttribute("ParentObject", external.getExternalParent().getName());
		} else {
			task.setAttribute("ParentObject", "");
		}
		
		boolean endTask = type.equals("<END>"); // Predecessors are saved in different ways.

		if(usedOld) {
			check.store(doc, task);
		} else {
			general.store(doc, task);
		}
		
		earliest.store(doc, task);
		dependencies.storeWhen(doc, task);
		preConditions.store(doc, task, branchType);
		dependencies.storePredecessors(doc, task, getBranchType(), endTask);
		runtime.store(doc, task);
		external.store(doc, task);
		values.store(doc, task);
		saveCIT(doc, task);
		calendar.store(doc, task);
		postConditions.store(doc, task, branchType);
	
		return task;
	}
	
	private void saveCIT(XMLDocument document, Element task) {
		if (raPanel==null) return;
		Element citEle = document.createElement("CIT");
		task.appendChild(citEle);
		Element citcontEle = document.createElement("citcont");
		citEle.appendChild(citcontEle);
		citcontEle.setAttribute("agentname", raAgentName);
		citcontEle.setAttribute("jobtype", raJobType);
		citcontEle.setAttribute("text", raCaption);
		Element citEle1 = document.createElement("cit");
		citcontEle.appendChild(citEle1);
		citEle1.setAttribute("cittype","2");
		citEle1.setAttribute("subtype",raSubType);
		for(Iterator<OCVPanel.CITValue> ite=raPanel.iterator(); ite.hasNext(); ) {
			OCVPanel.CITValue field = ite.next();
			
			//
			// Fields of the general job panel are not stored here.
			//
			if (field.isGeneralJobPanel()) continue;
			Element eleCit = document.createElement("component");
			citEle1.appendChild(eleCit);
			eleCit.setAttribute("con",field.isConnection()?"1":"0");
			eleCit.setAttribute("enc",field.isEncryption()?"1":"0");
			eleCit.setAttribute("type","2");
			eleCit.setAttribute("value",field.getValue());
			eleCit.setAttribute("xmlName",field.getXmlName());
		}
	}

	/**
	 * Returns the IDNR of recent read task as it was stored in the database.
	 */
	public String getIdnr() {
		return idnr;
	}

	/**
	 * Sets the IDNR of the task. This property should not be changed by the user!
	 * The IDNR of the task is set by low level apis.
	 * @param idnr the IDNR of the task as set by the engine.
	 */
	protected void setIdnr(String idnr) {
		this.idnr = idnr;
	}

	/**
	 * Returns the checkpoint functionality for task modification.
	 */
	public JobPlanCheckpoint checkpoint() {
		if(getType().equals("<IF>")) {
			throw new IllegalStateException("No checkpoint for <IF>");
		}
		if(getType().equals("<FE>")) {
			throw new IllegalStateException("No checkpoint for <FE>");
		}
		if(getType().equals("<START>")) {
			throw new IllegalStateException("No checkpoint for <START>");
		}
		
		usedOld = true;
		return check;
	}
    
    /**
     * Returns the general tab for a task. This will throw an exception for dummy tasks, EG <FE> 
     * for example does not have a general choice. 
     */
    public ProcessFlowGeneral general() {
		if(getType().equals("<IF>")) {
			throw new IllegalStateException("No general tab for <IF>");
		}
		if(getType().equals("<FE>")) {
			throw new IllegalStateException("No general tab for <FE>");
		}
		if(getType().equals("<START>")) {
			throw new IllegalStateException("No general tab for <START> task");
		}
		
    	return general;
    }
    
    /**
     * Here you can retrieve internal task values.
     *
     */
    public TaskValues values() {
    	return values;
    }
    
    /**
     * Returns the panel for the recent task. May return null if there is no panel.
     */
    public OCVPanel raPanel() {
        return raPanel;
    }
    
    /**
     * Return the pre-conditions of the task.
     * @return The pre-conditions of the task.
     */
    public ConditionsSet preConditions() {
    	return preConditions;
    }
   
    /**
     * Return the post-conditions of the task.
     * @return The post-conditions of the task.
     */
    public ConditionsSet postConditions() {
    	return postConditions;
    }
    
	/**
	 * Returns the earliest start settings of this task.
	 * @return The tab containing the earliest start settings
	 */
    public JobPlanEarliest earliest() {
    	return earliest;
    }
    
    /**
     * Returns the calendar associated with this task.
     * @return An instance of the calendar object for this task.
     */
    public TaskCalendar calendar() {
		if(getType().equals("<FE>")) {
			throw new IllegalStateException("No calendar for <FE>");
		}
		if(getType().equals("<IF>")) {
			throw new IllegalStateException("No calendar for <IF>");
		}
		if(getType().equals("<START>")) {
			throw new IllegalStateException("No calendar for <START>");
		}
		if(getType().equals("<END>")) {
			throw new IllegalStateException("No calendar for <END>");
		}
    	return calendar;
    }
    
    /**
     * Returns the runtime settings associated with this task.
     * @return An instance of the runtime object for this task.
     */
    public TaskRuntime runtime() {
		if(getType().equals("<FE>")) {
			throw new IllegalStateException("No calendar for <FE>");
		}
		if(getType().equals("<IF>")) {
			throw new IllegalStateException("No calendar for <IF>");
		}
		if(getType().equals("<START>")) {
			throw new IllegalStateException("No runtime for <START>");
		}
		if(getType().equals("<END>")) {
			throw new IllegalStateException("No runtime for <END>");
		}
    	return runtime;
    }
    
    /**
     * Returns all dependency related options of the recent task. 
     * @return The options that can be changed concerning the task dependencies.
     */
    public JobPlanDependencies dependencies() {
    	return dependencies;
    }
	
	public String getTaskName() {
		return taskName;
	}

	public String getType() {
		if(!subType.equalsIgnoreCase(""))
			return subType;
		
		return type;
	}

	public String getSubType() {
		return subType;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Returns the unique task number in this job plan.
	 * @return The unique task number.
	 */
	public int getLnr() {
		return lnr;
	}

	/**
	 * Sets the lnr of the recent task. This property should not be changed by the user!
	 * The lnr of the task is set by low level apis.
	 * @param lnr the lnr of the task
	 */
	protected void setLnr(int lnr) {
		this.lnr = lnr;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	protected void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	protected void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Returns the object referenced by the external tasks. If this task is not an external task, an
	 * exception will be thrown.
	 */
	public JobPlanExternal external() {
		if(!isExternal()) {
			throw new IllegalStateException("This task is not an external dependency");
		}
		
		return external;
	}
	
	public String toString() {
		return taskName + "(" + lnr + ")";
	}

	/**
	 * @return true if the recent task has been added to the job plan.
	 */
	protected boolean isAdded() {
		return added;
	}

	protected void setAdded(boolean added) {
		this.added = added;
	}
	
	/**
	 * Returns <code>true</code> if the task is an external dependency.
	 */
	public boolean isExternal() {
		return getType().indexOf("XTRNL") != -1;
	}

	/**
	 * Validate the recent tasks. This will validate the conditions only.
	 */
	void validate() throws InvalidObjectException {
		preConditions.validate();
		postConditions.validate();
	}

	int getBranchType() {
		return branchType;
	}

	void setBranchType(int branchType) {
		this.branchType = branchType;
	}
}
