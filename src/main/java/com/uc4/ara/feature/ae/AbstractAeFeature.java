/*
 * Base class for features that talk to the server through an AeHelper. analyzeDefaultParams opens
 * a logged-in connection from the first six parameters, and cleanupAfterException closes that
 * connection again.
 */
package com.uc4.ara.feature.ae;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.utils.Maxim;

import java.io.IOException;

public abstract class AbstractAeFeature extends AbstractFeature {

	protected AeHelper aeHelper;
	private int clientId;

	/**
	 * Needs at least six entries, in this order: host, port, client, user, department, password.
	 * The port and client must be numeric, or Integer.valueOf throws. The password goes through
	 * Maxim.deMaxim before login, and the language is always 'E'.
	 */
	protected void analyzeDefaultParams(String params[]) throws IOException {
		String host = params[0];
		int port = Integer.valueOf(params[1]);
		clientId = Integer.valueOf(params[2]);
		String user = params[3];
		String department = params[4];
		String password = params[5];
		password = Maxim.deMaxim(password);
		char language = 'E';
		aeHelper = new AeHelper();
		aeHelper.connectAndlogin(host, port, clientId, user, department, password, language);
	}

	@Override
	public void cleanupAfterException(Exception ex) {
		// The connection exists only once analyzeDefaultParams has run, so it is null-checked. A
		// failure on close is printed, not rethrown.
		super.cleanupAfterException(ex);
		try {
			if (aeHelper != null)
				aeHelper.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public int getClientId() {
		return clientId;
	}
	

}
