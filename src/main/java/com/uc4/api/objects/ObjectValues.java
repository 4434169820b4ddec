package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a set of values and prompt set definitions known on different object types.
 * For details refer to the online documentation and the product manual.
 *
 */
public final class ObjectValues {
	private Map<String,String> map = new TreeMap<String,String>();
	private boolean dirty;
	private int inheritMode;
	private List<PromptSetDefinition> promptSets = new ArrayList<PromptSetDefinition>();

	
	ObjectValues(XMLDocument doc) {
		Element dynValues = (Element)doc.getElementsByTagName("DYNVALUES").item(0);
		if (dynValues == null) return;
		Element dynTree = (Element)dynValues.getElementsByTagName("dyntree").item(0);
		Element values = (Element)dynTree.getElementsByTagName("VALUE").item(0);
		if (values == null) return;
		NodeList childs = values.getElementsByTagName("row");
		int cnt = childs.getLength();
		map = new TreeMap<String,String>();
		for (int i=0; i<cnt; i++) {
			Element child = (Element)childs.item(i);
			String key = child.getAttribute("Name");
			String value = child.getAttribute("Value");
			map.put(key,value);
		}		
		inheritMode = doc.getNodeValueInt(values, "Mode", 0);
		NodeList nodes = dynTree.getElementsByTagName("node");
		for (int i=0; i<nodes.getLength(); i++) {
			Element node = (Element)nodes.item(i);
			if (!node.getAttribute("type").equals("PROMPTSET")) continue;
			if (node.getAttribute("content").equals("0")) continue;
			if (node.getAttribute("id").equals("EMPTY")) continue;
			PromptSetDefinition promptSetDef = new PromptSetDefinition(node);
			promptSets.add(promptSetDef);
		}
	}
	
	/**
	 * 
	 * @return an iterator over all value names.
	 */
	public Iterator<String> valueKeyIterator() {
		dirty = true;
		return map.keySet().iterator();
	}
	
	/**
	 * 
	 * @return An Iterator over all Promt set definitions of the object
	 */
	public Iterator<PromptSetDefinition> promptSetIterator() {
		dirty = true;
		return promptSets.iterator();
	}
	
	/**
	 * Adds a prompt set definion
	 * @param promptSet The Definion to add.
	 */
	public void addPromptSet(PromptSetDefinition promptSet) {
		if (promptSet == null) throw new NullPointerException();
		dirty = true;
		promptSets.add(promptSet);
	}
	
	/**
	 * Adds a value
	 * @param key Unique value key, will be automatically converted to Uppercase
	 * @param value The value
	 * @param force If a value with same key exists and this is set to false, a new value will not be added
	 * @throws IllegalArgumentException if the key is longer than 200 or the value longer than 255 characters
	 */
	public void addValue(String key, String value, boolean force) {
		if ((key.length()>200) || (value.length()>255)) throw new IllegalArgumentException("Argument too long: Max. 255 characters permitted");
		key = key.toUpperCase();
		dirty = true;
		if (force) map.put(key, value);
		else 
			if (!map.containsKey(key)) 
				map.put(key, value);
	}
	
	
	/**
	 * 
	 * @param key A value key
	 * @return The value, or null if none was set.
	 */
	public String getValue(String key) {
		return map.get(key.toUpperCase());
	}

	Iterator<Map.Entry<String,String>> entryIterator() {
		dirty = true;
		return map.entrySet().iterator();
	}
	
	/**
	 * 
	 * @param key The value key to remove
	 * @return true if a value was removed.
	 */
	public boolean removeValue(String key) {
		dirty = true;
		return (map.remove(key.toUpperCase()) != null);
	}
	
	/**
	 * 
	 * @return The number of values contained in this instance. 
	 */
	public int valueSize() {
		return map.size();
	}
	
	/**
	 * 
	 * @return The amount of prompt set definitions in this instance
	 */
	public int promptSetSize() {
		return promptSets.size();
	}
	
	/**
	 * Removes all values and prompt set definitions
	 */
	public void removeAll() {
		map.clear();
		for (PromptSetDefinition def : promptSets) {
			def.delete();
		}
		dirty = true;
	}

	/**
	 * Removes all prompt set definitions but keeps values. To remove only a specific 
	 * promt sets, use {@link PromptSetDefinition#delete()}
	 */
	public void removePromptSets() {
		for (PromptSetDefinition def : promptSets) {
			def.delete();
		}
		dirty = true;
	}
	
	/**
	 * Depending on that mode, values are either inherited, ignored or overwritten
	 * See the documentation for details
	 * 
	 * @param mode The mode, valid values are 0,1,2
	 * @throws IllegalArgumentException if the value is other than 0,1 or 2.
	 */
	public void setInheritFromParent(int mode) {
		if ((mode<0) || (mode>2)) throw new IllegalArgumentException("Mode out of range (0,1,2):"+mode);
		inheritMode = mode;
		dirty = true;
	}
	
	/**
	 * 
	 * @return The inherit mode
	 */
	public int getInheritFromParent() {
		return inheritMode;
	}

	void store(XMLDocument doc, Element parent) {
		if (!dirty) return;
		Element dynValues = doc.createElement("DYNVALUES");
		parent.appendChild(dynValues);
		Element dynTree = doc.createElement("dyntree");
		dynValues.appendChild(dynTree);
		Element node = doc.createElement("node");
		dynTree.appendChild(node);
		node.setAttribute("content", "1");
		node.setAttribute("id", "VALUE");
		node.setAttribute("name", "Variables");
		node.setAttribute("type", "VALUE");
		Element value = doc.createElement("VALUE");
		node.appendChild(value);
		Element values = doc.createElement("Values");
		values.setAttribute("rowCount", Integer.toString(map.size()));
		value.appendChild(values);
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,String> e = (Map.Entry<String,String>)iter.next();
			String key = e.getKey();
			Element row = doc.createElement("row");
			row.setAttribute("Name", key);
			row.setAttribute("Value", e.getValue());
			values.appendChild(row);
		}
		doc.appendTextChild(value, "Mode", inheritMode);
		Element node2 = doc.createElement("node");
		dynTree.appendChild(node2);
		node2.setAttribute("content", "0");
		node2.setAttribute("id", "PRPTS");
		node2.setAttribute("name", "Prompt Sets");
		node2.setAttribute("type", "PROMPTSET");
		for (PromptSetDefinition pset : promptSets) {
			pset.store(doc, dynTree);
		}	
	}
}
