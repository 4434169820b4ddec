/*
 * Registers a host snapshot with the deployment service from positional arguments. run builds a
 * separator-joined variables string from the archive path and filters, hashes the report file with
 * calcHash, and passes the hash, variables and ids to addDeploymentTargetSnapshot. It returns 0 on
 * success, and 4 when the report file is missing or the service reports failure.
 */
package com.uc4.ara.feature.snapshot.communication;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.rm.DeploymentServiceFactory;
import com.uc4.deploymentservice.ActionResult;
import com.uc4.deploymentservice.DeploymentServiceProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Snapshot extends AbstractFeature{
	// registers a host snapshot together with the hash of the report file at the deployment service

	public static final String DEFAULT_HASH = "MD5";
	/**
	 * Joins key=value pairs in the variables string; with archive path /a, include *.xml and an
	 * empty exclude, the result is archivepath=/a#;#includefilter=*.xml#;#excludefilter=.
	 */
	public static final String VARIABLES_SEPARATOR = "#;#";

	@Override
	public int run(String[] args) throws NoSuchAlgorithmException, IOException, KeyManagementException {
		String user = args[0];
		String secret = args[1];
		String url = args[2];
		String environmentSnapshotGUID = args[3];
		// These parses run before anything else, so a non-numeric run id, component id or target
		// id throws NumberFormatException out of run instead of yielding a return code.
		Integer processRunId = Integer.parseInt(args[4]);
		String guid = args[5];

		Long componentId = Long.parseLong(args[6]);
		Long deploymentTargetId = Long.parseLong(args[7]);

		String snapshotType = args[8];
		String reportFileName = args[9].trim();
		String archivePath = args[10].trim();
		String include = args[11].trim();
		String exclude = args[12].trim();

		String variables = "archivepath="+archivePath+VARIABLES_SEPARATOR+"includefilter="+include+VARIABLES_SEPARATOR+"excludefilter="+exclude; 

		// An optional fourteenth argument is trimmed and appended after one more separator only
		// when it is non-blank; a blank one leaves the three fixed entries as they are.
		if (args.length > 13 && args[13].trim().length() > 0)
			variables += VARIABLES_SEPARATOR + args[13].trim();

		/** Feature Starts Here **/ 
		FeatureUtil.logMsg("Register Hostsnapshot...");

		DeploymentServiceProxy deploymentProxy = DeploymentServiceFactory.getDeploymentServiceFromURLWithoutSSL(url);

		File reportFile = new File(reportFileName);
		if (reportFile.exists()) {
			String hashOfSnapshotZip = calcHash(reportFile);
			ActionResult result = deploymentProxy.addDeploymentTargetSnapshot(user, secret, environmentSnapshotGUID, processRunId, guid, hashOfSnapshotZip, variables, componentId, deploymentTargetId, snapshotType);
			// A null result counts as success, so only an explicit failure returns 4.
			if (result != null && !result.isIsSuccess()) 
			{
				FeatureUtil.logMsg("An Error Occured during regsitration of the Snapshot");
				FeatureUtil.logMsg(result.getMessage());
				return 4;
			}
		} else {
			logMsg("File "+reportFile.getAbsolutePath()+" does not exist!");
			return 4;
		}

		FeatureUtil.logMsg("... done");
		return 0;
	}

	/** creates the hash of a file as hex string.
	 * @param file	the file to hash
	 * @return 		the hash of the file
	 */ 
	public static String calcHash(File file) throws IOException, NoSuchAlgorithmException {
		// The file is streamed through the digest in 8192-byte chunks, so memory use does not grow
		// with file size, and the stream is closed in finally even when a read fails.
		byte[] buf = new byte[8192];
		MessageDigest md = MessageDigest.getInstance(DEFAULT_HASH);
		md.reset();

		BufferedInputStream fin = new BufferedInputStream(new FileInputStream(file));
		try {
			int len = 0;
			while ((len = fin.read(buf)) != -1) {
				md.update(buf, 0, len);
			}
		} finally {
			fin.close();
		}
		// An MD5 digest is 16 bytes, which the loop turns into a 32-character lowercase hex
		// string.
		byte[] hash = md.digest();
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < hash.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, written as two hex digits as md5sum
			// does, so byte -1 becomes "ff" rather than "ffffffff" and byte 13 "0d" rather than "d".
			hexString.append(String.format("%02x", 0xFF & hash[i]));
		}
		return hexString.toString();
	}

	@Override
	public int getMinParams() {
		// Thirteen required arguments match args[0] through args[12] as read in run; the
		// fourteenth is the optional extra variables.
		return 13;
	}

	@Override
	public int getMaxParams() {
		return 14;
	}	

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("SnapshotCommunicator Command:");
		FeatureUtil.logMsg("SnapshotCommunicator <user> <secret> <url> <snapshotGuid> <processRunId> <guid> <componentId> <hostRoldId> <snapshotType> <archivePath> <includefilter> <excludefilter>");
		FeatureUtil.logMsg("reportType: SNAPSHOTOVERVIEW|SNAPSHOTCOMPARE|SNAPSHOTCOMPAREDETAIL");
	}

}
