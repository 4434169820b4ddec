package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Set all authorizations from a host
 * 
 */
public class SetHostAuthorizations extends XMLRequest {

	/**
	 * This class represents the status of a single MainAgent during the modification
	 * 
	 */
	public static final class ModificationStatus {

		private final UC4HostName hostname;
		private final String message;
		private final boolean successful;

		ModificationStatus(final String h, final String m) {
			// The host name is the "v0" value as returned, so getHostname,
			// equals and hashCode all use that name.
			this.hostname = new UC4HostName(h);
			message = m;
			// Success depends only on the message starting with this code. Any other message,
			// including an empty one, counts as a failure.
			successful = m.startsWith("U4002062");
		}

		/**
		 * @return the UC4HostName of the modified MainAgent
		 */
		public UC4HostName getHostname() {
			return hostname;
		}

		/**
		 * @return the UC4 or Java message associated with this modification
		 */
		public String getMessage() {
			return message;
		}

		/**
		 * @return true if successful
		 */
		public boolean isSuccessful() {
			return successful;
		}

		@Override
		public boolean equals(final Object o) {
			if (o == this)
				return true;
			else if (!(o instanceof ModificationStatus))
				return false;
			else {
				// Only the host name takes part in equality, so two statuses for the same host are
				// equal even if their messages differ.
				return ((ModificationStatus) o).hostname.equals(hostname);
			}
		}

		@Override
		public int hashCode() {
			return hostname.hashCode();
		}

		@Override
		public String toString() {
			return hostname.getName();
		}

	}

	private final int client;

	private final boolean read;
	private final boolean write;
	private final boolean execute;
	private final String hostnameFilter;

	/**
	 * Both lists are cleared and filled by handleContent, so each handled response replaces the
	 * results already there.
	 */
	private List<ModificationStatus> changedHosts = new ArrayList<ModificationStatus>();
	private List<ModificationStatus> failedModifications = new ArrayList<ModificationStatus>();

	public SetHostAuthorizations(final String hostnameFilter, final int client, final boolean read, final boolean write, final boolean exec) {
		// Both bounds are inclusive: 0 and 9999 are accepted, and -1 or 10000 throw.
		if (client < 0 || client > 9999)
			throw new IllegalArgumentException("Client must be between 0 and 9999");
		// The filter is checked once here; createRequest later sends it unchanged, wildcards
		// included.
		testHostame(hostnameFilter);
		this.hostnameFilter = hostnameFilter;
		this.client = client;
		this.read = read;
		this.write = write;
		this.execute = exec;
	}

	// Ensure it is a valid hostname (excluding the wildcards)
	private void testHostame(final String hostname) {
		// Each '?' or '*' becomes one 'A', so the length stays the same: "WIN?*" is checked as
		// "WINAA". The result of isGenericHost is ignored, so the filter is rejected only if
		// building the name or that call throws.
		final StringBuffer b = new StringBuffer(hostname.length());
		// Replace the wildcards with valid characters.
		for (int i = 0; i < hostname.length(); i++) {
			final char c = hostname.charAt(i);
			if (c == '?' || c == '*') {
				// Wildcard not allowed, replace with an 'A'
				b.append('A');
			} else
				b.append(hostname.charAt(i));
		}
		// Now test with this host
		new UC4HostName(b.toString()).isGenericHost();
	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		request.setAttribute("name", "sethostauthorizations");
		final Element auth = xd.createElement("authorizations");
		request.appendChild(auth);
		auth.setAttribute("hostfilter", hostnameFilter);
		auth.setAttribute("client", Integer.toString(client));
		// Each permission flag is sent as "1" or "0".
		auth.setAttribute("r", read ? "1" : "0");
		auth.setAttribute("w", write ? "1" : "0");
		auth.setAttribute("x", execute ? "1" : "0");
	}

	@Override
	protected void handleContent(final XMLDocument xml, final ConnectionAttributes ca) {
		// the list of rows contained in the response
		final NodeList rows = xml.getElementsByTagName("row");
		changedHosts.clear();
		failedModifications.clear();

		for (int i = 0; i < rows.getLength(); i++) {
			final Element el = (Element) rows.item(i);
			// v0 is the hostname
			final String hn = el.getAttribute("v0");
			// v1 is the status message
			final String status = el.getAttribute("v1");
			final ModificationStatus st = new ModificationStatus(hn, status);
			// Rows whose host name is generic go into neither list, so the two counts together can
			// be less than the number of rows.
			if (!st.getHostname().isGenericHost()) {
				if (st.isSuccessful())
					changedHosts.add(st);
				else
					failedModifications.add(st);
			}
		}
	}

	/**
	 * @return count of Hosts affected
	 */
	public int getUpdateCount() {
		return changedHosts.size();
	}

	/**
	 * @return count of Hosts failed to modify
	 */
	public int getFailedCount() {
		return failedModifications.size();
	}

	/**
	 * @return Iterator over the list of hosts affected
	 */
	public Iterator<ModificationStatus> changedIterator() {
		// Callers get a wrapper around the list iterator instead of the list itself.
		return new NoRemoveIterator<ModificationStatus>(changedHosts.iterator());
	}

	/**
	 * @return Iterator over the list of hosts which had an error during modification
	 */
	public Iterator<ModificationStatus> failedIterator() {
		return new NoRemoveIterator<ModificationStatus>(failedModifications.iterator());
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected boolean isAllowedInClientZero() {
		// Allowed in client 0.
		return true;
	}

}
