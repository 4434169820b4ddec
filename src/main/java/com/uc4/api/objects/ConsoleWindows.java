package com.uc4.api.objects;

import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * ConsoleWindows settings for a user group console. Access can be restricted
 * for specific Windows Hosts. Limited access has to be set explicitly (see
 * {@link ConsoleEventSetting#setAccessType(AccessType)}
 * <p>
 * Restrictions can be provided as filters. Each filter can specify a set of
 * Windows events that the user group can process.
 * <p>
 * Filters can be added with
 * {@link #addFilter(ConsoleWindowsFilter)}
 * <p>
 * {@link #iterator()} will return an iterator that can be used to traverse all set
 * filters.
 *
 */

public class ConsoleWindows extends ConsoleEventSetting implements Iterable<ConsoleWindows.ConsoleWindowsFilter> {
	/**
	 * Filter for System Events
	 */
	public final static int TYPE_SYSTEM = 1;
	/**
	 * Filter for Security Events
	 */
	public final static int TYPE_SECURITY = 2;
	/**
	 * Filter for Application Events
	 */
	public final static int TYPE_APPLICATION = 3;
	/**
	 * Filter for Directory Service
	 */
	public final static int TYPE_DIRECTORY_SERVICE = 4;
	/**
	 * Filter for DNS Server
	 */
	public final static int TYPE_DNS_SERVER = 5;
	/**
	 * Filter for File Replication Service
	 */
	public final static int TYPE_FILE_REPLICATION_SERVICE = 6;

	/**
	 * Starts as TYPE_SYSTEM, and loadConsole leaves it unchanged when the stored subtype matches
	 * none of the known prefixes.
	 */
	private int type = TYPE_SYSTEM;
	private String source;
	private int category;
	private List<ConsoleWindowsFilter> filters = new ArrayList<ConsoleWindowsFilter>();

	@Override
	String hostType() {
		return "WINDOWS";
	}

	@Override
	String genericHost() {
		return "<WIN>";
	}

	@Override
	protected void loadConsole(XMLDocument filedoc, Element element) {
		source = filedoc.getNodeValue(element, "WINDOWS_Source");
		category = filedoc.getNodeValueInt(element, "WINDOWS_Category", 0);
		String type = filedoc.getNodeValue(element, "WINDOWS_EventSubType");
		// Only the leading two characters are compared, so any suffix is ignored. These prefixes
		// must match the codes storeConsole writes, or a store-then-load round trip changes the
		// type.
		if (type.startsWith("EY")) {
			this.type = TYPE_SYSTEM;
		} else if (type.startsWith("EC")) {
			this.type = TYPE_SECURITY;
		} else if (type.startsWith("EA")) {
			this.type = TYPE_APPLICATION;
		} else if (type.startsWith("ED")) {
			this.type = TYPE_DIRECTORY_SERVICE;
		} else if (type.startsWith("EE")) {
			this.type = TYPE_DNS_SERVER;
		} else if (type.startsWith("EF")) {
			this.type = TYPE_FILE_REPLICATION_SERVICE;
		}

		// getElementsByTagName searches all descendants, so every "row" anywhere below element
		// becomes a filter. Loaded filters are appended to the list rather than replacing it.
		NodeList filters = element.getElementsByTagName("row");
		for (int i = 0, n = filters.getLength(); i < n; i++) {
			Element elem = (Element) filters.item(i);
			// A row with a missing or non-numeric attribute throws here, which ends loading. Rows
			// read before it stay in the list.
			ConsoleWindowsFilter ucws = new ConsoleWindowsFilter(elem);
			this.filters.add(ucws);
		}
	}

	@Override
	protected void storeConsole(XMLDocument filedoc, Element element) {
		filedoc.appendTextChild(element, "WINDOWS_Source", source);
		filedoc.appendTextChild(element, "WINDOWS_Category", category);

		// setType and loadConsole only ever assign 1-6, so one case always matches.
		String type = "";
		switch (this.type) {
		case TYPE_SYSTEM:
			type = "EY";
			break;
		case TYPE_SECURITY:
			type = "EC";
			break;
		case TYPE_APPLICATION:
			type = "EA";
			break;
		case TYPE_DIRECTORY_SERVICE:
			type = "ED";
			break;
		case TYPE_DNS_SERVER:
			type = "EE";
			break;
		case TYPE_FILE_REPLICATION_SERVICE:
			type = "EF";
			break;
		}

		filedoc.appendTextChild(element, "WINDOWS_EventSubType", type);

		Element filterElement = filedoc.createElement("WINDOWS_Filter");
		element.appendChild(filterElement);
		// rowCount is size(), so it equals the number of row children the loop below appends.
		filterElement.setAttribute("rowCount", Integer.toString(size()));
		for (int i = 0; i < filters.size(); i++) {
			ConsoleWindowsFilter ucwEnty = filters.get(i);
			ucwEnty.store(filedoc, filterElement);
		}
	}

	/**
	 * Returns the number of filters
	 *
	 * @return the number of filters inside this console permission
	 */
	public int size() {
		return filters.size();
	}

	/**
	 * Clears all filters of the console permission.
	 */
	public void clear() {
		filters.clear();
	}

	/**
	 * Appends the definition at the end
	 *
	 * @param filter
	 *            filter to append
	 */
	public void addFilter(ConsoleWindowsFilter filter) {
		filters.add(filter);
	}

	/**
	 * Returns an iterator over the filters of this console. Use this iterator
	 * to traverse the list of filters.
	 *
	 * @return ConsoleWindowsFilter iterator
	 */
	@Override
	public Iterator<ConsoleWindowsFilter> iterator() {
		return filters.iterator();
	}

	/**
	 * @return category to be filtered
	 */
	public int getCategory() {
		return category;
	}

	/**
	 * @param category
	 *            New category (0-99)
	 */
	public void setCategory(int category) {
		// Only this setter checks the 0-99 range; loadConsole takes whatever number is stored.
		if (category < 0 || category > 99)
			throw new IllegalArgumentException("Category out of range (0-99):" + category);
		this.category = category;
	}

	/**
	 * @return windows log source to be filtered
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source
	 *            new source (max length 32)
	 */
	public void setSource(String source) {
		// A null source throws NullPointerException from length().
		if (source.length() > 32)
			throw new IllegalArgumentException("Too long (32):" + source.length());
		this.source = source;
	}

	/**
	 * @return Windows event type for example {@link #TYPE_SYSTEM}
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            new event type (1-6)
	 */
	public void setType(int type) {
		if (type < 1 || type > 6)
			throw new IllegalArgumentException("Invalid type (1-6):" + type);
		this.type = type;
	}

	/**
	 * Windows console event filter class.
	 */
	public static final class ConsoleWindowsFilter {
		private final int eventID;
		private final int type;
		private final String user;
		private final String messageFilter;

		/**
		 * @param eventID
		 *            Event ID to be filtered
		 * @param type
		 *            Event type to be filtered (1, 2, 4, 8 or 16)
		 * @param user
		 *            User to be filtered
		 * @param messageFilter
		 *            Message filter
		 * @throws NullPointerException
		 *             if one of the {@link String} is <code>null</code>
		 */
		public ConsoleWindowsFilter(final int eventID, final int type, final String user, final String messageFilter) {
			// Exactly one of 1, 2, 4, 8 or 16 is accepted; a sum such as 3 is rejected.
			if (type != 1 && type != 2 && type != 4 && type != 8 && type != 16)
				throw new IllegalArgumentException("Invalid type:" + type);
			// A null user or messageFilter throws NullPointerException from length(), as
			// documented.
			if (user.length() > 255)
				throw new IllegalArgumentException("User too long (255):" + user);
			if (messageFilter.length() > 255)
				throw new IllegalArgumentException("Message Filter too long (255)" + messageFilter.length());
			this.eventID = eventID;
			this.type = type;
			this.user = user;
			this.messageFilter = messageFilter;
		}

		protected void store(XMLDocument filedoc, Element element) {
			Element row = filedoc.createElement("row");
			element.appendChild(row);
			row.setAttribute("WIN_Filter1", Integer.toString(eventID));
			row.setAttribute("WIN_Filter2", Integer.toString(type));
			row.setAttribute("WIN_Filter3", user);
			row.setAttribute("WIN_MsgFilter", messageFilter);
		}

		/**
		 * Loading constructor: no range or length checks are done, so loaded filters may hold
		 * values the public constructor rejects.
		 */
		protected ConsoleWindowsFilter(final Element element) {
			// DOM getAttribute returns "" for a missing attribute, and parseInt throws
			// NumberFormatException on it.
			eventID = Integer.parseInt(element.getAttribute("WIN_Filter1"));
			// WIN_Filter2 may hold several values separated by "|"; only the first is kept. For
			// example, "4|8" loads as 4, and store writes back just "4".
			type = Integer.parseInt(new StringTokenizer(element.getAttribute("WIN_Filter2"), "|").nextToken());
			user = element.getAttribute("WIN_Filter3");
			messageFilter = element.getAttribute("WIN_MsgFilter");
		}

		/**
		 * @return the eventid to be filtered
		 */
		public int getEventID() {
			return eventID;
		}

		/**
		 * @return the type to be filtered (1, 2, 4, 8 or 16)
		 */
		public int getType() {
			return type;
		}

		/**
		 * @return the user to be filtered
		 */
		public String getUser() {
			return user;
		}

		/**
		 * @return the message filter
		 */
		public String getMessageFilter() {
			return messageFilter;
		}

		@Override
		public String toString() {
			return "Event ID=" + eventID + ",Type=" + type + ",User=" + user + ",Filter=" + messageFilter;
		}

		/**
		 * Uses the same four fields as equals, so equal filters hash alike.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + eventID;
			result = prime * result + (messageFilter == null ? 0 : messageFilter.hashCode());
			result = prime * result + type;
			result = prime * result + (user == null ? 0 : user.hashCode());
			return result;
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ConsoleWindowsFilter other = (ConsoleWindowsFilter) obj;
			if (eventID != other.eventID)
				return false;
			if (messageFilter == null) {
				if (other.messageFilter != null)
					return false;
			} else if (!messageFilter.equals(other.messageFilter))
				return false;
			if (type != other.type)
				return false;
			if (user == null) {
				if (other.user != null)
					return false;
			} else if (!user.equals(other.user))
				return false;
			return true;
		}
	}
}
