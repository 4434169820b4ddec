/*
 * Deletes the client object named by the zero-padded id from args[6] in the folder with id "0".
 * This is the same name CreateClient renames its new object to.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.UC4ObjectName;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.DeleteObject;
import com.uc4.communication.requests.FolderTree;

import java.text.DecimalFormat;

public class DeleteClient extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		int clientId = Integer.valueOf(args[6]);
		
		// For example, 5 becomes "0005"; an id above 9999 keeps all its digits.
		String clientName = new DecimalFormat("0000").format(clientId);
		
		FolderTree folderTree = new FolderTree();
		aeHelper.sendRequestAndWait(folderTree);
		
		UC4ObjectName objectName = new UC4ObjectName(clientName);
		DeleteObject deleteObject = new DeleteObject(objectName, folderTree.getFolderByID("0"));
		
		// Any server error propagates as an AeException and skips the close below.
		aeHelper.sendRequestAndWait(deleteObject);
				
		aeHelper.close();
		return 0;
	}
	

	@Override
	public int getMinParams() {
		return 7;
	}
	
	@Override
	public int getMaxParams() {
		return 7;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeleteClient Command:");
		FeatureUtil.logMsg("DeleteClient host port client user department password clientId");
	}

}
