/*
 * Deletes the user object "name/domain", with the name from args[7] and the domain from args[6].
 * The request names no folder. If the delete throws, the helper is not closed.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.UC4UserName;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.requests.DeleteObject;

public class DeleteUser extends AbstractAeFeature {

	@Override
	public int run(String[] args) throws Exception {
		analyzeDefaultParams(args);
		String domain = args[6];
		String name = args[7];
		UC4UserName userName = new UC4UserName(name + "/" + domain);

		DeleteObject deleteObject = new DeleteObject(userName);
		aeHelper.sendRequestAndWait(deleteObject);

		aeHelper.close();
		return 0;
	}
	

	@Override
	public int getMinParams() {
		return 8;
	}
	
	@Override
	public int getMaxParams() {
		return 8;
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeleteUser Command:");
		FeatureUtil.logMsg("DeleteUser host port client user department password domain name");
	}

}
