/*
 * Wraps every line of a file to a maximum width with commons-lang WordUtils.wrap, writing to a
 * temp file. The temp file replaces the original only when at least one line was longer than the
 * width. The result is 0 after rewriting and 1 when no line was too long. Any exception, including
 * a non-numeric width, gives 101. A failed delete gives 105, and a failed rename gives 108 with
 * the temp file kept.
 */
package com.uc4.ara.feature.text;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.apache.commons.lang3.text.WordUtils;

/**
 * This class is for wraping the line 
 * 
 */
public class WrapLine extends AbstractTextFeature {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int run(String[] in) {
		File tmp_file = null;
		int ret = 1;
		try {
			File file = new File(in[0]);
			tmp_file = createTmpFile(file);
			int maxLength = Integer.parseInt(in[1]);
			BufferedReader input = new BufferedReader(new FileReader(file));
			BufferedWriter out = new BufferedWriter(new FileWriter(tmp_file));
			try {
				String line = null;
				while ((line = input.readLine()) != null) {
					// Two-argument wrap breaks only at spaces and does not split long words: "aaa
					// bbb ccc" at width 7 becomes "aaa bbb" and "ccc", joined by the system line
					// separator.
					out.write(WordUtils.wrap(line, maxLength));
					out.newLine();
					// ret depends on the original length, so a line made of one word longer than
					// the width still causes a rewrite even though wrap leaves it unchanged.
					if (line.length() > maxLength) {
						ret = 0;
					}
				}
			} finally {
				out.close();
				input.close();
			}

			if (ret == 0) {
				try {
					// The original is deleted before renaming because renameTo onto an existing
					// file is platform-dependent.
					if (file.delete()) {
						if (tmp_file.renameTo(new File(file.getAbsolutePath()))) {
							tmp_file.delete();
						} else {
							ret = 108;
							FeatureUtil.logMsg("ret =108, file renaming failed, wrapped content kept in "
									+ tmp_file.getAbsolutePath());
						}
					} else {
						ret = 105;
						FeatureUtil.logMsg("ret =105, file deleting failed");
					}
				} finally {
					if (ret != 108) {
						tmp_file.delete();
					}
				}
			}
		} catch (Exception ex) {
			// Catch exception if any
			logMsg(ex);
			ret = 101;
			dbgMsg("ret = 101, IO excpetion");
			// Returning here still runs the finally below, so the temp file is removed on errors.
			return ret;
		} finally {
			// Skipping deletion on 108 keeps the wrapped content, whose path was logged.
			if (tmp_file != null && ret != 108) {
				tmp_file.delete();
			}
		}
		return ret;
	}

	public static void main(String[] args) {
		WrapLine w = new WrapLine();
		String sourceFileName = "C:\\ARA\\tests\\UCXJWX6.ini";
		String fileName = "UCXJWX6";
		String fileDir = "C:\\ARA\\tests\\";
		String inFile = "";
		try {
			inFile = w.CopyFile(sourceFileName,
					fileDir + fileName + "_" + "wrap" + "_" + ".txt");
			System.out.println("inFile = " + inFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs with a width of 20 on the copied file.
		System.out.println("ret=" + w.run(new String[] { inFile, "20" }));
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("WrapLine Command:");
		FeatureUtil.logMsg("WrapLine <filename> <max length>");
	}

}
