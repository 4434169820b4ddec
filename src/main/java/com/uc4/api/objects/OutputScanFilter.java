/*
 * Holds one immutable output-scan row: a filter object name, a boolean condition, a return code
 * and an object to execute. Rows are built from caller values or from the attributes of a "row"
 * element, and store writes them back in the same attribute form. OutputScan calls store with each
 * row's position, and equals and hashCode compare all four fields.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A filter entry of an output scan.
 *
 * @see OutputScan
 */
public class OutputScanFilter {
	/**
	 * All fields are final and have no setters, so a changed filter must replace the old entry in
	 * OutputScan's list.
	 */
	private final UC4ObjectName filterName;
	private final boolean condition;
	private final int returnCode;
	private final UC4ObjectName executeObject;

	/**
	 * Creates a new instance
	 *
	 * @param filterName    the filter object
	 * @param condition     the condition of the filter
	 * @param returnCode    the return code if the filter condition is true
	 * @param executeObject the object to execute
	 */
	public OutputScanFilter(UC4ObjectName filterName, boolean condition, int returnCode,
			UC4ObjectName executeObject) {
		// Nothing is checked here, but store calls getName() on both names, so both must be
		// non-null before the row is stored.
		this.filterName = filterName;
		this.condition = condition;
		this.returnCode = returnCode;
		this.executeObject = executeObject;
	}

	protected OutputScanFilter(Element filterObjElement) {
		this.filterName = new UC4ObjectName(filterObjElement.getAttribute("filter"));
		// The match ignores case, so "TRUE" gives true; any other text gives false.
		this.condition = filterObjElement.getAttribute("condition").toLowerCase().equals("true");
		// Throws NumberFormatException when the return attribute is not a decimal integer.
		this.returnCode = Integer.parseInt(filterObjElement.getAttribute("return"));
		this.executeObject = new UC4ObjectName(filterObjElement.getAttribute("execute"));
	}

	/**
	 * @return the filterName
	 */
	public UC4ObjectName getFilterName() {
		return filterName;
	}

	/**
	 * @return the condition
	 */
	public boolean getCondition() {
		return condition;
	}

	/**
	 * @return the returnCode
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * @return the executeObject
	 */
	public UC4ObjectName getExecuteObject() {
		return executeObject;
	}

	/**
	 * id becomes the lnr attribute, and the condition is written as lowercase "true" or "false",
	 * which the element constructor reads back.
	 */
	protected void store(XMLDocument doc, Element table, int id) {
		Element filterElement = doc.createElement("row");
		table.appendChild(filterElement);
		filterElement.setAttribute("Icon", "FILTER");
		filterElement.setAttribute("condition", condition ? "true" : "false");
		filterElement.setAttribute("execute", executeObject.getName());
		filterElement.setAttribute("filter", filterName.getName());
		filterElement.setAttribute("lnr", Integer.toString(id));
		filterElement.setAttribute("return", Integer.toString(returnCode));
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (condition ? 1231 : 1237);
		result = prime * result + ((executeObject == null) ? 0 : executeObject.hashCode());
		result = prime * result + ((filterName == null) ? 0 : filterName.hashCode());
		result = prime * result + returnCode;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OutputScanFilter other = (OutputScanFilter) obj;
		// Compares the same four fields that hashCode uses, so equal filters hash alike.
		if (condition != other.condition)
			return false;
		if (executeObject == null) {
			if (other.executeObject != null)
				return false;
		} else if (!executeObject.equals(other.executeObject))
			return false;
		if (filterName == null) {
			if (other.filterName != null)
				return false;
		} else if (!filterName.equals(other.filterName))
			return false;
		if (returnCode != other.returnCode)
			return false;
		return true;
	}
}
