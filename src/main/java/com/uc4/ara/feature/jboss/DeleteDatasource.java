package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

/**
 * Feature to delete a data source
 */
public class DeleteDatasource extends AbstractJbossFeature {

	/**
	 * executes the feature.
	 * 
	 * @param args
	 *            [0] jbossFolder<br />
	 *            [1] hostname <br />
	 *            [2] port <br />
	 *            [3] username <br />
	 *            [4] password <br />
	 *            [5] data source name <br />
	 *            [6] missing flag <br />
	 * @throws Exception
	 */
	public int run(String[] args) throws Exception {
		int ret = 0;
		boolean missingF = true;
		String type = "ds";

		/**
		 * setup parameters - indexes 0=jar path 1=host 2=port 3=user 4=password
		 */
		setInitParams(args[0], args[1], args[2], args[3], args[4]);
		// method to delete data source
		missingF = deleteDs(args[5], args[6], type);

		// A false result from deleteDs becomes return code 2. The usage text ties this to
		// missing-flag "yes" when no data source is found.
		if (!missingF) {
			ret = 2;
		}
		return ret;
	}

	/**
	 * main method to execute
	 */
	public static void main(String[] args) throws Exception {

		DeleteDatasource run = new DeleteDatasource();
		// main ignores its command-line arguments and runs with these fixed values.
		int ret = run.run(new String[] { "C:/jboss-eap-5.1/jboss-as",
				"localhost", "1099", "admin", "admin", "test", "yes" });

		System.out.println("ret " + ret);
	}

	@Override
	public int getMinParams() {
		// Exactly seven arguments, matching the indexes documented on run.
		return 7;
	}

	@Override
	public int getMaxParams() {
		return 7;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("DeleteDatasource Command:");
		FeatureUtil.logMsg("DeleteDatasource <jboss-home> <host> <port> <username> <password> <Datasource-name> <missing-flag>");
		FeatureUtil.logMsg("if missing-flag is yes and the datasource is not found the returncode will indicate an error. ");
	}

}
