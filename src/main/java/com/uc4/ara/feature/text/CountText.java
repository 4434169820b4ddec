/*
 * Counts occurrences of a search string in a file and logs the count. run validates the regex and
 * the file, reads the whole content with getReadOut, then counts either regex matches or literal
 * occurrences. It returns 0 when at least one occurrence is found and 1 when none are or the
 * pattern is empty. It returns 2 or 101 for input errors.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CountText extends AbstractTextFeature{

	public int run(String[] args) {
		int ret = 1;


		String fileName = args[0];
		String searchPattern = args[1];
		boolean isRegex = !"no".equalsIgnoreCase(args[2]);		

		File file = new File(fileName);

		if ((isRegex && checkRegexSyntax(searchPattern) == 2)) {
			FeatureUtil.logMsg("CountString Input Error 2: Regex Syntax Error on "
					+ searchPattern);
			return 2;
		}


		if (!VerifyFileExists(file)) {
			FeatureUtil.logMsg("CountString Input Error 101: File" + file.getAbsolutePath()
					+ " does not exist");
			return 101;
		}

		int count = 0;
		StringBuilder sb = getReadOut(file);


		if (searchPattern.length() < 1) {
			ret = 1;
		} else if (isRegex) {
			try {			
				// MULTILINE lets ^ and $ match per line, and every find() counts, including empty
				// matches, so "^;*$" counts each empty line and each line of only semicolons.
				Pattern pattern = Pattern.compile(searchPattern, Pattern.MULTILINE);
				Matcher matcher = pattern.matcher(sb);															
				while (matcher.find()) {
					count++;
				}
			}catch (PatternSyntaxException e) {
				ret = 2;
			}
		} else {
			int i = -1;
			// Searching from one past the previous hit counts overlapping occurrences: "aa" in
			// "aaa" counts 2.
			while ((i = sb.indexOf(searchPattern, i+1)) != -1) {
				count++;
			}
		}
		if (count > 0) {
			ret = 0;
		}
		FeatureUtil.logMsg("String Count:" + count);
		return ret;

	}



	/**
	 * Harness that runs a line-start pattern once as a regex and once as literal text, each on a
	 * fresh copy.
	 */
	public static void main(String[] args) throws IOException {
		CountText w = new CountText();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String[] isRegexSearch = { "yes", "no" };
		String inFile = "";
		String searchText = "^;*$";	

		for (int j = 0; j < 2; j++) {
			try {
				inFile = w.CopyFile(sourceFileName, fileDir + fileName
						+ "_" + "count_" + isRegexSearch[j] + "_" + ".txt");
				System.out.println("inFile = " + inFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("ret for " + fileName + "_replace_" + isRegexSearch[j] + "="
					+ w.run(new String[] { inFile, searchText,
							isRegexSearch[j]}));
		}


	}




	public int getMinParams() {
		return 3;
	}

	public int getMaxParams() {
		return 3;
	}

	public void printUsage() {
		FeatureUtil.logMsg("CountText Command:");	
		FeatureUtil.logMsg("CountText <filename> <searchpattern> <isRegex>");
		FeatureUtil.logMsg("isRegex can be either 'yes' or 'no' depending on the type of the searchPattern (java regular expression is used");	
	}	
	
}
