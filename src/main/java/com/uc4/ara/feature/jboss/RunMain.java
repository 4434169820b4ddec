/*
 * Adds each .jar file that FileListing returns for a folder to the classpath through
 * ClasspathHacker.
 */
package com.uc4.ara.feature.jboss;

import java.io.File;
import java.util.List;

public class RunMain {	
	
	public static void loadJars(String baseFolder) throws Exception {
		final File startingDirectory= new File(baseFolder);
		List <File> files = FileListing.getFileListing(startingDirectory);
		for (File file: files){
			// Case-sensitive, so .JAR files are skipped.
			if(file.getAbsolutePath().endsWith(".jar")) {
				ClasspathHacker.addFile(file);
			}
		}
	}
}
