/*
 * Prints a summary of the server after the default arguments are processed. It requests, in order,
 * the server list, client list, folder tree, root folder contents, user list and template list,
 * and logs one line per entry. Each request must succeed before the next one is sent, since any
 * AeException ends the run before close.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.FolderListItem;
import com.uc4.api.Template;
import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.ClientList;
import com.uc4.communication.requests.FolderList;
import com.uc4.communication.requests.FolderTree;
import com.uc4.communication.requests.ServerList;
import com.uc4.communication.requests.TemplateList;
import com.uc4.communication.requests.UserList;

public class GeneralInfo extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		
		ServerList sl = new ServerList();
		aeHelper.sendRequestAndWait(sl);
		for (ServerListItem slItem : sl) {
			FeatureUtil.logMsg("Server: " + slItem.getName() + " at " + slItem.getIpAddress() + ":" + slItem.getPort());
		}
		
		ClientList cl = new ClientList();
		aeHelper.sendRequestAndWait(cl);
		for (ClientListItem clItem : cl) {
			FeatureUtil.logMsg("Client: " + clItem.getTitle() + ", " + clItem.getTimezone());
		}
		
		FolderTree ft = new FolderTree();
		aeHelper.sendRequestAndWait(ft);
		// Only the root folder's direct entries are listed; subfolders are not read.
		FolderList fl = new FolderList(ft.root());
		aeHelper.sendRequestAndWait(fl);
		for (FolderListItem flItem : fl) {
			FeatureUtil.logMsg("Folder: " + flItem.getFolderID() + ", " + flItem.getName() + ": " + flItem.getType());
		}
		
		UserList ul = new UserList();
		aeHelper.sendRequestAndWait(ul);
		for (UserListItem uli : ul) {
			// Each user line shows the client, the name and the host, as returned by the user
			// list.
			FeatureUtil.logMsg("User: " + uli.getClient() + ": " + uli.getName() + " at " + uli.getHost());
		}
		
		TemplateList tl = new TemplateList();
		aeHelper.sendRequestAndWait(tl);
		for (Template t: tl) {
			FeatureUtil.logMsg("Template: " + t.getTemplateName());
		}
		
		aeHelper.close();

		return 0;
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
		FeatureUtil.logMsg("GeneralInfo Command:");
		FeatureUtil.logMsg("GeneralInfo host port client user department password");
	}

}
