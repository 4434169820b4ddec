package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a mapping of file names to logons. Every output file has both a name and has 
 * an associated logon, which is used to give non-JA users access to the file.
 *
 */
public class OutputFiles {
	private Map<String, Boolean> fileMap = new LinkedHashMap<String, Boolean>();
	private boolean dirty;
	boolean fragmentNotFound;
	
	OutputFiles(XMLDocument doc)	{
		Element out = (Element)doc.getElementsByTagName("OUTPUTREG").item(0);
		if (out == null) {
			fragmentNotFound = true;
			return;
		}
		NodeList rows = out.getElementsByTagName("row");
        for (int i=0; i<rows.getLength(); i++) {
            Element row = (Element) rows.item(i);
            String fileName = row.getAttribute("FullPath");
            Boolean requiresLogon = row.getAttribute("UsersLogin").equals("1");
            fileMap.put(fileName, requiresLogon);
        }
	}
	
	/**
	 * 
	 * @return A list of the file names of all output files
	 */
	public String[] fileList() {
		return fileMap.keySet().toArray(new String[0]);
	}
	
	/**
	 * Adds an output file definition. This method overwrites any existing values
	 * 
	 * @param fileName Name of the file. Must not be null.
	 * @param requiresLogon Whether this file requires Logon.
	 * @throws IllegalArgumentException if the file name is null or more than 512 characters long.
	 */
	public void addFile(String fileName, Boolean requiresLogon)	{
		if (fileName == null) throw new IllegalArgumentException("File name must not be null");
		if (fileName.length() > 512) throw new IllegalArgumentException("File name too long (512):"+fileName.length());
		if (requiresLogon == null) requiresLogon = false;
		fileMap.put(fileName,requiresLogon);
		dirty = true;
	}

	/**
	 * Whether a given file requires Logon access.
	 * 
	 * @param fileName The name of the output file
	 * @return Whether the requested file requires a Jobs7 logon
	 */
	public boolean requiresUserLogin(String fileName) {
		if (fileName == null) return false;
		Boolean ret = fileMap.get(fileName);
		if (ret == null) return false;
		return ret;
	}
	
	/**
	 * Removes all output file definitions
	 */
	public void clear() {
		fileMap.clear();
		dirty = true;
	}
	
	void store(XMLDocument doc, Element parent)	{
		if (!dirty) return;
		Element outReg2 = doc.createElement("OUTPUTREG");
		parent.appendChild(outReg2);
		Element fileReg = doc.createElement("FileReg");
		outReg2.appendChild(fileReg);
		fileReg.setAttribute("rowCount", Integer.toString(fileMap.size()));
		Iterator<Map.Entry<String, Boolean>> iter = fileMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Boolean> e = (Map.Entry<String,Boolean>) iter.next();
			Element row = doc.createElement("row");
			fileReg.appendChild(row);
			row.setAttribute("FullPath", (String)e.getKey());
			row.setAttribute("UsersLogin", e.getValue().booleanValue()?"1":"0");
		}
	}
}
