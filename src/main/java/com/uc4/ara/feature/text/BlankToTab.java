/*
 * Replaces runs of blanks with tab characters in every line of a file. run builds a string of the
 * requested number of spaces and rewrites each line into a temporary file, turning each
 * non-overlapping run of that many spaces into one tab. It then replaces the original with the
 * temporary file.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class BlankToTab extends AbstractTextFeature {


	public int run(String[] args) {
		File tmp_file = null;
		File file = new File(args[0]);
		char c = ' ';
		String numBlank = args[1];
		if (numBlank == null) {
			numBlank = "2";
		}
		// pad extends the single space to the given length, so "10" gives ten spaces, while 0 or a
		// negative count still gives one. parseInt runs outside the try, so a non-numeric count
		// throws out of run.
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
						// replaceAll scans left to right without overlap, so with a count of 2,
						// five spaces become two tabs and a space.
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

			// The original is deleted before the rename. If the rename fails, tmp_file is set to
			// null so the finally block keeps the converted file, and its path is logged with code
			// 102.
			if (ret == 0) {
				file.delete();
				if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
					ret = 0;
					tmp_file.deleteOnExit();
				} else {
					FeatureUtil.logMsg("BlankToTab Error 102: converted content kept in "
							+ tmp_file.getAbsolutePath());
					tmp_file = null;
					ret = 102;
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
	
	public String pad(String  str, int size, char padChar) {
	    StringBuffer padded = new StringBuffer(str);
	    while (padded.length() < size) {
	        padded.append(padChar);
	    }
	    return padded.toString();
	}
	
	public static void main(String[] args) {
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String inFile = "";
		BlankToTab w = new BlankToTab();
		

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
		FeatureUtil.logMsg("BlankToTab Command:");	
		FeatureUtil.logMsg("BlankToTab <filename> <number of blanks>");	
	}	

}
