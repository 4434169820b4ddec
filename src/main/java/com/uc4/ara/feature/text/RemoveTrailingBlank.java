/*
 * Applies the same line-blank removal as RemoveBlankInALine. Lines that equal a search line or
 * fully match a regular expression are passed through processLineBlanks and written to a temporary
 * file, which replaces the original only when ret reaches 0. Which blanks go is set by the
 * blankPosition argument and is not limited to trailing ones. It differs in three ways: regex mode
 * needs an explicit "yes", file existence is checked inside run after the pattern check, and a
 * failed rename ends with 108 without a copy fallback. Invalid filter or blank-position values are
 * rejected with 32.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemoveTrailingBlank extends AbstractTextFeature {

    /**
     * <pre>
     * Remove all leading, trailing, or both leading and trailing white spaces for a line.
     * </pre>
     *
     * @param args file name, search line, isRegex ('yes' means a regular expression),
     *             search position filter (first, last, all) and
     *             blank position (leading, trailing, trim)
     * @return 0 on success, 1 if no line was changed, otherwise an error code
     */
    @Override
    public int run(String[] args) {
        String fileName = args[0];
        String searchLine = args[1];
        // Overwritten below: regex mode is chosen only when args[2] equals "yes"; any other value,
        // including an empty one, means a plain match.
        boolean isRegex = true;
        String searchPosFilter = args[3];
        String blankPosition = args[4];
        File tmp_file = null;
        int ret = 1; //0 success, 1 no such line in the file

        try {
            File file = new File(fileName);
            if ("yes".equalsIgnoreCase(args[2])) {
            	searchLine = args[1] == null ? ".*" : args[1];
                // A null or empty pattern becomes ".*", which fully matches every line.
                searchLine = searchLine.length() == 0 ? ".*" : searchLine;
                if (checkRegexSyntax(searchLine) == 2) {
                	FeatureUtil.logMsg(" Input Error 2: Regex Syntax Error on " + searchLine);
                	return 2;
                }
                isRegex = true;
            } else {
            	isRegex = false;
            	searchLine = args[1] == null ? "*" : args[1];
                // In plain mode the fallback "*" equals only a line holding that single character.
                searchLine = searchLine.length() == 0 ? "*" : searchLine;
            }
            
            // Checked after the pattern, so a bad regex reports 2 even when the file is missing.
            if (!VerifyFileExists(file)) {
    	        FeatureUtil.logMsg(" Input Error 101: File" + file.getAbsolutePath() + " does not exist");
    	        return 101;
        	}            
            // first create a temp file
        	tmp_file = createTmpFile(file);

        	try {
        		if ("last".equalsIgnoreCase(searchPosFilter)) {
                    try {
                    	// lastPos is the 1-based number of the last matching line. A negative
                    	// value maps to 120, and zero means no match, returning before anything is
                    	// written back.
                    	int lastPos = TextUtils.scanLastMatchPos(file, searchLine, isRegex);
                    	if (lastPos < 0) return 120;
                    	if (lastPos == 0) return 1;
                    	try (BufferedReader input =  new BufferedReader(new FileReader(file));
                    			BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file))) {
	                        String line = null;
	                        int lineCount = 0;
	                        while (( line = input.readLine()) != null) {
	                        	// Only line lastPos is rewritten; ret becomes 0 for it whether or
	                        	// not the line changed.
	                        	if (lastPos != ++lineCount) {
	                                out.write(line);
	                            } else {
	                            	ret = 0;
	                                out.write(processLineBlanks(line, blankPosition));
	                            }
	                            out.newLine();
	                        }
                        }
                    } catch (IOException e) {
                    	e.printStackTrace();
                        ret = 106;
                        FeatureUtil.logMsg("ret =106, IO exception ");
                    }
        		} else {
                	try {
                        boolean foundOnce    = false;
                        boolean isQualified = false;
                        BufferedReader input =  new BufferedReader(new FileReader(file));
                        BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file));
                        String lastQualifiedLine = "";
                        String processedLine = "";
                        try {
                            String line = null;
                            while (( line = input.readLine()) != null) {
                            	isQualified = false;
                            	if (isRegex) {
	                                // Compiled per line; readLine strips terminators, so MULTILINE
	                                // has no effect on ^ and $ here.
	                                Pattern pattern = Pattern.compile(searchLine, Pattern.MULTILINE);
	                                Matcher matcher = pattern.matcher(line);
	                                if ( matcher.find()  ) {
	                                    // The whole line must equal the first match: pattern "ab"
	                                    // qualifies line "ab" but not "abc".
	                                    if ( line.equals(matcher.group())) {
	                                    	isQualified = true;
	                                    }
	                                }
                            	} else if (searchLine.equals(line)) {
                            		isQualified = true;
                            	}
                            	// foundOnce is set only by a qualifying line that actually
                            	// changed, so with "first" an already-clean match does not stop
                            	// later lines from being processed.
                            	if ("first".equalsIgnoreCase(searchPosFilter) && foundOnce ) {
                                	isQualified = false;
                                }
                                if (isQualified) {
                                    processedLine = processLineBlanks(line, blankPosition);
                                    if (!processedLine.equals(line)) {
                                        // Lines that processLineBlanks leaves unchanged do not
                                        // count, so a file with nothing to strip returns 1 and
                                        // stays as it is.
                                        ret = 0;
                                        foundOnce = true;
                                    }
                                    lastQualifiedLine = line;
                                    out.write(processLineBlanks(line, blankPosition));
                                } else {
                                    out.write(line);
                                }
                                out.newLine();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            ret = 101;
                            FeatureUtil.logMsg("ret =101, IO exception ");
                        } finally {
                            // Closed by hand because the streams are not in a try-with-resources
                            // block; a failing close is reported as 103 by the outer catch.
                            input.close();
                            out.close();
                        }
                    } catch (IOException e) {
                        logMsg(e);
                        ret = 103;
                        FeatureUtil.logMsg("ret =103, IO exception");
                    }
                }

                if (ret == 0) {
                    // The original must be deleted before the temporary file can be renamed to its
                    // path.
                    if (file.delete()) {
                        if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
                            tmp_file.deleteOnExit();
                        } else {
                            // The original is already gone, so 108 tells both finally blocks to
                            // keep the temporary file that holds the content.
                            ret = 108;
                            FeatureUtil.logMsg("ret =108, file renaming failed");
                        }

                    } else {
                        ret = 105;
                        FeatureUtil.logMsg("ret =105, file deleting failed");
                    }
                }
            } finally {
                if (ret != 108) tmp_file.delete();
            }

        }catch (Exception e) {
           // Any other exception, such as one from createTmpFile, becomes 101.
           logMsg(e);
           ret = 101;
           FeatureUtil.logMsg("ret = 101, IO excpetion");
       } finally {
            if (tmp_file != null && ret != 108) {
                tmp_file.delete();
            }
        }
        return ret;
    }


    public static void main(String[] args) throws IOException {
       RemoveTrailingBlank w = new RemoveTrailingBlank();
       // Harness run: the indexes pick "trim", regex "yes" and filter "all", and the null
       // searchLine falls back to ".*", so every line of the copy is trimmed.
       String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
       String fileName = "UCXJWX6";
       String fileDir = "C:\\ARA\\tests\\";
       String [] blankPos        = { "leading", "trailing", "trim"};
       String [] isRegexSearch   = { "yes", "no"};
       String [] searchFilter    = { "first", "last", "all"};

       String inFile = "";
       String searchLine = null;
       
       int i = 2;
       int j = 0;
       int k = 2;

       try {
            inFile = w.CopyFile(sourceFileName, fileDir + fileName +"_"+ isRegexSearch[j] + "_" + blankPos[i] + "_" + searchFilter[k] + ".txt");
            System.out.println("inFile = " + inFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
           System.out.println("ret for " + fileName+"_"+ blankPos[i] +"_"+ isRegexSearch[j] +"_" + blankPos[i] + "_" + searchFilter[k]+".txt" + "="+
               w.run(new String[]{inFile, searchLine,isRegexSearch[j], searchFilter[k],blankPos[i]}));
       
    }

    /**
     * Empty values pass, and run treats an empty filter like "all". Both rejections return 32. The
     * isRegex argument is not checked, since run treats anything but "yes" as a plain match.
     */
    @Override
    protected int checkParamsValidity (String [] args) {
        /**
         * validate search filter option
         */
        if (args[3].length() > 0 && !"all".equalsIgnoreCase(args[3]) &&
                !"first".equalsIgnoreCase(args[3]) && !"last".equalsIgnoreCase(args[3])) {
            FeatureUtil.logMsg("Search line filter " + args[3] + " must be one of: all,first,last");
            return 32;
        }

        /**
         * validate blank position option
         */
        if (args[4].length() > 0 && !"trim".equalsIgnoreCase(args[4]) &&
                !"leading".equalsIgnoreCase(args[4]) && !"trailing".equalsIgnoreCase(args[4])) {
            FeatureUtil.logMsg("Blank position" + args[4] + " must be one of: leading,trailing, trim");
            return 32;
        }
        return super.checkParamsValidity(args);
    }
    
    /**
     * Exactly five arguments, matching the indexes run reads.
     */
    @Override
    public int getMinParams() {
        return 5;
    }
    
    @Override
    public int getMaxParams() {
        return 5;
    }    
     
    @Override
    public void printUsage() {
        FeatureUtil.logMsg("RemoveTrailingBlank Command:");
        FeatureUtil.logMsg("RemoveTrailingBlank <filename> <searchLine> <isRegex> <searchPosFilter> <blankPosition>");
        FeatureUtil.logMsg("  searchPosFilter can be one of 'first', 'last', 'all'");
        FeatureUtil.logMsg("  blankPosition can be one of 'leading', 'trailing', 'trim'");
    }
}
