/*
 * Sets one key to a value in an existing properties file, replacing its old value or adding it, by
 * loading the whole file and writing it back. If the file does not exist, run returns 4 and
 * nothing is created.
 */
package com.uc4.ara.feature.properties;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 
 *         Update or create a new variable with its value in an properties File
 *         
 */
public class UpdateCreateProperty extends AbstractFeature {

	@Override
	public int run(String[] args) throws Exception {
		int returnCode = 0;
		String propertiesFilePath = args[0];
		String variableName = args[1];
		String variableValue = args[2];
		File propertiesFile = new File(propertiesFilePath);

		if (propertiesFile.exists()) {
			Properties properties = new Properties();

			FileInputStream propertiesFileInputStream = new FileInputStream(propertiesFile);
			try {
				properties.load(propertiesFileInputStream);
			} finally {
				propertiesFileInputStream.close();
			}

			// Creating this stream truncates the file, so the load above must already be complete
			// and its stream closed. store then rewrites every entry with a header comment and a
			// date line, and the file's original comments are dropped.
			FileOutputStream propertiesFileOutputStream = new FileOutputStream(propertiesFile);
			properties.put(variableName, variableValue);
			properties.store(propertiesFileOutputStream, variableName + " updated/added");
			propertiesFileOutputStream.close();
		} else {
			returnCode = 4;
			FeatureUtil.logMsg("ERROR: .properties File " + propertiesFilePath + " does not exist!");
		}

		return returnCode;
	}

	@Override
	public int getMinParams() {
		// All three arguments are required, and the value may be an empty string.
		return 3;
	}

	@Override
	public int getMaxParams() {
		return 3;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("Properties Command:");
		FeatureUtil.logMsg("UpdateCreateProperty <propertiesFileName> <variableName> <variableValue>");
	}

}
