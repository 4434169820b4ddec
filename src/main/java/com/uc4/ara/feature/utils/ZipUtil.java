/*
 * Packs a folder into a zip archive and unpacks one, streaming each entry. unzipArchive checks
 * each entry's canonical path before writing it. zipDirectory walks the tree depth first through
 * addToZip, which builds each entry name from the prefix of its parent folders.
 */
package com.uc4.ara.feature.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Unpacks and packs zip archives (.zip, .jar, .war, .ear). */
public class ZipUtil {

	/** Extracts every entry below destDir, which is created; entries leading out of it are refused. */
	public static void unzipArchive(File archive, File destDir) throws IOException {
		destDir.mkdirs();
		// The trailing separator keeps a sibling such as /data/out2 from passing as inside
		// /data/out. An entry named ../x resolves outside the folder and is refused.
		String root = destDir.getCanonicalPath() + File.separator;
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(destDir, entry.getName());
				if (!target.getCanonicalPath().startsWith(root)) {
					throw new IOException("Entry outside of the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					// Folders are created here for files whose folder entry comes later in the
					// archive or is missing from it.
					target.getParentFile().mkdirs();
					try (OutputStream out = new FileOutputStream(target)) {
						zip.transferTo(out);
					}
				}
			}
		}
	}

	/** Writes (or overwrites) zipFile with the folder's content, names relative to dir with "/". */
	public static void zipDirectory(File dir, File zipFile) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
			addToZip(zip, dir, "");
		}
	}

	private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
		File[] children = dir.listFiles();
		if (children == null) {
			throw new IOException("Cannot list " + dir.getAbsolutePath());
		}
		for (File child : children) {
			String name = prefix + child.getName();
			if (child.isDirectory()) {
				// Each folder gets an entry of its own ending in '/', so empty folders are kept
				// and are recreated by unzipArchive.
				zip.putNextEntry(new ZipEntry(name + "/"));
				zip.closeEntry();
				addToZip(zip, child, name + "/");
			} else {
				zip.putNextEntry(new ZipEntry(name));
				try (InputStream in = Files.newInputStream(child.toPath())) {
					in.transferTo(zip);
				}
				zip.closeEntry();
			}
		}
	}
}
