/*
 * Registers a snapshot report with the deployment service. run takes exactly twelve positional
 * arguments and loads the XML report file as text, converting it through UpdateOverviewReport when
 * the type is SNAPSHOTOVERVIEW. It sends that text with the ids and format settings to
 * addDeploymentTargetSnapshotReport. It returns 0 on success, 4 when the XML file is absent or the
 * service reports failure, and 999 for any exception inside the main block.
 */
package com.uc4.ara.feature.snapshot.communication;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.rm.DeploymentServiceFactory;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.UpdateOverviewReport;
import com.uc4.deploymentservice.ActionResult;
import com.uc4.deploymentservice.DeploymentServiceProxy;

import java.io.File;

public class SnapshotReport extends AbstractFeature{

	@Override
	public int run(String[] args) {
		String user = args[0];
		String secret = args[1];
		String url = args[2];

		// These parses sit outside the try, so a non-numeric report id or run id throws out of run
		// rather than returning 999.
		long reportId = Long.parseLong(args[3]);
		Integer processRunId = Integer.parseInt(args[4]);
		String snapshotGuid = args[5];

		String reportType = args[6];
		String format = args[7];
		String compression = args[8];
		String status = args[9];

		String xsltFileName = args[10].trim();

		String xmlFileName = args[11].trim();

		try {
			/** Feature Starts Here **/ 
			//addDeploymentTargetSnapshotReport
			DeploymentServiceProxy deploymentProxy = DeploymentServiceFactory.getDeploymentServiceFromURLWithoutSSL(url);

			File xmlFile = new File(xmlFileName);
			String data = "";

			// isFile already implies existence; a directory or a missing path returns 4 before
			// anything is sent.
			if (xmlFile.isFile() && xmlFile.exists()){
				if (reportType.equals("SNAPSHOTOVERVIEW")) {
					data = (new UpdateOverviewReport()).overviewReportAsString(xmlFile);
				} else {
					data = FileUtil.fileAsString(xmlFile);
				}
			} else {
				FeatureUtil.logMsg("XML Reportfile - "+xmlFileName+" - was not found!");
				return 4;
			}				
			FeatureUtil.logMsg("...done");

			FeatureUtil.logMsg("Register Report...");

			ActionResult result = null;

			result = deploymentProxy.addDeploymentTargetSnapshotReport(user, secret, reportId, processRunId, snapshotGuid, reportType, format, compression, xsltFileName, status, data);            

			// A null result is treated as success.
			if (result != null && !result.isIsSuccess()) 
			{
				FeatureUtil.logMsg("An Error Occured during regsitration of the Report");
				FeatureUtil.logMsg(result.getMessage());
				return 4;
			}
		} catch (Exception e) {
			logMsg( e );
			e.printStackTrace();
			return 999;
		}
		FeatureUtil.logMsg("...done");
		return 0;
	}

	@Override
	public int getMinParams() {
		// Minimum and maximum are both 12, matching args[0] through args[11] as read in run.
		return 12;
	}

	@Override
	public int getMaxParams() {
		return 12;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ReportCommunicator Command:");
		FeatureUtil.logMsg("ReportCommunicator <user> <secret> <url> <reportId> <processRunId> <snapshotGuid> <reportType> <format> <compression> <status> <archivePath> <compareSnapshotName> [<snapshotFileName>]");
		FeatureUtil.logMsg("reportType: SNAPSHOTOVERVIEW|SNAPSHOTCOMPARE|SNAPSHOTCOMPAREDETAIL");
	}

}
