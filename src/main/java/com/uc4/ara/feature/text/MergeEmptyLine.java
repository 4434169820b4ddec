/*
 * Calls MergeEmptyLinesGeneric.run with its three arguments plus a fixed fourth argument of "1",
 * and returns that result.
 */
package com.uc4.ara.feature.text;

public class MergeEmptyLine extends MergeEmptyLinesGeneric{

	public int run(String[] args) {
		int ret = 1;
		ret = super.run(new String [] {args[0], args[1], args[2], "1"});
		return ret;
	}

	/**
	 * Harness that runs every combination of yes/no and first/last/all on a fresh copy of a sample
	 * file.
	 */
	public static void main(String[] args) {
		MergeEmptyLine w = new MergeEmptyLine();
		String sourceFileName = "C:\\ARA\\tests\\Blank_test.txt";
		String fileName = "Blank_test";
		String fileDir = "C:\\ARA\\tests\\";
		String[] IgnoreSpaceSearch = {"yes", "no"};
		String[] searchFilter = {"first", "last", "all"};
		String inFile = "";

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				try {
					inFile = w.CopyFile(sourceFileName, fileDir + fileName +
							"merge_" + IgnoreSpaceSearch[i] + "_" + searchFilter[j] + ".txt");
					System.out.println("inFile = " + inFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("ret=" + w.run(new String[] {inFile, IgnoreSpaceSearch[i], searchFilter[j]}));
			}
		}

	}
	
	

	/**
	 * Exactly three arguments; run always supplies the fourth one that MergeEmptyLinesGeneric
	 * receives.
	 */
	public int getMinParams() {
		return 3;
	}

	public int getMaxParams() {
		return 3;
	}	
	


}
