/*
 * Uploads the text of a file, or of one entry inside a snap.zip archive, through
 * uploadDetailCompareFile. initialize registers the named options on the shared parser, and run
 * reads their values, so the option fields are only set once initialize has run. readFileAsString
 * resolves the path and loads the content before any connection is made, and run maps the outcome
 * to 0, 4 or 999.
 */
package com.uc4.ara.feature.snapshot.communication;

import com.uc4.ara.feature.AbstractPublicFeature;
import com.uc4.ara.feature.rm.DeploymentServiceFactory;
import com.uc4.ara.feature.utils.CmdLineParser;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.Maxim;
import com.uc4.ara.util.Logger;
import com.uc4.deploymentservice.ActionResult;
import com.uc4.deploymentservice.DeploymentServiceProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SnapshotUpload extends AbstractPublicFeature{
	private CmdLineParser.Option<String> user;
	private CmdLineParser.Option<String> secret;
	private CmdLineParser.Option<String> url;
	private CmdLineParser.Option<Integer> processRunID;
	private CmdLineParser.Option<String> filePath;

	@Override
	public void initialize() {
		super.initialize();
		StringBuilder examples = new StringBuilder();
		StringBuilder description = new StringBuilder();
		description.append("This function uploads file's content  to web service.");

		user = parser.addHelp(parser.addStringOption("u", "user", true), "The UC4 username (In the form Client/Username/Department).");
		secret = parser.addHelp(parser.addStringOption("secret", "secret", true), "The password of the user or a token");
		url = parser.addHelp(parser.addStringOption("url", "url", true), "The web service url.");
		processRunID = parser.addHelp(parser.addIntegerOption("id", "processRunID", true), "The run ID of the top process flow which was started to get the file.");
		filePath = parser.addHelp(parser.addStringOption("f", "file", true), "The full path of file which will be uploaded.");

		// The second example's path runs through snap.zip, which readFileAsString resolves to an
		// entry inside that archive.
		examples.append("java -jar ARATools.jar snapshot.communication SnapshotUpload -u \"1/DEMO/USER01\" -secret abc -url \"http://rmhost.example/RM219\" -id 12345 -f C:/test.txt \r\n");
		examples.append("java -jar ARATools.jar snapshot.communication SnapshotUpload -u \"1/DEMO/USER01\" -secret abc -url \"http://rmhost.example/RM219\" -id 12345 -file C:/snap.zip/test/test.txt \r\n");

		parser.setExamples(examples.toString());
		parser.setDescription(description.toString());

	}

	// reads the file directly or, if it does not exist, the matching entry inside snap.zip
	private String readFileAsString(String filePath) throws Exception {

		File f = new File(filePath);
		String s = null;
		// An existing path wins even when it contains snap.zip, so the archive lookup is only a
		// fallback.
		if (f.exists())
			return FileUtil.fileAsString(f);

		String SNAP_FILE = "snap.zip";

		// Everything up to and including the first snap.zip is the archive path, and the rest
		// after the next separator character is the entry name; C:/snap.zip/test/test.txt gives
		// archive C:/snap.zip and entry test/test.txt.
		int i = filePath.indexOf(SNAP_FILE);
		File snap = new File(filePath.substring(0,  i + SNAP_FILE.length()));
		if (!snap.exists())
			throw new FileNotFoundException("snap.zip doesn't exist " + snap.getCanonicalPath());
		String uploadFile = filePath.substring(i + SNAP_FILE.length() + 1);
		// The regex matches a single backslash, so the requested name and the zip entry names are
		// both compared in slash form.
		uploadFile = uploadFile.replaceAll("\\\\", "/");

		ZipInputStream zin = new ZipInputStream(new FileInputStream(snap));
		try {
			ZipEntry entry = null;

			while ((entry = zin.getNextEntry()) != null) {
				String entryName = entry.getName().replaceAll("\\\\", "/");
				// Names must match exactly, case included; the first matching entry is read whole
				// into memory and the loop stops.
				if (!entryName.equals(uploadFile)) {
					zin.closeEntry();
					continue;
				}

				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int read;

				while (-1 != (read = zin.read(buffer)))
					output.write(buffer, 0, read);
				output.close();
				// toString() decodes the bytes with the platform default charset.
				s = output.toString();

				break;
			}

		} finally {
			zin.close();
		}

		// s stays null when no entry matched, which is reported as a missing file.
		if (s == null)
			throw new FileNotFoundException("File doesn't exist " + uploadFile);

		return s;
	}

	@Override
	public int run(String[] args) throws Exception {

		int errorCode=0;

		super.run(args);
		String userValue = parser.getOptionValue(user);
		// The secret option value goes through Maxim.deMaxim before it is sent.
		String secretValue = Maxim.deMaxim(parser.getOptionValue(secret));
		String urlValue = parser.getOptionValue(url);
		Integer processRunIDValue = parser.getOptionValue(processRunID);

		// This runs outside the try, so a missing file or a zip error propagates from run instead
		// of returning 999.
		String data = readFileAsString(parser.getOptionValue(filePath));

		try {

			DeploymentServiceProxy deploymentProxy = DeploymentServiceFactory.getDeploymentServiceFromURLWithoutSSL(urlValue);

			ActionResult result;

			result = deploymentProxy.uploadDetailCompareFile(userValue, secretValue, processRunIDValue, data);

			if (result != null && !result.isIsSuccess())
			{
				Logger.log("An Error Occured during upload the file" + parser.getOptionValue(filePath), "ERROR");
				Logger.log(result.getMessage(), "ERROR");
				errorCode=4;
			}
		} catch (Exception e) {
			errorCode=999;
			Logger.logException(e);
		}
		return errorCode;
	}

}
