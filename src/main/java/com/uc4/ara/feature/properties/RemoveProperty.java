/*
 * Deletes one key from an existing properties file by loading the whole file and then rewriting
 * it. If the file does not exist, run logs an error and returns 4 without creating anything.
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
 *         Remove a variable from an properties File
 *         
 */
public class RemoveProperty extends AbstractFeature {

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

			// Opening the output stream truncates the file, which is why loading and closing the
			// input must finish first. store writes the remaining entries plus a comment naming
			// the key and a date line, so the original comments and layout are lost. The file is
			// rewritten even when the key was absent.
			FileOutputStream propertiesFileOutputStream = new FileOutputStream(propertiesFile);
			try {
				properties.remove(variableName);
				properties.store(propertiesFileOutputStream, variableName + " removed");
			} finally {
				propertiesFileOutputStream.close();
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
		FeatureUtil.logMsg("RemoveProperty <propertiesFileName> <variableName>");
	}

}
