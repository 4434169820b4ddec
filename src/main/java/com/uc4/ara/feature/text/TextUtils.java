package com.uc4.ara.feature.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Line scans that the text features run before they rewrite a file. */
public class TextUtils {

	/**
	 * The first and last line (1-based) of the last block of empty lines;
	 * last is 0 when there is none and -101 when the file can't be read.
	 * With ignoreSpace, a line of blanks counts as empty.
	 */
	public static int[] scanLastEmptyBlock(File file, boolean ignoreSpace) {
		int[] block = { 0, 0 };
		try (BufferedReader input = new BufferedReader(new FileReader(file))) {
			String line;
			int lineCount = 0;
			boolean inBlock = false;
			while ((line = input.readLine()) != null) {
				lineCount++;
				if ((ignoreSpace ? line.trim() : line).length() == 0) {
					if (!inBlock) {
						block[0] = lineCount;
						inBlock = true;
					}
					block[1] = lineCount;
				} else {
					inBlock = false;
				}
			}
		} catch (IOException e) {
			block[1] = -101;
		}
		return block;
	}

	/**
	 * The number (1-based) of the last line that equals the search line, or
	 * that the regex's first match covers whole; 0 when none, -1 on error.
	 */
	public static int scanLastMatchPos(File file, String searchLine, boolean isRegex) {
		int lastPos = 0;
		try (BufferedReader input = new BufferedReader(new FileReader(file))) {
			Pattern pattern = isRegex ? Pattern.compile(searchLine, Pattern.MULTILINE) : null;
			String line;
			int lineCount = 0;
			while ((line = input.readLine()) != null) {
				lineCount++;
				if (isRegex) {
					Matcher matcher = pattern.matcher(line);
					if (matcher.find() && line.equals(matcher.group())) {
						lastPos = lineCount;
					}
				} else if (searchLine.equals(line)) {
					lastPos = lineCount;
				}
			}
		} catch (Exception e) {
			return -1;
		}
		return lastPos;
	}
}
