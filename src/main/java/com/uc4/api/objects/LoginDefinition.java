package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.RC4;
import com.uc4.util.SecretText;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A single row in the Login object. Each row defines a new login information for UC4 to be used
 * on every host. It comprises of following values:
 * <li> <b> hostname</b> The name of the host for which password is defined. </li>
 * <li> <b> hostType</b> The hosttype for which the password is defined. e.g WIN SAPAS </li>
 * <li> <b> loginInfo</b> The user information for the host. Often contains the username </li>
 * <li> <b> IsModified</b> Flag which indicates that this LoginDefinition has been modified </li>
 */
public class LoginDefinition {
	private UC4HostName host;
	private String hostType;
	private String loginInfo;
	private String encPass;
	private String clearPass1;
	private String clearPass2;
	private String clearPass3;
	private boolean modified;

	protected LoginDefinition(Element element) {
		if(element.getAttribute("Host").equals("*")) {
			//
			// We are internally storing all empty host name as an empty object. When we send the data back,
			// we will (correctly) create an asterisk "*".
			//
			this.host = new UC4HostName("");
		} else {
			this.host = new UC4HostName(element.getAttribute("Host"));
		}
		hostType = element.getAttribute("Type");
		loginInfo = element.getAttribute("Login");
		encPass = element.getAttribute("Pass");
	}
	
	/**
	 * Sets the password for first set of password. If this password does not fullfill the requirement (e.g. is too long)
	 * an exception is thrown.
	 * @param password the new Password for host
	 */
	public void setPassword(String password) {
		modified = true;
		setPasswords(password,null,null);
	}
	
	/**
	 * Sets all three password available. If one of these passwords is too long, an exception is thrown.
	 * All passwords' length are checked.
	 * @param password1 the new Password for major password
	 * @param value2 the new Password for second password
	 * @param value3 the new Password for third password
	 */
	public void setPasswords(String password1, String value2, String value3) {
		modified = true;
		
		if(password1.length() > 20) {
			throw new IllegalArgumentException("Password1 too long, max. 20 characters");
		}
		if(value2 != null && value2.length() > 20) {
			throw new IllegalArgumentException("Password2 too long, max. 20 characters");
		}
		if(value3 != null && value3.length() > 20) {
			throw new IllegalArgumentException("Password3 too long, max. 20 characters");
		}
		testPassword(password1);
		testPassword(value2);
		testPassword(value3);

		clearPass1 = password1;
		clearPass2 = value2;
		clearPass3 = value3;
	}
	
	private void testPassword(String value) {
		if(value == null) {
			return;
		}
		
		//
		// Check password for comma. Commas are used to separate the values.
		//
		if(value.indexOf(',') != -1) {
			throw new IllegalArgumentException("Passwords must not contain a comma.");
		}
	}

	/**
	 * Creates a new object with all required parameters.
	 * @param host The name of the host
	 * @param hostType The type of the host
	 * @param loginInfo The username
	 */
	public LoginDefinition(UC4HostName host, String hostType, String loginInfo) {
		setHost(host);
		setHostType(hostType);
		setLoginInfo(loginInfo);
	}

	public UC4HostName getHost() {
		return host;
	}

	/**
	 * Sets the host of this login definition. An empty host name is stored as an asterisk.
	 * This will clear the password assigned to the host.
	 * @param host the host name given by the user.
	 */
	public void setHost(UC4HostName host) {
		this.modified = true;
		this.host = host;
		encPass = null;
	}

	public String getHostType() {
		return hostType;
	}

	/**
	 * Sets the type of the host the password should be used. Only empty values are rejected.
	 * @param hostType The hosttype given by the user.
	 */
	public void setHostType(String hostType) {
		modified = true;
		if(hostType.trim().length() == 0) {
			throw new IllegalArgumentException("Host type cannot be empty");
		}
		this.hostType = hostType.toUpperCase();
		encPass = null;
	}

	public String getLoginInfo() {
		return loginInfo;
	}

	/**
	 * Sets the login information for this entry. This might also be just the username.
	 * @param loginInfo the login information given by the user.
	 */
	public void setLoginInfo(String loginInfo) {
		modified = true;
		if(loginInfo.length() > 200) {
			throw new IllegalArgumentException("LoginInfo too long (200):" + loginInfo.length());
		}
		this.loginInfo = loginInfo;
	}

	/**
	 * Store the current entry into the XML DOM document. If new passwords have been set,
	 * they are encrypted with the session key before being stored.
	 */
	protected void store(XMLDocument doc, Element element, ConnectionAttributes connection) {
		Element ele = doc.createElement("row");
		element.appendChild(ele);
		ele.setAttribute("Host", (getHost().isEmpty() ? "*" : getHost().getName()));
		ele.setAttribute("Login", getLoginInfo());
		if((clearPass1 != null) || (clearPass2 != null) || (clearPass3 != null)) {
			encPass = createLoginPassword(connection, clearPass1, clearPass2, clearPass3);
		}
		ele.setAttribute("Pass", (encPass == null ? "" : encPass));
		ele.setAttribute("Type", hostType);
		ele.setAttribute("Mod", (modified ? "1" : "0"));
	}
	
	/**
	 * Creates a new password form the given values including connection information
	 * It will be used internaly to create a valid password for the given data.
	 * @param connection The connection to the client. Required to generate the encryption key
	 * @param value1, value2, Value3 The password values to be applied
	 * @return The encrypted password.
	 */
	private String createLoginPassword(ConnectionAttributes connection, String value1, String value2, String value3) {
		if(connection.getSessionId() == null) {
			throw new IllegalStateException("Not logged in");
		}
		
		if(value1.length() > 20) {
			throw new IllegalArgumentException("Password1 too long, max. 20 characters");
		}
		if(value2 != null && value2.length() > 20) {
			throw new IllegalArgumentException("Password2 too long, max. 20 characters");
		}
		if(value3 != null && value3.length() > 20) {
			throw new IllegalArgumentException("Password3 too long, max. 20 characters");
		}
		StringBuffer buffer = new StringBuffer(value1);
		buffer.append(',');
		if(value2 != null) {
			buffer.append(value2);
		}
		buffer.append(',');
		if(value3 != null) {
			buffer.append(value3);
		}
		buffer.append(',');
		
		String ret = RC4.getRC4Instance(SecretText.set8ByteString(connection.getUserIdnr()) + SecretText.set8ByteString(connection.getSessionId()))
				.encrypt(SecretText.fillString(buffer.toString(), " ", 63), true);
		return ret;
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((host == null) ? 0 : host.hashCode());
		result = prime * result + ((hostType == null) ? 0 : hostType.hashCode());
		result = prime * result + ((loginInfo == null) ? 0 : loginInfo.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		final LoginDefinition other = (LoginDefinition) obj;
		if(host == null) {
			if(other.host != null)
				return false;
		} else if(!host.equals(other.host))
			return false;
		if(hostType == null) {
			if(other.hostType != null)
				return false;
		} else if(!hostType.equals(other.hostType))
			return false;
		if(loginInfo == null) {
			if(other.loginInfo != null)
				return false;
		} else if(!loginInfo.equals(other.loginInfo))
			return false;
		return true;
	}
}
