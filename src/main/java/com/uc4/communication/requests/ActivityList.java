/*
 * Fetches the activity list as a flat list of tasks. createRequest turns a TaskFilter into a
 * getactivities request with an ACTIVITIES_SETUP tree, and handleContent turns each returned row
 * element into a Task. The class then offers the tasks through size, iteration and in-place
 * sorting by name. The filter field is shared state: createRequest replaces a null filter with a
 * default TaskFilter, and createQueuePath later reads that same field to build the queue path. The
 * task list stays empty until a response has been handled, and each handled response replaces it.
 */
package com.uc4.communication.requests;

import com.uc4.api.Task;
import com.uc4.api.TaskFilter;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivityList extends XMLRequest implements Iterable<Task> {
	
	@Override
	protected String getSrc() {
		return "eh";
	}

	/**
	 * Starts as the shared immutable empty list, so size and iteration work before any response;
	 * handleContent swaps in a fresh ArrayList.
	 */
	private List<Task> act = Collections.emptyList();
	/**
	 * May be null; createRequest substitutes a default filter before reading any of its values.
	 */
	private TaskFilter filter;
	
	public ActivityList(TaskFilter filter) {
		this.filter = filter;
	}
	
	/**
	 * Sorts the loaded tasks in place by name in natural String order, so names "B", "A", "C"
	 * become "A", "B", "C".
	 */
	public void sortByNameAscending() {
		// Before a response the list is the immutable empty list, so returning here leaves it
		// untouched.
		if(act.isEmpty()) return;
		Collections.sort(act, new NameComperator(false));
	}
	/**
	 * Passes true to the comparator, which swaps the operands and yields reverse String order,
	 * such as "C", "B", "A".
	 */
	public void sortByNameDescending() {
		if(act.isEmpty()) return;
		Collections.sort(act, new NameComperator(true));
	}

	
	/**
	 * Compares task names with String.compareTo. When asc is true the operands are swapped, so
	 * true gives descending order and false gives ascending order, which is how the two sort
	 * methods use it. A null name on the left-hand side throws NullPointerException.
	 */
	private static class NameComperator implements Comparator<Task> {

		private final boolean asc;

		NameComperator(boolean asc) {
			this.asc = asc;
		}

		@Override
		public int compare(Task o1, Task o2) {
			if (asc) {
				return o2.getName().compareTo(o1.getName());
			} else {
				return o1.getName().compareTo(o2.getName());
			}
		}
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attr) {
		// The default filter is stored in the field rather than a local, so createQueuePath sees a
		// non-null filter when it runs at the end of this method.
		if (filter == null)
			filter = new TaskFilter();
		
		request.setAttribute("name", "getactivities");
		request.setAttribute("fragment", "LIST");
		
		Element actSetup = doc.createElement("ACTIVITIES_SETUP");
		actSetup.setAttribute("system", attr.getSystemName());
		actSetup.setAttribute("client", attr.getClient());
		actSetup.setAttribute("idnr", "?idnr#");
		actSetup.setAttribute("SQLUpdate", "1");		
		request.appendChild(actSetup);
		Element actViewMode = doc.createElement("ACTVIEWMODE");
		doc.appendTextChild(actViewMode, "modeList", "1");
		doc.appendTextChild(actViewMode, "modeTree", "0");
		Element expanded = doc.createElement("expanded");
		expanded.setAttribute("count", "0");
		actViewMode.appendChild(expanded);
		actSetup.appendChild(actViewMode);	
		Element objectsElement = doc.createElement("OBJECTS");
		objectsElement.setAttribute("state", "2");
		actSetup.appendChild(objectsElement);
		Element title = doc.createElement("Title");
		objectsElement.appendChild(title);
		doc.appendTextChild(objectsElement, "ObjNameFilter", filter.getObjectName());
		doc.appendTextChild(objectsElement, "notFilterObject", filter.isExcludeObjectName());
		Element objSelection = doc.createElement("ChkLstObjSelection");
		objectsElement.appendChild(objSelection);
		doc.appendTextChild(objSelection, "CALL", filter.isTypeCALL());
		doc.appendTextChild(objSelection, "CPIT", filter.isTypeCPIT());
		doc.appendTextChild(objSelection, "EVNT", filter.isTypeEVNT());
		doc.appendTextChild(objSelection, "C_HOSTG", filter.isTypeHOSTG());
		doc.appendTextChild(objSelection, "JOBF", filter.isTypeJOBF());
		doc.appendTextChild(objSelection, "JOBG", filter.isTypeGROUP());
		doc.appendTextChild(objSelection, "JOBP", filter.isTypeJOBP());
		doc.appendTextChild(objSelection, "JOBS", filter.isTypeJOBS());
		doc.appendTextChild(objSelection, "JSCH", filter.isTypeJSCH());
		doc.appendTextChild(objSelection, "SCRI", filter.isTypeSCRI());
		doc.appendTextChild(objSelection, "C_PERIOD", filter.isTypePERIOD());
		doc.appendTextChild(objSelection, "REPORT", filter.isTypeREPORT());
		doc.appendTextChild(objSelection, "JOBQ", filter.isTypeJOBQ());
		doc.appendTextChild(objSelection, "JOBD", filter.isTypeJOBD());
		Element status = doc.createElement("STATUS");
		status.setAttribute("state", "2");
		actSetup.appendChild(status);
		Element statusList = doc.createElement("Status");
		// The default attribute is a fixed list of status ranges, while the element text carries
		// the filter's own status selection.
		statusList.setAttribute("default", "1800-1899,1900-1999,1600-1799,1300-1599");
		statusList.appendChild(doc.createTextNode(filter.getStatus()));
		status.appendChild(statusList);
		Element host = doc.createElement("HOST");
		host.setAttribute("state", "2");
		actSetup.appendChild(host);
		doc.appendTextChild(host, "HostSelection", filter.getHost());
		doc.appendTextChild(host, "notFilterHost", filter.isExcludeHost());
		Element platformList = doc.createElement("PlatformList");
		host.appendChild(platformList);		
		platformList.setAttribute("IsSelected", "1");
		doc.appendTextChild(platformList, "BS2000", filter.isPlatformBS2000());
		doc.appendTextChild(platformList, "CIT", filter.isPlatformCIT());
		doc.appendTextChild(platformList, "GCOS8", filter.isPlatformGCOS8());
		doc.appendTextChild(platformList, "JMX", filter.isPlatformJMX());
		doc.appendTextChild(platformList, "MAIL", filter.isPlatformMAIL());
		doc.appendTextChild(platformList, "MPE", filter.isPlatformMPE());
		doc.appendTextChild(platformList, "MVS", filter.isPlatformMVS());
		doc.appendTextChild(platformList, "NSK", filter.isPlatformNSK());
		doc.appendTextChild(platformList, "OA", filter.isPlatformOA());
		doc.appendTextChild(platformList, "OS400", filter.isPlatformOS400());
		doc.appendTextChild(platformList, "PS", filter.isPlatformPS());
		doc.appendTextChild(platformList, "R3", filter.isPlatformR3());
		doc.appendTextChild(platformList, "SIEBEL", filter.isPlatformSiebel());
		doc.appendTextChild(platformList, "SQL", filter.isPlatformSQL());
		doc.appendTextChild(platformList, "UNIX", filter.isPlatformUNIX());
		doc.appendTextChild(platformList, "VMS", filter.isPlatformVMS());
		doc.appendTextChild(platformList, "WINDOWS", filter.isPlatformWindows());
		Element userList = doc.createElement("USER");
		userList.setAttribute("state", "2");
		actSetup.appendChild(userList);
		doc.appendTextChild(userList, "UserSelection", filter.getUser());
		doc.appendTextChild(userList, "UserIdnr", "0|*");
		doc.appendTextChild(userList, "rbtnFilter", "1");
		doc.appendTextChild(userList, "rbtnUser", "0");
		doc.appendTextChild(userList, "notFilterUser", filter.isExcludeUser());
		Element archive = doc.createElement("ARCHIVE");
		archive.setAttribute("state", "2");
		actSetup.appendChild(archive);
		doc.appendTextChild(archive, "ArchiveKey1", filter.getArchiveKey1());
		doc.appendTextChild(archive, "ArchiveKey2", filter.getArchiveKey2());
		doc.appendTextChild(archive, "AndRelation", filter.isArchiveKeyAndRelation());
		// OrRelation is always the negation of AndRelation, so exactly one of the two is true.
		doc.appendTextChild(archive, "OrRelation", !filter.isArchiveKeyAndRelation());
		doc.appendTextChild(archive, "notFilterArchieve1", filter.isExcludeArchiveKey1());
		doc.appendTextChild(archive, "notFilterArchieve2", filter.isExcludeArchiveKey2());
		Element buttons = doc.createElement("BUTTONS");
		buttons.setAttribute("BTN_OK", "1");
		buttons.setAttribute("state", "2");
		actSetup.appendChild(buttons);
		doc.appendTextChild(buttons, "BTN_OK", "0");
		Element queues = doc.createElement("QUEUES");
		actSetup.appendChild(queues);
		// The queue path depends on the session's client and on the filter's queue settings, as
		// built by createQueuePath.
		doc.appendTextChild(queues, "Path", createQueuePath(attr));
	}

	/**
	 * Builds the Path text. For a non-zero client it is the system name, the padded client and " -
	 * All Queues": system SYS with client "12" gives "SYS - 0012 - All Queues". A queue object Q1
	 * appends a backslash and a space, giving "SYS - 0012 - All Queues\ Q1". A client string that
	 * is not a decimal integer makes Integer.parseInt throw NumberFormatException.
	 */
	private String createQueuePath(ConnectionAttributes attr) {
		if(Integer.parseInt(	attr.getClient()	) == 0)
				return createQueuePathClientZero(attr);
			
		StringBuilder sb = new StringBuilder(attr.getSystemName());
		sb.append(" - ");
		sb.append(formatClient(attr.getClient()));
		sb.append(" - All Queues");
		if(filter != null && filter.getQueueObject() != null) {
			sb.append("\\ ");
			sb.append(filter.getQueueObject());
			return sb.toString();
		} else {
			return sb.toString();
		}
	}
	
	/**
	 * For client zero, with no filter or a queue client of -1, the path is just the system name.
	 * Otherwise the chosen client is nested under the system: system SYS with queue client 5 gives
	 * "SYS\ SYS - 0005 - All Queues", optionally followed by "\ " and the queue object.
	 */
	private String createQueuePathClientZero(ConnectionAttributes attr) {
		if(filter == null || filter.getQueueClient() == -1)
			return attr.getSystemName();
		
		StringBuilder sb = new StringBuilder(attr.getSystemName());
		sb.append("\\ ");
		sb.append(attr.getSystemName());
		sb.append(" - ");
		sb.append(formatClient(String.valueOf(filter.getQueueClient())));
		sb.append(" - All Queues");
		if(filter.getQueueObject() != null) {
			sb.append("\\ ");
			sb.append(filter.getQueueObject());
		} 
		return sb.toString();	
	}
	
	/**
	 * Left-pads with '0' to four characters: "5" becomes "0005" and "123" becomes "0123". Values
	 * of four or more characters, such as "12345", come back unchanged.
	 */
	private String formatClient(String client) {
		StringBuilder sb = new StringBuilder(4);
		sb.append(client);
		while(sb.length() < 4)
			sb.insert(0, '0');
		return sb.toString();
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
		// getElementsByTagName matches row elements at any depth of the response.
		NodeList rows = doc.getElementsByTagName("row");
		int size = rows.getLength();
		// Each response gets a new list, so handling another response discards the earlier tasks.
		// The capacity is the row count, which may exceed the number of tasks kept in test mode.
		act = new ArrayList<Task>(size);		
		for (int i = 0; i < size; i++) {
			Element row = (Element) rows.item(i);
			
			Task task = new Task(row, attr); 			
			// if this is in the test environment then remove regTests
			if (attr.isRequestTest()
					&& task.getName().indexOf("REGTEST") != -1) {
				continue;
			}

			// In request-test mode, tasks of type "API" are dropped as well.
			if (attr.isRequestTest() && task.getType().equals("API")) {
				continue;
			}

			act.add(task);
		}
	}

	/**
	 * 
	 * @return the number of items in the activity list
	 */
	public int size() {
		return act.size();
	}

	@Override
	public Iterator<Task> iterator() {
		return act.iterator();
	}

	/**
	 * Reports that this request may be sent while connected to client zero, the case that
	 * createQueuePathClientZero handles.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
