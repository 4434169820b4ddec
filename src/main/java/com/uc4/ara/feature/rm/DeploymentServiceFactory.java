package com.uc4.ara.feature.rm;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.uc4.deploymentservice.DeploymentServiceProxy;

/**
 * Builds the client of the deployment service below a release-manager base address.
 */
public class DeploymentServiceFactory {

	public static final String SERVICE_PATH = "/DeploymentService.asmx";

	/**
	 * Without SSL checks: an https address is reached whatever certificate and host name the
	 * server shows.
	 */
	public static DeploymentServiceProxy getDeploymentServiceFromURLWithoutSSL(String baseUrl)
			throws NoSuchAlgorithmException, KeyManagementException, IOException {
		TrustManager[] trustAll = { new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} };
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, trustAll, new SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
		return new DeploymentServiceProxy(baseUrl + SERVICE_PATH);
	}
}
