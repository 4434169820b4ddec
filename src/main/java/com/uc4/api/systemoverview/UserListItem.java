package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.UC4UserName;

import org.w3c.dom.Element;

/**
 * Details of a single user
 */
public class UserListItem {
	
	private UC4UserName name;
	private int client;
	private String firstName;
	private String lastName;
	private String version;
	private char language;
	private UC4TimezoneName userTimeZone;
	private UC4TimezoneName sessionTimeZone;
	private DateTime lastSession;
	private String mail1;
	private String mail2;
	private boolean isLoggedOn;
	private String cp;
	private int sessionId;
	private boolean locked;
	private boolean lDAP;
	private String archiveKey1;
	private String archiveKey2;
	private String host;
	private boolean active;

	/**
	 * Reads one user row. defaultClient supplies the client when v0 carries none and must then be
	 * a decimal integer; v12 must also be a decimal integer, or parseInt throws
	 * NumberFormatException.
	 */
	public UserListItem(Element elem, String defaultClient) {
		String nameToSplit=elem.getAttribute("v0");
		int slashPos=nameToSplit.indexOf('/');
		if(slashPos==nameToSplit.lastIndexOf('/')) {
			client=Integer.parseInt(defaultClient);
			name = new UC4UserName(nameToSplit);
		}
		else {
			// With two or more slashes in v0, the text before the first slash becomes the client
			// number and the rest becomes the name, e.g. "0100/A/B" gives client 100 and name
			// "A/B".
			client=Integer.parseInt(nameToSplit.substring(0, slashPos));
			name = new UC4UserName(nameToSplit.substring(slashPos+1));
		}
		lastName = elem.getAttribute("v1");
		firstName = elem.getAttribute("v2");
		version=elem.getAttribute("v3").trim();
		// Language keeps only the first character of v4; an empty value throws
		// StringIndexOutOfBoundsException.
		language = elem.getAttribute("v4").charAt(0);
		userTimeZone = new UC4TimezoneName(elem.getAttribute("v5"));
		sessionTimeZone = new UC4TimezoneName(elem.getAttribute("v6"));
		lastSession = new DateTime(elem.getAttribute("v7"));
		mail1=elem.getAttribute("v8");
		mail2=elem.getAttribute("v9");
		// The three flags are substring tests on the icon attribute: logged on when it contains
		// "user_act:", active unless it contains "cross", locked when it contains "lock". An empty
		// icon gives logged off, active and unlocked.
		isLoggedOn=elem.getAttribute("icon").indexOf("user_act:")!=-1;
		active=elem.getAttribute("icon").indexOf("cross")==-1;
		locked=elem.getAttribute("icon").indexOf("lock")!=-1;
		cp=elem.getAttribute("v11").trim();
		sessionId=Integer.parseInt(elem.getAttribute("v12"));
		// LDAP only for the exact value "1".
		lDAP=elem.getAttribute("v13").equals("1");
		archiveKey1=elem.getAttribute("v15");
		archiveKey2=elem.getAttribute("v16");
		host=elem.getAttribute("v17");
	}
	
	public String getHost() {
		return host;
	}
	
	/**
	 * Returns the archive key 1 flag of the user
	 * @return the archive key 1 flag
	 */
	public String getArchiveKey1() {
		return archiveKey1;
	}
	
	/**
	 * Returns the archive key 2 flag of the user
	 * @return the archive key 2 flag
	 */
	public String getArchiveKey2() {
		return archiveKey2;
	}
	
	/**
	 * Returns the client
	 * @return the client
	 */
	public int getClient() {
		return client;
	}
	
	/**
	 * Returns true, if this user is active
	 * @return true, if this user is active
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Returns true, if the user is imported from LDAP
	 * @return true, if the user is imported from LDAP
	 */
	public boolean isLDAP() {
		return lDAP;
	}

	/**
	 * Returns true, if this user is locked
	 * @return true, if this user is locked
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Returns the code page used for command-line tasks, Start Agent Monitor
	 * tasks and transfer tasks. If this entry is empty the encoding of the
	 * client is used.
	 * 
	 * @return value
	 */
	public String getCp() {
		return cp;
	}

	/**
	 * Returns the first name of the user.
	 * 
	 * @return first name
	 */
	public String getFirstName() {
		return firstName;
	}
	
	/**
	 * Returns true, if this user is logged on
	 * @return true, if this user is logged on
	 */
	public boolean isLoggedOn() {
		return isLoggedOn;
	}
	
	/**
	 * Returns the preferred language of the user.
	 * 
	 * @return language
	 */
	public char getLanguage() {
		return language;
	}

	/**
	 * Returns the day and time that the user last logged in.
	 * @return last login day (and time)
	 */
	public DateTime getLastSession() {
		return lastSession;
	}

	/**
	 * Returns the first mail addresses of the user for message handling.
	 * @return first mail addresses
	 */
	public String getMail1() {
		return mail1;
	}

	/**
	 * Returns the second mail addresses of the user for message handling.
	 * @return second mail addresses
	 */
	public String getMail2() {
		return mail2;
	}

	/**
	 * Returns the user name.
	 * @return user name
	 */
	public UC4UserName getName() {
		return name;
	}

	/**
	 * Returns the ID of the client session the user has logged in with. Only valid if the user is currently logged in.
	 * @return session id
	 */
	public int getSessionId() {
		return sessionId;
	}

	/**
	 * Returns the time zone for which the user interface of the user was last started.
	 * @return Time zone of the session
	 */
	public UC4TimezoneName getSessionTimeZone() {
		return sessionTimeZone;
	}

	/**
	 * Returns the last name of the user.
	 * @return last name
	 */
	public String getLastName() {
		return lastName;
	}
	
	/**
	 * Returns the time zone which the user should be working with.
	 * @return time zone
	 */
	public UC4TimezoneName getUserTimeZone() {
		return userTimeZone;
	}

	/**
	 * Returns the version of the user entry.
	 * @return version
	 */
	public String getVersion() {
		return version;
	}
	
	@Override
	public String toString() {
		return name.getName();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof UserListItem==false) {
			return false;
		}
		UserListItem other=(UserListItem)obj;
		// Equality needs both the name and the session id to match, so the same user in two
		// sessions gives two distinct items.
		if(other.getName().equals(name)==false) {
			return false;
		}
		if(other.getSessionId()!=sessionId) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Hashing on the session id alone stays consistent with equals, because equal items always
		// share it; different users with the same session id land in the same bucket.
		return sessionId;
	}
}
