/*
 * Compares one file from a stored Weblogic snapshot with the same file in the live application.
 * run reads snap.xml in the archive directory to get the application path and snapshot date, then
 * copies or unzips that application into a temporary working directory. It finds the requested
 * file there, unpacking a first-level jar or war when the path goes through one. The matching
 * entry from snap.zip is extracted into a diffs folder, both copies go to the inherited diff, and
 * the working directory is then deleted.
 */
package com.uc4.ara.feature.weblogic;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.snapshot.DetailedCompareFileSnapshot;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.SnapshotUtil;
import com.uc4.ara.feature.utils.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DetailedCompareWeblogicSnapshot extends DetailedCompareFileSnapshot {
	@Override
	public int run(String[] args) throws Exception {
		int status = 0;
		// arguments
		String dest = args[0];
		String fileName = args[1];
		String diffName = args[2];
		File destDir = new File(dest);
		Document doc = FeatureUtil.createDocument(new File(destDir, "snap.xml"));
		Element root = (Element) doc.getDocumentElement().getElementsByTagName("application").item(0);
		String src = root.getAttribute("path");
		File srcDir = new File(src);
		// Sets the inherited zipDate field to the snapshot's date attribute before diff is called.
		zipDate = doc.getDocumentElement().getAttribute("date");
		File workingDir = FileUtil.createTempDirectory();
		if (srcDir.isDirectory()) {
			SnapshotUtil.copyDirectory(srcDir, workingDir, null);
		} else {
			// An archived application is first copied into its own temporary directory, so
			// unzipping reads the copy; that directory is deleted once the copy is unpacked.
			File backup = new File(FileUtil.createTempDirectory(), srcDir.getName());
			SnapshotUtil.copyFile(srcDir, backup);
			ZipUtil.unzipArchive(backup, workingDir);
			FileUtil.deleteDirectory(backup.getParentFile());
		}
		// Unzip possible jars / wars
		File file = new File(workingDir, fileName);
		// Backslashes become slashes so the path matches zip entry names. For example,
		// "app.war\WEB-INF\web.xml" splits into three parts, and if app.war is a file it resolves
		// to "app.war-tmp/WEB-INF/web.xml".
		fileName = fileName.replaceAll("\\\\", "/");
		String[] subDirs = fileName.split("/");
		if (subDirs.length > 1) {
			File tmp = new File(workingDir, subDirs[0]);
			if (tmp.isFile()) {
				File dir = new File(workingDir, subDirs[0] + "-tmp");
				// Deletes any earlier "-tmp" directory so old contents do not mix with this
				// extraction.
				if (dir.exists()) {
					FileUtil.deleteDirectory(dir);
				}
				ZipUtil.unzipArchive(tmp, dir);
				file = dir;
				for (int i = 1; i < subDirs.length; i++) {
					file = new File(file, subDirs[i]);
				}
			}
		}
		if (!file.exists()) {
			String missing = new File(workingDir, fileName).getCanonicalPath();
			FileUtil.deleteDirectory(workingDir);
			throw new java.io.FileNotFoundException(missing);
		}
		ZipInputStream is = new ZipInputStream(new FileInputStream(new File(destDir, "snap.zip")));
		ZipEntry entry = null;
		String name = null;
		while ((entry = is.getNextEntry()) != null) {
			name = entry.getName().replaceAll("\\\\", "/");
			if (name.equals(fileName)) {
				break;
			}
		}
		// If no entry name matched, the loop ends with entry null; the working directory is
		// removed before failing.
		if (entry == null) {
			is.close();
			FileUtil.deleteDirectory(workingDir);
			throw new java.io.FileNotFoundException("zip://" + fileName);
		}
		File unzipDir = new File(destDir, "diffs");
		File unzipFile = new File(unzipDir, fileName);
		File diffFile = new File(unzipDir, diffName);
		unzipFile.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(unzipFile);
		byte[] b = new byte[8192];
		// Copies only the current entry, because ZipInputStream reports zero available once that
		// entry is exhausted.
		while (is.available() > 0) {
			int ret = is.read(b);
			if (ret == -1) {
				break;
			}
			out.write(b, 0, ret);
			out.flush();
		}
		out.close();
		is.close();
		diff(unzipFile, file, diffFile);
		FileUtil.deleteDirectory(workingDir);
		logMsg("Result-File: " + diffFile.getAbsolutePath());
		return status;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DetailedCompareWeblogicSnapshot Command:");
		FeatureUtil.logMsg(
				"DetailedCompareWeblogicSnapshot < archive directory> <relative path of file to diff> < file name to use for the xml of the diffs>");
	}
}
