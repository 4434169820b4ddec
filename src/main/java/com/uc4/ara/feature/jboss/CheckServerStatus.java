package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;

import java.net.URL;
import java.rmi.RMISecurityManager;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.InitialContext;

import org.jboss.profileservice.spi.ProfileService;
import org.jboss.security.client.SecurityClient;
import org.jboss.security.client.SecurityClientFactory;

/**
 * Check whether the JBOSS Server is up and running.
 * 
 */

public class CheckServerStatus extends AbstractJbossFeature {

	/**
	 * Checks whether the JBoss server is running.
	 * 
	 * @param args
	 *            <jboss-home> <host> <port> <username> <password>.
	 * @throws Exception
	 *             Error in running JBoss command.
	 */
	@Override
	public int run(String[] args) throws Exception {

		// Reads args[1] to args[4] as host, port, user and password; args[0] is the JBoss home
		// whose client jars are loaded. ret is never changed, so every failure surfaces as an
		// exception.
		int ret = ErrorCodes.OK;
		JbossUtil.loadJarsIntoClasspath(args[0]);
		// Read the args
		String host = args[1];
		String port = args[2];
		String userName = args[3];
		String password = args[4];

		if ((host == null) || (host != null && host.length() == 0)) {
			host = "localhost";
		}

		if ((port == null) || (port != null && port.length() == 0)) {
			port = "1099";
		}

		// Set up the IntitialContext to be able to lookup MBeans
		ClassLoader classLoader = getClass().getClassLoader();
		URL policyURL = classLoader.getResource("resources/java.policy");

		System.setProperty("java.security.policy", policyURL.toString());
		System.setSecurityManager(new RMISecurityManager());

		// Set up the properties required for the InitialContext
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put("java.naming.factory.initial",
				"org.jnp.interfaces.NamingContextFactory");
		env.put("java.naming.provider.url", host + ":" + port);
		env.put("java.naming.factory.url.pkgs",
				"org.jboss.naming:org.jnp.interfaces");
		env.put("jnp.disableDiscovery", "true");

		dbgMsg("host: " + host);
		dbgMsg("port: " + port);
		dbgMsg("userName: " + userName);

		// Set up the InitialContext
		ctx = new InitialContext(env);
		SecurityClient client = SecurityClientFactory.getSecurityClient();
		client.setSimple(userName, password);
		client.login();
		// Lookup the ProfileService by specifying the interface you want
		ProfileService ps = (ProfileService) ctx.lookup("ProfileService");
		dbgMsg("Returned the ProfileService: "
				+ ps.getDomains().toString());
		dm = ps.getDeploymentManager();
		// Remote calls whose results are unused. They succeed only if the server answers, and any
		// failure propagates out of run.
		dm.getRepositoryNames(new String[] {});
		mgtView = ps.getViewManager();

		// Using the ManagementView we can return objects representing the
		// managed
		// resources in the container (such as deployments in this case)
		Set<String> names = mgtView.getDeploymentNames();
		java.util.Iterator<String> itr = names.iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			dbgMsg("Available Deployments: " + name);
		}

		// Lookup of a name chosen not to exist. Reaching the next line means the deployment
		// manager answered.
		String[] deployment = { "This_doesnt_exist" };
		dm.getRepositoryNames(deployment);

		dbgMsg("Set Init Success");

		logMsg("Check Server: JBoss is running");

		return ret;
	}

	/**
	 * Manual entry point with fixed install path and connection values. It loads the JBoss jars
	 * before running the check.
	 */
	public static void main(String[] args) throws Exception {
		JbossUtil.loadJarsIntoClasspath("C:/jboss-eap-5.1/jboss-as");
		CheckServerStatus run = new CheckServerStatus();
		int ret = run.run(new String[] { "C:/jboss-eap-5.1/jboss-as",
				"192.168.44.14", "1099", "123admin", "<password>" });
		System.out.println("ret " + ret);
	}

	@Override
	public int getMinParams() {
		return 5;
	}

	@Override
	public int getMaxParams() {
		return 5;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CheckServerStatus Command:");
		FeatureUtil
				.logMsg("CheckServerStatus <jboss-home> <host> <port> <username> <password>");
	}
}
