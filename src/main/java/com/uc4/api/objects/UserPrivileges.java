package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

/**
 * The privileges for a user.
 * 
 * @see User
 */
public class UserPrivileges
	{
	
	/**
	 * The privileges that may be granted to a user.
	 */
	public enum Privilege
	{
	/** change system status */
	CHANGE_SYSTEM_STATUS("B1"),
	/** access system overview */
	ACCESS_SYSTEM_OVERVIEW("B2"),
	/** access recycle bin */
	ACCESS_RECYCLE_BIN("B4"),
	/** access transport case */
	ACCESS_TRANSPORT_CASE("B8"),
	/** messages of own group */
	MESSAGES_OWN_GROUP("B16"),
	/** messages to administrators */
	MESSAGES_ADMINISTRATORS("B32"),
	/** messages of own client */
	MESSAGES_OWN_CLIENT("B64"),
	/** messages for security */
	MESSAGES_SECURTY("B128"),
	/** selective statistics */
	SELECTIVE_STATISTICS("B1024"),
	/** backend variable */
	BACKEND_VARIABLE("B4096"),
	/** authorizations on object level */
	AUTHORIZATIONS_OBJECT_LEVEL("B8192"),
	/** modify status manually */
	MODIFY_STATUS_MANUALLY("B16384"),
	/** reset open flag */
	RESET_OPEN_FLAG("B32768"),
	/** file transfers with ignoring user ID */
	FILE_TRANSFER_WITHOUT_USERID("B65536"),
	/** server usage for all clients */
	SERVER_USAGE_ALL_CLIENTS("B262144"),
	/** access to objects without folder */
	ACCESS_NOFOLDER("B524288"),
	/** logon to call API */
	LOGON_CALL_API("B1048576"),
	/** SAP criteria manager */
	SAP_CRITERIA_MANAGER("B2097152"),
	/** version management */
	VERSION_MANAGEMENT("B4194304"),
	/** auto forecast */
	AUTO_FORECAST("B8388608"),
	/** create diagnostic info */
	CREATE_DIAGNOSTIC_INFO("B16777216"),
	/** take over task */
	TAKE_OVER_TASK("B33554432"),
	/** ILM actions */
	ILM_ACTIONS("B67108864"),
	/** query variables */
	SQL_VARIABLE("B134217728"),
	/** favorites for user groups */
	FAVORITES_USER_GROUP("B536870912"),
	/** ECC: process automation */
	ECC_PROCESS_AUTOMATION("B1073741824"),
	/** ECC: process monitoring */
	ECC_PROCESS_MONITORING("B2147483648"),
	/** ECC: service level governor (SLG) */
	ECC_SERVICE_LEVEL_GOVENOR("B4294967296"),
	/** ECC: Manage SLA and BU */
	ECC_MANAGE_SLA_AND_BU("B8589934592"),
	/** ECC: decision automation */
	ECC_DECISION_AUTOMATION("B17179869184"),
	/** ECC: process development */
	ECC_PROCESS_DEVELOPMENT("B34359738368"),
	/** ECC: administration */
	ECC_ADMINISTRATION("B68719476736");
	
	private final String id;
	
	private Privilege(String id)
		{
		this.id = id;
		}
	
	/**
	 * @return the identifier of the privilege
	 */
	public String getID()
		{
		return id;
		}
	}
	
	private Map<Privilege, Boolean> privs;
	
	private boolean dirty;
	
	protected UserPrivileges(XMLDocument doc)
		{
		org.w3c.dom.Element pe = (org.w3c.dom.Element) doc.getElementsByTagName("PRIVILEGES").item(0);
		
		privs = new HashMap<Privilege, Boolean>();
		for (Privilege p : Privilege.values())
			privs.put(p, doc.getBooleanValue(pe, p.getID()));
		}
	
	protected void store(XMLDocument doc, org.w3c.dom.Element root)
		{
		if (!dirty)
			return;
		
		org.w3c.dom.Element pe = doc.createElement("PRIVILEGES");
		root.appendChild(pe);
		
		org.w3c.dom.Element pl = doc.createElement("PrivList");
		pe.appendChild(pl);
		
		for (Privilege p : Privilege.values())
			{
			Boolean b = privs.get(p);
			doc.appendTextChild(pl, p.getID(), b.booleanValue());
			}
		}
	
	/**
	 * Checks if the given privilege is set
	 * 
	 * @param priv
	 *            The given privilege
	 * @return <code>true</code> if the privilege is set, otherwise
	 *         <code>false</code>.
	 */
	public boolean isPrivilegeSet(Privilege priv)
		{
		return privs.get(priv);
		}
	
	/**
	 * Sets a given privilege for the user.
	 * 
	 * @param priv
	 *            The privilege to set
	 * @param value
	 *            Set this privilege if <code>true</code>.
	 */
	public void setPrivilege(Privilege priv, boolean value)
		{
		privs.put(priv, value);
		dirty = true;
		}
	
	/**
	 * Selects and therefore enables all possible privileges for the user.
	 */
	public void selectAll()
		{
		for (Privilege p : Privilege.values())
			privs.put(p, true);
		
		dirty = true;
		}
	
	/**
	 * Unselects and therefore removes all possible privileges for the user.
	 */
	public void unselectAll()
		{
		for (Privilege p : Privilege.values())
			privs.put(p, false);
		
		dirty = true;
		}
	
	}
