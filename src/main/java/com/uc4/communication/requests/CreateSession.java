package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.SecretText;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.w3c.dom.Element;

/**
 * A class which contains information about a session returned by the server.
 */
public class CreateSession extends XMLRequest
{
	private static final int PASSWORD_BYTE_LENGTH = 32;
	
	private boolean loginSuccessful;
	private String encoding;
	private String sessionID;
	private String userIdnr;
	private String systemName;
	private String token;
	private static String type = "A";
	private String insert;
    private String text;
    private boolean changePassword;
    private String userName;
	
	/**
	 * Creates a CreateSession XML request object.
	 * The message box of the requests is already set
	 * to the given message box.
	 * @param box The message box to set.
	 * @see com.uc4.api.MessageBox
	 */
	public CreateSession(MessageBox box)
	{
		super.setMessageBox(box);
	}
	
	/**
	 * Creates a CreateSession XML request object.
	 */
	public CreateSession() 
	{
	}

	protected void setClientType(String type)
	{
		CreateSession.type = type;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "prm";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c) 
	{
		root.setAttribute("name", "login");

		document.appendTextChild(root, "system", c.getSystemName());
		document.appendTextChild(root, "client", c.getClient());
		document.appendTextChild(root, "name", c.getUserName());
		document.appendTextChild(root, "department", c.getDepartment());
		
		String password;

		// passwords longer than the padded length are sent as they are
		if(c.getPassword().length() > PASSWORD_BYTE_LENGTH)
			password = c.getPassword();
		else
			password = SecretText.encode(SecretText.fillString(c.getPassword(), " ", PASSWORD_BYTE_LENGTH), true, null);
			
		document.appendTextChild(root, "passw", password);
		document.appendTextChild(root, "language", c.getLanguage());
		document.appendTextChild(root, "clienttype", type);
		document.appendTextChild(root, "clientvers", "9.00A229-250");
		
		String os = "";
		if(c.isSSO())
			os = "JavaAPI";
		document.appendTextChild(root, "os", os);
		
		String hostname = "localhost";
		try { hostname = InetAddress.getLocalHost().getHostName(); } catch (UnknownHostException e) { }
		document.appendTextChild(root, "hostname", hostname);
		
		document.appendTextChild(root, "color", "color:255,255,0");
		document.appendTextChild(root, "laf", "com.uc4.plaf.uc4.UC4LookAndFeel");
		
		document.appendTextChild(root, "tokenAgent", c.getTokenAgent());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes c)
	{
		Element e = (Element)document.getElementsByTagName("message").item(0);
		if(e != null)
		{
			String nr = e.getAttribute("nr");
			
			insert = e.getAttribute("insert");
			
			if(nr.startsWith("#"))
				nr = nr.substring(1);
			
			try { text = c.getTranslator().messageWithoutType(Integer.parseInt(nr), this.insert); } catch(NumberFormatException n) { }
			
	      	if(nr.endsWith("4000010"))
	      	{
             final StringTokenizer st = new StringTokenizer(this.insert, "|");
             userName = st.nextToken();
	      	}
		}
		
		changePassword = getMessageBox() != null && getMessageBox().getNumber() == 3223;
		
		Element login = (Element)document.getElementsByTagName("loginret").item(0);
		if(login == null)
			return;
		
		encoding = document.getNodeValue(login,"encoding");
		sessionID = login.getAttribute("session");
		userIdnr = login.getAttribute("useridnr");
		systemName = login.getAttribute("system");
		token = document.getNodeValue(login,"token");
		loginSuccessful = true;
	}
	
	/**
	 * Returns the welcome message.
	 * @return the welcome message.
	 */
	public String getWelcomeMessage()
	{
		return text;
	}
	
	/**
	 * Returns the user name.
	 * @return the user name.
	 */
	public String getUserName()
	{
		return userName;
	}
	
	public String getEncoding() 
	{
		return this.encoding;
	}

	/**
	 * Gets the session ID of the session returned by the server.
	 * @return the session ID of the session returned by the server.
	 */
	public String getSessionID()
	{
		return this.sessionID;
	}
	
	/**
	 * Gets the system name of the session returned by the server.
	 * @return the system name of the session returned by the server.
	 */
	public String getSystemName()
	{
		return this.systemName;
	}
	
	/**
	 * Gets the user IDNR of the session returned by the server.
	 * @return the user IDNR of the session returned by the server.
	 */
	public String getUserIdnr()
	{
		return this.userIdnr;
	}

	public String getToken() 
	{
		return this.token;
	}

	public boolean isLoginSuccessful() 
	{
		return this.loginSuccessful;
	}
	
	public boolean isPasswordChangeRequired()
	{
		return changePassword;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() 
	{
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean ignoreMessageBox() 
	{
		return true;
	}
}
