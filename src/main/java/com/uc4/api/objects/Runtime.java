/*
 * Holds the runtime settings of an object: the maximum return code with an optional step list and
 * else-object, a forecast state, the estimated, maximum and minimum runtime parts, and the action
 * taken when the maximum runtime is passed. The protected constructor reads all of it from the
 * RUNTIME element and clears dirty, and each setter sets it. store writes a fresh RUNTIME element
 * when this object or any of the three runtime parts reports a change, and hands those parts to
 * their own store methods.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Runtime {

	private int maxRetCode;
	private UC4ObjectName retCodeExecuteObject;

	private ForecastTaskState forecastState;

	private EstimatedRuntime estimatedRuntime;
	private MaximumRuntime maximumRuntime;
	private MinimumRuntime minimumRuntime;

	private boolean cancelJobAboveMRT;
	private UC4ObjectName executeObject;

	/**
	 * Null when no step rows exist; while it is set, store replaces maxRetCode with -1.
	 */
	private StepListItem[] stepList;
	private boolean dirty;

	/**
	 * creates a new runtime data object from a doc
	 * 
	 * @param doc - XML-Doc
	 */
	protected Runtime(XMLDocument doc) {
		Element element = (Element) doc.getElementsByTagName("RUNTIME").item(0);

		maxRetCode = doc.getNodeValueInt(element, "MaxRetCode");
		retCodeExecuteObject = new UC4ObjectName(doc.getNodeValue(element, "MrcExecute"));
		stepList = readStepList(element);

		String fcstStatus = doc.getNodeValue(element, "FcstStatus");
		// Only the text before the first '|' is parsed, so "12|x" yields 12. A value without '|'
		// is parsed whole, and parseInt throws NumberFormatException if it is not an integer.
		if (fcstStatus.indexOf('|') != -1) {
			fcstStatus = fcstStatus.substring(0, fcstStatus.indexOf('|'));
		}

		forecastState = ForecastTaskState.newForecastState(Integer.parseInt(fcstStatus));

		estimatedRuntime = new EstimatedRuntime(doc, element);
		maximumRuntime = new MaximumRuntime(doc, element);
		minimumRuntime = new MinimumRuntime(doc, element);

		cancelJobAboveMRT = doc.getBooleanValue(element, "MrtCancel");

		// When the MrtExecute flag is false, any stored object name is ignored and an empty name
		// is used, so executeObject is not null after loading.
		if (doc.getBooleanValue(element, "MrtExecute")) {
			executeObject = new UC4ObjectName(doc.getNodeValue(element, "MrtExecuteObj"));
		} else {
			executeObject = new UC4ObjectName("");
		}
		dirty = false;
	}

	/**
	 * Step rows are nested inside the MaxRetCode element. A missing element and an element with no
	 * rows both give null, not an empty array.
	 */
	private StepListItem[] readStepList(Element element) {
		Element listElement = (Element) element.getElementsByTagName("MaxRetCode").item(0);
		if (listElement == null) {
			return null;
		}
		NodeList rows = listElement.getElementsByTagName("row");
		if (rows == null || rows.getLength() == 0) {
			return null;
		}
		StepListItem[] stepList = new StepListItem[rows.getLength()];
		for (int i = 0; i < rows.getLength(); i++) {
			stepList[i] = new StepListItem((Element) rows.item(i));
		}

		return stepList;
	}

	protected void store(XMLDocument doc, Element root) {
		// Skipped only when nothing changed here and in all three runtime parts.
		if (!dirty && !estimatedRuntime.isDirty() && !maximumRuntime.isDirty() && !minimumRuntime.isDirty()) {
			return;
		}

		Element rtElement = doc.createElement("RUNTIME");
		root.appendChild(rtElement);

		// This overwrites the field itself, so after store getMaxRetCode also returns -1 while a
		// step list is set.
		if (stepList != null) {
			maxRetCode = -1;
		}

		// The step rows are written as children of the MaxRetCode element, the same place
		// readStepList looks for them.
		Element mrcElement = doc.appendTextChild(rtElement, "MaxRetCode", Integer.toString(maxRetCode));
		saveStepList(doc, mrcElement);
		// The MrcElseE and MrtExecute flags are derived from whether the object names are empty
		// rather than kept as separate fields.
		doc.appendTextChild(rtElement, "MrcElseE", !retCodeExecuteObject.isEmpty());
		doc.appendTextChild(rtElement, "MrcExecute", retCodeExecuteObject.getName());
		doc.appendTextChild(rtElement, "FcstStatus", forecastState.toString());
		estimatedRuntime.store(doc, rtElement);
		maximumRuntime.store(doc, rtElement);
		minimumRuntime.store(doc, rtElement);
		doc.appendTextChild(rtElement, "MrtCancel", cancelJobAboveMRT);
		doc.appendTextChild(rtElement, "MrtExecute", !executeObject.isEmpty());
		doc.appendTextChild(rtElement, "MrtExecuteObj", executeObject.getName());
	}

	private void saveStepList(XMLDocument doc, Element root) {
		if (stepList == null) {
			return;
		}

		for (int i = 0; i < stepList.length; i++) {
			stepList[i].store(doc, root);
		}
	}

	/**
	 * @return the returnCodeExecuteObject
	 */
	public UC4ObjectName getRetCodeExecuteObject() {
		return retCodeExecuteObject;
	}

	/**
	 * @param returnCodeExecuteObject the returnCodeExecuteObject to set
	 */
	public void setRetCodeExecuteObject(UC4ObjectName returnCodeExecuteObject) {
		// Null becomes an empty name so that store can call isEmpty and getName on it.
		if (returnCodeExecuteObject == null) {
			retCodeExecuteObject = new UC4ObjectName("");
		} else {
			retCodeExecuteObject = returnCodeExecuteObject;
		}
		dirty = true;
	}

	/**
	 * @return the maximumRuntime
	 */
	public MaximumRuntime maximumRuntime() {
		return maximumRuntime;
	}

	/**
	 * @return the cancelJobAboveMRT
	 */
	public boolean isCancelJobAboveMRT() {
		return cancelJobAboveMRT;
	}

	/**
	 * @param cancelJobAboveMRT the cancelJobAboveMRT to set
	 */
	public void setCancelJobAboveMRT(boolean cancelJobAboveMRT) {
		this.cancelJobAboveMRT = cancelJobAboveMRT;
		dirty = true;
	}

	/**
	 * @return the executeObject
	 */
	public UC4ObjectName getExecuteObject() {
		return executeObject;
	}

	/**
	 * @return the stepList
	 */
	public StepListItem[] getStepList() {
		// Returns the array held here, so changing its elements does not set dirty; only
		// setStepList marks a change.
		return stepList;
	}

	/**
	 * @param stepList the stepList to set
	 */
	public void setStepList(StepListItem[] stepList) {
		dirty = true;
		this.stepList = stepList;
	}

	/**
	 * @param executeObject the executeObject to set
	 */
	public void setExecuteObject(UC4ObjectName executeObject) {
		executeObject.isEmpty();
		this.executeObject = executeObject;
		dirty = true;
	}

	/**
	 * @return the estimatedRuntime
	 */
	public EstimatedRuntime estimatedRuntime() {
		return estimatedRuntime;
	}

	/**
	 * @return the minimumRuntime
	 */
	public MinimumRuntime minimumRuntime() {
		return minimumRuntime;
	}

	/**
	 * @return the maxRetCode
	 */
	public int getMaxRetCode() {
		return maxRetCode;
	}

	/**
	 * @param maxRetCode the maxRetCode to set
	 */
	public void setMaxRetCode(int maxRetCode) {
		this.maxRetCode = maxRetCode;
		dirty = true;
	}

	/**
	 * @return the forecastState
	 */
	public ForecastTaskState getForecastState() {
		return forecastState;
	}

	/**
	 * @param forecastState the forecastState to set
	 */
	public void setForecastState(ForecastTaskState forecastState) {
		this.forecastState = forecastState;
		dirty = true;
	}
}
