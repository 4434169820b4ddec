/*
 * Inserts text into an existing file at the top, at the bottom, or just before or after
 * occurrences of a literal or regular-expression search string. run validates the six positional
 * arguments, returning a code on the first bad one, and then calls one of four insertion methods.
 * Except for bottom-append, these methods write the new content into a temporary file from
 * createTmpFile, then delete the original and rename the temporary file onto its path. Each method
 * returns 0 on success or a distinct failure code, and run passes that code back.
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

public class AddText extends AbstractTextFeature {

	/**
	 * Arguments by position are file, text, before|after, search pattern, regex flag and filter.
	 * Any position except "after" sets addBeforeText, and any flag except "no" means regex, so
	 * "YES" and "maybe" both search by regex.
	 */
	public int run(String[] args) {
		int ret = 1;
		String fileName = args[0];
		String textToAdd = args[1];
		boolean addBeforeText = !"after"
				.equalsIgnoreCase(args[2]);
		String searchPattern = args[3];
		boolean isRegex = !"no".equalsIgnoreCase(args[4]);
		String searchPosFilter = args[5];

		File file = new File(fileName);
		// Checks run in this order and the first failure returns: regex syntax (2), missing file
		// (101), empty text (102), then position not before or after (103).
		if ((isRegex && checkRegexSyntax(searchPattern) == 2)) {
			FeatureUtil
					.logMsg("AddText Input Error 2: Regex Syntax Error on "
							+ searchPattern);
			return 2;
		}

		if (!VerifyFileExists(file)) {
			FeatureUtil.logMsg("AddText Input Error 101: File "
					+ file.getAbsolutePath() + " does not exist");
			return 101;
		}

		if (textToAdd.length() == 0) {
			FeatureUtil.logMsg("AddText Input Error 102: Text to Add is empty");
			return 102;
		}

		if (!"after".equalsIgnoreCase(args[2])
				&& !"before".equalsIgnoreCase(args[2])) {
			FeatureUtil
					.logMsg("AddText Input Error 103: Position to Add is not before or after");
			return 103;
		}

		// An empty pattern skips searching, so before adds the text at the top and after appends
		// it at the bottom.
		if (searchPattern.length() == 0) {
			if (addBeforeText) {
				ret = AddTextToFileTop(file, textToAdd);
			} else {
				ret = AddTextToFileBottom(file, textToAdd);
			}
		} else {
			if (isRegex) {
				ret = AddTextToFileWithRegexSearch(file, textToAdd, searchPattern,
						searchPosFilter, addBeforeText);
			} else {
				ret = AddTextToFileWithoutRegexSearch(file, textToAdd, searchPattern,
						searchPosFilter, addBeforeText);
			}
		}

		return ret;
	}
	
	/**
	 * Writes the text with no line break after it, then each original line plus the platform
	 * separator. So "X" on "a\nb" gives "Xa\nb\n": the text joins the first line unless it ends in
	 * a separator, and a final separator is always added.
	 */
	public int AddTextToFileTop(File file, String addText) {
		int ret = 1;
		File tmp_file = null;
		try {
			tmp_file = createTmpFile(file);
			
			BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file, true));
			out.write(addText);
			ret = 0;
			
			BufferedReader input = new BufferedReader(new FileReader(file.getAbsolutePath()));
			try {
				String line = null;
				while ((line = input.readLine()) != null) {
					out.write(line);
					out.newLine();
				}
			} finally {
				input.close();
				out.close();
			}
			// The original is deleted before the rename. Code 105 means the delete failed and the
			// original is untouched. Code 108 means the original is gone but the rename failed, so
			// the temporary file, now the only copy of the content, is kept.
			if (ret == 0) {
                try{
                    if (file.delete()) {
                        if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
                            tmp_file.delete();
                        } else {
                            ret = 108;
                            dbgMsg("ret =108, file renaming failed");
                        }
                    } else {
                        ret = 105;
                        dbgMsg("ret =105, file deleting failed");
                    }
                }
                finally {
                    if (ret != 108) tmp_file.delete();
                }
			}
		}catch (Exception e) {
			logMsg(e);
			ret = 110;
			return ret;
		}
		finally {
			if (tmp_file != null && ret != 108) {
				tmp_file.delete();
			}	
		}	
		return ret;
	}

	/**
	 * Appends in place, with no temporary file and no leading line break, so the text joins the
	 * last line when the file does not end in one; any exception gives 111.
	 */
	public int AddTextToFileBottom(File file, String addText) {
		int ret = 1;
		try {
			BufferedWriter out = new BufferedWriter(new FileWriter(file.getAbsolutePath(), true));
			try {
				out.write(addText);
			} finally {
				out.close();
			}
			ret = 0;
		}catch (Exception e) {
			logMsg(e);
			ret = 111;
		}
		return ret;
	}
	
	/**
	 * Edits the whole content returned by getReadOut. With no occurrence, ret stays 1, the swap is
	 * skipped and the finally block deletes the temporary file, leaving the original as it was.
	 */
	public int AddTextToFileWithoutRegexSearch(File file, String textToAdd, String searchPattern,
			String searchPosFilter, boolean addBeforeText) {
		int ret = 1;
		StringBuilder sb = getReadOut(file);
		int count = 0;
		File tmp_file = null;

		try {

			tmp_file = createTmpFile(file);

			BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file));

			// first and last insert at one occurrence. Before splits at the match start and after
			// splits past the match, e.g. "a=b" with "=" and "X" after gives "a=Xb".
			if ("first".equalsIgnoreCase(searchPosFilter)) {
				//search first and add the string before/after the searchPattern
				int pos = sb.indexOf(searchPattern, 0);
				if (pos != -1) {
					count = 1;
					ret = 0;
					try {
						if (addBeforeText) {
							out.write(sb.substring(0, pos));
							out.write(textToAdd);
							out.write(sb.substring(pos));
						}
						else {
							out.write(sb.substring(0, pos + searchPattern.length()));
							out.write(textToAdd);
							out.write(sb.substring(pos + searchPattern.length()));
						}						
					} catch (IOException e) {
						e.printStackTrace();
						ret = 112;
					}
				}
			}
			else if ("last".equalsIgnoreCase(searchPosFilter)) {
				int pos = sb.lastIndexOf(searchPattern);
				if (pos != -1) {
					count = 1;
					ret = 0;
					try {
						if (addBeforeText) {
							out.write(sb.substring(0, pos));
							out.write(textToAdd);
							out.write(sb.substring(pos));
						}
						else {
							out.write(sb.substring(0, pos + searchPattern.length()));
							out.write(textToAdd);
							out.write(sb.substring(pos + searchPattern.length()));		
						}

					} catch (IOException e) {
						e.printStackTrace();
						ret = 113;
					}
				}
			} else {
				// Any other filter, such as all, inserts at every non-overlapping occurrence and
				// resumes after each match: "aXbXc" with "X" and "-" before gives "a-Xb-Xc".
				int posLast = 0;
				int pos = sb.indexOf(searchPattern, 0);
				while (pos != -1) {
					count++;
					ret = 0;
					try {
						if (addBeforeText) {
							out.write(sb.substring(posLast, pos));
							out.write(textToAdd);
							out.write(searchPattern);
						}
						else {
							out.write(sb.substring(posLast, pos));
							out.write(searchPattern);
							out.write(textToAdd);
						}
						posLast = pos + searchPattern.length();
						pos = sb.indexOf(searchPattern, posLast);
					} catch (IOException e) {
						logMsg(e);
						ret = 114;
						break;
					}
				}
				// write the remaining rest of the string
				out.write(sb.substring(posLast));
			}
			out.close();

			// Write errors 112, 113 and 114 leave ret non-zero, so a partly written temporary file
			// is dropped and the original kept.
			if (ret == 0) { //copy the tmp file to the original file for the success case
                try{
                    if (file.delete()) {
                        if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
                            tmp_file.delete();
                        } else {
                            ret = 108;
                            FeatureUtil.logMsg("ret =108, file renaming failed");
                        }
                    } else {
                        ret = 105;
                        FeatureUtil.logMsg("ret =105, file deleting failed");
                    }
                }
                finally {
                    if (ret != 108) tmp_file.delete();
                }
			}

		} catch (Exception e) {
			logMsg(e);
			ret = 115;
			return ret;
		}
		finally {
			if (tmp_file != null && ret != 108) {
				tmp_file.delete();
			}
		}
		return ret;
	}

	/**
	 * Uses a MULTILINE pattern, so ^ and $ match at each line. The pattern is compiled before the
	 * try, so a syntax error throws out of this method; run returns 2 first for patterns that
	 * checkRegexSyntax flags with 2.
	 */
	public int AddTextToFileWithRegexSearch(File file, String textToAdd, String searchPattern,
			String searchPosFilter, boolean addBeforeText) {
		int ret = 1;
		StringBuilder sb = getReadOut(file);
		Pattern pattern = Pattern.compile(searchPattern, Pattern.MULTILINE);
		Matcher matcher = pattern.matcher(sb);
		int count = 0;
		File tmp_file = null;
		BufferedWriter out = null;

		try {
			tmp_file = createTmpFile(file);

			out = new BufferedWriter(new FileWriter(tmp_file));

			if ("first".equalsIgnoreCase(searchPosFilter)) {
				if (matcher.find()) {
					if (addBeforeText) {
						out.write(sb.substring(0, matcher.start()));
						out.write(textToAdd);
						out.write(sb.substring(matcher.start()));
					}
					else {
						out.write(sb.substring(0, matcher.end()));
						out.write(textToAdd);
						out.write(sb.substring(matcher.end()));
					}
					ret = 0;
				}
			}
			else if ("last".equalsIgnoreCase(searchPosFilter)) {

				// Only the last match's start and end survive the loop. posLast > 0 treats a last
				// match ending at offset 0, such as a lone empty match at the start, as no match
				// and returns 1.
				int posLast = 0;
				int pos = 0;
				String group = "";
				while (matcher.find()) {
					count++;
					ret = 0;
					pos = matcher.start();
					posLast = matcher.end();
					group = matcher.group();
				}
				if (posLast > 0){
					if (addBeforeText) {
						out.write(sb.substring(0, pos));
						out.write(textToAdd);
						out.write(sb.substring(pos));
					}
					else {
						out.write(sb.substring(0, posLast));
						out.write(textToAdd);
						out.write(sb.substring(posLast));
					}
				}					
				else
					ret = 1;					    
			} else {

				int posLast = 0;
				int start = 0;
				int end = 0;
				String beforeNewText = "";
				String afterNewText ="";

				while (matcher.find()) {
					count++;
					ret = 0;
					start = matcher.start();
					end = matcher.end();
					// Zero-length matches insert nothing even though ret is already 0. For
					// example, ".*" with "X" after on "ab\ncd" writes "abX\ncdX", skipping the
					// empty matches at the line ends.
					if (start < end){
						if (addBeforeText) {
							beforeNewText = sb.substring(posLast, start);
							out.write(beforeNewText);
							out.write(textToAdd);				
							afterNewText = sb.substring(start, end);
							out.write(afterNewText);
						}
						else {
							beforeNewText = sb.substring(posLast, end);
							out.write(beforeNewText);
							out.write(textToAdd);
						}
						posLast = end;						
					}
				}
				// write the remaining rest of the string
				out.write(sb.substring(posLast));
			}
			out.close();

			if (ret == 0) {
                try{
                    if (file.delete()) {
                        if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
                            tmp_file.delete();
                        } else {
                            ret = 108;
                            dbgMsg("ret =108, file renaming failed");
                        }
                    } else {
                        ret = 105;
                        dbgMsg("ret =105, file deleting failed");
                    }
                }
                finally {
                    if (ret != 108) tmp_file.delete();
                }
			}

		} catch (Exception e) {
			e.printStackTrace();
			ret = 116;
			return ret;
		}
		finally {
			// Closing again covers an exception thrown before the normal close; closing an already
			// closed BufferedWriter has no effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logMsg(e);
				}
			}
			if (tmp_file != null && ret != 108) {
				tmp_file.delete();
			}
		}
		return ret;
	}

	/**
	 * Test harness that copies a sample file for each combination and prints run's code. j stays
	 * 0, so only regex search with ".*" runs, over before/after and first/last/all.
	 */
	public static void main(String[] args) throws IOException {
		AddText w = new AddText();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String[] posForAdd = {"before", "after"};
		String[] isRegexSearch = { "yes", "no" };
		String[] searchFilter = { "first", "last", "all" };
		String inFile = "";
		String searchText = ".*";
		String textToAdd = "; ----------------------------------------------------------------- ;------";

		for (int i = 0; i < 2; i++) {
			for (int j = 0, k = 0; k < 3; k++) {
				try {
					inFile = w.CopyFile(sourceFileName, fileDir + fileName
							+ "_" + posForAdd[i] + "_"+isRegexSearch[j] + "_" + searchFilter[k]
							+ ".txt");
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("ret for " + fileName + "_" + posForAdd[i] + "_" + 
						isRegexSearch[j] + "_" + searchFilter[k] + "="
						+ w.run(new String[] { inFile, textToAdd, posForAdd[i], searchText,
								isRegexSearch[j], searchFilter[k] }));
			}
		}
	}

	/**
	 * Min and max are both 6, matching the six arguments run reads by position.
	 */
	public int getMinParams() {
		return 6;
	}

	public int getMaxParams() {
		return 6;
	}

	public void printUsage() {
		FeatureUtil.logMsg("AddText Command:");	
		FeatureUtil.logMsg("AddText <filename> <text to add> before|after <searchPattern> <isRegex> <searchPosFilter>");
		FeatureUtil.logMsg("isRegex can be either 'yes' or 'no' to indicate a java regular expression");	
	}	

	
}
