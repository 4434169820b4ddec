/*
 * Replaces every tab in a file with a fixed run of blanks, one line at a time, through a temp
 * file. The count comes from args[1] and the padding is built with pad. Each line is copied to the
 * temp file with its tabs replaced, and the temp file takes the original's place only if some line
 * had a tab. The result is 0 when tabs were replaced, 1 when there were none (file untouched), 101
 * for a read or write error, 103 when a file cannot be opened, 105 when the original cannot be
 * deleted, and 108 when the rename fails, in which case the temp file is kept.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TabToBlank extends AbstractTextFeature {

	@Override
	public int run(String[] args) {
		File tmp_file = null;
		int ret = 1;
		try {
			File file = new File(args[0]);
			char c = ' ';
			// A non-numeric count throws NumberFormatException; the outer try has no catch, so it
			// leaves run uncaught.
			String padBlanks = pad("", Integer.parseInt(args[1]), c);
			tmp_file = createTmpFile(file);
			try {
				BufferedReader input = new BufferedReader(new FileReader(file));
				BufferedWriter out;
				try {
					out = new BufferedWriter(new FileWriter(tmp_file));
				} catch (IOException e) {
					// Closes the reader when the writer cannot be opened; the rethrown exception
					// ends in the 103 catch below.
					input.close();
					throw e;
				}
				try {
					String line = null;
					while ((line = input.readLine()) != null) {
						if (line.indexOf("\t") != -1) {
							ret = 0;
							// Tabs are not aligned to columns: each tab becomes the same blank
							// string wherever it sits, so with count 2 "a\tb" becomes "a  b".
							// Lines are rejoined with newLine, so the file ends up with platform
							// line endings.
							out.write(line.replaceAll("\t", padBlanks));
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
					try {
						// The original is deleted before the rename because renameTo onto an
						// existing file is platform-dependent.
						if (file.delete()) {
							if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
								tmp_file.delete();
							} else {
								ret = 108;
								FeatureUtil.logMsg("ret =108, file renaming failed, converted content kept in "
										+ tmp_file.getAbsolutePath());
							}
						} else {
							ret = 105;
							FeatureUtil.logMsg("ret =105, file deleting failed");
						}
					} finally {
						// The same 108 check is repeated in each enclosing finally so the temp
						// file survives only when it holds the only converted copy.
						if (ret != 108) {
							tmp_file.delete();
						}
					}
				}
			} catch (IOException e) {// Catch exception if any
				logMsg(e);
				ret = 103;
			} finally {
				if (ret != 108) {
					tmp_file.delete();
				}
			}
		} finally {
			if (tmp_file != null && ret != 108) {
				tmp_file.delete();
			}
		}
		return ret;
	}

	public static void main(String[] args) {
		TabToBlank w = new TabToBlank();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String inFile = "";
		int i = 2;

		try {
			inFile = w.CopyFile(sourceFileName, fileDir + fileName + "_" + "TabsToBlank_" + i + ".txt");
			System.out.println("inFile = " + inFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("ret=" + w.run(new String[] {
				fileDir + fileName + "_" + "TabsToBlank_" + i + ".txt",
				Integer.toString(i) }));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMinParams() {
		return 2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMaxParams() {
		return 2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("TabToBlank Command:");
		FeatureUtil.logMsg("TabToBlank <filename> <padBlankCount>");
	}

}
