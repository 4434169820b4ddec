/*
 * Sets a new password for an existing user: args 6 to 8 give domain, name and password after the
 * first six default arguments. The user object is opened, changed, saved and closed, and then the
 * helper connection is closed.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.UC4UserName;
import com.uc4.api.objects.User;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.CloseObject;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.SaveObject;

public class ChangePassword extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		String domain = args[6];
		String name = args[7];
		String password = args[8];
		
		// The user name is built name-first, so domain "D" and name "bob" become "bob/D", although
		// the command line gives domain before name.
		OpenObject oo = new OpenObject(new UC4UserName(name + "/" + domain));
		aeHelper.sendRequestAndWait(oo);
		User user = (User) oo.getUC4Object();			
		user.attributes().setPassword(password);
		
		SaveObject so = new SaveObject(user);
		aeHelper.sendRequestAndWait(so);

		CloseObject co = new CloseObject(user);
		aeHelper.sendRequestAndWait(co);
				
		// If any request above throws, this close is skipped.
		aeHelper.close();
		return 0;
	}
	

	@Override
	public int getMinParams() {
		// Exactly nine arguments: the six defaults plus domain, name and new password.
		return 9;
	}
	
	@Override
	public int getMaxParams() {
		return 9;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ChangePassword Command:");
		FeatureUtil.logMsg("ChangePassword host port client user department password domain name newPassword");
	}

}
