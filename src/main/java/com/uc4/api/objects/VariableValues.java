/*
 * Holds a variable's rows as name-to-five-column arrays, read from the row elements under the
 * first VARA element and written back by store as row elements under a new Variables element. The
 * TreeMap keeps names sorted, so keyIterator, entryIterator and store all visit rows in ascending
 * name order. The add methods, remove and removeAll change only the in-memory map; nothing reaches
 * XML until store is called.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class VariableValues {
	
	private final Map<String,String[]> map;
	
	protected VariableValues(XMLDocument doc) {
		Element varaElem = (Element)doc.getElementsByTagName("VARA").item(0);
		NodeList nl = varaElem.getElementsByTagName("row");
		int len = nl.getLength();
		map = new TreeMap<String,String[]>();
		for(int c=0;c<len;++c) {
			Element e = (Element)nl.item(c);
			String name = e.getAttribute("Name");
			// Rows whose Name is empty or only whitespace are dropped; a later row with a name
			// already seen replaces the earlier one through put.
			if(name.trim().length()==0)continue;
			String[] value = new String[5];
			value[0]=e.getAttribute("Value");
			value[1]=e.getAttribute("Value1");
			value[2]=e.getAttribute("Value2");
			value[3]=e.getAttribute("Value3");
			value[4]=e.getAttribute("Value4");
			map.put(name, value);
		}
	}
	
	
	public Iterator<String> keyIterator(){
		return map.keySet().iterator();
	}

	public void add(String name,String value,boolean replaceIfExists){
		if(name.length()>1024) {
			throw new IllegalArgumentException("Argument too long: Max. 1024 characters permitted");
		}
		// Columns 1 to 4 start empty, which store later writes as a single space.
		String[] values = new String[5];
		values[0]=value;
		values[1]="";
		values[2]="";
		values[3]="";
		values[4]="";
		if(replaceIfExists) {
			map.put(name, values);
		}else {
		    boolean found = map.containsKey(name);
		    if(!found) {
		    	map.put(name, values);
		    }
		}
	}
	
	public void add(String name,String[] values,boolean replaceIfExists){
		if(name.length()>200) {
			throw new IllegalArgumentException("Argument too long: Max. 255 characters permitted");
		}
		// Copies the first five entries so later changes to the caller's array don't reach the
		// map; values needs at least five elements or an ArrayIndexOutOfBoundsException is thrown.
		String[] valueslocal = new String[5];
		valueslocal[0]=values[0];
		valueslocal[1]=values[1];
		valueslocal[2]=values[2];
		valueslocal[3]=values[3];
		valueslocal[4]=values[4];
	
		if(replaceIfExists) {
			map.put(name, valueslocal);
		}else {
		    boolean found = map.containsKey(name);
		    if(!found) {
		    	map.put(name, valueslocal);
		    }
		}
	}
	
	
	public String get(String name) {
		String[] values = map.get(name);
		if(values==null)return null;
		return values[0];
	}
	
	/**
	 * Returns the stored array itself, so writing into it changes the row kept here.
	 */
	public String[] getRow(String name) {
		String[] values = map.get(name);
		if(values==null)return null;
		return values;
	}
	
	protected Iterator<Map.Entry<String,String[]>> entryIterator() {
		return map.entrySet().iterator();
	}
	
	public boolean remove(String name) {
		return null!=map.remove(name);
	}

	public int size() {
		return map.size();
	}
	
	public void removeAll() {
		map.clear();
	}
	
	protected void store(XMLDocument doc,Element parent) {
		Element varaElem = doc.createElement("Variables");
		varaElem.setAttribute("rowCount", Integer.toString(this.size()));
		parent.appendChild(varaElem);
		
		Iterator<Map.Entry<String,String[]>> iter = this.entryIterator();
		while(iter.hasNext()) {
			Map.Entry<String,String[]> entry = iter.next();
			String name = entry.getKey();
			Element e = doc.createElement("row");
			e.setAttribute("Name", name);
			String[] value = entry.getValue();
			e.setAttribute("Value", value[0]);
			// Empty extra columns are written as a single space rather than an empty string;
			// column 0 is written unchanged.
			e.setAttribute("Value1", convertEmptyValue(value[1]));
			e.setAttribute("Value2", convertEmptyValue(value[2]));
			e.setAttribute("Value3", convertEmptyValue(value[3]));
			e.setAttribute("Value4", convertEmptyValue(value[4]));
			
			varaElem.appendChild(e);
		}
	}
	private String convertEmptyValue(String value) {
		return (value.length()==0)?" ":value;
	}
}
