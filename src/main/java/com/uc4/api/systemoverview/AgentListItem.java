package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4HostName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Single agent entry of a system overview list. Every field is read once from the row attributes
 * in the constructor and exposed through getters.
 */
public class AgentListItem {
	
	private final UC4HostName name;
	private final String version;
	private final String jclVariant;
	private final String hardware;
	private final String software;
	private final String softwareVersion;
	private final DateTime lastCheck;
	private final String cp;
	private final String timeDifference;
	private final String ipAddress;
	private final int port;
	private final char licenseClass;
	private final String mib;
	private final String service;
	private final String compression;
	private final boolean active;
	private final String licenseCategory;
	private final String authorizations;
	private final String maxJobResources;
	private final String maxFileTransferResources;
	private final int keepAlive;
	private final String roles;
	private final boolean authenticated;
	private final DateTime lastLogoff;
	private final int numberOfClients;
	private boolean isLinked;
	private String processID;
	private String netArea;
	private String id;

	/**
	 * Attributes v0 to v26 map to fields by position, plus the separate id attribute. v10, v20 and
	 * v24 must hold decimal integers. DOM returns an empty string for a missing attribute, and
	 * parseInt then throws NumberFormatException, so a row lacking any of them aborts the whole
	 * item.
	 */
	public AgentListItem(XMLDocument doc, Element elem) {
		name = new UC4HostName(elem.getAttribute("v0"));
		version = elem.getAttribute("v1");
		jclVariant = elem.getAttribute("v2");
		hardware = elem.getAttribute("v3");
		software = elem.getAttribute("v4");
		softwareVersion = elem.getAttribute("v5");
		lastCheck = new DateTime(elem.getAttribute("v6"));
		// The code page is trimmed so padded values compare by content. An empty result means the
		// client encoding applies, as getCp describes.
		cp = elem.getAttribute("v7").trim();
		timeDifference = elem.getAttribute("v8");
		ipAddress = elem.getAttribute("v9");
		port = Integer.parseInt(elem.getAttribute("v10"));
		String licClass = elem.getAttribute("v11");
		// Only the first character of the license class is kept, e.g. "W" gives 'W'. An empty
		// value becomes a single space instead of throwing.
		licenseClass = licClass.length()>0?licClass.charAt(0):' ';
		mib = elem.getAttribute("v12");
		service = elem.getAttribute("v13");
		// Active only for the exact status text "host_act"; any other status, including an empty
		// one, reads as inactive.
		active = elem.getAttribute("v14").equals("host_act");
		// Compression, license category and authorizations are trimmed; the remaining string
		// fields keep any padding as sent.
		compression = elem.getAttribute("v15").trim();
		licenseCategory = elem.getAttribute("v16").trim();
		authorizations = elem.getAttribute("v17").trim();
		// The resource limits stay strings because, as their getters describe, they may hold
		// "unlimited" or an empty value, which parseInt would reject.
		maxJobResources = elem.getAttribute("v18");
		maxFileTransferResources = elem.getAttribute("v19");
		keepAlive = Integer.parseInt(elem.getAttribute("v20"));
		roles = elem.getAttribute("v21");
		// Authenticated, like linked below, is true only for the exact value "1".
		authenticated = elem.getAttribute("v22").equals("1");
		lastLogoff = new DateTime(elem.getAttribute("v23"));
		numberOfClients = Integer.parseInt(elem.getAttribute("v24"));
		isLinked = elem.getAttribute("v25").equals("1");
		processID = elem.getAttribute("v26");
		netArea = elem.getAttribute("v27");
		// The id comes from its own "id" attribute, outside the positional v-series, and is empty
		// when that attribute is absent.
		id = elem.getAttribute("id");
	}

	/**
	 * Returns the id of the agent.
	 * 
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the network area of the agent. The name has to consist of a
	 * maximum of eight characters.
	 * 
	 * @return name
	 */
	public String getNetArea() {
		return netArea;
	}

	/**
	 * Returns the process ID of the agent.
	 * 
	 * @return process ID
	 */
	public String getProcessID() {
		return processID;
	}

	/**
	 * Returns <code>true</code> if the agent is linked to a JobIT server.
	 * 
	 * @return <code>true</code> if the agent is linked, otherwise
	 *         <code>false</code>
	 */
	public boolean isLinked() {
		return isLinked;
	}

	/**
	 * Returns the number of JobIT clients connected to this host. If the host
	 * is down the number of JobIT clients is unknown. In this case the
	 * JobIT_API.GetClientsPerAgent method returns an UC4Agent instance with 0
	 * JobIT clients.
	 * 
	 * @return number of clients
	 */
	public int getNumberOfClients() {
		return numberOfClients;
	}

	/**
	 * Returns the last logoff date and time of currently logged off user.
	 * 
	 * @return last logoff date and time
	 */
	public DateTime getLastLogoff() {
		return lastLogoff;
	}

	/**
	 * Returns the flag indicating an authenticated host must provide
	 * information about the logged on user since he/she will be authorized to
	 * this information. An authenticated host passes information about the
	 * currently logged in user to JCP and UC4. Information includes mail
	 * addresses for message handling and pager addresses for alert handling, as
	 * well as name, telephone number, etc. If the host logon is not
	 * authenticated the transfer of user information is not performed at all
	 * for security reasons. If the authenticated flag is set this user
	 * information is stored or updated in the common user administration of
	 * JCP.
	 * 
	 * @return boolean
	 */
	public boolean isAuthenticated() {
		return authenticated;
	}

	/**
	 * Returns the roles of the agent.
	 * 
	 * @return agent
	 */
	public String getRoles() {
		return roles;
	}

	/**
	 * Returns the value that defines the maximum number of seconds that may
	 * elapse before JCP resends an ALIVE signal to the agent.
	 * 
	 * @return the maximum number of seconds that may elapse before JCP resends
	 *         an ALIVE signal to the agent.
	 */
	public int getKeepAlive() {
		return keepAlive;
	}

	/**
	 * The total number of data transfer resources (Secure FTP, FTP) this agent
	 * is licensed for. If this value is greater than "1": The agent may run up
	 * to this number of parallel data transfer processes (jobs of type "Secure
	 * File Transfer"). If this additional data transfer aspectt is enabled: If
	 * the Secure File Transfer is enabled on Linux, Windows and UNIX agents,
	 * then one resource will always be left over for non-secure FTP transfer per
	 * license. If this value is "0" and the Secure FTP is only licensed for
	 * unix, windows and Z/os, meaning that there is no resource left over for
	 * non-secure FTP transfer, the value will be displayed as "" to avoid
	 * confusion. unlimited: The agent may run an unlimited number of parallel
	 * transfer processes.
	 * 
	 * @return the total number of data transfer resources
	 */
	public String getMaxFileTransferResources() {
		return maxFileTransferResources;
	}

	/**
	 * The total number of job resources the agent is licensed for. If this
	 * value is greater than "1": The agent may run up to this number of
	 * parallel normal jobs (all types). unlimited: The agent may run an
	 * unlimited number of parallel normal jobs.
	 * 
	 * @return the total number of job resources
	 */
	public String getMaxJobResources() {
		return maxJobResources;
	}

	/**
	 * Returns the license category.
	 * 
	 * @return the license category
	 */
	public String getLicenseCategory() {
		return licenseCategory;
	}

	/**
	 * Returns <code>true</code> if the agent is active.
	 * 
	 * @return <code>true</code> if the agent is active, otherwise
	 *         <code>false</code>
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Compression mode: Y : compression client -> agent N : no compression
	 * client -> agent
	 * 
	 * @return Compression mode
	 */
	public String getCompression() {
		return compression;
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
	 * Returns a string specifying the base hardware and operating system of the
	 * agent computer.
	 * 
	 * Possible values (short form):
	 * 
	 * <ul>
	 * <li>IB RS6000</li>
	 * <li>ALPHA DIGITAL UNIX</li>
	 * <li>HP HPUX</li>
	 * <li>SPARC SOLARIS</li>
	 * <li>SUN SUN</li>
	 * <li>INTEL WINNT</li>
	 * <li>INTEL WIN95</li>
	 * <li>INTEL WIN98</li>
	 * <li>INTEL OS/2</li>
	 * <li>SIEMENS MVS</li>
	 * <li>SIEMENS BS2000</li>
	 * <li>VAX VMS OPENVMS</li>
	 * <li>AS/400-IBM OS400</li>
	 * </ul>
	 * 
	 * In some cases the result is: "other"
	 * 
	 * @return description of the base hardware and operating sytem
	 */
	public String getHardware() {
		return hardware;
	}

	/**
	 * Returns the IP address of the agent computer.
	 * 
	 * @return IP address
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Returns the JCL variant used when transmitting a job via a JOBS or JOBP
	 * object. The JCL variant only applies to MVS systems.
	 * 
	 * @return The JCL variant
	 */
	public String getJclVariant() {
		return jclVariant;
	}

	/**
	 * Returns the last date and time an AHO_REQ_GET_HOST_INFO request was send
	 * to the agent.
	 * 
	 * @return last check
	 */
	public DateTime getLastCheck() {
		return lastCheck;
	}

	/**
	 * Returns the license class assigned to this agent for checking the Secure
	 * FTP aspect of the installation.<br>
	 * <br>
	 * 
	 * Possible license class values:
	 * 
	 * <ul>
	 * <li>D <br>
	 * UC4 JOBTRANSFER Adapter for DOS - no resource is allowed</li>
	 * <li>P <br>
	 * UC4 JOBTRANSFER Adapter for Windows Personal Edition - no resource is
	 * allowed</li>
	 * <li>S <br>
	 * UC4 JOBTRANSFER Adapter STANDARD/REAL TIME/SAP/API/DATA INTEGRATION -
	 * resources are included</li>
	 * <li>M <br>
	 * UC4 JOBTRANSFER Adapter for MVS - not allowed (use Z for MVS)</li>
	 * <li>O <br>
	 * UC4 JOBTRANSFER Adapter for OpenVMS - resources are included</li>
	 * <li>U <br>
	 * UC4 JOBTRANSFER Adapter for AIX/MacOS/Solaris - resources are included</li>
	 * <li>W <br>
	 * UC4 JOBTRANSFER Adapter for Windows - resources are included</li>
	 * <li>Z <br>
	 * UC4 JOBTRANSFER Adapter for MVS - resources are included</li>
	 * </ul>
	 * 
	 * @return license class
	 */
	public char getLicenseClass() {
		return licenseClass;
	}

	/**
	 * Returns the services of the agent. Only possible when the Remote Start
	 * Agent Monitor is active.
	 * 
	 * @return agent services
	 */
	public String getService() {
		return service;
	}

	/**
	 * Returns the MIB information of the agent. Only possible when the Remote
	 * Start Agent Monitor is active. Hyphens ("-") at the beginning and the end
	 * of each part of the OID (major, system, subtree) are removed.
	 * 
	 * @return MIB information
	 */
	public String getMib() {
		return mib;
	}

	/**
	 * Returns the authorizations of the agent.
	 * 
	 * @return the authorizations
	 */
	public String getAuthorizations() {
		return authorizations;
	}

	/**
	 * Returns the name of the agent.
	 * 
	 * @return name
	 */
	public UC4HostName getName() {
		return name;
	}

	/**
	 * Returns the port number of the agent computer.
	 * 
	 * @return port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Returns a string specifying the software that is installed on the agent
	 * computer.
	 * 
	 * It can be one of:
	 * 
	 * <ul>
	 * <li>UC/4 UC4</li>
	 * <li>UC/4 UC4-MULTI</li>
	 * <li>UC/4 UC4-ROM</li>
	 * <li>UC/4 UC4-RXL</li>
	 * <li>UC/4 UC4-MYL</li>
	 * <li>UC/4 UC4-TPM</li>
	 * <li>UC/4 UC4-RTM</li>
	 * <li>UC/4 UC4-MULTI- C</li>
	 * <li>UC/4 UC4-ROM-SMF</li>
	 * <li>UC/4 UC4-TAS</li>
	 * <li>UC/4 UC4-RXL-SMF</li>
	 * <li>UC/4 UC4-MYL-SMF</li>
	 * <li>UC/4 UC4-TPM-SMF</li>
	 * <li>UC/4 UC4-RTM-SMF</li>
	 * <li>UC/4 UC4-MULTI-C-SMF</li>
	 * <li>UC/4 UC4-TAS-SMF</li>
	 * <li>UC/4 UC4-R3EXE</li>
	 * <li>UC/4 UC4;SAP-GW</li>
	 * <li>UC/4 UC4-ENT</li>
	 * <li>UC/4 AGX-APP4</li>
	 * <li>UC/4 AGX-CO</li>
	 * <li>UC/4 UC-JAVA</li>
	 * <li>UC/4 AGX-HDP</li>
	 * <li>AS/400-IBM OS400</li>
	 * <li>AS/400-IBM PASE</li>
	 * </ul>
	 * 
	 * If empty, the software doesn't support the Remote Start Agent Monitor.
	 * 
	 * @return agent software
	 */
	public String getSoftware() {
		return software;
	}

	/**
	 * Returns the software version of the agent computer.
	 * 
	 * @return version
	 */
	public String getSoftwareVersion() {
		return softwareVersion;
	}

	/**
	 * Returns the difference between JCP and agent.
	 * 
	 * @return time difference
	 */
	public String getTimeDifference() {
		return timeDifference;
	}

	/**
	 * Returns the agent version.
	 * 
	 * @return version
	 */
	public String getVersion() {
		return version;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality and hash use only the host name, so two rows for the same agent with different
		// status fields compare equal. Keep equals and hashCode on the same field.
		if(obj instanceof AgentListItem==false) {
			return false;
		}
		return ((AgentListItem) obj).getName().equals(name);
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	@Override
	public String toString() {
		return name.getName();
	}
}
