/*
 * Builds a URL from the protocol flag, host, optional port and remote path, then opens it directly
 * or through an HTTP proxy. It sends basic credentials to the server and to the proxy when their
 * user names are set. A 200 response is streamed into the local file chosen by the inherited name
 * and target helpers. skip can cancel the fetch before any connection is made, and received is
 * told of the new file with a time of 0. Any other status is logged and returns ERROR without
 * writing.
 */
package com.uc4.ara.feature.dirfilehandling;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;

/**
 * Fetches one file over HTTP or HTTPS, with basic authentication when a user is given, through an
 * HTTP proxy when a proxy host is given (port -1 means 80).
 */
public class CopyHTTP extends AbstractCopy {
	private final String proxyHost;
	private final int proxyPort;
	private final String proxyUsername;
	private final String proxyPassword;
	private final boolean https;

	public CopyHTTP(String host, int port, String username, String password, String from, String to,
			boolean overwrite, long timeout, String proxyHost, int proxyPort, String proxyUsername,
			String proxyPassword, boolean https) {
		// Recursive and preserve are passed as false, because one HTTP fetch gives one file.
		super(host, port, username, password, from, false, to, overwrite, timeout, false);
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyUsername = proxyUsername;
		this.proxyPassword = proxyPassword;
		this.https = https;
	}

	@Override
	public int retrieve() throws Exception {
		URL url = new URL((https ? "https" : "http") + "://" + host + (port < 0 ? "" : ":" + port)
				+ (from.startsWith("/") ? "" : "/") + from);
		// The local name comes from the URL path, so a query string never becomes part of it.
		File local = target(name(url.getPath()));
		if (skip(local)) {
			return ErrorCodes.OK;
		}
		Proxy proxy = proxyHost == null || proxyHost.isEmpty() ? Proxy.NO_PROXY
				: new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort < 0 ? 80 : proxyPort));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
		// HttpURLConnection takes milliseconds here, and 0 means no limit for both the connect and
		// the read.
		connection.setConnectTimeout((int) timeout);
		connection.setReadTimeout((int) timeout);
		if (username != null && !username.isEmpty()) {
			connection.setRequestProperty("Authorization", basic(username, password));
		}
		if (proxyUsername != null && !proxyUsername.isEmpty()) {
			connection.setRequestProperty("Proxy-Authorization", basic(proxyUsername, proxyPassword));
		}
		try {
			// Only 200 counts as success; 204, 206 and every other status end with ERROR.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				FeatureUtil.logMsg("ERROR: " + url + " gave " + connection.getResponseCode() + " "
						+ connection.getResponseMessage());
				return ErrorCodes.ERROR;
			}
			try (InputStream in = connection.getInputStream()) {
				// REPLACE_EXISTING writes over a local file that skip let through.
				Files.copy(in, local.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} finally {
			// Runs on the error return as well as after the copy.
			connection.disconnect();
		}
		// 0 is passed as the time because no remote modification time is read over HTTP.
		received(local, 0);
		return ErrorCodes.OK;
	}

	private static String basic(String user, String password) {
		// A null password is sent as empty, so user "u" with no password encodes "u:".
		return "Basic " + Base64.getEncoder()
				.encodeToString((user + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
	}
}
