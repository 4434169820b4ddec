/*
 * Replaces occurrences of a search pattern in a text file and writes the result back to the same
 * path. run takes five arguments: file, pattern, replacement, regex flag and position filter. It
 * checks the regex syntax, that the file exists and that the pattern is not empty, then hands off
 * to the literal or the regex replacement method. Both methods read the whole file into a
 * StringBuilder with getReadOut and write the edited text to a temp file from createTmpFile. Only
 * when something was replaced do they delete the original and rename the temp file onto its path.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces specified text for all occurrences or first occurrence or last occurrence
 * with a specified "replace-string". With the flag "isRegexSearch" it can turned on/off
 * the regex search. If a regex search is turned off, then String.indexOf() will be
 * used to search essentials in the source file. If a regex search is turned on,
 * then substring in the file, matching to this regex will be replaced. 
 */

public class ReplaceText extends AbstractTextFeature {
	@Override
	public int run(String[] args) {
		int ret = 1;
		String fileName = args[0];
		String searchPattern = args[1];
		String newText = args[2];
		// Any value other than "no", in any case, turns regex search on, so "yes", "" and "false"
		// all select regex mode.
		boolean isRegex = !"no".equalsIgnoreCase(args[3]);
		String searchPosFilter = args[4];

		File file = new File(fileName);

		// The syntax check runs only in regex mode, and a result of 2 returns before the file is
		// even checked for existence.
		if (isRegex && checkRegexSyntax(searchPattern) == 2) {
			FeatureUtil.logMsg("ReplaceText Input Error 2: Regex Syntax Error on " + searchPattern);
			return 2;
		}

		if (!VerifyFileExists(file)) {
			FeatureUtil.logMsg("ReplaceText Input Error 101: File" + file.getAbsolutePath() + " does not exist");
			return 101;
		}

		if (searchPattern.length() == 0) {
			FeatureUtil.logMsg("ReplaceText Input Error 102: Old string is empty");
			return 102;

		} else if (searchPattern.length() < 1) {
			ret = 1;
		} else if (isRegex) {
			ret = replaceWithRegexSearch(file, newText, searchPattern, searchPosFilter);
		} else {
			ret = replaceWithoutRegexSearch(file, newText, searchPattern, searchPosFilter);
		}
		// Both helpers leave ret at 1 when no match was replaced, so the warning is logged only in
		// that case; other codes pass through silently.
		if (ret == 1) {
			FeatureUtil.logMsg("WARNING: search pattern - " + searchPattern + " - was not found!");
		}
		return ret;
	}

	/**
	 * Literal search with StringBuilder.indexOf. Any filter other than "last" writes the text
	 * between matches followed by newText for each match, and "first" stops after one, so any
	 * other unknown filter acts like "all". For "last" the loop only advances posLast, which ends
	 * at the close of the final match. Example: text "a-b-c", pattern "-", filter "last": matches
	 * at 1 and 3, posLast ends at 4, and the output is "a-b", newText, then "c".
	 */
	public int replaceWithoutRegexSearch(File file, String newText, String searchPattern, String searchPosFilter) {

		int ret = 1;
		StringBuilder sb = getReadOut(file);
		int count = 0;

		File tmp_file = null;
		BufferedWriter out = null;
		try {
			tmp_file = createTmpFile(file);
			out = new BufferedWriter(new FileWriter(tmp_file));
			int posLast = 0;
			int pos = sb.indexOf(searchPattern, 0);

			while (pos != -1) {
				count++;
				try {
					// The filter is lower-cased before comparing, so "LAST" and "First" are
					// honoured.
					if (!"last".equals(searchPosFilter.toLowerCase())) {
						// not after last -> before all or first
						out.write(sb.substring(posLast, pos));
						out.write(newText);
						ret = 0;
					}
					// posLast always moves past the whole match, so the next search starts after
					// it and matches never overlap: "aaa" with pattern "aa" matches only at 0.
					posLast = pos + searchPattern.length();
					if ("first".equals(searchPosFilter.toLowerCase()) && count == 1) {
						break;
					}
					pos = sb.indexOf(searchPattern, posLast);
				} catch (IOException e) {
					throw e;
				}
			}
			// count > 0 keeps this branch from running when nothing matched, which would otherwise
			// write newText into an unchanged file.
			if ("last".equals(searchPosFilter.toLowerCase()) && count > 0) {
				// leave characters before the search pattern
				out.write(sb.substring(0, posLast - searchPattern.length()));
				out.write(newText);
				ret = 0;
			}
			// Writes the text after the last consumed match; with no match this is the whole text,
			// but ret stays 1 and the temp file is then deleted rather than renamed.
			out.write(sb.substring(posLast));
			out.close();
			if (ret == 0) {
				file.delete();
				if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
					ret = 0;
				} else {
					ret = 102;
					FeatureUtil.logMsg("ret = 102, rename failed");
				}
			}
		} catch (Exception ex) {// Catch exception if any
			logMsg(ex);
			ret = 120;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			// The temp file is kept only when the rename failed (102), so its content is not lost;
			// every other outcome removes it here.
			if (tmp_file != null && tmp_file.exists() && ret != 102) {
				tmp_file.delete();
			}
		}
		return ret;
	}

	/**
	 * Compiles the pattern with MULTILINE, so ^ and $ match at every line start and end; "^UC.*$"
	 * therefore matches each whole line beginning with UC. The filter is compared
	 * case-insensitively, and any value other than first, all or last returns 120 without touching
	 * the file.
	 */
	public int replaceWithRegexSearch(File file, String newText, String searchPattern, String searchPosFilter) {

		int ret = 1;
		File tmp_file = createTmpFile(file);
		BufferedWriter out = null;

		try {
			StringBuilder sb = getReadOut(file);

			Pattern pattern = Pattern.compile(searchPattern, Pattern.MULTILINE);
			Matcher matcher = pattern.matcher(sb);
			int start = 0;
			int end = 0;
			int count = 0;
			out = new BufferedWriter(new FileWriter(tmp_file));

			if ("first".equalsIgnoreCase(searchPosFilter)) {
				// first = count 1
				if (matcher.find()) {
					ret = 0;
					// newText is quoted, so $ and \ in it are inserted literally, as in the "all"
					// branch.
					out.write(matcher.replaceFirst(Matcher.quoteReplacement(newText)));
				}
			} else if ("all".equalsIgnoreCase(searchPosFilter)) {
				StringBuilder sbAll = new StringBuilder();
				int searchStart = 0;
				while (matcher.find()) {
					start = matcher.start();
					end = matcher.end();
					ret = 0;
					// Empty matches, such as those of "x*", are skipped unless the matcher has hit
					// the end of input; ret is set before this check, so they still count as a
					// match.
					if (start == end && !matcher.hitEnd()) {
						// empty match not at end of string
						continue;
					}
					sbAll = sbAll.append(sb.substring(searchStart, start)).append(newText);
					searchStart = end;
				}
				// Appends the text after the last replaced match; with no usable match this is the
				// whole input.
				sbAll.append(sb.substring(searchStart));
				out.write(sbAll.toString());
			} else if ("last".equalsIgnoreCase(searchPosFilter)) {
				// remember the bounds of the last match
				while (matcher.find()) {
					start = matcher.start();
					end = matcher.end();
					count++;
				}
				// start and end now hold the bounds of the final match: for "x1y2" with pattern
				// "\d" they are 3 and 4, giving "x1y" + newText.
				if (count > 0) {
					ret = 0;
					out.write(sb.substring(0, start));
					out.write(newText);
					out.write(sb.substring(end));
				}
			} else {
				ret = 120;
				FeatureUtil.logMsg("ret = 120, illegal search filter. it must be first|last|all");
			}
			out.close();
			if (ret == 0) {
				file.delete();
				if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
					ret = 0;
					tmp_file.delete();
				} else {
					ret = 102;
					FeatureUtil.logMsg("ret = 102, rename failed");
				}
			}
		} catch (Exception ex) {// Catch exception if any
			logMsg(ex);
			ret = 120;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			// deleteOnExit defers removal of a leftover temp file to JVM shutdown; a failed rename
			// (102) keeps it.
			if (tmp_file.exists() && ret != 102) {
				tmp_file.deleteOnExit();
			}
		}
		return ret;
	}

	/**
	 * Manual test run: j stays 0, so only regex mode ("yes") is exercised, once per filter, each
	 * on a fresh copy of a sample file.
	 */
	public static void main(String[] args) throws IOException {
		ReplaceText w = new ReplaceText();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String[] isRegexSearch = { "yes", "no" };
		String[] searchFilter = { "first", "last", "all" };
		String inFile = "";
		String newText = "; replaced to anther comment example";
		String searchText = "^UC.*$";
		int j = 0;
		for (int k = 0; k < 3; k++) {
			try {
				inFile = w.CopyFile(sourceFileName, fileDir + fileName + "_replace_" + isRegexSearch[j] + "_"
						+ searchFilter[k] + ".txt");
				System.out.println("inFile = " + inFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("ret for " + fileName + "_replace_" + isRegexSearch[j] + "_" + searchFilter[k] + "="
					+ w.run(new String[] { inFile, searchText, newText, isRegexSearch[j], searchFilter[k] }));
		}

	}

	@Override
	protected int checkParamsValidity(String[] args) {
		if (args.length == 5 && args[4].length() > 0 && ("all".equalsIgnoreCase(args[4]) == false
				&& "first".equalsIgnoreCase(args[4]) == false && "last".equalsIgnoreCase(args[4]) == false)) {
			FeatureUtil.logMsg("Old text filter had to be: all, first, last");
			return 32;
		}
		if (args.length == 4 && args[3].length() > 0 && ("all".equalsIgnoreCase(args[3]) == false
				&& "first".equalsIgnoreCase(args[3]) == false && "last".equalsIgnoreCase(args[3]) == false)) {
			FeatureUtil.logMsg("Old text filter had to be: all, first, last");
			return 32;
		}
		return super.checkParamsValidity(args);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMinParams() {
		return 5;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMaxParams() {
		return 5;
	}

	/**
	 * Prints the instructions.
	 */
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ReplaceText Command:");
		FeatureUtil
				.logMsg("ReplaceText <filename> <searchPattern> <newText> <isRegex> <searchPosFilter>");
		FeatureUtil.logMsg("searchPosFilter should be 'all', 'first' or 'last'");
	}
}
