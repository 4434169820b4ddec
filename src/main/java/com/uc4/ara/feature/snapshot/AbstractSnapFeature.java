/*
 * Shared helpers for the snapshot features: a recursive listing of a directory tree, and filtering
 * by comma-separated include and exclude patterns. filterFiles calls getFilters, which hands the
 * raw filter strings to parseFilters to get compiled pattern lists, and then prunes a file list in
 * place. Subclasses also inherit the default hash name and one date formatter with a short date
 * and a full time.
 */
package com.uc4.ara.feature.snapshot;

import com.uc4.ara.feature.AbstractFeature;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

abstract class AbstractSnapFeature extends AbstractFeature {
	protected final String DEFAULT_HASH = "MD5";
	protected final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL);

	protected List<File> getFileList(String dir) throws IOException {
		return getFileList(new File(dir));
	}
	
	/**
	 * Direct files of a directory come first, then each subdirectory as an absolute path followed
	 * by its own contents. For example, a directory holding a.txt and sub/b.txt gives [a.txt,
	 * /abs/sub, sub/b.txt]. A missing directory, or a listFiles result of null (not a directory,
	 * or an I/O error), throws IOException.
	 */
	protected List<File> getFileList(File dir) throws IOException {
		List<File> files = new ArrayList<File>();
		List<File> dirs = new ArrayList<File>();
		if(dir.exists()) {
			File[] dirFiles = dir.listFiles();
			if(dirFiles != null) {
				for(File file : dirFiles) {
					if(file.isDirectory()) {
						dirs.add(file);
					} else {
						files.add(file);
					}
				}
				for(File fdir : dirs) {
					files.add(fdir.getAbsoluteFile());
					// A subdirectory that cannot be listed throws here and aborts the whole
					// listing.
					files.addAll(getFileList(fdir));
				}
				return files;
			} else {
				throw new IOException("File " + dir.getAbsolutePath() + " has returned NULL for listFiles()");
			}
		} else {
			throw new IOException("File " + dir.getAbsolutePath() + " does not exist!");
		}
	}
	
	/**
	 * The result comes only from parseFilters on the two raw strings, and null arguments fail at
	 * trim.
	 */
	protected List<Pattern>[] getFilters(String includefilters, String excludefilters) throws IOException {
		String filters = null;
		if (includefilters.trim().equals("")) {
			filters = "";
		} else {
			filters = includefilters;
		}
		if (excludefilters.trim().equals("")) {
			if (filters.equals("")) {
				filters = "";
			}
		} else {
			filters = filters + ", " + excludefilters;
		}
		
		return parseFilters(includefilters, excludefilters);
	}

	/**
	 * Builds regex lists from comma separated filters; index 0 holds the
	 * excludes, index 1 the includes. A filter string of "NULL" yields an empty list.
	 */
	protected List<Pattern>[] parseFilters(String includefilters, String excludefilters) throws IOException {
		// Java cannot create an array of a generic type, so a raw ArrayList array is used.
		List<Pattern>[] regexFilters = new ArrayList[2];
		String[] includefilter = includefilters.split(",");
		String[] excludefilter = excludefilters.split(",");
		List<Pattern> excludes = new ArrayList<Pattern>();
		List<Pattern> includes = new ArrayList<Pattern>();
		String line = null;
		String regex = null;
		Pattern p = null;

		// Each comma-separated piece is trimmed and compiled, and a leading "*" gains a dot, so
		// "*.log" becomes ".*.log". An empty string is not treated like "NULL": it yields one
		// empty pattern, which never matches a non-empty path. An invalid regex throws
		// PatternSyntaxException.
		if(!includefilters.trim().equals("NULL")) {
			for (int i = 0; i < includefilter.length; i++) {
				line = includefilter[i].trim();
				regex = line;
				if (regex.startsWith("*")) {
					regex = "." + regex;
				}
				p = Pattern.compile(regex);
				includes.add(p);
			}
		}
		if(!excludefilters.trim().equals("NULL")) {
			for (int i = 0; i < excludefilter.length; i++) {
				line = excludefilter[i].trim();
				regex = line;
				if (regex.startsWith("*")) {
					regex = "." + regex;
				}
				p = Pattern.compile(regex);
				excludes.add(p);
			}
		}

		regexFilters[1] = includes;
		regexFilters[0] = excludes;
		return regexFilters;
	}

	/**
	 * Edits the given list in place and returns it, so the list must support removal. Excludes win
	 * over includes. Includes apply to files only, so that the folders of included files stay. An
	 * empty include list keeps every file that is not excluded. Patterns must match the whole
	 * absolute path.
	 */
	protected List<File> filterFiles(List<File> files, String includefilters, String excludefilters) throws IOException {
		List<Pattern>[] regexFilters = getFilters(includefilters, excludefilters);

		List<Pattern> excludes = regexFilters[0];
		List<Pattern> includes = regexFilters[1];
		// Null means no include filtering, so the include check below is skipped.
		if (includes.size() == 0) {
			includes = null;
		}

		Iterator<File> iter = files.iterator();
		while (iter.hasNext()) {
			File f = iter.next();
			for (Pattern exclude : excludes) {
				// matches() needs the whole path to match, so ".*.log" matches "/var/x.log" but a
				// pattern "x.log" does not.
				if (exclude.matcher(f.getAbsolutePath()).matches()) {
					iter.remove();
					// Clearing f skips the include check for an entry already removed, since a
					// second iter.remove() would throw IllegalStateException.
					f = null;
					break;
				}
			}

			if ((f != null) && (includes != null) && !f.isDirectory()) {
				boolean found = false;
				for (Pattern include : includes) {
					if (include.matcher(f.getAbsolutePath()).matches()) {
						found = true;
						break;
					}
				}
				if (!found) {
					iter.remove();
				}
			}
		}
		return files;
	}
}
