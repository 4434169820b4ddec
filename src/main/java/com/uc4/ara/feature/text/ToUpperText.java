/*
 * Uppercases text in a file that matches a search pattern by calling caseChange with toLower set
 * to false. It takes the same four arguments as the lowercase variant: file, pattern, regex flag
 * and position filter. main runs it over a fresh copy of a sample file for each regex setting and
 * filter.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.IOException;

/**
 * Converts text matching a search pattern in a file to uppercase letters.
 * 
 */
public class ToUpperText extends AbstractToLowerOrUpperCase {

	/**
     * {@inheritDoc}
     */
    @Override
    public int run(final String[] in) {
        // false selects the uppercase direction in the shared caseChange logic.
        boolean toLower = false;
        return caseChange(in, toLower);
    }

	public static void main(String[] args) throws IOException {	
		ToUpperText w = new ToUpperText();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String[] isRegexSearch = { "yes", "no" };
		String[] searchFilter = {"first", "last", "all"};
		String inFile="";  
		String searchText = "^l.*$";
		for (int j=0; j<2; j++ ) {
			for (int k=0; k<3; k++ ) {
				try {
					inFile = w.CopyFile(sourceFileName, fileDir + fileName + "_ToUpper_" + isRegexSearch[j] + "_" +searchFilter[k]+ ".txt");
					System.out.println("inFile = " + inFile);
				} catch (Exception e) {
					e.printStackTrace();
					// A failed copy skips run for that combination, so the feature is never
					// applied to a stale or empty file name.
					continue;
				} 
				System.out.println("ret for " + fileName + "ToUpper_" + isRegexSearch[j] + "_" +searchFilter[k]+"="+w.run(new String[] { inFile, searchText, isRegexSearch[j], searchFilter[k]}));
			}	
		}

	}

	@Override
	public int getMinParams() {
		return 4;
	}

	/**
	 * Minimum and maximum are both 4, so exactly four arguments are accepted.
	 */
	@Override
	public int getMaxParams() {
		return 4;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ToUpperText Command:");
		FeatureUtil.logMsg("ToUpperText <filename> <searchPattern> <isRegex> <searchPosFilter>");
	}

	
}
