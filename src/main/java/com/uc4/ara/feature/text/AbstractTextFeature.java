package com.uc4.ara.feature.text;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import com.uc4.ara.feature.AbstractFeature;

/**
 * Base of the text features: regex check, file checks, the temp file a
 * change is written to, and small line helpers.
 */
public abstract class AbstractTextFeature extends AbstractFeature {

	/** 2 when the regex does not compile, else 0. */
	public int checkRegexSyntax(String regex) {
		try {
			Pattern.compile(regex);
			return 0;
		} catch (PatternSyntaxException e) {
			return 2;
		}
	}

	public boolean VerifyFileExists(File file) {
		return file.isFile();
	}

	/** A new empty file in the target's folder, so that it can be renamed to the target (its prefix padded to the 3 characters createTempFile needs). */
	public File createTmpFile(File target) {
		try {
			return File.createTempFile(pad(target.getName(), 3, '_'), ".tmp", target.getAbsoluteFile().getParentFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The whole content of the file, line endings kept. */
	public StringBuilder getReadOut(File file) {
		try {
			return new StringBuilder(new String(Files.readAllBytes(file.toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Appends c until s is size long. */
	public String pad(String s, int size, char c) {
		StringBuilder padded = new StringBuilder(s);
		while (padded.length() < size) {
			padded.append(c);
		}
		return padded.toString();
	}

	/** Strips the leading ("leading"), trailing ("trailing") or both (else) blanks. */
	public String processLineBlanks(String line, String position) {
		if ("leading".equalsIgnoreCase(position)) {
			return line.replaceAll("^\\s+", "");
		}
		if ("trailing".equalsIgnoreCase(position)) {
			return line.replaceAll("\\s+$", "");
		}
		return line.trim();
	}

	public String CopyFile(String source, String target) throws Exception {
		Files.copy(new File(source).toPath(), new File(target).toPath());
		return target;
	}
}
