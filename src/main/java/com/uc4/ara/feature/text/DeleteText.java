/*
 * Forwards its four arguments (file, pattern, regex flag, filter) to ReplaceText.run with an empty
 * string inserted as the third argument, and returns that result unchanged.
 */
package com.uc4.ara.feature.text;

import java.io.IOException;

public class DeleteText  extends ReplaceText{

	public int run(String[] args) {
		int ret = 1;
		
		ret = super.run(new String[] {args[0], args[1], "", args[2], args[3]});
				
		return ret;
	}

	
	/**
	 * Harness where j stays 0, so only the regex form runs, once per filter on a fresh copy.
	 */
	public static void main(String[] args) throws IOException {
		DeleteText w = new DeleteText();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String[] isRegexSearch = { "yes", "no" };
		String[] searchFilter = {"first", "last", "all"};
		String inFile = "";
		String searchText = "^;.*$";	
		
		for (int j = 0, k = 0; k < 3; k++) {
			try {
				inFile = w.CopyFile(sourceFileName, fileDir + fileName
						+ "_" + "delete_" + isRegexSearch[j] + "_" + searchFilter[k]
						+ ".txt");
				System.out.println("inFile = " + inFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("ret for " + fileName + "_delete_" + isRegexSearch[j] + "_" + searchFilter[k] + "="
					+ w.run(new String[] { inFile, searchText,
							isRegexSearch[j], searchFilter[k] }));
		}
		

	}

	

	
	/**
	 * Exactly four arguments, matching what run reads.
	 */
	public int getMinParams() {
		return 4;
	}

	public int getMaxParams() {
		return 4;
	}	
	
}
