package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Changes the case of pattern matches in a file by writing a temp copy that replaces the original.
 */
public abstract class AbstractToLowerOrUpperCase extends AbstractTextFeature {

	/**
	 * args are file, pattern, regex flag and position filter (all, first or last). Return codes: 0
	 * changed, 1 no match or empty pattern, 2 bad regex, 101 missing file, 105 delete failed, 108
	 * rename failed.
	 */
	public int caseChange(String args[], boolean toLower) {

		int ret = 1;// 1:nothing done

		// input paramters
		String fileName = args[0];
		String searchPattern = args[1];
		// Any value other than "no" (case-insensitive), including empty, enables regex search.
		boolean isRegex = !"no".equalsIgnoreCase(args[2]); // if REGEX is NO --> isRegex=false; other parameters are used as default "true" 
		String searchPosFilter = args[3]; // all or first or last

		File file = new File(fileName);

		if (isRegex)
			if (checkRegexSyntax(searchPattern) == 2) {
				FeatureUtil.dbgMsg("AddText Input Error 2: Regex Syntax Error on " + searchPattern);
				return 2;
			}

		if (!VerifyFileExists(file)) {
			FeatureUtil.dbgMsg("AddText Input Error 101: File" + file.getAbsolutePath() + " does not exist");
			return 101;
		}

		// An empty pattern is checked only after the file check, and it returns 1 without touching
		// the file.
		if (searchPattern.length() < 1) return 1;
		if (isRegex) {
			ret = caseChangeWithRegexSearch(file, searchPattern, searchPosFilter, toLower);
		} else {
			ret = caseChangeWithoutRegexSearch(file, searchPattern, searchPosFilter, toLower);
		}
		return ret;

	}

	public int caseChangeWithoutRegexSearch(File file, String searchPattern, String searchPosFilter, boolean toLower) {
		int ret = 1;
		File tmp_file = null;
		try {
			StringBuilder sb = getReadOut(file);
			int count = 0;
			// search File
			tmp_file = createTmpFile(file);
			String searchPatternTmp = (toLower) ? searchPattern.toLowerCase() : searchPattern.toUpperCase();
			try (BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file))) {
				int posLast = 0;
				// The plain search is case-sensitive and non-overlapping, because each search
				// resumes after the previous match.
				int pos = sb.indexOf(searchPattern, 0);//find 1st search pattern
				while (pos != -1) { // while found
					count++;
					ret = 0;
					try {
						// With "last", nothing is written inside the loop; it only records the end
						// of the final match in posLast.
						if (!("last".equalsIgnoreCase(searchPosFilter))) {
							out.write(sb.substring(posLast, pos)); // Write the String between the occurrence
							out.write(searchPatternTmp);
						}
						posLast = pos + searchPattern.length();
						// With "first", the loop stops after one match and the rest is written
						// unchanged below.
						if (("first".equalsIgnoreCase(searchPosFilter)) && (count == 1))
							break; // abort searching any further occurrence of the search pattern
						pos = sb.indexOf(searchPattern, posLast);//find next search pattern								
					} catch (IOException e) {
						logMsg(e);
						throw e;
					}
				}
				if (("last".equalsIgnoreCase(searchPosFilter)) && (count > 0)) { // write the last occurrence
					// Text before the final match is copied unchanged. Example: "aXa" with pattern
					// "a", upper case and "last" gives "aXA".
					out.write(sb.substring(0, posLast - searchPattern.length())); // Write the String between the occurrence

					out.write(searchPatternTmp);
					ret = 0;
				}
				out.write(sb.substring(posLast)); // Write the rest of the File
				out.close();
				// The original is replaced only if something matched; otherwise the temp file is
				// discarded and the file is left as it was.
				if (ret == 0) {//if no error overwrite original file with tmp_file
					try {
						// The original is deleted first, because File.renameTo onto an existing
						// target is platform dependent.
						if (file.delete()) {
							if (tmp_file.renameTo(new File(file.getAbsolutePath()))) { //rename tmp file to file
								tmp_file.delete(); //delete tmp file on success
							} else {
								ret = 108; //rename failed
								FeatureUtil.dbgMsg("ret =108, file renaming failed");
							}
						} else {
							ret = 105;// delete failed
							FeatureUtil.dbgMsg("ret =105, file deleting failed");
						}
					} finally {
						if (ret != 108) tmp_file.delete();
					}
				}
			} catch (IOException e) {
				logMsg(e);
				ret = 1;
			} finally {
				if (tmp_file.exists() && ret != 108) tmp_file.delete();
			}
		} finally {
			if (tmp_file != null && ret != 108) tmp_file.delete();
		}
		return ret;
	}

	public int caseChangeWithRegexSearch(File file, String searchPattern, String searchPosFilter, boolean toLower) {
		int ret = 1;
		File tmp_file = null;
		try {
			StringBuilder sb = getReadOut(file);
			// MULTILINE lets ^ and $ match at every line boundary of the file text.
			Pattern pattern = Pattern.compile(searchPattern, Pattern.MULTILINE);
			Matcher matcher = pattern.matcher(sb);
			tmp_file = createTmpFile(file);
			int count = 0;
			int start = 0;
			int end = 0;
			try (BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file))) {
				int posLast = 0;
				while (matcher.find()) {  // while found

					start = matcher.start();
					end = matcher.end();
					count++;
					ret = 0;
					if (!("last".equalsIgnoreCase(searchPosFilter))) {
						out.write(sb.substring(posLast, matcher.start())); // Write the String between the occurrence
						String regexResult = sb.substring(matcher.start(), matcher.end());
						// Case conversion uses the default locale.
						out.write((toLower) ? regexResult.toLowerCase() : regexResult.toUpperCase());
						ret = 0;
					}
					posLast = matcher.end();
					if (("first".equalsIgnoreCase(searchPosFilter)) && (count == 1))
						break; // abort searching any further occurrence of the search pattern  
				}

				if (("last".equalsIgnoreCase(searchPosFilter)) && (count > 0)) { // write the last occurrence
					// start and end still hold the bounds of the final match, because the loop ran
					// to the end.
					out.write(sb.substring(0, start)); // Write the String between the occurrence
					String regexResult = sb.substring(start, end);
					out.write((toLower) ? regexResult.toLowerCase() : regexResult.toUpperCase());
					ret = 0;
				}
				out.write(sb.substring(posLast)); // Write the rest of the File
				out.close();
				if (ret == 0) {
					try {
						if (file.delete()) {
							if (tmp_file.renameTo(new File(file.getAbsolutePath()))) { //rename tmp file to file
								tmp_file.delete();
							} else {
								ret = 108; //rename failed
								FeatureUtil.dbgMsg("ret =108, file renaming failed");
							}
						} else {
							ret = 105;// delete failed
							FeatureUtil.dbgMsg("ret =105, file deleting failed");
						}
					} finally {
						if (ret != 108) tmp_file.delete();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				ret = 1;
			}
		} finally {
			if (tmp_file != null && ret != 108) tmp_file.delete();
		}
		return ret;
	}

}
