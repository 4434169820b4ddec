package com.uc4.api.systemoverview;

import org.w3c.dom.Element;

/**
 * The workload of one client; client -1 holds the total over all clients.
 */
public class WorkloadItem {

	private final int client;

	/**
	 * v0 holds the client number and must be a decimal integer.
	 */
	public WorkloadItem(Element elem) {
		client = Integer.parseInt(elem.getAttribute("v0"));
	}

	public int getClient() {
		return client;
	}
}
