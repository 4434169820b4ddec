package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/** Lists the files below a folder of a JBoss installation. */
public class FileListing {

	/** Every plain file at any depth below the folder, which must exist. */
	public static List<File> getFileListing(File startingDirectory) throws FileNotFoundException {
		if (!startingDirectory.isDirectory()) {
			throw new FileNotFoundException(startingDirectory.getAbsolutePath() + " is no folder");
		}
		return FileUtil.listFiles(startingDirectory);
	}
}
