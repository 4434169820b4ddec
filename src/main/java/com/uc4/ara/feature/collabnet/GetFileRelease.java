/*
 * Downloads every file of one file release from the SOAP services at the given base URL into a
 * local folder, logging in first when no session id is given. The session id feeds three proxy
 * calls in turn: the release's file list, the storage id of each file, then the download itself.
 * Each file is read into memory at its reported size and written out; run returns 16 when the
 * folder can't be made or a file name would land outside it, and 0 otherwise.
 */
package com.uc4.ara.feature.collabnet;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataHandler;

import net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.service.FileStorageAppSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.service.FrsAppSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapList;
import net.lanmeno.open.schema.sfee50.soap50.type.FrsFileSoapRow;
import net.lanmeno.open.schema.sfee50.soap50.type.LoginFault;

public class GetFileRelease extends AbstractFeature {

	@Override
	public int run(final String[] args) throws Exception {
		// Arguments are positional, and getMinParams and getMaxParams both require exactly six; an
		// empty fourth argument requests a fresh login.
		final String url = args[0];
		final String user = args[1];
		final String password = args[2];
		String sessionId = args[3];
		final String filereleaseId = args[4];
		final String destinationPath = args[5];
		final File destinationDir = new File(destinationPath);

		final CollabNetSoapProxy collabNetProxy = new CollabNetSoapProxy(url + "/ce-soap50/services/CollabNet");
		final FrsAppSoapProxy frsAppProxy = new FrsAppSoapProxy(url + "/ce-soap50/services/FrsApp");
		final FileStorageAppSoapProxy fileStorageAppProxy = new FileStorageAppSoapProxy(url + "/ce-soap50/services/FileStorageApp");

		if (sessionId.equals("")) {
			logMsg("No SessionID provided - obtaining SessionID by authenticting using username and password/token.");
			try {
				// A LoginFault from the password login is retried as a token login with the same
				// value, so the third argument may hold either a password or a token.
				sessionId = collabNetProxy.login(user, password);
			} catch (final LoginFault incorrect) {
				sessionId = collabNetProxy.loginWithToken(user, password);
			}
			logMsg("Successfully authenticated - SessionID obtained.");

		}

		if (!destinationDir.exists()) {
			logMsg("The destination path - " + destinationPath + " - does not exist and will be created");
			if (!destinationDir.mkdirs()) {
				logMsg("Destination path could not be created!");
				return 16;
			}
			logMsg("Destination path was succesfully created");
		} else {
			logMsg("The destination path - " + destinationPath + " - already exists - files will be overwritten");
		}
		logMsg("Browsing Filerelease for content.");
		final FrsFileSoapList fileReleaseContent = frsAppProxy.getFrsFileList(sessionId, filereleaseId);

		for (final FrsFileSoapRow file : fileReleaseContent.getDataRows()) {
			logMsg("Downloading file " + file.getFilename() + " from Filerelease " + filereleaseId);
			// The file name comes from the server and may contain path parts, so the joined path
			// is checked before anything is written.
			final File targetFile = new File(destinationDir.getAbsolutePath() + File.separator + file.getFilename());
			if (!isInsideDirectory(destinationDir, targetFile)) {
				logMsg("File name " + file.getFilename() + " does not resolve to a location inside the destination path!");
				return 16;
			}
			logMsg("MimeType: " + file.getMimeType());
			final String storageFileId = frsAppProxy.getFrsFileId(sessionId, file.getId());
			final DataHandler downloadedFile = fileStorageAppProxy.downloadFile(sessionId, storageFileId);
			InputStream in = null;
			FileOutputStream writer = null;
			try {
				// The buffer is sized from the reported file size and written in full, so the
				// output file has that length even if the stream ends sooner.
				final byte[] fileContent = new byte[(int) file.getFileSize()];

				// a single read may return fewer bytes than requested, so read until full or end of stream
				in = downloadedFile.getInputStream();
				int offset = 0;
				int count;
				while (offset < fileContent.length
						&& (count = in.read(fileContent, offset, fileContent.length - offset)) > 0) {
					offset += count;
				}

				writer = new FileOutputStream(targetFile);
				writer.write(fileContent);
				writer.flush();
			} finally {
				// Nested finally blocks make the input stream close even if closing the writer
				// throws.
				try {
					if (writer != null) {
						writer.close();
					}
				} finally {
					if (in != null) {
						in.close();
					}
				}
			}

			logMsg("Successfully downloaded File " + file.getFilename() + " into folder " + destinationDir.getAbsolutePath());
		}
		return 0;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links; with dir /data/out, a name
	 * "../x" resolves to /data/x and is rejected. The trailing separator keeps a sibling such as
	 * /data/outside from matching the prefix /data/out.
	 */
	private static boolean isInsideDirectory(final File dir, final File target) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}

	@Override
	public int getMinParams() {
		return 6;
	}

	@Override
	public int getMaxParams() {
		return 6;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("An usage error occured!");
		FeatureUtil.logMsg("GetFileRelease Command:");
		FeatureUtil.logMsg("GetFileRelease TF-URL USERNAME PASSWORD SESSIONID FILERELEASEID DESTINATION-PATH");

	}

}
