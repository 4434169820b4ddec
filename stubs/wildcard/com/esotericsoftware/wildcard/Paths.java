package com.esotericsoftware.wildcard;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Replacement for the wildcard library's Paths, which no registry serves; it holds only what the
 * rm Tokenizer calls and is built into the program (a main source root of its own), since the
 * Tokenizer needs it at run time. A pattern is a path below the directory, '/' or '\' between
 * names: '?' stands for one character and '*' for any characters within a name, '**' for any
 * number of directories.
 */
public class Paths {

	private final List<File> files = new ArrayList<File>();

	/** Adds the files and directories below dir whose relative paths match one of the patterns. */
	public void glob(String dir, String... patterns) {
		for (String pattern : patterns) {
			collect(new File(dir), "", toRegex(pattern.replace('\\', '/')));
		}
	}

	private void collect(File dir, String prefix, Pattern regex) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		Arrays.sort(children);
		for (File child : children) {
			String relative = prefix + child.getName();
			if (regex.matcher(relative).matches() && !files.contains(child)) {
				files.add(child);
			}
			if (child.isDirectory()) {
				collect(child, relative + "/", regex);
			}
		}
	}

	private static Pattern toRegex(String glob) {
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < glob.length(); i++) {
			char c = glob.charAt(i);
			if (glob.startsWith("**/", i)) {
				regex.append("(?:.*/)?");
				i += 2;
			} else if (glob.startsWith("**", i)) {
				regex.append(".*");
				i++;
			} else if (c == '*') {
				regex.append("[^/]*");
			} else if (c == '?') {
				regex.append("[^/]");
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString());
	}

	/** A new Paths with the files alone, no directories. */
	public Paths filesOnly() {
		Paths result = new Paths();
		for (File file : files) {
			if (file.isFile()) {
				result.files.add(file);
			}
		}
		return result;
	}

	public List<File> getFiles() {
		return files;
	}
}
