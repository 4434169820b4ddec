package weblogic.management.remote.t3;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * Stand-in for the WebLogic t3 JMX client provider (not served): JMXConnectorFactory finds it
 * under the provider package weblogic.management.remote for service:jmx:t3://host:port/jndi/name
 * and it connects to the WebLogic stand-in (weblogic.WeblogicStandIn) through the JDK's RMI
 * connector at service:jmx:rmi:///jndi/rmi://host:port/name, logging in with the JNDI principal
 * and credentials given in the environment.
 */
public class ClientProvider implements JMXConnectorProvider {

	private static final String JNDI = "/jndi/";

	@Override
	public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
		if (!serviceURL.getProtocol().equals("t3") || !serviceURL.getURLPath().startsWith(JNDI)) {
			throw new MalformedURLException("Not a t3 JNDI address: " + serviceURL);
		}
		JMXServiceURL rmi = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + serviceURL.getHost() + ":"
				+ serviceURL.getPort() + "/" + serviceURL.getURLPath().substring(JNDI.length()));
		Map<String, Object> env = new HashMap<>(environment);
		env.remove(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES);
		env.put(JMXConnector.CREDENTIALS, new String[] { (String) environment.get(Context.SECURITY_PRINCIPAL),
				(String) environment.get(Context.SECURITY_CREDENTIALS) });
		return JMXConnectorFactory.newJMXConnector(rmi, env);
	}
}
