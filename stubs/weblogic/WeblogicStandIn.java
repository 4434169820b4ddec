/*
 * Serves an in-process JMX MBean server through the JDK's RMI connector, with its registry and
 * sockets bound to the loopback address; it does not speak the t3 protocol itself. Each accepted
 * login rebuilds every com.bea MBean from the domain file. The MBeans only report the values read
 * from that file: setAttribute throws AttributeNotFoundException, setAttributes changes nothing
 * and returns an empty list, and invoke fails with an MBeanException for every operation except
 * getIntendedState with one argument on the AppRuntimeStateRuntime MBean.
 */
package weblogic;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for a WebLogic admin server (this machine has none): a JMX MBean server on 127.0.0.1,
 * reached through the JDK's RMI connector at
 * service:jmx:rmi:///jndi/rmi://127.0.0.1:port/weblogic.management.mbeanservers.domainruntime,
 * which the t3 client provider (weblogic.management.remote.t3.ClientProvider) points at. It
 * checks the login against one user and holds the MBeans the weblogic snapshot features read:
 * the domain runtime service, the domain with its servers (and runtimes with state and health),
 * machines, clusters, virtual hosts, JDBC and JMS system resources, and application deployments
 * with their source folder or archive. The MBeans are built from a small domain file, read again
 * at every login, so a changed file shows in the next snapshot:
 *
 * <pre>
 * &lt;domain name="base_domain" version="12.2.1.4.0"&gt;
 *   &lt;machine name="m1"/&gt;
 *   &lt;cluster name="c1" ClusterAddress=".." MulticastPort="7001" .../&gt;
 *   &lt;server name="admin" ListenPort="7001" Machine="m1" Cluster="c1" State="RUNNING" Health="0"/&gt;
 *   &lt;virtual-host name="vh" FrontendHost=".." FrontendHTTPPort="80" VirtualHostNames="a,b" Targets="admin"/&gt;
 *   &lt;jdbc name="ds" JNDINames="jdbc/ds" Url=".." DriverName=".." InitialCapacity="1" ... Targets="admin"&gt;
 *     &lt;property name="user" value="scott"/&gt;
 *   &lt;/jdbc&gt;
 *   &lt;jms name="mod"&gt;
 *     &lt;sub-deployment name="sub" Targets="admin"/&gt;
 *     &lt;queue name="q" JNDIName="jms/q" SubDeploymentName="sub"/&gt;  (and topic)
 *   &lt;/jms&gt;
 *   &lt;app name="shop" AbsoluteSourcePath="apps/shop.war" ModuleType="war" State="STATE_ACTIVE" Targets="admin"/&gt;
 * &lt;/domain&gt;
 * </pre>
 *
 * Attributes other than name are MBean attributes; Targets, Machine and Cluster name servers,
 * clusters or machines; a server without State is not running and has no runtime; a relative
 * AbsoluteSourcePath is taken from the domain file's folder.
 *
 * Start: WeblogicStandIn port domain-file user password
 */
public class WeblogicStandIn {

	private static final String SERVER_NAME = "weblogic.management.mbeanservers.domainruntime";
	private static final List<String> INTEGERS = Arrays.asList("ListenPort", "MulticastPort", "FrontendHTTPPort",
			"InitialCapacity", "MaxCapacity", "CapacityIncrement", "StatementCacheSize");
	private static final List<String> LISTS = Arrays.asList("VirtualHostNames", "JNDINames");

	private final File domainFile;
	private final MBeanServer mbeanServer = MBeanServerFactory.newMBeanServer();
	private final Registry registry;
	private final JMXConnectorServer connectorServer;

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("Usage: WeblogicStandIn port domain-file user password");
			System.exit(2);
		}
		new WeblogicStandIn(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
		System.out.println("WebLogic stand-in on t3://127.0.0.1:" + args[0] + " (Ctrl-C stops it)");
	}

	public WeblogicStandIn(int port, File domainFile, String user, String password) throws Exception {
		this.domainFile = domainFile;
		load();
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
		registry = LocateRegistry.createRegistry(port, null, loopback);
		JMXAuthenticator authenticator = credentials -> {
			String[] pair = credentials instanceof String[] ? (String[]) credentials : new String[0];
			if (pair.length != 2 || !user.equals(pair[0]) || !password.equals(pair[1])) {
				throw new SecurityException("Invalid user name or password");
			}
			try {
				load();
			} catch (Exception e) {
				throw new SecurityException("Domain file unreadable: " + e);
			}
			return new Subject(true, java.util.Set.of(new JMXPrincipal(user)), java.util.Set.of(), java.util.Set.of());
		};
		Map<String, Object> env = new HashMap<>();
		env.put(JMXConnectorServer.AUTHENTICATOR, authenticator);
		env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback);
		connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
				new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/" + SERVER_NAME), env, mbeanServer);
		connectorServer.start();
	}

	public void stop() throws IOException {
		connectorServer.stop();
		UnicastRemoteObject.unexportObject(registry, true);
	}

	/** Replaces all MBeans by those the domain file describes. */
	private synchronized void load() throws Exception {
		for (ObjectName old : mbeanServer.queryNames(new ObjectName("com.bea:*"), null)) {
			mbeanServer.unregisterMBean(old);
		}
		Element domain = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(domainFile).getDocumentElement();
		Map<String, ObjectName> targets = new HashMap<>();
		Map<String, ObjectName> machines = new HashMap<>();
		for (Element e : children(domain, "machine")) {
			machines.put(e.getAttribute("name"), register(e, "Machine", attributes(e)));
		}
		for (Element e : children(domain, "cluster")) {
			Map<String, Object> a = attributes(e);
			a.put("Type", "Cluster");
			targets.put(e.getAttribute("name"), register(e, "Cluster", a));
		}
		List<ObjectName> runtimes = new ArrayList<>();
		for (Element e : children(domain, "server")) {
			Map<String, Object> a = attributes(e);
			a.put("Type", "Server");
			a.put("Cluster", targets.get(e.getAttribute("Cluster")));
			a.put("Machine", machines.get(e.getAttribute("Machine")));
			Object state = a.remove("State");
			Object health = a.remove("Health");
			targets.put(e.getAttribute("name"), register(e, "Server", a));
			if (state != null) {
				runtimes.add(register(e, "ServerRuntime", map("Name", e.getAttribute("name"),
						"WeblogicVersion", domain.getAttribute("version"), "State", state,
						"HealthState", new HealthState(health == null ? 0 : Integer.parseInt((String) health)))));
			}
		}
		List<ObjectName> virtualHosts = new ArrayList<>();
		for (Element e : children(domain, "virtual-host")) {
			Map<String, Object> a = attributes(e);
			a.put("Targets", names(targets, e.getAttribute("Targets")));
			virtualHosts.add(register(e, "VirtualHost", a));
		}
		List<ObjectName> jdbc = new ArrayList<>();
		for (Element e : children(domain, "jdbc")) {
			Map<String, Object> a = attributes(e);
			List<ObjectName> properties = new ArrayList<>();
			for (Element p : children(e, "property")) {
				Map<String, Object> pa = attributes(p);
				pa.put("Value", p.getAttribute("value"));
				properties.add(register(p, "JDBCProperty,Parent=" + a.get("Name"), pa));
			}
			Map<String, Object> driver = map("Url", a.get("Url"), "DriverName", a.get("DriverName"),
					"Properties", register(e, "JDBCProperties", map("Properties", properties.toArray(new ObjectName[0]))));
			Map<String, Object> pool = new LinkedHashMap<>();
			for (String name : List.of("InitialCapacity", "MaxCapacity", "CapacityIncrement", "StatementCacheType", "StatementCacheSize")) {
				pool.put(name, a.get(name));
			}
			Map<String, Object> resource = map(
					"JDBCDataSourceParams", register(e, "JDBCDataSourceParams", map("JNDINames", a.get("JNDINames"))),
					"JDBCDriverParams", register(e, "JDBCDriverParams", driver),
					"JDBCConnectionPoolParams", register(e, "JDBCConnectionPoolParams", pool));
			jdbc.add(register(e, "JDBCSystemResource", map("Name", a.get("Name"),
					"Targets", names(targets, e.getAttribute("Targets")), "JDBCResource", register(e, "JDBCResource", resource))));
		}
		List<ObjectName> jms = new ArrayList<>();
		for (Element e : children(domain, "jms")) {
			String module = e.getAttribute("name");
			Map<String, Object> resource = new LinkedHashMap<>();
			for (String kind : List.of("Queue", "Topic")) {
				List<ObjectName> destinations = new ArrayList<>();
				for (Element d : children(e, kind.toLowerCase())) {
					destinations.add(register(d, kind + ",Parent=" + module, attributes(d)));
				}
				resource.put(kind + "s", destinations.toArray(new ObjectName[0]));
			}
			List<ObjectName> subDeployments = new ArrayList<>();
			for (Element s : children(e, "sub-deployment")) {
				Map<String, Object> a = attributes(s);
				a.put("Targets", names(targets, s.getAttribute("Targets")));
				subDeployments.add(register(s, "SubDeployment,Parent=" + module, a));
			}
			jms.add(register(e, "JMSSystemResource", map("Name", module, "JMSResource", register(e, "JMSResource", resource),
					"SubDeployments", subDeployments.toArray(new ObjectName[0]))));
		}
		Map<String, String> intendedStates = new HashMap<>();
		for (Element e : children(domain, "app")) {
			Map<String, Object> a = attributes(e);
			File source = new File((String) a.get("AbsoluteSourcePath"));
			if (!source.isAbsolute()) {
				source = new File(domainFile.getAbsoluteFile().getParentFile(), source.getPath());
			}
			a.put("AbsoluteSourcePath", source.getAbsolutePath());
			a.put("Targets", names(targets, e.getAttribute("Targets")));
			Object state = a.remove("State");
			if (state != null) {
				intendedStates.put(e.getAttribute("name"), (String) state);
			}
			register(e, "AppDeployment", a);
		}
		mbeanServer.registerMBean(new Bean(map()) {
			@Override
			public Object invoke(String operation, Object[] params, String[] signature) throws MBeanException {
				String state = intendedStates.get(params.length == 1 ? params[0] : null);
				if (!operation.equals("getIntendedState") || state == null) {
					throw new MBeanException(new IllegalArgumentException("No application " + Arrays.toString(params)));
				}
				return state;
			}
		}, new ObjectName("com.bea:Name=AppRuntimeStateRuntime,Type=AppRuntimeStateRuntime"));

		Map<String, Object> config = new LinkedHashMap<>();
		config.put("Name", domain.getAttribute("name"));
		config.put("Servers", targets.values().stream().filter(n -> n.getKeyProperty("Type").equals("Server")).toArray(ObjectName[]::new));
		config.put("Machines", machines.values().toArray(new ObjectName[0]));
		config.put("Clusters", targets.values().stream().filter(n -> n.getKeyProperty("Type").equals("Cluster")).toArray(ObjectName[]::new));
		config.put("VirtualHosts", virtualHosts.toArray(new ObjectName[0]));
		config.put("JDBCSystemResources", jdbc.toArray(new ObjectName[0]));
		config.put("JMSSystemResources", jms.toArray(new ObjectName[0]));
		mbeanServer.registerMBean(new Bean(map("DomainConfiguration", register(domain, "Domain", config),
				"ServerRuntimes", runtimes.toArray(new ObjectName[0]))), new ObjectName(
				"com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean"));
	}

	/** The element's XML attributes as MBean attributes: name becomes Name, numbers Integer, lists String[]. */
	private static Map<String, Object> attributes(Element e) {
		Map<String, Object> a = new LinkedHashMap<>();
		for (int i = 0; i < e.getAttributes().getLength(); i++) {
			Node n = e.getAttributes().item(i);
			String key = n.getNodeName().equals("name") ? "Name" : n.getNodeName();
			String value = n.getNodeValue();
			a.put(key, INTEGERS.contains(key) ? (Object) Integer.valueOf(value)
					: LISTS.contains(key) ? value.split(",") : value);
		}
		return a;
	}

	/** Attribute names and values in turn; values may be null. */
	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	/** The MBeans of the comma-separated target names. */
	private static ObjectName[] names(Map<String, ObjectName> known, String list) {
		return Arrays.stream(list.split(",")).map(String::trim).filter(known::containsKey).map(known::get)
				.toArray(ObjectName[]::new);
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> l = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(tag)) {
				l.add((Element) n);
			}
		}
		return l;
	}

	private ObjectName register(Element e, String type, Map<String, Object> attributes) throws Exception {
		Hashtable<String, String> keys = new Hashtable<>();
		keys.put("Name", e.getAttribute("name"));
		for (String part : type.split(",")) {
			String[] kv = part.split("=");
			keys.put(kv.length == 1 ? "Type" : kv[0], kv[kv.length - 1]);
		}
		ObjectName name = new ObjectName("com.bea", keys);
		mbeanServer.registerMBean(new Bean(attributes), name);
		return name;
	}

	/** The health of a server runtime; the snapshot reads its code through getState. */
	public static class HealthState implements Serializable {
		private static final long serialVersionUID = 1L;
		private final int state;

		public HealthState(int state) {
			this.state = state;
		}

		public int getState() {
			return state;
		}
	}

	/** An MBean holding fixed attribute values. */
	private static class Bean implements DynamicMBean {
		private final Map<String, Object> attributes;

		Bean(Map<String, Object> attributes) {
			this.attributes = new LinkedHashMap<>(attributes);
		}

		@Override
		public Object getAttribute(String attribute) {
			// An attribute the domain file leaves out reads as unset (null).
			return attributes.get(attribute);
		}

		@Override
		public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
			throw new AttributeNotFoundException("Read-only: " + attribute.getName());
		}

		@Override
		public AttributeList getAttributes(String[] names) {
			AttributeList l = new AttributeList();
			for (String n : names) {
				if (attributes.containsKey(n)) {
					l.add(new Attribute(n, attributes.get(n)));
				}
			}
			return l;
		}

		@Override
		public AttributeList setAttributes(AttributeList list) {
			return new AttributeList();
		}

		@Override
		public Object invoke(String operation, Object[] params, String[] signature) throws MBeanException {
			throw new MBeanException(new UnsupportedOperationException(operation));
		}

		@Override
		public MBeanInfo getMBeanInfo() {
			MBeanAttributeInfo[] infos = attributes.entrySet().stream()
					.map(a -> new MBeanAttributeInfo(a.getKey(),
							a.getValue() == null ? ObjectName.class.getName() : a.getValue().getClass().getName(),
							a.getKey(), true, false, false))
					.toArray(MBeanAttributeInfo[]::new);
			return new MBeanInfo(getClass().getName(), "stand-in MBean", infos, null, null, null);
		}
	}
}
