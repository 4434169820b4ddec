/*
 * Stand-in for the client side of JBoss AS 5's profile service (see README, "jboss"): not the real
 * client. The ProfileService that NamingContextFactory's context looks up, with its
 * DeploymentManager and ManagementView, built on the served SPI jars; each call goes to the
 * stand-in server (JbossServer) with the user of the SecurityClient login.
 */
package jboss;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jboss.deployers.spi.management.ManagementView;
import org.jboss.deployers.spi.management.deploy.DeploymentID;
import org.jboss.deployers.spi.management.deploy.DeploymentManager;
import org.jboss.deployers.spi.management.deploy.DeploymentProgress;
import org.jboss.deployers.spi.management.deploy.DeploymentStatus;
import org.jboss.deployers.spi.management.deploy.DeploymentTarget;
import org.jboss.deployers.spi.management.deploy.ProgressListener;
import org.jboss.managed.api.ComponentType;
import org.jboss.managed.api.DeploymentTemplateInfo;
import org.jboss.managed.api.ManagedProperty;
import org.jboss.managed.plugins.BasicDeploymentTemplateInfo;
import org.jboss.managed.plugins.ManagedComponentImpl;
import org.jboss.managed.plugins.ManagedObjectImpl;
import org.jboss.managed.plugins.ManagedPropertyImpl;
import org.jboss.metatype.api.values.CompositeValue;
import org.jboss.metatype.api.values.MetaValue;
import org.jboss.metatype.api.values.SimpleValue;
import org.jboss.metatype.api.values.SimpleValueSupport;
import org.jboss.profileservice.spi.DeploymentOption;
import org.jboss.profileservice.spi.NoSuchDeploymentException;
import org.jboss.profileservice.spi.ProfileKey;
import org.jboss.profileservice.spi.ProfileService;
import org.jboss.security.SecurityContextAssociation;

public class JbossClient implements InvocationHandler {

	private final String host;
	private final int port;
	private String profile = ProfileKey.DEFAULT;

	private JbossClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/** The profile service of the server at host:port, which must answer. */
	public static ProfileService profileService(String host, int port) throws Exception {
		JbossClient client = new JbossClient(host, port);
		client.call(false, "ping");
		return client.proxy(ProfileService.class);
	}

	private <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
	}

	/** The server's reply values; its refusal is thrown unless the caller takes it (then it is the first value, after "ERR"). */
	private String[] call(boolean takeRefusal, String command, String... args) throws Exception {
		Principal user = SecurityContextAssociation.getPrincipal();
		Object password = SecurityContextAssociation.getCredential();
		String[] request = new String[args.length + 3];
		request[0] = user == null ? null : user.getName();
		request[1] = password instanceof char[] ? new String((char[]) password) : (String) password;
		request[2] = command;
		System.arraycopy(args, 0, request, 3, args.length);
		String[] reply = JbossServer.call(host, port, request);
		if (reply[0].equals("ERR") && !takeRefusal) {
			throw reply[1].startsWith("Failed to authenticate") ? new SecurityException(reply[1]) : new Exception(reply[1]);
		}
		return reply[0].equals("ERR") ? reply : Arrays.copyOfRange(reply, 1, reply.length);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		switch (method.getName()) {
		case "toString":
			return "JBoss stand-in " + method.getDeclaringClass().getSimpleName() + " at " + host + ":" + port;
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		// ProfileService
		case "getDomains":
			return call(false, "domains");
		case "getDeploymentManager":
			return proxy(DeploymentManager.class);
		case "getViewManager":
			return proxy(ManagementView.class);
		// DeploymentManager
		case "loadProfile":
			profile = ((ProfileKey) args[0]).getName();
			return null;
		case "releaseProfile":
			return null;
		case "getRepositoryNames":
			return call(false, "repository-names", (String[]) args[0]);
		case "distribute":
			// Only a file: URL works in this stub, because the server copies the content by its
			// path; the library's deployment manager reads the content from any URL it can open.
			boolean explode = args[2] instanceof DeploymentOption[] && Arrays.asList((DeploymentOption[]) args[2]).contains(DeploymentOption.Explode);
			String path = new File(((URL) args[1]).toURI()).getAbsolutePath();
			return new Progress(DeploymentStatus.CommandType.DISTRIBUTE, new String[] { (String) args[0] }, "distribute", profile, (String) args[0],
					path, String.valueOf(explode));
		case "start":
		case "stop":
		case "remove":
			String[] names = (String[]) args[0];
			String[] request = new String[names.length + 1];
			request[0] = method.getName();
			System.arraycopy(names, 0, request, 1, names.length);
			return new Progress(DeploymentStatus.CommandType.valueOf(method.getName().toUpperCase()), names, request);
		// ManagementView
		case "load":
			call(false, "ping");
			return true;
		case "reload":
			return null;
		case "getDeploymentNames":
			return new LinkedHashSet<String>(Arrays.asList(call(false, "names")));
		case "getTemplate":
			String[] properties = call(true, "template", (String) args[0]);
			if (properties.length > 0 && properties[0].equals("ERR")) {
				throw new NoSuchDeploymentException(properties[1]);
			}
			BasicDeploymentTemplateInfo info = new BasicDeploymentTemplateInfo((String) args[0], "JBoss stand-in template " + args[0]);
			for (String property : properties) {
				info.addProperty(new ManagedPropertyImpl(property));
			}
			return info;
		case "applyTemplate":
			call(false, "apply", templateValues((String) args[0], (DeploymentTemplateInfo) args[1]));
			return null;
		case "getComponent":
			ComponentType type = (ComponentType) args[1];
			String[] values = call(false, "component", type.getType(), type.getSubtype(), (String) args[0]);
			if (values.length == 0) {
				return null;
			}
			Set<ManagedProperty> componentProperties = new HashSet<ManagedProperty>();
			for (int i = 0; i + 1 < values.length; i += 2) {
				ManagedPropertyImpl property = new ManagedPropertyImpl(values[i]);
				property.setValue(values[i + 1].isEmpty() ? null : SimpleValueSupport.wrap(values[i + 1]));
				componentProperties.add(property);
			}
			return new ManagedComponentImpl(type, null, new ManagedObjectImpl((String) args[0], componentProperties));
		default:
			// Every other method of the proxied interfaces throws here, where the library's
			// implementations carry it out.
			throw new UnsupportedOperationException(method.getName() + " is not supported by the JBoss stand-in");
		}
	}

	/** The template's name, the deployment's base name, then each set property as name and value; a map's entries as "property:key" and value. */
	private static String[] templateValues(String baseName, DeploymentTemplateInfo info) {
		List<String> values = new ArrayList<String>(Arrays.asList(info.getName(), baseName));
		for (Map.Entry<String, ManagedProperty> property : info.getProperties().entrySet()) {
			MetaValue value = property.getValue().getValue();
			if (value instanceof SimpleValue) {
				values.add(property.getKey());
				values.add(String.valueOf(((SimpleValue) value).getValue()));
			} else if (value instanceof CompositeValue) {
				CompositeValue map = (CompositeValue) value;
				for (String key : map.getMetaType().keySet()) {
					values.add(property.getKey() + ":" + key);
					values.add(String.valueOf(((SimpleValue) map.get(key)).getValue()));
				}
			}
		}
		return values.toArray(new String[0]);
	}

	/** A deployment step, done on the server when it runs; it is also its own status and deployment id. */
	private class Progress implements DeploymentProgress, DeploymentStatus, DeploymentID {

		private final CommandType command;
		private final String[] request;
		private String[] names;
		private String[] repositoryNames;
		private StateType state = StateType.RUNNING;
		private Exception failure;

		Progress(CommandType command, String[] names, String... request) {
			this.command = command;
			this.names = names;
			this.repositoryNames = names;
			this.request = request;
		}

		@Override
		public void run() {
			try {
				String[] reply = call(false, request[0], Arrays.copyOfRange(request, 1, request.length));
				if (reply.length > 0) {
					repositoryNames = reply;
				}
				state = StateType.COMPLETED;
			} catch (Exception e) {
				failure = e;
				state = StateType.FAILED;
			}
		}

		@Override
		public DeploymentStatus getDeploymentStatus() {
			return this;
		}

		@Override
		public DeploymentID getDeploymentID() {
			return this;
		}

		@Override
		public List<DeploymentTarget> getDeploymentTargets() {
			return new ArrayList<DeploymentTarget>();
		}

		@Override
		public void cancel() {
			state = StateType.CANCELLED;
		}

		@Override
		public void addProgressListener(ProgressListener listener) {
		}

		@Override
		public void removeProgressListener(ProgressListener listener) {
		}

		@Override
		public StateType getState() {
			return state;
		}

		@Override
		public CommandType getCommand() {
			return command;
		}

		@Override
		public DeploymentTarget getTarget() {
			return null;
		}

		@Override
		public String getMessage() {
			return failure == null ? state.toString() : failure.getMessage();
		}

		@Override
		public Exception getFailure() {
			return failure;
		}

		@Override
		public boolean isCompleted() {
			return state == StateType.COMPLETED;
		}

		@Override
		public boolean isFailed() {
			return state == StateType.FAILED;
		}

		@Override
		public boolean isRunning() {
			return state == StateType.RUNNING;
		}

		@Override
		public String[] getNames() {
			return names;
		}

		@Override
		public ProfileKey getProfile() {
			return new ProfileKey(profile);
		}

		@Override
		public String[] getRepositoryNames() {
			return repositoryNames;
		}

		@Override
		public void setRepositoryNames(String[] repositoryNames) {
			this.repositoryNames = repositoryNames;
		}

		@Override
		public URL getContentURL() {
			return null;
		}

		@Override
		public boolean isCopyContent() {
			return true;
		}

		@Override
		public String getDescription() {
			return command + " " + Arrays.toString(names);
		}

		@Override
		public void addDeploymentOption(DeploymentOption option) {
		}

		@Override
		public boolean removeDeploymentOption(DeploymentOption option) {
			return false;
		}

		@Override
		public boolean hasDeploymentOption(DeploymentOption option) {
			return false;
		}

		@Override
		public DeploymentOption[] getDeploymentOptions() {
			return new DeploymentOption[0];
		}
	}
}
