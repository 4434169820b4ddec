package com.uc4.ara.feature.rm;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import com.uc4.deploymentservice.DeploymentServiceProxy;

/**
 * Builds the client of the deployment service below a release-manager base address.
 */
public class DeploymentServiceFactory {

	public static final String SERVICE_PATH = "/DeploymentService.asmx";

	/**
	 * Without SSL settings of its own: an https address is checked with the JVM's trust store and
	 * host name verifier.
	 */
	public static DeploymentServiceProxy getDeploymentServiceFromURLWithoutSSL(String baseUrl)
			throws NoSuchAlgorithmException, KeyManagementException, IOException {
		return new DeploymentServiceProxy(baseUrl + SERVICE_PATH);
	}
}
