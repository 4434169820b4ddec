package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.Maxim;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** *
 * Represents a {@link PromptSet} definition for an activation.
 * 
 */
public class PromptSetDefinition {
	/**
	 * One prompt set read from XML; setters change values in place and store writes them back.
	 */
	private UC4ObjectName	name;
	private String			id;
	/**
	 * Keyed by decoded element name in XML order. LinkedHashMap keeps that order for getElementIDs
	 * and store. A repeated name replaces the earlier definition but keeps its first position.
	 */
	private Map<String, PromptElementDef> elements = new LinkedHashMap<String, PromptElementDef>();
	private boolean deleted;
	
	/**
	 * Without a PROMPTSET element the object stays empty: name and id are null and there are no
	 * elements.
	 */
	public PromptSetDefinition(Element rootElement)  {

		// Takes the first PROMPTSET anywhere below rootElement, then the first PRPTBOX below that.
		Element promptsetElement = (Element)rootElement.getElementsByTagName("PROMPTSET").item(0);
		
		if (promptsetElement==null) return;
		
		name     = new UC4ObjectName( promptsetElement.getAttribute("name") );
		id       = promptsetElement.getAttribute("idnr");
		
		Element promptBoxElement = (Element)promptsetElement.getElementsByTagName("PRPTBOX").item(0);
		NodeList children = promptBoxElement.getChildNodes();
		// Only element children become prompt elements; text and comment nodes between them are
		// skipped.
		for (int i=0; i<children.getLength();i++) {
			Node n = children.item(i);
			if (n instanceof Element) {
				Element elem = (Element)n;
				PromptElementDef promptElement = new PromptElementDef(elem);
				elements.put( promptElement.name, promptElement);
			}
		}
	}
	
	public UC4ObjectName getName() {
		return name;
	}
	

	public String getId() {
		return id;
	}

	/**
	 * @return The prompt element IDs for the prompt set.
	 */
	public String[] getElementIDs() {
		// IDs come back in the order the elements appeared in the XML.
		return elements.keySet().toArray(new String[0]);
	}
	
	/** Sets the value of the specified prompt element.
	 * 
	 * @param elementId The element ID - used in {@link #getElementIDs()}
	 * @param value The value for the prompt element
	 */
	public void setValue(String elementId, String value) {
		setPromptValue(elementId, value, false);
	}
	
	/** Sets the value of the specified password prompt element.
	 * 
	 * @param elementId The element ID
	 * @param value The password to set.
	 */
	public void setPasswordValue(String elementId, String value) {
		// The password goes through Maxim.enMaxim with a fixed second argument before storing.
		// getValue therefore returns the transformed text, not the input.
		setPromptValue(elementId, Maxim.enMaxim(value, "zP7Qn%9x"), false);
	}

	/** Sets the alternative text view
	 * 
	 * @param elementId The element ID
	 * @param value The text
	 */
	public void setAlternativeValue(String elementId, String value) {
		setPromptValue(elementId, value, true);
	}	
	
	/**
	 * Every setter overwrites altView, so setValue or setPasswordValue clears an alternative view
	 * set by the XML or by setAlternativeValue.
	 */
	private void setPromptValue(String elementId, String value, boolean alternative) {
		PromptElementDef def = elements.get(elementId);
		if (def==null) throw new IllegalArgumentException("Element with ID '"+elementId +"' not found");
		def.value = value; 
		def.altView = alternative;
	}

	/** Sets the values of the specified prompt element.
	 * 
	 * @param elementId The element ID
	 * @param values The values for the prompt element
	 */
	public void setValues(String elementId, String[] values) {
		setPromptValues(elementId, values, false);
	}

	/** Sets the values of the specified prompt element.
	 * 
	 * @param elementId The element ID
	 * @param values The values for the prompt element
	 * @param alternative True if the field represents text type 
	 * @throws IllegalArgumentException If the element ID is invalid
	 */
	private void setPromptValues(String elementId, String[] values, boolean alternative) {
		PromptElementDef def = elements.get(elementId);
		if (def==null) throw new IllegalArgumentException("Element with ID '"+elementId +"' not found");
		// The caller's array is kept, not copied, so later changes to it reach store.
		def.values = values; 
		def.altView = alternative;
	}
		
	/** @return True if the activation has a pre-defined alternative view for the specified element
	 */
	public boolean hasAlternativeView(String elementId) {
		PromptElementDef def = elements.get(elementId);
		if (def==null) throw new IllegalArgumentException("Element with ID '"+elementId +"' not found");
		// Reflects the altview attribute until a setter replaces it.
		return def.altView;
	}
	
	/** @return The value of the specified prompt element, or an empty string if the element ID is unknown.
	 *  @param elementId The element ID
	 */
	public String getValue(String elementId) {
		PromptElementDef def = elements.get(elementId);
		// For list elements value stays null unless set, so this returns null there rather than
		// "".
		return def == null? "":def.value;
	}
	
	/** @return The values of the specified prompt element.
	 *  @param elementId The element ID
	 *  @throws IllegalArgumentException If the element ID is invalid
	 */
	public String[] getValues(String elementId) {
		PromptElementDef def = elements.get(elementId);
		if (def==null) throw new IllegalArgumentException("Element with ID '"+elementId +"' not found");
		// Returns the stored array itself. It is null for non-list elements unless setValues was
		// called.
		return def.values;
	}
	
	/** @return Whether the specified prompt element is of list type.
	 *  @param elementId The element ID
	 *  @throws IllegalArgumentException If the element ID is invalid
	 */
	public boolean hasList(String elementId) {
		PromptElementDef def = elements.get(elementId);
		if (def==null) throw new IllegalArgumentException("Element with ID '"+elementId +"' not found");
		return def.hasList;
	}
	
	/** Utility class for storing prompt information */
	private static class PromptElementDef {
		/**
		 * One prompt field from PRPTBOX. hasList decides whether value or values is filled.
		 */
		String name;
		boolean hasList;
		String value;
		String[] values;

		/** For SQL select, the table */
		String readFromTable;
		boolean altView;
		
		PromptElementDef(Element element) {
			// Tag names hold encoded variable names. store re-encodes them with
			// encodeVariableName, so the two must stay inverse.
			name = PromptVariableEncoder.decodeVariableName(element.getTagName());
			hasList = element.getAttribute("haslist").equals("1");
			// getAttribute gives "" when the attribute is absent, and store relies on that to skip
			// ReadFromTable.
			readFromTable = element.getAttribute("ReadFromTable");
			altView = element.getAttribute("altview").equals("1");
			
			if (hasList) {
				// Searches all descendants, so value elements at any depth are collected.
				NodeList valueNodes = element.getElementsByTagName("value");
				values = new String[valueNodes.getLength()];
				for (int i=0; i<valueNodes.getLength();i++) {
					Element valueElement = (Element)valueNodes.item(i);
					if (valueElement.hasChildNodes()) values[i] = valueElement.getFirstChild().getNodeValue(); else values[i] = "";
				}
			} else {
				// Only the first child's node value is read; an element with no children gives "".
				if (element.hasChildNodes()) value = element.getFirstChild().getNodeValue(); else value = ""; 
			}
		}
	}	
	
	
	
	/**
	 * Stores the promptset definition information in the passed parent XML tree.
	 * @param doc
	 * @param parent
	 */
	protected void store(XMLDocument doc, Element parent) {
		// Wraps the prompt set in a node element. deleted="1" is written only after delete().
		Element nodeElement = doc.createElement("node");
		parent.appendChild(nodeElement);
		nodeElement.setAttribute("content",   "1");
		nodeElement.setAttribute("id",        getName().getName());
		nodeElement.setAttribute("name",      getName().getName());
		nodeElement.setAttribute("parent",    "PRPTS");
		nodeElement.setAttribute("type",      "PROMPTSET");
		if (deleted) nodeElement.setAttribute("deleted", "1");
		
		Element promptSetElement = doc.createElement("PROMPTSET");
		nodeElement.appendChild(promptSetElement);
		promptSetElement.setAttribute("idnr",      id);
		promptSetElement.setAttribute("name",      getName().getName());
		promptSetElement.setAttribute("ontop",     "1");
		promptSetElement.setAttribute("src",       "oh");
		
		Element promptBoxElement = doc.createElement("PRPTBOX");
		promptSetElement.appendChild(promptBoxElement);
		promptBoxElement.setAttribute("promptset", getName().getName());
		promptBoxElement.setAttribute("prptmode",  "0");

		for (PromptElementDef promptElement : elements.values()) {
			Element el = doc.createElement(PromptVariableEncoder.encodeVariableName(promptElement.name));
			promptBoxElement.appendChild(el);
			
			if (!promptElement.readFromTable.isEmpty())	el.setAttribute("ReadFromTable", promptElement.readFromTable);
			el.setAttribute("altview", promptElement.altView ? "1" : "0" );
			el.setAttribute("haslist", promptElement.hasList ? "1" : "0" );
			el.setAttribute("msginsert", "");
			el.setAttribute("msgnr",     "-1");

			// A list element with null values still gets an empty values element.
			if (promptElement.hasList) {
				Node values = doc.createElement("values");		
				el.appendChild(values);
				if (promptElement.values != null) {
					for (String value : promptElement.values) {
						Node valueNode = doc.createElement("value");
						valueNode.appendChild(doc.createTextNode(value));
						values.appendChild(valueNode);
					}
				}
			} else {
				if (promptElement.value != null) el.appendChild(doc.createTextNode(promptElement.value));
			}
		}
	}	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// PromptElementDef has no equals, so two instances match only when they share the same def
		// objects. deleted is not compared.
		result = prime * result
				+ ((elements == null) ? 0 : elements.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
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
		PromptSetDefinition other = (PromptSetDefinition) obj;
		if (elements == null) {
			if (other.elements != null)
				return false;
		} else if (!elements.equals(other.elements))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	void delete() {
		this.deleted = true;
	}
	
	
}
