package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;

import org.jboss.deployers.spi.management.ManagementView;
import org.jboss.deployers.spi.management.deploy.DeploymentManager;
import org.jboss.deployers.spi.management.deploy.DeploymentProgress;
import org.jboss.deployers.spi.management.deploy.DeploymentStatus;
import org.jboss.managed.api.ComponentType;
import org.jboss.managed.api.ManagedComponent;
import org.jboss.metatype.api.types.SimpleMetaType;
import org.jboss.metatype.api.values.MapCompositeValueSupport;
import org.jboss.metatype.api.values.MetaValue;
import org.jboss.metatype.api.values.SimpleValue;
import org.jboss.metatype.api.values.SimpleValueSupport;
import org.jboss.profileservice.spi.ProfileService;
import org.jboss.security.client.SecurityClient;
import org.jboss.security.client.SecurityClientFactory;

/**
 * Base of the JBoss features: the connection to the profile service of a JBoss AS 5 server, reached
 * through the JNP naming client of the JBoss installation, and the helpers the features share.
 */
public abstract class AbstractJbossFeature extends AbstractFeature {

	protected InitialContext ctx;
	protected DeploymentManager dm;
	protected ManagementView mgtView;

	/**
	 * Loads the client jars of the JBoss installation, then connects as CheckServerStatus does: JNP
	 * naming at host:port (defaults localhost and 1099), the user's login, and the profile service
	 * with its deployment manager and management view.
	 */
	protected void setInitParams(String jbossHome, String host, String port, String userName, String password) throws Exception {
		JbossUtil.loadJarsIntoClasspath(jbossHome);
		if (host == null || host.length() == 0) {
			host = "localhost";
		}
		if (port == null || port.length() == 0) {
			port = "1099";
		}
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		env.put("java.naming.provider.url", host + ":" + port);
		env.put("java.naming.factory.url.pkgs", "org.jboss.naming:org.jnp.interfaces");
		env.put("jnp.disableDiscovery", "true");
		dbgMsg("host: " + host + ", port: " + port + ", userName: " + userName);

		ctx = new InitialContext(env);
		SecurityClient client = SecurityClientFactory.getSecurityClient();
		client.setSimple(userName, password);
		client.login();
		ProfileService ps = (ProfileService) ctx.lookup("ProfileService");
		dm = ps.getDeploymentManager();
		mgtView = ps.getViewManager();
		dbgMsg("Set Init Success");
	}

	/**
	 * The features call the profile service API of JBoss AS 5: other major versions are refused. The
	 * version is the server configuration's specificationVersion.
	 */
	protected void checkVersion() throws Exception {
		ManagedComponent server = mgtView.getComponent("jboss.system:type=ServerConfig", new ComponentType("MCBean", "ServerConfig"));
		if (server == null) {
			throw new Exception("The server does not tell its version");
		}
		String version = String.valueOf(((SimpleValue) server.getProperty("specificationVersion").getValue()).getValue());
		logMsg("JBoss version: " + version);
		if (!version.startsWith("5.")) {
			throw new Exception("JBoss AS 5 is needed, the server is version " + version);
		}
	}

	/**
	 * True when the server holds a deployment of this name. The server names its deployments by
	 * their full URL (e.g. vfszip:/jboss/server/default/deploy/shop.war/), so the name must be its
	 * last part.
	 */
	protected boolean checkForDeployment(String deploymentName) throws Exception {
		for (String name : mgtView.getDeploymentNames()) {
			if (name.endsWith("/" + deploymentName) || name.endsWith("/" + deploymentName + "/")) {
				dbgMsg("Deployment found: " + name);
				return true;
			}
		}
		return false;
	}

	/** Throws the failure of a deployment step that has run and failed. */
	protected void checkFailed(DeploymentProgress progress) throws Exception {
		DeploymentStatus status = progress.getDeploymentStatus();
		if (status.isFailed()) {
			throw new Exception(status.getCommand() + " failed: " + status.getMessage(), status.getFailure());
		}
	}

	/** The input file's values, one a line in the order the features read them. */
	protected String[] inputFileRead(String fileName) throws Exception {
		List<String> lines = Files.readAllLines(new File(fileName).toPath());
		String[] values = new String[lines.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = lines.get(i).trim();
			dbgMsg("Input " + i + ": " + values[i]);
		}
		return values;
	}

	/** The whole content of the file. */
	protected String readFileAsClob(String fileName) throws Exception {
		return FileUtil.fileAsString(new File(fileName));
	}

	/**
	 * Stops and removes the deployment of a data source ("-ds.xml") or a service ("-service.xml");
	 * a name without a dot gets "-" + type + ".xml". False when it is missing and missingFlag is
	 * "yes".
	 */
	protected boolean deleteDs(String name, String missingFlag, String type) throws Exception {
		if (name.indexOf(".") < 0) {
			name = name + "-" + type + ".xml";
		}
		logMsg("Deployment name: " + name);
		if (!checkForDeployment(name)) {
			logMsg("Deployment not found for delete");
			return !missingFlag.equalsIgnoreCase("yes");
		}
		String[] repositoryNames = dm.getRepositoryNames(new String[] { name });
		DeploymentProgress stop = dm.stop(repositoryNames);
		stop.run();
		checkFailed(stop);
		DeploymentProgress remove = dm.remove(repositoryNames);
		remove.run();
		checkFailed(remove);
		logMsg("Deployment removed successfully");
		return true;
	}

	/** The map as a composite meta value of strings, e.g. a data source's connection properties. */
	protected MetaValue compositeValueMap(Map<String, String> map) {
		MapCompositeValueSupport value = new MapCompositeValueSupport(SimpleMetaType.STRING);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			value.put(entry.getKey(), SimpleValueSupport.wrap(entry.getValue()));
		}
		return value;
	}
}
