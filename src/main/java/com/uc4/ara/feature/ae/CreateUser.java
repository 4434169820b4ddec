/*
 * Creates the user "name/domain" from the USER template in folder "0", then opens it to set the
 * password, turn off forced change and make it never expire. It also selects all privileges and
 * adds one right with "*" in every filter field and every access flag set, then saves and closes
 * the user. An optional tenth argument moves the user to another client.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.Template;
import com.uc4.api.UC4UserName;
import com.uc4.api.objects.User;
import com.uc4.api.objects.UserRight;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.CloseObject;
import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.FolderTree;
import com.uc4.communication.requests.MoveUserToClient;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.SaveObject;

public class CreateUser extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		String domain = args[6];
		String name = args[7];
		String password = args[8];				
		// -1 means no target client was given; a non-numeric tenth argument makes Integer.valueOf
		// throw a NumberFormatException.
		int clientId = -1;
		if (args.length == 10) {
			clientId = Integer.valueOf(args[9]);			
		}
		
		FolderTree folderTree = new FolderTree();
		aeHelper.sendRequestAndWait(folderTree);
		
		CreateObject createObject = new CreateObject(new UC4UserName(name + "/" + domain), Template.USER, folderTree.getFolderByID("0"));		
		aeHelper.sendRequestAndWait(createObject);
		
		// The object must already exist from the create above before it can be opened for editing.
		OpenObject oo = new OpenObject(new UC4UserName(name + "/" + domain));
		aeHelper.sendRequestAndWait(oo);
		User user = (User) oo.getUC4Object();			

		user.attributes().setPassword(password);
		user.attributes().setPasswordChangeRequired(false);
		user.attributes().setPasswordNeverExpires(true);
		
		user.privileges().selectAll();
		// One right in group 1 of type ALL, matching any name, host and login, both as source and
		// as destination.
		UserRight userRight = new UserRight();
		userRight.setGrp(1);
		userRight.setType(UserRight.Type.ALL);
		userRight.setName("*");
		userRight.setHost("*");
		userRight.setLogin("*");		
		userRight.setFileNameSource("*");
		userRight.setFileNameDestination("*");
		userRight.setHostDestination("*");
		userRight.setLoginDestination("*");
		
		userRight.setRead(true);
		userRight.setWrite(true);
		userRight.setExecute(true);
		userRight.setDelete(true);
		userRight.setCancel(true);
		userRight.setStatistics(true);
		userRight.setReport(true);
		userRight.setModifyAtRuntime(true);
		userRight.setDefineSLA(true);
		user.authorizations().addRight(userRight);
		
		SaveObject so = new SaveObject(user);
		aeHelper.sendRequestAndWait(so);

		CloseObject co = new CloseObject(user);
		aeHelper.sendRequestAndWait(co);
				
		// The move happens only if a target was given and it differs from getClientId(); for
		// example, with getClientId() returning 100, an argument of 100 does nothing, while 200
		// moves the user.
		if (clientId != -1 && clientId != getClientId()) {
			MoveUserToClient move = new MoveUserToClient(new UC4UserName(name + "/" + domain), folderTree.getFolderByID("0"), clientId);
			aeHelper.sendRequestAndWait(move);
			
			aeHelper.close();
			return 0;		
		}
		
		aeHelper.close();
		return 0;
	}
	

	@Override
	public int getMinParams() {
		return 9;
	}
	
	@Override
	public int getMaxParams() {
		// Nine arguments, or ten with the optional client id.
		return 10;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CreateUser Command:");
		FeatureUtil.logMsg("CreateUser host port client user department password domain name password [clientId]");
	}

}
