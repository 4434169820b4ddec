/*
 * Creates a client object: it finds the template named CLNT (compared case-insensitively), creates
 * "CLNT" plus a four-digit id in the folder with id "0", then renames the new object to the bare
 * four-digit id. It returns 4 if no such template exists, and 0 otherwise.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.FolderTree;
import com.uc4.communication.requests.RenameObject;
import com.uc4.communication.requests.TemplateList;

import java.text.DecimalFormat;

public class CreateClient extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		int clientId = Integer.valueOf(args[6]);
		
		FolderTree folderTree = new FolderTree();
		aeHelper.sendRequestAndWait(folderTree);
		
		TemplateList tl = new TemplateList();
		aeHelper.sendRequestAndWait(tl);
		
		Template template = null;
		for (Template t : tl) {
			if (t.getTemplateName().equalsIgnoreCase("CLNT")) {
				template = t;
				break;
			}
		}
		if (template == null) {
			FeatureUtil.logMsg("Template 'CLNT' not found");
			aeHelper.close();
			// The exit code 4 marks the missing template; the connection is closed before
			// returning.
			return 4;
		}
		
		// Zero-pads the id: 12 becomes "0012", so the object is created as "CLNT0012" and renamed
		// to "0012"; 12345 keeps all five digits.
		String clientName = new DecimalFormat("0000").format(clientId);
		
		UC4ObjectName objectName = new UC4ObjectName("CLNT" + clientName);
		CreateObject createObject = new CreateObject(objectName, template, folderTree.getFolderByID("0"));
		
		aeHelper.sendRequestAndWait(createObject);
		
		RenameObject renameObject = new RenameObject(new UC4ObjectName("CLNT" + clientName), new UC4ObjectName(clientName), folderTree.getFolderByID("0"));
        aeHelper.sendRequestAndWait(renameObject);
		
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
		FeatureUtil.logMsg("CreateClient Command:");
		FeatureUtil.logMsg("CreateClient host port client user department password clientId");
	}

}
