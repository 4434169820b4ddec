package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The data source of a loop: either a script array or a column of a variable object.
 * Each loop iteration can get a different variable value.
 */
public class LoopDataSource {

	private static final String DEFAULT_PUBLISH_NAME = "&ITEM#";
	private static final int TYPE_ARRAY = 1;
	private static final int TYPE_VARA = 2;

	private String publishedVariable;
	private String arrayName;
	private int sourceType;
	private UC4ObjectName variableName;
	private int variableColumn;


	LoopDataSource(Element ele) {
		ele = (Element) ele.getElementsByTagName("ForEach").item(0);
		if(ele == null) {
			return;
		}

		publishedVariable = ele.getAttribute("publish_name");
		arrayName = ele.getAttribute("source_name");

		if(ele.getAttribute("source_prompt").equals("1")) {
			sourceType = TYPE_ARRAY;
		}
		if(ele.getAttribute("source_vara").equals("1")) {
			sourceType = TYPE_VARA;
		}
		
		if(sourceType == TYPE_VARA) {
			variableName = new UC4ObjectName(ele.getAttribute("source_name"));
		} else {
			arrayName = ele.getAttribute("source_name");
		}

		// A missing or non-numeric column falls back to 0.
		try {
			variableColumn = Integer.parseInt(ele.getAttribute("source_vara_column"));
		} catch(NumberFormatException nfe) {
			variableColumn = 0;
		}
	}

	/**
	 * Stores the loop data source as a ForEach element below the given parent.
	 */
	void store(XMLDocument doc, Element parent) {
		Element ele = doc.createElement("ForEach");
		parent.appendChild(ele);

		ele.setAttribute("publish_name", getPublishedVariable());
		ele.setAttribute("source_prompt", (sourceType == TYPE_ARRAY ? "1" : "0"));
		ele.setAttribute("source_vara", (sourceType == TYPE_VARA ? "1" : "0"));
		ele.setAttribute("source_vara_column", Integer.toString(variableColumn));

		String name = getSourceName();
		if(name != null) {
			ele.setAttribute("source_name", name);
		}
	}

	/**
	 * Returns the name of the loop source, either an array or a variable
	 * @return The name of the loop source as defined by the type
	 * and the associated name.
	 */
	private String getSourceName() {
		if(sourceType == TYPE_ARRAY) {
			return arrayName;
		} else if(sourceType == TYPE_VARA) {
			return variableName.getName();
		} else {
			return null;
		}
	}

	/**
	 * Selects a given variable for the loop. The full definition for the value to be
	 * looped is therefore the variable and the column number to be looped in the script task.
	 * @param variableName The name of the variable to be set.
	 * @param columnNumber The column within the script variable to use
	 */
	public void selectSourceVariable(UC4ObjectName variableName, int columnNumber) {
		if(variableName.isEmpty()) {
			throw new IllegalArgumentException("Variable name cannot be empty");
		}
		if(columnNumber < 1 || columnNumber > 999) {
			throw new IllegalArgumentException("column out of range (1-999):" + columnNumber);
		}
		this.variableColumn = columnNumber;
		this.variableName = variableName;
		sourceType = TYPE_VARA;
	}

	/**
	 * Returns the variable to be looped.
	 * @return the variable name containing a list.
	 */
	public UC4ObjectName getVariableName() {
		if(sourceType != TYPE_VARA) {
			return new UC4ObjectName("");
		}
		return variableName;
	}

	/**
	 * Returns the column number in the variable to be looped.
	 * @return the culumn number
	 */
	public int getVariableColumn() {
		return variableColumn;
	}

	/**
	 * Selects the given array as the source for all loop iterations.
	 * @param name the name of the source array
	 */
	public void selectSourceArray(String name) {
		//
		// As far as I can see, we will always uppercase the name and 
		// always set isSourceArray() to true.
		//
		String n = name.toUpperCase();
		checkScriptVariableName(n);
		arrayName = n;
		sourceType = TYPE_ARRAY;
	}

	/**
	 * Flag which indicates whether a variable or an array 
	 * is used to provide a looped value for the loop.
	 * @return {@code true} - an array of values is used for this loop variable.
	 */
	public boolean isSourceArray() {
		return sourceType == TYPE_ARRAY;
	}

	/**
	 * Gets the array name for the loop source. This method will respond 
	 * with an empty string if no array is used as the loop source.
	 */
	public String getArrayName() {
		if(sourceType != TYPE_ARRAY) {
			return "";
		}
		return arrayName;
	}
	
	/**
	 * Returns the name of the variable that can be used within the spawned tasks
	 * to access the value for this iteration.
	 * @return The variable name that can be accessed in the spawned tasks.
	 */
	public String getPublishedVariable() {
		if(publishedVariable == null || publishedVariable.length() == 0) {
			return DEFAULT_PUBLISH_NAME;
		}
		return publishedVariable;
	}

	/**
	 * Sets the name that can be used within the spawned tasks to access the value for the current iteration.
	 * @param publishedVariable The new name for the published variable.
	 */
	public void setPublishedVariable(String publishedVariable) {
		String n = publishedVariable.toUpperCase();
		checkScriptVariableName(n);
		this.publishedVariable = n;
	}
	
	private void checkScriptVariableName(String name) {
		if(name.length() > 32) {
			throw new IllegalArgumentException("Script variable too long (32):" + name.length());
		}
		for(int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if(c == '&' && i == 0) {
				continue;
			}
			if(Character.isDigit(c)) {
				continue;
			}
			if("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(Character.toUpperCase(c)) != -1) {
				continue;
			}
			if(c == '$') {
				continue;
			}
			if(c == '_') {
				continue;
			}
			if(c == '@') {
				continue;
			}
			if(c == '\ufffd') {
				continue;
			}
			if(c == '#') {
				continue;
			}
			
			throw new IllegalArgumentException("Invalid character '" + c + "' at index " + i);
		}
	}

}
