/*
 * Shrinks runs of empty lines in a text file to at most a given number of lines, rewriting the
 * file through a temporary copy. run reads all options up front. It then either rewrites only the
 * last empty block found by TextUtils.scanLastEmptyBlock, or streams the file once while counting
 * consecutive empty lines. The result code ret doubles as the "something changed" flag: it starts
 * at 1 and becomes 0 only when some block had more empty lines than are kept, and only then is the
 * original replaced by the temporary file. checkParamsValidity and the parameter-count methods
 * bound the four arguments that run indexes directly.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MergeEmptyLinesGeneric extends AbstractTextFeature {

    /**
     * Merges blocks of empty lines, keeping at most linesToKeep lines of each block.
     *
     * @param args file name, ignoreSpace (yes/no), removeOption (first, last, all)
     *             and the number of empty lines to keep (empty means 1)
     * @return 0 on success, 1 if nothing was merged, otherwise an error code
     */
    @Override
    public int run(String[] args) {
        int ret = 1;
        File tmp_file = null;
        File file = new File(args[0]);    //fileName
        boolean ignoreSpace = "yes".equalsIgnoreCase(args[1]);        //ignoreSpace: yes, no
        String removeOption = args[2]; //removeOption: first, last, all
        // An empty count means keep one line; "0" drops every line of an affected block.
        int linesToKeep = args[3].length() == 0 ? 1 : Integer.parseInt(args[3]);
        
        /**
         * check if the source file exists
         */
        if (!VerifyFileExists(file)) {
            FeatureUtil.logMsg("MergeEmptyLine Input Error 101: File" + file.getAbsolutePath() + " does not exist");
            return 101;
        }

        try {
            // first create a temp file
            tmp_file = createTmpFile(file);
            // Any option other than "last", including "first", "all" and an empty string, takes
            // the streaming branch below.
            if ("last".equalsIgnoreCase(removeOption)) {
                // pos holds the first and last 1-based line numbers of the last empty block. A
                // negative end is returned negated as an error code, and zero means the file has
                // no empty block, so nothing is rewritten.
                int[] pos = TextUtils.scanLastEmptyBlock(file, ignoreSpace);
                if (pos[1] < 0) return -pos[1];
                if (pos[1] == 0) return 1;
                
                try {
                    BufferedReader input =  new BufferedReader(new FileReader(file));
                    BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file));
                    String line = null;
                    int lineCount = 0;
                    int keepCount = 0;
                    while (( line = input.readLine()) != null) {
                        lineCount++;
                        if (lineCount < pos[0] || lineCount > pos[1]) {
                            out.write(line);
                            out.newLine();
                            continue;
                        }
                        keepCount++;
                        if (keepCount <= linesToKeep) {
                            out.write(line);
                            out.newLine();
                        } else ret = 0;
                    }
                    input.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    ret = 101;
                }
            } else {
                try {
                    BufferedReader input =  new BufferedReader(new FileReader(file));
                    BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file));
                    String processedLine = null;
                    String line = null;
                    int emptyLineCount = 0;
                    while (( line = input.readLine()) != null) {
                        // with "first", everything after the first merged block is copied unchanged
                        if (ret == 0 && "first".equalsIgnoreCase(removeOption)) {
                            out.write(line);
                            out.newLine();
                            continue;
                        }
                        // With ignoreSpace a whitespace-only line counts as empty, but the line
                        // written out is the untrimmed original.
                        processedLine = ignoreSpace ? line.trim() : line;
                        if (processedLine.length() != 0) {
                            out.write(line);
                            out.newLine();
                            continue;
                        }
                        // Example with linesToKeep 1 and lines "a", "", "", "", "b": the first
                        // empty line is written, the inner loop drops the next two, writes "b",
                        // sees a count of 3 and sets ret to 0.
                        emptyLineCount++;
                        if (emptyLineCount <= linesToKeep) {
                            out.write(line);
                            out.newLine();
                        }
                        // Consumes the rest of the block. The count resets only when a non-empty
                        // line ends it, so a block that runs to end of file is checked after the loop.
                        while (( line = input.readLine()) != null) {
                            processedLine = ignoreSpace ? line.trim() : line;
                            if (processedLine.length() == 0) {
                                emptyLineCount++;
                                if (emptyLineCount <= linesToKeep) {
                                    out.write(line);
                                    out.newLine();
                                }
                                continue;
                            }
                            out.write(line);
                            out.newLine();
                            // A block only counts as merged when it had more empty lines than are
                            // kept; a block of exactly linesToKeep lines leaves ret unchanged.
                            if (emptyLineCount > linesToKeep) ret = 0;
                            emptyLineCount = 0;
                            break;
                        }
                    }
                    if (emptyLineCount > linesToKeep) ret = 0;
                    input.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    ret = 101;
                }
            }

            // The original is deleted before the rename so the temporary file can take its name.
            // If the rename then fails, ret 108 stops the finally block from deleting the
            // temporary file, which now holds the only copy of the content.
            if (ret == 0) {
                if (file.delete()) {
                    if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
                        // After a successful rename this path no longer names an existing file.
                        tmp_file.deleteOnExit();
                    } else {
                        ret = 108;
                        FeatureUtil.logMsg("ret =108, file renaming failed");
                    }
                } else {
                    ret = 105;
                    FeatureUtil.logMsg("ret =105, file deleting failed");
                }
            }

        } catch (Exception e) {
            // ret keeps whatever value it had when the exception was raised.
            logMsg(e);
        } finally {
            if (tmp_file != null && ret != 108) {
                tmp_file.delete();
            }
        }
        return ret;
    }

    /**
     * Empty values pass validation: an empty ignoreSpace reads as "no" and an empty removeOption
     * behaves like "all" in run. Both rejections return 32.
     */
    @Override
    protected int checkParamsValidity(String[] args) {
        /**
         * validate ignorespace option
         */
        if (args[1].length() > 0 && !"no".equalsIgnoreCase(args[1]) && !"yes".equalsIgnoreCase(args[1])) {
            FeatureUtil.logMsg("MergeEmptyLine Input Error 102: Ignore white space should be: either yes or no");
            return 32;
        }
        /**
         * validate merge line filter option
         */
        if (args[2].length() > 0 && !"all".equalsIgnoreCase(args[2]) && !"first".equalsIgnoreCase(args[2])
                && !"last".equalsIgnoreCase(args[2])) {
            FeatureUtil.logMsg("MergeEmptyLine Input Error 103: Merge Line filter should be: all, first or last");
            return 32;
        }
        return super.checkParamsValidity(args);
    }
    
    /**
     * Exactly four arguments are accepted, matching the indexes run reads.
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
        FeatureUtil.logMsg("MergeEmptyLinesGeneric Command:");
        FeatureUtil.logMsg("MergeEmptyLinesGeneric <filename> <ignoreSpace> <removeOption> <linesToKeep>");
        FeatureUtil.logMsg("ignoreSpace can be 'yes' or 'no'");
        FeatureUtil.logMsg("removeOption can be all, first or last");
    }

}
