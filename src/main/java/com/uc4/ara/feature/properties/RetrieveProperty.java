/*
 * Reads a properties file and logs either one value or every key=value pair, each with a
 * "Properties-Result:" prefix. A missing file gives return code 4, while a missing key throws, so
 * callers see those two failures in different ways.
 */
package com.uc4.ara.feature.properties;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * 
 *         Retrieve the value of a variable from an properties File
 *         
 */
public class RetrieveProperty extends AbstractFeature {

	@Override
	public int run(String[] args) throws Exception {
		int returnCode = 0;
		String propertiesFilePath = args[0];
		String variableName = args[1];
		File propertiesFile = new File(propertiesFilePath);

		if (propertiesFile.exists()) {
			Properties properties = new Properties();

			FileInputStream propertiesFileInputStream = new FileInputStream(propertiesFile);
			try {
				properties.load(propertiesFileInputStream);
			} finally {
				propertiesFileInputStream.close();
			}

			// A blank or whitespace-only name lists all entries. The order follows the Properties
			// key set and is not sorted.
			if (variableName.trim().equals("")) {
				Object[] keyObjects = properties.keySet().toArray();
				for (int i = 0; i < keyObjects.length; i++) {
					String variableNameString = keyObjects[i].toString();
					String variableValue = properties.getProperty(variableNameString);
					FeatureUtil.logMsg("Properties-Result: " + variableNameString + "=" + variableValue);
				}
			} else {
				// The key is matched exactly, untrimmed. An absent key raises
				// IllegalArgumentException out of run instead of setting a return code.
				if (!properties.containsKey(variableName)) {
					throw new IllegalArgumentException("Variable " + variableName + " not found in .properties File " + propertiesFilePath);
				}
				// get is used here rather than getProperty, so only this object's own entries are
				// read. The value is logged without its key, unlike the list-all branch.
				String variableValue = properties.get(variableName).toString();
				FeatureUtil.logMsg("Properties-Result: " + variableValue);
			}
		} else {
			returnCode = 4;
			FeatureUtil.logMsg("ERROR: .properties File " + propertiesFilePath + " does not exist!");
		}

		return returnCode;
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("Properties Command:");
		FeatureUtil.logMsg("RetrieveProperty <propertiesFileName> <variableName>");
	}

}
