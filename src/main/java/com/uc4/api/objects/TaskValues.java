package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class containing a map of task value name - value pairs
 * and a list of prompt sets.
 * 
 * Tasks,  Lists and Process Flows contain values.
 */
public class TaskValues
{
	/**
	 * A TreeMap keeps keys sorted, so store writes rows in key order, not in the order they were
	 * read.
	 */
	private Map<String, String> map = new TreeMap<String, String>();
	private List<PromptSetDefinition> promptSets = new ArrayList<PromptSetDefinition>();
	private int inheritMode;
  
	TaskValues(XMLDocument document, Element parent)
	{
		Element dynvalues = (Element) parent.getElementsByTagName("dynvalues").item(0);
		// Without dynvalues the object keeps an empty map, no prompt sets and inherit mode 0.
		if (dynvalues==null) return;
		Element dyntree = (Element) dynvalues.getElementsByTagName("dyntree").item(0);
		Element values = (Element) dyntree.getElementsByTagName("VALUE").item(0);
		if (values == null)
		{
			return;
		}
		// A missing Mode defaults to 0, meaning no inheritance.
		inheritMode = document.getNodeValueInt(values, "Mode", 0);

		NodeList vals = values.getElementsByTagName("row");
		int valcnt = vals.getLength();

		map = new TreeMap<String, String>();
		for (int i = 0; i < valcnt; ++i)
		{
			Element value = (Element) vals.item(i);
			String key = value.getAttribute("Name");

			String val = value.getAttribute("Value");
			// Duplicate Name rows collapse, and the last row wins.
			map.put(key, val);
		}

		NodeList nodes = dyntree.getElementsByTagName("node");
		for (int i = 0; i < nodes.getLength(); ++i)
		{
			Element node = (Element) nodes.item(i);
			// Skips anything that is not a filled prompt set. pref "1" marks the container node
			// that store writes, so reading stored output does not treat the container itself as a
			// prompt set.
			if (!node.getAttribute("type").equals("PROMPTSET")
			    ||node.getAttribute("content").equals("0")
					||node.getAttribute("id").equals("EMPTY")
					||node.getAttribute("pref").equals("1")
					||!node.hasChildNodes()
					)
			{
				continue;
			}

			PromptSetDefinition definition = new PromptSetDefinition(node);

			promptSets.add(definition);
		}
	}
	
	/**
	 * Gives information about the inheritance of these values:
	 * <ul>
	 * 	 <li>
	 *      If this value is equal to 0 no values are inherited 
	 *      from the task object list. 
	 *   </li>
	 *   <li>
	 *      If this value is equal to 1 then only the values that are 
	 *      currently not defined in this task object are inherited 
	 *      from the parent object. The values that exist in this 
	 *      object are used.
	 *   </li>
	 *  <li>
	 *     If this value is equal to 2 then all values are inherited 
	 *     from the parent object. The values of this object are overridden.
	 *  </li>
	 * </ul>
	 * 
	 * @return 0, 1 or 2
	 */
	public int getInheritFromParent()
	{
		return inheritMode;
	}
	
	/**
	 * Returns an iterator for the keys of the value map.
	 * The Iterator returned will not allow remove operations.
	 * @return Key Iterator
	 */
	public Iterator<String> valueKeyIterator()
	{
		return new NoRemoveIterator<String>(map.keySet().iterator());
	}
	
	/**
	 * Replaces the value of the key specified. If the key
	 * doesn't exist the call has no effect.
	 * @param key Value Key
	 * @param value New value
	 * @return true if the value was replaced, false otherwise
	 */
	public boolean replaceValue(String key, String value)
	{
		// Keys may have up to 200 characters and values up to 255. The message mentions only 255.
		if (key.length() > 200 || value.length() > 255) throw new IllegalArgumentException("Argument too long: Max. 255 characters permitted");
		// Matching is on the upper-cased key. getValue uses the key as given, and keys keep
		// whatever case the XML had.
		key = key.toUpperCase();
		// Only existing keys are replaced; this never adds a value.
		if (!map.containsKey(key))
		{
			return false;
		}
		map.put(key, value);
		return true;
	}
	
	/**
	 * Return the number of values
	 * @return number of values
	 */
	public int valueSize()
	{
		return map.size();
	}
	
	/**
	 * Return the number of promptsets
	 * @return number of promptsets
	 */
	public int promptSetSize()
	{
		return promptSets.size();
	}
	
	/**
	 * return a prompt set iterator
	 * The Iterator returned will not allow remove operations.
	 * @return Iterator of {@link PromptSetDefinition} objects
	 */
	public Iterator<PromptSetDefinition> promptSetIterator()
	{
		return new NoRemoveIterator<PromptSetDefinition>(promptSets.iterator());
	}

	/**
	 * Return the value for a given key
	 * @param key name of the key
	 * @return value
	 */
 	public String getValue(String key)
	{
		return map.get(key);
	}

 	/**
 	 * Always writes the full structure. There is no change tracking here, unlike SyncList.
 	 */
 	void store(XMLDocument document, Element parent)
	{
		Element values = document.createElement("dynvalues");
		parent.appendChild(values);

		Element dyntree = document.createElement("dyntree");
		values.appendChild(dyntree);

		Element nValues = document.createElement("node");
		dyntree.appendChild(nValues);
		nValues.setAttribute("content", "1");
		nValues.setAttribute("id", "VALUE");
		nValues.setAttribute("name", "Variables");
		nValues.setAttribute("type", "TASKVALUE");

		Element value = document.createElement("VALUE");
		nValues.appendChild(value);

		Element ValuesElement = document.createElement("Values");
		// rowCount must equal the number of row elements written below.
		ValuesElement.setAttribute("rowCount", Integer.toString(map.size()));
		value.appendChild(ValuesElement);
		
		for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<String, String> entry = it.next();
			String name = entry.getKey();
			Element e = document.createElement("row");
			e.setAttribute("Name", name);
			e.setAttribute("Value", entry.getValue());
			ValuesElement.appendChild(e);
		}

		// Mode is written after the rows, inside VALUE.
		document.appendTextChild(value, "Mode", inheritMode);

		Element promptSetNode = document.createElement("node");
		dyntree.appendChild(promptSetNode);
		promptSetNode.setAttribute("content", "1");
		// pref "1" lets the loader skip this container node on the next read.
		promptSetNode.setAttribute("pref", "1");
		promptSetNode.setAttribute("id", "PRPTS");
		promptSetNode.setAttribute("name", "PromptSets");
		promptSetNode.setAttribute("type", "PROMPTSET");
    
		for (PromptSetDefinition pset : promptSets)
		{
			// Prompt sets are written under dyntree. The loader finds them there, because it
			// searches all node descendants of dyntree.
			pset.store(document, dyntree);
		}
	}      
}
