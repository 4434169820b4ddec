/*
 * Lowercases text in a file that matches a search pattern, delegating all the work to caseChange
 * with toLower set to true. It takes four arguments: file, pattern, regex flag and position
 * filter. main exercises both regex settings with each filter on separate copies of a sample file.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.IOException;

/**
 * Converts text matching a search pattern in a file to lowercase letters.
 * 
 */
public class ToLowerText extends AbstractToLowerOrUpperCase {

	/**
     * {@inheritDoc}
     */
    @Override
    public int run(final String[] in) {
        boolean toLower = true;
        return caseChange(in, toLower);
    }

	public static void main(String[] args) throws IOException {	
		ToLowerText w = new ToLowerText();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String[] isRegexSearch = { "yes", "no" };
		String[] searchFilter = {"first", "last", "all"};
		String inFile="";  
		String searchText = "UC_";
		for (int j=0; j<2; j++ ) {
			for (int k=0; k<3; k++ ) {
				try {
					inFile = w.CopyFile(sourceFileName, fileDir + fileName + "_ToLower_" + isRegexSearch[j] + "_" +searchFilter[k]+ ".txt");
					System.out.println("inFile = " + inFile);
				} catch (Exception e) {
					e.printStackTrace();
				} 
				// If CopyFile throws, inFile keeps its previous value ("" on the first pass) and
				// run still executes on it.
				System.out.println("ret for " + fileName + "ToLower_" + isRegexSearch[j] + "_" +searchFilter[k]+"="+w.run(new String[] { inFile, searchText, isRegexSearch[j], searchFilter[k]}));
			}	
		}

	}



	/**
	 * Minimum and maximum are both 4, matching the four values main passes to run.
	 */
	@Override
	public int getMinParams() {
		return 4;
	}

	@Override
	public int getMaxParams() {
		return 4;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ToLowerText Command:");
		FeatureUtil.logMsg("ToLowerText <filename> <searchPattern> <isRegex> <searchPosFilter>");
		FeatureUtil.logMsg("  searchPosFilter can be one of 'first', 'last'");
	}

	
}
