package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.RC4;
import com.uc4.util.SecretText;
import com.uc4.util.XMLDocument;

/**
 * The database attributes of a user.
 * 
 * <pre>
 * Changes made here are only written when something was modified.
 * </pre>
 * 
 * @see User
 */
public class UserAttributes
	{
	
	private boolean active;
	private boolean locked;
	
	private String firstName, lastName;
	
	private String email1, email2;
	
	private String password;
	
	private UC4ObjectName defaultLogin;
	
	private boolean passwordNeverExpires;
	private boolean passwordMustChange;
	
	private boolean lDAPConnection;
	
	private UC4TimezoneName timezone;
	
	private Time validTimeFrom, validTimeTo;
	private boolean validTime;
	
	private CalendarCondition calenderCheck;
	
	private int multiLogon, minRefresh;
	
	private boolean dirty;
	
	protected UserAttributes(XMLDocument doc)
		{
		org.w3c.dom.Node n = doc.getElementsByTagName("USER").item(0);
		n = ((org.w3c.dom.Element) n).getElementsByTagName("USER").item(0);
		org.w3c.dom.Element e = (org.w3c.dom.Element) n;
		
		active = doc.getBooleanValue(e, "Active");
		locked = doc.getBooleanValue(e, "Locked");
		
		firstName = doc.getNodeValue(e, "FirstName");
		lastName = doc.getNodeValue(e, "LastName");
		
		email1 = doc.getNodeValue(e, "EMail1");
		email2 = doc.getNodeValue(e, "EMail2");
		
		defaultLogin = new UC4ObjectName(doc.getNodeValue(e, "Login"));
		
		passwordNeverExpires = doc.getBooleanValue(e, "PwdNeverExpire");
		passwordMustChange = doc.getBooleanValue(e, "PwdMustChange");
		
		lDAPConnection = doc.getBooleanValue(e, "Ldap");
		
		timezone = new UC4TimezoneName(doc.getNodeValue(e, "CboTimeZone"));
		
		validTimeFrom = new Time(doc.getNodeValue(e, "ValidTimeFrom"));
		validTimeTo = new Time(doc.getNodeValue(e, "ValidTimeTo"));
		validTime = doc.getBooleanValue(e, "ValidTime");
		
		calenderCheck = new CalendarCondition(new UC4ObjectName(doc.getNodeValue(e, "CaleName")), doc.getNodeValue(e, "CaleKeyName"));
		
		multiLogon = doc.getNodeValueInt(e, "MultiLogon");
		minRefresh = doc.getNodeValueInt(e, "EHRefresh");
		}
	
	protected void store(XMLDocument doc, org.w3c.dom.Element root, ConnectionAttributes ca)
		{
		if (!dirty)
			return;
		
		org.w3c.dom.Element user = doc.createElement("USER");
		root.appendChild(user);
		
		user.setAttribute("client", ca.getClient());
		user.setAttribute("ldap", lDAPConnection ? "1" : "0");
		
		doc.appendTextChild(user, "Active", active);
		doc.appendTextChild(user, "Locked", locked);
		
		doc.appendTextChild(user, "FirstName", firstName);
		doc.appendTextChild(user, "LastName", lastName);
		
		doc.appendTextChild(user, "EMail1", email1);
		doc.appendTextChild(user, "EMail2", email2);
		
		doc.appendTextChild(user, "PwdChange", password != null);
		
		doc.appendTextChild(user, "Pw", password != null ? encrypt(password, ca) : "");
		doc.appendTextChild(user, "Pw1", password != null ? encrypt(password, ca) : "");
		
		doc.appendTextChild(user, "Login", defaultLogin.getName());
		
		doc.appendTextChild(user, "PwdNeverExpire", passwordNeverExpires);
		doc.appendTextChild(user, "PwdMustChange", passwordMustChange);
		doc.appendTextChild(user, "Ldap", lDAPConnection);
		doc.appendTextChild(user, "CboTimeZone", timezone.getName());
		
		doc.appendTextChild(user, "ValidTimeFrom", validTimeFrom.toString());
		doc.appendTextChild(user, "ValidTimeTo", validTimeTo.toString());
		doc.appendTextChild(user, "ValidTime", validTime);
		
		doc.appendTextChild(user, "CaleName", calenderCheck.getName().getName());
		doc.appendTextChild(user, "CaleKeyName", calenderCheck.getKeywordAsString());
		
		doc.appendTextChild(user, "MultiLogon", multiLogon);
		doc.appendTextChild(user, "EHRefresh", minRefresh);
		
		doc.appendTextChild(user, "ErrorCnt", "0");
		}
	
	/**
	 * Changes the user's password.
	 * 
	 * @param password
	 *            The new password for the user; by choice with trailing spaces.
	 * 
	 * @exception IllegalArgumentException
	 *                If the password is longer than the allowed 32 characters.
	 */
	public void setPassword(String password)
		{
		if (password.length() > 32)
			throw new IllegalArgumentException("Password too long (32):" + password.length());
		
		this.password = password;
		dirty = true;
		}
	
	// Pads the password to 32 characters and encrypts it with a key built from the user id and the session id.
	private String encrypt(String s, ConnectionAttributes ca)
		{
		return RC4.getRC4Instance(SecretText.set8ByteString(ca.getUserIdnr()) + SecretText.set8ByteString(ca.getSessionId()))
				.encrypt(SecretText.fillString(s, " ", 32), true);
		}
	
	/**
	 * 
	 * @return <code>true</code> if the user is active, otherwise <code>false</code>.
	 */
	public boolean isActive()
		{
		return active;
		}
	
	/**
	 * Enable or disable the user.
	 * 
	 * @param active
	 *            <code>true</code> if the user shall be enabled,<br>
	 *            <code>false</code> if the user shall be disabled.
	 */
	public void setActive(boolean active)
		{
		this.active = active;
		dirty = true;
		}
	
	/**
	 * 
	 * @return <code>true</code> if the user is locked.
	 */
	public boolean isLocked()
		{
		return locked;
		}
	
	/**
	 * Locks or unlocks the user.
	 * 
	 * @param locked
	 *            Locks the user if <code>true</code>.
	 */
	public void setLocked(boolean locked)
		{
		this.locked = locked;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the user's first name.
	 */
	public String getFirstName()
		{
		return firstName;
		}
	
	/**
	 * Sets a new first name to a user.
	 * 
	 * @param firstName
	 *            The new first name.
	 * @exception IllegalArgumentException
	 *                If the first name is longer than 20 characters.
	 */
	public void setFirstName(String firstName)
		{
		if (firstName.length() > 20)
			throw new IllegalArgumentException("First name too long (20):" + firstName.length());
		
		this.firstName = firstName;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the user's last name.
	 */
	public String getLastName()
		{
		return lastName;
		}
	
	/**
	 * Sets a new last name to a user.
	 * 
	 * @param lastName
	 *            The new last name.
	 * @exception IllegalArgumentException
	 *                If the last name is longer than 20 characters.
	 */
	public void setLastName(String lastName)
		{
		if (lastName.length() > 20)
			throw new IllegalArgumentException("Last name too long (20):" + lastName.length());
		
		this.lastName = lastName;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the first EMail address of the user.
	 */
	public String getEmail1()
		{
		return email1;
		}
	
	/**
	 * Sets a new first EMail address to a user.
	 * 
	 * @param email1
	 *            The new first EMail address.
	 * @exception IllegalArgumentException
	 *                If the first EMail address is longer than 50 characters.
	 */
	public void setEmail1(String email1)
		{
		if (email1.length() > 50)
			throw new IllegalArgumentException("First EMail address too long (50):" + email1.length());
		
		this.email1 = email1;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the second EMail address of the user.
	 */
	public String getEmail2()
		{
		return email2;
		}
	
	/**
	 * Sets a new second EMail address to a user.
	 * 
	 * @param email2
	 *            The new second EMail address.
	 * @exception IllegalArgumentException
	 *                If the second EMail address is longer than 50 characters.
	 */
	public void setEmail2(String email2)
		{
		if (email2.length() > 50)
			throw new IllegalArgumentException("Second EMail address too long (50):" + email2.length());
		
		this.email2 = email2;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the default login; its name is empty if none is set.
	 */
	public UC4ObjectName getDefaultLogin()
		{
		return defaultLogin;
		}
	
	/**
	 * Sets a default Login for the user.
	 * 
	 * @param defaultLogin
	 *            The Name of the Login.
	 * 
	 */
	public void setDefaultLogin(UC4ObjectName defaultLogin)
		{
		if (defaultLogin == null)
			this.defaultLogin = new UC4ObjectName("");
		else
			this.defaultLogin = defaultLogin;
		
		dirty = true;
		}
	
	/**
	 * 
	 * @return <code>true</code> if the password of the user never expires.
	 */
	public boolean isPasswordNeverExpires()
		{
		return passwordNeverExpires;
		}
	
	/**
	 * 
	 * @param passwordNeverExpires
	 *            Enables/Disables the password expiration for the user.
	 */
	public void setPasswordNeverExpires(boolean passwordNeverExpires)
		{
		this.passwordNeverExpires = passwordNeverExpires;
		dirty = true;
		}
	
	/**
	 * 
	 * @return <code>true</code> if the user must change his password.
	 */
	public boolean isPasswordChangeRequired()
		{
		return passwordMustChange;
		}
	
	/**
	 * Enables/disables the password change for the user.
	 * 
	 * @param passwordMustChange
	 *            Sets the change requirement for the password.
	 */
	public void setPasswordChangeRequired(boolean passwordMustChange)
		{
		this.passwordMustChange = passwordMustChange;
		dirty = true;
		}
	
	/**
	 * 
	 * @return <code>true</code> if the user is connected to a directory user
	 *         account.
	 */
	public boolean isLDAPConnection()
		{
		return lDAPConnection;
		}
	
	/**
	 * Enables/disables a connection to a LDAP-Server for this user.
	 * 
	 * @param ldapConnection
	 *            <code>true</code> if the user shall be connected a LDAP-user.
	 */
	public void setLDAPConnection(boolean ldapConnection)
		{
		this.lDAPConnection = ldapConnection;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the selected timezone for the user; its name is empty if none is
	 *         set.
	 */
	public UC4TimezoneName getTimezone()
		{
		return timezone;
		}
	
	/**
	 * Sets a timezone for the user.
	 * 
	 * @param timezone
	 *            The name of the timezone
	 */
	public void setTimezone(UC4TimezoneName timezone)
		{
		if (timezone == null)
			this.timezone = new UC4TimezoneName("");
		else
			this.timezone = timezone;
		
		dirty = true;
		}
	
	/**
	 * 
	 * @return the time to be valid from; may or may not be used.
	 * @see #hasLogonTimeSpan()
	 */
	public Time getValidTimeFrom()
		{
		return validTimeFrom;
		}
	
	/**
	 * 
	 * @return the time to be valid till; may or may not be used.
	 * @see #hasLogonTimeSpan()
	 */
	public Time getValidTimeTo()
		{
		return validTimeTo;
		}
	
	/**
	 * Checks if the user has a validity time span for logging onto the
	 * UC4-System.
	 * 
	 * @return <code>true</code> if the user has a valid time period, otherwise
	 *         <code>false</code>.
	 */
	public boolean hasLogonTimeSpan()
		{
		return validTime;
		}
	
	/**
	 * Defines a time period in which the user can logon to the UC4 System.
	 * A <code>null</code> time is replaced by 00:00.
	 * 
	 * @param validTimeFrom
	 *            Time of begin of this validity
	 * @param validTimeTo
	 *            Time of the end of this validity
	 */
	public void setLogonTimeSpan(Time validTimeFrom, Time validTimeTo)
		{
		if (validTimeFrom == null)
			this.validTimeFrom = new Time("00:00");
		else
			this.validTimeFrom = validTimeFrom;
		
		if (validTimeTo == null)
			this.validTimeTo = new Time("00:00");
		else
			this.validTimeTo = validTimeTo;
		
		validTime = true;
		
		dirty = true;
		}
	
	/**
	 * Disables the previously defined time span during which a user can log on.
	 */
	public void disableLogonTimeSpan()
		{
		validTimeFrom = new Time("00:00");
		validTimeTo = new Time("00:00");
		validTime = false;
		
		dirty = true;
		}
	
	/**
	 * Sets the validity calendar for a user.
	 * 
	 * @param calenderCheck
	 *            The calendar condition; <code>null</code> clears the calendar.
	 */
	public void setCalendar(CalendarCondition calenderCheck)
		{
		if (calenderCheck == null)
			this.calenderCheck = new CalendarCondition(new UC4ObjectName(""), "");
		else
			this.calenderCheck = calenderCheck;
		
		dirty = true;
		}
	
	/**
	 * @return the validity calendar of the user.
	 */
	public CalendarCondition getCalendar()
		{
		return calenderCheck;
		}
	
	/**
	 * 
	 * @return the number of allowed parallel logins of a user.
	 */
	public int getMaxParallelSessions()
		{
		return multiLogon;
		}
	
	/**
	 * Sets the maximum number of allowed parallel sessions for the user.
	 * 
	 * @param multiLogon
	 *            Number of parallel session of the user.
	 * 
	 * @exception IllegalArgumentException
	 *                If the value is out of the range 0-9999.
	 */
	public void setMaxParallelSessions(int multiLogon)
		{
		if (multiLogon < 0 || multiLogon > 9999)
			throw new IllegalArgumentException("Max Parallel Sessions out of range (0-9999):" + multiLogon);
		
		this.multiLogon = multiLogon;
		dirty = true;
		}
	
	/**
	 * 
	 * @return the value for the minimum refresh interval for Eventhandler alerts.
	 */
	public int getMinActivityRefresh()
		{
		return minRefresh;
		}
	
	/**
	 * Sets a new value for the minimum refresh interval for Eventhandler
	 * alerts.
	 * 
	 * @param minRefresh
	 *            The new minimum interval in seconds.
	 * @exception IllegalArgumentException
	 *                If the value is out of the range 0-999.
	 */
	public void setMinActivityRefresh(int minRefresh)
		{
		if (minRefresh < 0 || minRefresh > 999)
			throw new IllegalArgumentException("Min Activity Refresh out of range (0-999):" + minRefresh);
		
		this.minRefresh = minRefresh;
		dirty = true;
		}
	
	}
