/*
 * Stand-in for JBoss AS 5's JNP naming client (see README, "jboss"): not the real client. The
 * naming factory that the JBoss features name; its context looks up "ProfileService" at the
 * stand-in server of java.naming.provider.url ([jnp://]host[:port], default port 1099).
 */
package org.jnp.interfaces;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import jboss.JbossClient;

public class NamingContextFactory implements InitialContextFactory {

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		String url = String.valueOf(environment.get(Context.PROVIDER_URL));
		URI address = URI.create(url.contains("://") ? url : "jnp://" + url);
		String host = address.getHost() == null ? "localhost" : address.getHost();
		int port = address.getPort() < 0 ? 1099 : address.getPort();
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "lookup":
				if (!String.valueOf(args[0]).equals("ProfileService")) {
					throw new NameNotFoundException(args[0] + " not bound");
				}
				try {
					return JbossClient.profileService(host, port);
				} catch (Exception e) {
					CommunicationException failure = new CommunicationException("Could not obtain connection to any of these urls: " + host + ":" + port);
					failure.setRootCause(e);
					throw failure;
				}
			case "getEnvironment":
				return environment;
			case "close":
				return null;
			case "toString":
				return "JNP context " + host + ":" + port;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			// Every Context method other than these six throws here, whereas the real JNP naming
			// context also binds, lists and looks up names other than ProfileService.
			default:
				throw new OperationNotSupportedException(method.getName() + " is not supported by the JNP stand-in");
			}
		});
	}
}
