package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class holding the attribute values of a job.
 */

public class JobAttributes {

	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private UC4HostName hostDst;
	private String hostType;
	private UC4ObjectName codeName;
	private UC4ObjectName login;
	private String intAccount;
	private int priority;
	private MaxParallel maxParallel;
	private boolean attributeDialog;
	private boolean generateAtRuntime;
	private UC4TimezoneName timezone;
	private DeactivateCondition deactivate;
	private int consumption;
	private boolean dirty;

	/**
	 * Returns the code name.
	 * 
	 * @return code name
	 */
	public UC4ObjectName getCodeName() {
		return codeName;
	}

	/**
	 * Returns the host type.
	 * 
	 * @return host type.
	 */
	public String getHostType() {
		return hostType;
	}

	/**
	 * Returns the deactivate attribute.
	 * 
	 * @return Deactivate attribute
	 */
	public DeactivateCondition getDeactivate() {
		return deactivate;
	}

	public void setDeactivate(DeactivateCondition deactivate) {
		if (deactivate == null)
			throw new IllegalArgumentException("DeactivateCondition cannot be null");
		this.deactivate = deactivate;
		dirty = true;
	}

	/**
	 * Returns the Host name.
	 * 
	 * @return Host name
	 */
	public UC4HostName getHost() {
		return hostDst;
	}

	/**
	 * Returns the int. account.
	 * 
	 * @return int. account
	 */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * Returns the consumption.
	 * 
	 * @return Consumption value.
	 */
	public int getConsumption() {
		return this.consumption;
	}

	/**
	 * Sets the consumption value.
	 * 
	 * @param consumption
	 *          Consumption value between 0 and 100000.
	 */
	// 0 = Without consumption
	// 1 - 100000 = Consumption from 1 - 100000 points
	public void setConsumption(int consumption) {
		// Both ends are inclusive: 0 and 100000 are accepted.
		if (consumption < 0 || consumption > 100000)
			throw new IllegalArgumentException("Consumption out of range (0-100000):" + consumption);

		this.consumption = consumption;
		dirty = true;
	}

	/**
	 * Returns the login in ATTR_[JOB,JOBP].
	 * 
	 * @return Login in ATTR_[JOB,JOBP].
	 */
	public UC4ObjectName getLogin() {
		return login;
	}

	/**
	 * Returns the start type.
	 * 
	 * @return Start type.
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	public void setCodeName(UC4ObjectName codeName) {
		this.codeName = codeName;
		dirty = true;
	}

	public void setHost(UC4HostName hostDst) {
		// A null argument fails here with a NullPointerException before the empty-name check.
		if (hostDst.isEmpty())
			throw new IllegalArgumentException("Host name must be provided");
		this.hostDst = hostDst;
		dirty = true;
	}

	/**
	 * Set the int. account in ATTR_[JOB,JOBP].
	 * 
	 * @param intAccount
	 *          Int. account in ATTR_[JOB,JOBP].
	 */
	public void setIntAccount(String intAccount) {
		// The limit counts Java characters: 16 passes, 17 throws. A null value fails here with a
		// NullPointerException.
		if (intAccount.length() > 16)
			throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		this.intAccount = intAccount;
		dirty = true;
	}

	/**
	 * Set the login in ATTR_[JOB,JOBP].
	 * 
	 * @param login
	 *          Login in ATTR_[JOB,JOBP].
	 */
	public void setLogin(UC4ObjectName login) {
		this.login = login;
		dirty = true;
	}

	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}

	/**
	 * Returns the attribute dialog flag.
	 */
	public boolean isAttributeDialog() {
		return attributeDialog;
	}

	/**
	 * Returns the generated at runtime flag.
	 * 
	 * @return value of the "generate at runtime" flag
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * Sets the attribute dialog flag.
	 */
	public void setAttributeDialog(boolean attributeDialog) {
		this.attributeDialog = attributeDialog;
		dirty = true;
	}

	/**
	 * Return the max. parallel values.
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}

	/**
	 * Sets the generated at runtime flag.
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Set the priority value in ATTR_[JOB,JOBP].
	 * <p>
	 * 
	 * @param priority
	 *          Acceptable values: 0 - 255.
	 */
	public void setPriority(int priority) {
		if (priority < 0 || priority > 255)
			throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
		this.priority = priority;
		dirty = true;
	}

	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty = true;
	}

	protected JobAttributes(XMLDocument doc) {
		// Reads the first ATTR_JOBS element of the whole document. Start type, host, code name,
		// login, int. account and time zone go through their setters, so the host and 16-character
		// checks also apply to values loaded from the server.
		Element e = (Element) doc.getElementsByTagName("ATTR_JOBS").item(0);
		setStartType(new UC4ObjectName(doc.getNodeValue(e, "StartType")));
		// HostDst may come as "type|name|..." or as a bare name; setHostName keeps only the name
		// part.
		setHostName(doc.getNodeValue(e, "HostDst"));
		hostType = doc.getNodeValue(e, "HostATTR_Type");
		setCodeName(new UC4ObjectName(doc.getNodeValue(e, "CodeName")));
		setLogin(new UC4ObjectName(doc.getNodeValue(e, "Login")));
		setIntAccount(doc.getNodeValue(e, "IntAccount"));
		deactivate = new DeactivateCondition(doc, e);
		attributeDialog = doc.getBooleanValue(e, "AttDialog");
		generateAtRuntime = doc.getBooleanValue(e, "ActAtRun");
		priority = doc.getNodeValueInt(e, "UC4Priority");
		maxParallel = new MaxParallel(doc, e);
		setTimezone(new UC4TimezoneName(doc.getNodeValue(e, "TZ")));
		consumption = doc.getNodeValueInt(e, "Consumption");
		queue = new UC4ObjectName(doc.getNodeValue(e, "Queue"));
		// Must stay the last step: the setters above all set dirty, and a freshly loaded object
		// should not be written back unless something changes.
		dirty = false;
	}

	/**
	 * Will retrieve the name of the associated queue for the job.
	 * 
	 * @return An object holding the name of the queue.
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}

	/**
	 * Will set the queue name.
	 * 
	 * @param queue
	 *          The name of the queue.
	 */
	public void setQueue(UC4ObjectName queue) {
		if (queue == null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
		dirty = true;
	}

	// a value of the form "type|name|..." carries the host name in its second part
	private void setHostName(String hostname) {
		if (hostname.indexOf('|') == -1) {
			setHost(new UC4HostName(hostname));
		}
		else {
			// Example: "T|H1|HOST" gives the tokens "T", "H1" and "HOST"; the first is skipped and
			// "H1" becomes the host.
			StringTokenizer st = new StringTokenizer(hostname, "|");
			st.nextToken();
			String b = st.nextToken();
			setHost(new UC4HostName(b));
		}
	}

	protected void store(XMLDocument doc, Element root) {
		// Once anything has changed, the whole ATTR_JOBS element is written with every field, not
		// only the changed ones; otherwise nothing is appended.
		if (dirty || maxParallel.isDirty() || deactivate.isDirty()) {
			Element e = doc.createElement("ATTR_JOBS");
			root.appendChild(e);

			doc.appendTextChild(e, "Queue", queue.getName());
			doc.appendTextChild(e, "StartType", startType.getName());
			// Written in the three-part form that setHostName reads back, e.g. host type "T" and
			// host "H1" give "T|H1|HOST".
			doc.appendTextChild(e, "HostDst", getHostType() + "|" + hostDst.getName() + "|HOST");
			doc.appendTextChild(e, "HostATTR_Type", hostType);
			doc.appendTextChild(e, "CodeName", codeName.getName());
			doc.appendTextChild(e, "Login", login.getName());
			doc.appendTextChild(e, "IntAccount", intAccount);
			deactivate.store(doc, e);
			doc.appendTextChild(e, "AttDialog", attributeDialog);
			doc.appendTextChild(e, "ActAtRun", generateAtRuntime);
			doc.appendTextChild(e, "UC4Priority", Integer.toString(priority));
			maxParallel.store(doc, e);
			doc.appendTextChild(e, "TZ", timezone.getName());
			doc.appendTextChild(e, "Consumption", consumption);
		}
	}
}
