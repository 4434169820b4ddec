/*
 * Launcher of the real Tomcat for the tomcat features: embedded Tomcat 7.0.67 from Maven Central,
 * the last served version whose manager replies read "... at context path /shop" and
 * "No context exists for path /x". Not a stand-in: it runs Tomcat's own ManagerServlet under
 * /manager/text/*, behind BASIC authentication for a user with the role manager-script, on
 * 127.0.0.1, with one web application (/shop) deployed from <base>/webapps by a HostConfig.
 */
package tomcat;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.Host;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.deploy.LoginConfig;
import org.apache.catalina.deploy.SecurityCollection;
import org.apache.catalina.deploy.SecurityConstraint;
import org.apache.catalina.manager.ManagerServlet;
import org.apache.catalina.startup.HostConfig;
import org.apache.catalina.startup.Tomcat;

public final class TomcatLauncher {

	public static final String ROLE = "manager-script";

	private TomcatLauncher() {
	}

	/** Starts Tomcat on 127.0.0.1:port with base as CATALINA_BASE; stop it with tomcat.stop(). */
	public static Tomcat start(File base, int port, String user, String password) throws Exception {
		File webInf = new File(base, "webapps/shop/WEB-INF");
		webInf.mkdirs();
		Files.writeString(new File(webInf, "web.xml").toPath(),
				"<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\" metadata-complete=\"true\">"
						+ "<display-name>shop</display-name></web-app>\n");
		Files.writeString(new File(webInf.getParentFile(), "index.html").toPath(), "<html>shop</html>\n");

		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(base.getAbsolutePath());
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		// the manager's "resources" command lists the global JNDI context, which needs naming
		tomcat.enableNaming();
		tomcat.addUser(user, password);
		tomcat.addRole(user, ROLE);

		Host host = tomcat.getHost();
		host.setAppBase(new File(base, "webapps").getAbsolutePath());
		// deploys webapps/shop and lets the manager undeploy it
		host.addLifecycleListener(new HostConfig());

		Context manager = tomcat.addContext("/manager", base.getAbsolutePath());
		manager.setPrivileged(true);
		// by class name, so that Tomcat hands the servlet its wrapper (ContainerServlet)
		Tomcat.addServlet(manager, "manager", ManagerServlet.class.getName());
		manager.addServletMapping("/text/*", "manager");
		SecurityCollection all = new SecurityCollection();
		all.addPattern("/*");
		SecurityConstraint constraint = new SecurityConstraint();
		constraint.addCollection(all);
		constraint.addAuthRole(ROLE);
		manager.addConstraint(constraint);
		manager.addSecurityRole(ROLE);
		manager.setLoginConfig(new LoginConfig("BASIC", "Tomcat Manager Application", null, null));
		((StandardContext) manager).getPipeline().addValve(new BasicAuthenticator());

		tomcat.start();
		return tomcat;
	}

	/** Arguments: port user password [base-dir]. */
	public static void main(String[] args) throws Exception {
		File base = args.length > 3 ? new File(args[3]) : Files.createTempDirectory("tomcat").toFile();
		Tomcat tomcat = start(base, Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("Tomcat on http://127.0.0.1:" + args[0] + ", manager app 'manager', application /shop in "
				+ new File(base, "webapps/shop").getAbsolutePath());
		tomcat.getServer().await();
	}
}
