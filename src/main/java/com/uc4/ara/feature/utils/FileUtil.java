/*
 * Static file helpers that the features share: a hex digest, recursive delete and listing,
 * whole-file and line reading, and byte-size formatting. The methods are independent, and
 * listFiles and deleteDirectory recurse into subfolders. fileAsString decodes with the platform's
 * default charset, while fileAsLines takes a named one.
 */
package com.uc4.ara.feature.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** File helpers shared by the features. */
public class FileUtil {

	/** The lower-case hex digest of the file with the given algorithm, e.g. "MD5". */
	public static String calcHash(File file, String algorithm) throws NoSuchAlgorithmException, IOException {
		MessageDigest digest = MessageDigest.getInstance(algorithm);
		try (InputStream in = Files.newInputStream(file.toPath())) {
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				digest.update(buffer, 0, len);
			}
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// %02x keeps a leading zero, so each byte gives two characters: an MD5 digest becomes
			// 32.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** Deletes the folder with all it holds; false when something stays. */
	public static boolean deleteDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				// A symbolic link to a folder is deleted as a link and is not followed, so the
				// content of its target stays.
				if (child.isDirectory() && !Files.isSymbolicLink(child.toPath())) {
					deleteDirectory(child);
				} else {
					child.delete();
				}
			}
		}
		// This fails when a child could not be removed. For a plain file, listFiles returns null
		// and the file itself is deleted.
		return dir.delete();
	}

	public static File createTempDirectory() throws IOException {
		return Files.createTempDirectory("ara").toFile();
	}

	/** Copies the file, creating the target's folders. */
	public static void copyWholeFile(String source, String target) throws IOException {
		SnapshotUtil.copyFile(new File(source), new File(target));
	}

	public static String fileAsString(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	public static List<String> fileAsLines(InputStream in, String charset) throws IOException {
		List<String> lines = new ArrayList<String>();
		// The caller owns the stream; an unknown charset name throws from Charset.forName.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName(charset)));
		String line;
		while ((line = reader.readLine()) != null) {
			lines.add(line);
		}
		return lines;
	}

	/** "999 B", "1.2 kB" (si) or "1.2 KiB". */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) {
			return bytes + " B";
		}
		// For 1500 bytes with si, exp is 1 and the result is "1.5 kB". For 1048576 bytes binary,
		// exp is 2 and the result is "1.0 MiB".
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/** Every regular file below the folder, in a list the caller may change. */
	public static List<File> listFiles(File dir) {
		List<File> files = new ArrayList<File>();
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				// A folder that cannot be listed contributes nothing. Entries that are neither
				// files nor folders are skipped.
				if (child.isDirectory()) {
					files.addAll(listFiles(child));
				} else if (child.isFile()) {
					files.add(child);
				}
			}
		}
		return files;
	}
}
