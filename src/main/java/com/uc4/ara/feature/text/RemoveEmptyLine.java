/*
 * Removes runs of empty lines entirely by reusing MergeEmptyLinesGeneric with a kept-line count of
 * zero, so each affected block is dropped instead of shortened. It takes only three arguments and
 * builds the fourth itself. Validation of ignoreSpace and removeOption is inherited, and main runs
 * every combination of those two options on copies of a sample file.
 */
package com.uc4.ara.feature.text;

public class RemoveEmptyLine extends MergeEmptyLinesGeneric {

    /**
     * Removes empty lines by merging them with no lines kept.
     *
     * @param args file name, ignoreSpace (yes/no) and removeOption (first, last, all)
     */
    @Override
    public int run(String[] args) {
    	// With "0", any block holding at least one empty line counts as merged and is dropped in
    	// full; the return codes are those of the parent.
    	int ret = super.run(new String[] {args[0], args[1], args[2], "0"});
        return ret;
    }

    public static void main(String[] args) {
        RemoveEmptyLine w = new RemoveEmptyLine();

        String sourceFileName = "C:\\ARA\\tests\\Blank_test.txt";
        String fileName = "Blank_test";
        String fileDir = "C:\\ARA\\tests\\";
        String[] IgnoreSpaceSearch = { "yes", "no" };
        String[] searchFilter = { "first", "last", "all" };
 

        String inFile = "";
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                try {
                    inFile = w.CopyFile(sourceFileName, fileDir + fileName
                            + "_remove_empty_line_" + IgnoreSpaceSearch[i] + "_" + searchFilter[j] + ".txt");
                    System.out.println("inFile = " + inFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("ret=" + w.run(new String[] {
               		inFile, 
               		IgnoreSpaceSearch[i],
               		searchFilter[j]}));
            }
        }
    }
   
    /**
     * Three arguments, since the kept-line count is supplied internally.
     */
    @Override
    public int getMinParams() {
    	return 3;
    }
    
    @Override
    public int getMaxParams() {
    	return 3;
    }
}
