package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Wrapper class for messagesettings of a connection
 */
public class MessageSettings {
	private boolean errorAndWarningOnly;
	private boolean everythingInClient;
	private UC4ObjectName group;
	private boolean administratorMessages;
	private boolean securityMessages;
	private OpenMessages openAutomatically;
	private int maxNumber;
	private boolean showUnreadAfterLogon;

	public enum OpenMessages {
		NEVER, INFORMATION, ERRORS_WARNINGS
	}

	MessageSettings(XMLDocument xml, ConnectionAttributes cas) {
		Element messageRoot = (Element)xml.getElementsByTagName("MESSAGES").item(0);
		// 14 is the number of children that store writes, OWN through UNREAD. If store gains or
		// loses an element, this count must change with it.
		cas.checkChildElementCount(xml, messageRoot, 14);
		// OWN = inverted value of ALL. no need to keep
		this.everythingInClient = xml.getBooleanValue(messageRoot, "ALL");
		this.group = new UC4ObjectName(xml.getNodeValue(messageRoot, "GROUP"));
		this.administratorMessages = xml.getBooleanValue(messageRoot, "ADMIN");
		this.securityMessages = xml.getBooleanValue(messageRoot, "SECUR");
		// AUTO=calculated from other fields. no need to keep
		if (xml.getBooleanValue(messageRoot, "MAN"))
			openAutomatically = OpenMessages.NEVER;
		// Later flags win: ERROR beats INFO, and INFO beats MAN. If none of the three is true,
		// openAutomatically stays null, because only the setter maps null to NEVER.
		if (xml.getBooleanValue(messageRoot, "INFO"))
			openAutomatically = OpenMessages.INFORMATION;
		if (xml.getBooleanValue(messageRoot, "ERROR"))
			openAutomatically = OpenMessages.ERRORS_WARNINGS;
		this.errorAndWarningOnly = xml.getBooleanValue(messageRoot, "EWONLY");
		// DATE always 0. no need to keep
		this.maxNumber = xml.getNodeValueInt(messageRoot, "NUM");
		// DAYS always 2. no need to keep
		this.showUnreadAfterLogon = xml.getBooleanValue(messageRoot, "UNREAD");
	}

	/**
	 * shows only messages of status error and critical
	 * @return returns true if only error and critical is shown
	 */
	public boolean isErrorAndWarningOnly() {
		return errorAndWarningOnly;
	}

	/**
	 * shows only messages of status error and critical
	 * @param errorAndWarningOnly set if only error and critical is shown
	 */
	public void setErrorAndWarningOnly(boolean errorAndWarningOnly) {
		this.errorAndWarningOnly = errorAndWarningOnly;
	}

	/**
	 * if set all messages are shown in the GUI client
	 * @return returns true if all messages are shown in the GUI client
	 */
	public boolean isEverythingInClient() {
		return everythingInClient;
	}

	/**
	 * if set all messages are shown in the GUI client
	 * @param everythingInClient set if all messages are shown in the GUI client
	 */
	public void setEverythingInClient(boolean everythingInClient) {
		this.everythingInClient = everythingInClient;
	}

	/**
	 * returns the name that is listed in the log file
	 * @return returns the name that is listed in the log file
	 */
	public UC4ObjectName getGroup() {
		return group;
	}
	/**
	 *  sets the name that is listed in the log file
	 * @param group set name that is listed in the log file
	 */

	public void setGroup(UC4ObjectName group) {
		// store calls getName() on the group, so null is replaced by an empty name.
		if(group == null)
			group = new UC4ObjectName("");
		this.group = group;
	}

	/**
	 * gives administrator status to the user
	 * @return  return true if administrator status is given to the user
	 */
	public boolean isAdministratorMessages() {
		return administratorMessages;
	}

	/**
	 *  gives administrator status to the user
	 * @param administratorMessages set that administrator status is given to the user
	 */
	public void setAdministratorMessages(boolean administratorMessages) {
		this.administratorMessages = administratorMessages;
	}

	/**
	 * gives security administrator status to the user
	 * @return  return true if security administrator status is given to the user
	 */
	public boolean isSecurityMessages() {
		return securityMessages;
	}

	/**
	 * gives security administrator status to the user
	 * @param securityMessages set that security administrator status is given to the user
	 */
	public void setSecurityMessages(boolean securityMessages) {
		this.securityMessages = securityMessages;
	}

	/**
	 * returns when to open the message window automatically.
	 * @return returns when to open the message window automatically.
	 */
	public OpenMessages getOpenAutomatically() {
		return openAutomatically;
	}
	/**
	 * sets when to open the message window automatically.
	 * @param openAutomatically set when to open the message window automatically.
	 */

	public void setOpenAutomatically(OpenMessages openAutomatically) {
		// Null means NEVER, so store then writes MAN as true and AUTO as false.
		if(openAutomatically == null)
			openAutomatically = OpenMessages.NEVER;
		this.openAutomatically = openAutomatically;
	}

	/**
	 * returns number of maximum messages fetched by the server in the message window
	 * @return returns number of maximum messages fetches by the server in the message window
	 */
	public int getMaxNumber() {
		return maxNumber;
	}
	/**
	 *   sets number of maximum message at a time contained in the message window (0-999)
	 * @param maxNumber set number of maximum message contained in the message window
	 */

	public void setMaxNumber(int maxNumber) {
		// Accepts 0 to 999 inclusive: 999 passes and 1000 throws. The constructor reads NUM
		// without this check.
		if(maxNumber < 0 || maxNumber > 999)
			throw new IllegalArgumentException("Max. message number out of range (0-999):"+maxNumber);
		this.maxNumber = maxNumber;
	}

	/**
	 * returns true if unread message are requested after the login
	 * @return returns true if unread message are requested after the login
	 */
	public boolean isShowUnreadAfterLogon() {
		return showUnreadAfterLogon;
	}

	/**
	 * sets if unread messages are requested after the login
	 * @param showUnreadAfterLogon set if unread messages are requested after the login
	 */
	public void setShowUnreadAfterLogon(boolean showUnreadAfterLogon) {
		this.showUnreadAfterLogon = showUnreadAfterLogon;
	}


	/**
	 * Writes 14 children, the count the constructor checks. AUTO is true for INFORMATION and
	 * ERRORS_WARNINGS, and at most one of INFO, ERROR and MAN is true. DATE and DAYS are fixed
	 * values, so no setter changes them.
	 */
	void store(XMLDocument xml, Element root) {
		Element settings = xml.createElement("MESSAGES");
		root.appendChild(settings);
		// OWN is always the inverse of ALL. For example, everythingInClient true writes OWN false
		// and ALL true.
		xml.appendTextChild(settings, "OWN", !everythingInClient);
		xml.appendTextChild(settings, "GROUP", group.getName());
		xml.appendTextChild(settings, "ALL", everythingInClient);
		xml.appendTextChild(settings, "ADMIN", administratorMessages);
		xml.appendTextChild(settings, "SECUR", securityMessages);
		xml.appendTextChild(settings, "AUTO", (openAutomatically != MessageSettings.OpenMessages.NEVER)); // true: open automatically
		xml.appendTextChild(settings, "INFO", (openAutomatically == MessageSettings.OpenMessages.INFORMATION)); // true: displays all messages
		xml.appendTextChild(settings, "ERROR", (openAutomatically == MessageSettings.OpenMessages.ERRORS_WARNINGS)); // true: display errors and warnings
		xml.appendTextChild(settings, "MAN", (openAutomatically == MessageSettings.OpenMessages.NEVER)); // true: manual open
		xml.appendTextChild(settings, "EWONLY", errorAndWarningOnly);
		xml.appendTextChild(settings, "DATE", "0");
		xml.appendTextChild(settings, "NUM", maxNumber);
		xml.appendTextChild(settings, "DAYS", "2");
		xml.appendTextChild(settings, "UNREAD", showUnreadAfterLogon);
	}

	/**
	 * Uses the same fields as equals, so a field added to one must be added to the other. 1231 and
	 * 1237 are the hash values Boolean uses for true and false.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (administratorMessages ? 1231 : 1237);
		result = prime * result + (errorAndWarningOnly ? 1231 : 1237);
		result = prime * result + (everythingInClient ? 1231 : 1237);
		result = prime * result + ((group == null) ? 0 : group.hashCode());
		result = prime * result + maxNumber;
		result = prime * result + ((openAutomatically == null) ? 0 : openAutomatically.hashCode());
		result = prime * result + (securityMessages ? 1231 : 1237);
		result = prime * result + (showUnreadAfterLogon ? 1231 : 1237);
		return result;
	}


	/**
	 * The getClass comparison means an instance of a subclass never equals a MessageSettings.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MessageSettings other = (MessageSettings)obj;
		if (administratorMessages != other.administratorMessages)
			return false;
		if (errorAndWarningOnly != other.errorAndWarningOnly)
			return false;
		if (everythingInClient != other.everythingInClient)
			return false;
		if (group == null) {
			if (other.group != null)
				return false;
		} else if (!group.equals(other.group))
			return false;
		if (maxNumber != other.maxNumber)
			return false;
		if (openAutomatically != other.openAutomatically)
			return false;
		if (securityMessages != other.securityMessages)
			return false;
		if (showUnreadAfterLogon != other.showUnreadAfterLogon)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "MessageSettings [errorAndWarningOnly=" + errorAndWarningOnly + ", everythingInClient=" + everythingInClient + ", group=" + group + ", administratorMessages=" + administratorMessages + ", securityMessages=" + securityMessages + ", openAutomatically="
				+ openAutomatically + ", maxNumber=" + maxNumber + ", showUnreadAfterLogon=" + showUnreadAfterLogon + "]";
	}



}
