/*
 * Opens one object on the server by name and turns the reply into a matching UC4Object.
 * createRequest asks for the object and adds read-only access or all elements only when those
 * flags are set. handleContent reads the type from the reply root's first child, picks a class for
 * it in getObjectForType and lets that object load itself from the document. getUC4Object and
 * getType stay null until a reply gets past the message-box check.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.Calendar;
import com.uc4.api.objects.Client;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseConnection;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.Documentation;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Host;
import com.uc4.api.objects.HostGroup;
import com.uc4.api.objects.Include;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Login;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.OutputFilter;
import com.uc4.api.objects.PromptSet;
import com.uc4.api.objects.Queue;
import com.uc4.api.objects.RAConnection;
import com.uc4.api.objects.SAPConnection;
import com.uc4.api.objects.SAPQueueManager;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.User;
import com.uc4.api.objects.UserGroup;
import com.uc4.api.objects.Variable;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This request will open an object on the Server.
 */
public class OpenObject extends XMLRequest {
	private UC4ObjectName objectName;
	private boolean readonly;
	private UC4Object object;
	private String type;
	private boolean all;

	/**
	 * This will open an object (not in readonly mode and all elements)
	 * 
	 * @param objectName UC4 name of the object
	 */
	public OpenObject(UC4ObjectName objectName) {
		// Null and empty names are refused here, and the three-argument constructor delegates to
		// this one, so it gets the same checks.
		if (objectName == null) {
			throw new IllegalArgumentException("Name must not be null");
		}
		if (objectName.isEmpty()) {
			throw new IllegalArgumentException("Emtpy name is not allowed");
		}
		this.objectName = objectName;
		readonly = false;
		all = true;
	}

	/**
	 * This will open an object.
	 * 
	 * @param name UC4 name of the object
	 * @param readonly true to open in readonly mode (false equals open in modify mode)
	 * @param all true to open all elements (false equal open first elements only)
	 */
	public OpenObject(UC4ObjectName name, boolean readonly, boolean all) {
		this(name);
		this.readonly = readonly;
		this.all = all;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	public UC4Object getUC4Object() {
		return object;
	}

	public String getType() {
		return type;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		opera.setAttribute("name", "getobject");
		// A false flag writes nothing, so the request carries no access attribute when readonly is
		// false and no all attribute when all is false.
		if (readonly) {
			opera.setAttribute("access", "r");
		}

		if (all) {
			opera.setAttribute("all", "1");
		}
		opera.setAttribute("objectName", objectName.getName());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes) {
		// Cleared first, so a rejected reply leaves getUC4Object returning null rather than the
		// object from an earlier reply.
		object = null;
		// With no message box at all, loading also goes on.
		if (getMessageBox() != null && getMessageBox().getNumber() != 4005979) {
			// only message box 4005979 still allows the object to be loaded
			return;
		}
		Element elem = doc.getDocumentElement();
		// The node name is kept even when no class matches it, so getType can be set while
		// getUC4Object stays null.
		type = elem.getFirstChild().getNodeName();

		object = getObjectForType(type, doc);
		// An unknown type gives null and is skipped, so load only runs on a freshly created object
		// of a matched class.
		if (object != null) {
			object.load(doc, attributes);
		}
	}

	/**
	 * JOBS_ and HOST_ match by prefix, so any type beginning with them maps to Job or Host. Every
	 * other type needs an exact match, and anything unmatched returns null.
	 */
	protected UC4Object getObjectForType(String type, XMLDocument doc) {
		if (type.startsWith("JOBS_")) {
			return new Job();
		}
		if (type.startsWith("HOST_")) {
			return new Host();
		}
		if (type.equals("VARA")) {
			return new Variable();
		}
		if (type.equals("HOSTG")) {
			return new HostGroup();
		}
		if (type.equals("JOBP")) {
			// JOBP_IF is tested before JOBP_FE, so a reply containing both becomes a WorkflowIF.
			if (doc.getElementsByTagName("JOBP_IF").item(0) != null) {
				return new WorkflowIF();
			}
			if (doc.getElementsByTagName("JOBP_FE").item(0) != null) {
				return new WorkflowLoop();
			}
			// When called from handleContent, the field has just been cleared, so a JOBP with
			// neither marker becomes a JobPlan. If object is already set, this branch falls
			// through the remaining checks to null.
			if (object == null) {
				return new JobPlan();
			}

		}
		if (type.equals("CALL")) {
			return new Notification();
		}
		if (type.equals("JOBI")) {
			return new Include();
		}
		if (type.equals("SCRI")) {
			return new Script();
		}
		if (type.equals("SYNC")) {
			return new Sync();
		}
		if (type.equals("LOGIN")) {
			return new Login();
		}
		if (type.equals("JSCH")) {
			return new Schedule();
		}
		if (type.equals("CALE")) {
			return new Calendar();
		}
		if (type.equals("EVNT_FILE")) {
			return new FileEvent();
		}
		if (type.equals("JOBF")) {
			return new FileTransfer();
		}
		if (type.equals("JOBQ_R3")) {
			return new SAPQueueManager();
		}
		if (type.equals("EVNT_CONS")) {
			return new ConsoleEvent();
		}
		if (type.equals("EVNT_TIME")) {
			return new TimeEvent();
		}
		if (type.equals("EVNT_DB")) {
			return new DatabaseEvent();
		}
		if (type.equals("FILTER_OUTPUT")) {
			return new OutputFilter();
		}
		if (type.equals("CONN_R3")) {
			return new SAPConnection();
		}
		if (type.equals("CONN_SQL")) {
			return new DatabaseConnection();
		}
		if (type.equals("CONN_CIT")) {
			return new RAConnection();
		}
		if (type.equals("JOBG")) {
			return new Group();
		}
		if (type.equals("QUEUE")) {
			return new Queue();
		}
		if (type.equals("USER")) {
			return new User();
		}
		if (type.equals("USRG")) {
			return new UserGroup();
		}
		if (type.equals("PRPT")) {
			return new PromptSet();
		}
		if (type.equals("DOCU")) {
			return new Documentation();
		}
		if (type.equals("CLNT")) {
			return new Client();
		}
		return null;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	protected boolean ignoreMessageBox() {
		return true;
	}

}
