/*
 * Puts the jars from the lib, client and common/lib folders under a JBoss home on the classpath,
 * and splits comma-separated strings into trimmed, non-empty parts.
 */
package com.uc4.ara.feature.jboss;

import java.util.ArrayList;

public class JbossUtil {

	public static void loadJarsIntoClasspath(String jbossHome) throws Exception {
		RunMain.loadJars(jbossHome+"/lib/");
		RunMain.loadJars(jbossHome+"/client/");
		RunMain.loadJars(jbossHome+"/common/lib/");		
	}
	
	/**
	 * method to split the string with comma as delimiter
	 * @param s
	 * @return
	 */
	static ArrayList<String> splitString(String s	) {
		if (s == null || s.length()==0) {
			return new ArrayList<String>();
		}
		ArrayList<String> lst = new ArrayList<String>();
		
		// Example: " a, ,b " splits into " a", " " and "b ", which gives [a, b].
		for (String strPart : s.split(",")) {
			if (!strPart.trim().equals("")) lst.add(strPart.trim());
		}
		
		return lst;
	}	
	
}
