/*
 * Turns each non-overlapping run of a given number of spaces into a tab, line by line, in a file.
 * The count from the second argument is expanded by pad into a space string that serves as the
 * replaceAll pattern. Lines are written to a temporary file, which then takes the original's
 * place. Returns 0, 101 for a missing file or read/write error, 102 when the rename fails and 103
 * for other exceptions.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class BlanksToTab extends AbstractTextFeature{
	
	 public int run(String[] args) {
		File tmp_file = null;
		File file	= new File(args[0]);
		char c = ' ';
		String numBlank = args[1];
		if (numBlank == null) {
			numBlank = "2";
		}
		String padBlanks = pad(" ", Integer.parseInt(numBlank), c);
		
		if (!VerifyFileExists(file)) {
			FeatureUtil.logMsg("BlankToPad Input Error 101: File" + file.getAbsolutePath()
					+ " does not exist");
			return 101;
		}
		
		int ret = 0;
		try {
			tmp_file = createTmpFile(file);


			BufferedReader input = new BufferedReader(new FileReader(file));
			BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file));
			try {
				String line = null;
				while ((line = input.readLine()) != null) {
					if (line.indexOf("") != -1) {
						ret = 0;
						out.write(line.replaceAll(padBlanks, "\t"));
						out.newLine();
					} else {
						out.write(line);
						out.newLine();
					}
				}
			} catch (IOException e) {
				logMsg(e);
				ret = 101;
			} finally {
				input.close();
				out.close();
			}

			if (ret == 0) {
				// After a failed rename, tmp_file is set to null so the finally block does not
				// delete it, leaving the converted content there; no message is logged for 102.
				file.delete();
				if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
					ret = 0;
					tmp_file.deleteOnExit();
				} else {
					ret = 102;
					tmp_file = null;
				}
			}
		} catch (Exception e) {
			logMsg(e);
			ret = 103;
			return ret;
		}
		
		finally {
			if (tmp_file != null) {
				tmp_file.delete();
			}
		}
		
		return ret;
	}
	 
	 /**
	  * Appends padChar until size is reached and never trims: pad(" ", 3, ' ') gives three spaces,
	  * and pad(" ", 0, ' ') gives one.
	  */
	 public String pad(String  str, int size, char padChar) {
		    StringBuffer padded = new StringBuffer(str);
		    while (padded.length() < size) {
		        padded.append(padChar);
		    }
		    return padded.toString();
		}
	 
	 /**
	  * Harness that converts a copy of a sample file with a count of 10 and prints the result
	  * code.
	  */
	 public static void main(String[] args) {
			String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
			String fileName = "UCXJWX6";
			String fileDir = "C:\\ARA\\tests\\";
			String inFile = "";
			BlanksToTab w = new BlanksToTab();

			for (int i = 1; i < 2; i++) {
				try {
					inFile = w.CopyFile(sourceFileName, fileDir + fileName + "_"
							+ "blankToTabs_" + i + ".txt");
					System.out.println("inFile = " + inFile);
				} catch (Exception e) {	
					e.printStackTrace();
				}
				System.out.println("ret=" + w.run(new String[] { fileDir + fileName + "_"
						+ "blankToTabs_" + i + ".txt", "10"}));
			}

		}
		
		public int getMinParams() {
			return 2;
		}

		public int getMaxParams() {
			return 2;
		}

		public void printUsage() {
			FeatureUtil.logMsg("BlanksToTab Command:");	
			FeatureUtil.logMsg("BlanksToTab <filename> <number of blanks>");	
		}	


}
