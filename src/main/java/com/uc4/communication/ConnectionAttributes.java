/*
 * Carries the state of one connection: identity strings such as user name, department, client and
 * session id, a privilege bit set, server version, settings, translator, agent name and token.
 * Getters are public while setters are protected, so only this package or subclasses fill the
 * values. An internal-test switch makes checkChildElementCount verify the shape of parsed XML,
 * such as the CHECKBACK section. The switch is on when the com.uc4.internalTest system property
 * exists at construction, or after setRequesetTest(true).
 */
package com.uc4.communication;

import com.uc4.translate.Message;
import com.uc4.util.Encoding;
import com.uc4.util.XMLDocument;

import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConnectionAttributes {

	private String systemName;
	private String userName;
	private String department;
	private String password;
	private String sessionId;
	private String userIdnr;
	private String client;
	private String language;
	private Message translator;
	/**
	 * An AtomicBoolean lets setRequesetTest flip the switch and checkChildElementCount read it
	 * from different threads without extra locking.
	 */
	private AtomicBoolean internalTest = new AtomicBoolean();
	private long privilege;
	private int defaultJobPlanElse;
	private String serverVersion;
	private Settings settings;
	private String agentName;
	private boolean sso;
	/**
	 * Starts true and stays so until setValid(false) is called.
	 */
	private boolean valid = true;
	private String token;

	private boolean deploymentClient;

	public ConnectionAttributes() {
		// Only the property's presence is checked, so any value, even an empty one, turns the test
		// switch on.
		if (System.getProperty("com.uc4.internalTest") != null) {
			internalTest.set(true);
		}
	}

	public boolean isRequestTest() {
		return internalTest.get();
	}

	public Settings settings() {
		return settings;
	}
	public boolean isDeploymentClient() {
		return deploymentClient;
	}
	protected void setValid(boolean valid) {
		this.valid = valid;
	}
	public String getTokenAgent() {
		return agentName;
	}
	protected void setDeploymentClient(boolean deploymentClient) {
		this.deploymentClient = deploymentClient;
	}

	public String getToken() {
		return token;
	}

	protected void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	protected void setRequesetTest(boolean value) {
		internalTest.set(value);
	}

	protected void setSettings(Settings settings) {
		this.settings = settings;
	}

	protected void setServerVersion(String version) {
		this.serverVersion = version;
	}

	public String getServerVersion() {
		return this.serverVersion;
	}

	public boolean hasSystemOverviewPrivilege() {
		// Each privilege check masks a single bit of privilege. With the default privilege of
		// zero, both checks return false.
		return (privilege & 2L) != 0L;
	}

	public boolean hasAdoptPrivilege() {
		return (privilege & 0x2000000L) != 0L;
	}

	protected void setPrivilege(long privilege) {
		this.privilege = privilege;
	}

	public Message getTranslator() {
		return translator;
	}

	protected void setTranslator(Message translator) {
		this.translator = translator;
	}

	public String getClient() {
		// Left-pads client with zeros to four characters, so '12' becomes '0012'. A value of four
		// or more characters comes back unchanged, and a null client throws NullPointerException
		// at client.length().
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < 4 - client.length(); i++) {
			buf.append('0');
		}
		buf.append(client);
		return buf.toString();
	}

	public String getDepartment() {
		return this.department;
	}

	public String getLanguage() {
		return this.language;
	}
	
	public boolean isValid() {
		return this.valid;
	}
	
	public String getPassword() {
		return this.password;
	}
	
	public String getSessionId() {
		return this.sessionId;
	}
	
	public String getSystemName() {
		return this.systemName;
	}
	
	public String getUserIdnr() {
		return this.userIdnr;
	}
	
	public String getUserName() {
		return this.userName;
	}
	
	protected void setClient(String client) {
		this.client = client;
	}

	protected void setToken(String token) {
		this.token = token;
	}
	
	protected void setDepartment(String department) {
		// toUpperCase without a locale uses the JVM default locale, and a null argument throws
		// NullPointerException. Language and user name are normalized the same way.
		this.department = department.toUpperCase();
	}
	
	protected void setLanguage(String language) {
		this.language = language.toUpperCase();
	}
	
	protected void setPassword(String password) {
		this.password = password;
	}
	
	protected void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	protected void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	
	protected void setUserIdnr(String userIdnr) {
		this.userIdnr = userIdnr;
	}
	
	protected void setUserName(String userName) {
		this.userName = userName.toUpperCase();
	}
	public String getEncoding() {
		// Encoding is read and set through static Encoding methods rather than a field of this
		// object, so it is not tied to this instance.
		return Encoding.getName();
	}
	
	protected void setEncoding(String encoding) {
		Encoding.set(encoding);
	}

	public int getDefaultJobPlanElse() {
		return defaultJobPlanElse;
	}

	protected void setDefaultJobPlanElse(int defaultJobPlanElse) {
		this.defaultJobPlanElse = defaultJobPlanElse;
	}

	void checkChildElementCount(XMLDocument document, Element element,
			int expectedCount) {
		// While the test switch is off this returns at once, so a change in element shape passes
		// without any error.
		if (!internalTest.get())
			return;
		
		// Adds the count for the element itself to the count for each of its direct child
		// elements. For the CHECKBACK shape store writes, one ask holding 30 flags, the total
		// should be 31.
		int childCount = document.countChildElements(element);
		NodeList childs = element.getChildNodes();
		for (int i = 0; i < childs.getLength(); i++) {
			Node node = childs.item(i);
			if (node instanceof Element)
				childCount += document.countChildElements((Element) node);
		}
		
		// The message names the element, the expected count and the actual count, so a failing
		// test shows which section changed.
		if (childCount != expectedCount) {
			StringBuilder message = new StringBuilder("Count of child elements has changed: ");
			message.append("Element=");
			message.append(element.getNodeName());
			message.append(", expected=");
			message.append(expectedCount);
			message.append(", actual=");
			message.append(childCount);
			throw new InternalException(message.toString());
		}
	}

	public boolean isSSO() {
		return this.sso;
	}

}
