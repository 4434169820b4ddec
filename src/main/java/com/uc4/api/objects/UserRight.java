/*
 * Models one access-right entry as an access-list number, a type, seven text filters and nine
 * permission flags, and converts it to and from the attributes of an XML element. The protected
 * constructor reads the AL, F1 to F8 and B1 to B9 attributes, and save writes the same names back.
 * The public setters check ranges and lengths before they change a field. Every setter except
 * setModified also raises the modified flag, which the protected accessors read and reset; that
 * flag plays no part in equals, hashCode or toString.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Scanner;

import org.w3c.dom.Element;

public class UserRight {
	/**
	 * Type lists the values accepted in the F1 attribute; the constructor maps a non-wildcard
	 * value through Enum.valueOf, so a name outside this list makes it throw
	 * IllegalArgumentException.
	 */
	public enum Type {
		ALL, CALE, CALL, CITC, CLNT, CODE, CONN, CPIT, DOCU, EVNT, FILTER, FOLD, HOST, HOSTG, HSTA, JOBF, JOBG, JOBI, JOBP, JOBQ, JOBS, JSCH, LOGIN, PRPT, 
		QUEUE, SCRI, SERV, SYNC, TZ, USER, USERG, VARA, XLS, API, JOBD, SLA, BU, REPORT;
		
		/**
		 * Renders ALL as "*" so that save writes the wildcard form, which the constructor maps
		 * back to ALL; every other constant keeps its declared name, e.g. JOBS gives "JOBS".
		 */
		public String toString() {
			String name = super.toString();

			if (name.equals("ALL")) {
				return "*";
			} else {
				return name;
			}
		}
	}

	// AL   = AccessList -1 or 1-9
	// F1   = Type
	// F2   = Object Name
	// F3   = Host source
	// F4   = Host destination
	// F5   = Login source
	// F6   = Login destination
	// F7   = Filename source
	// F8   = Filename destination
	// B1   = Read
	// B2   = Write
	// B3   = Execute
	// B4   = Delete
	// B5   = Cancel
	// B6   = Statistics
	// B7   = Report
	// B8   = Modify runtime
	// B9   = Define SLA

	private Type type;
	/**
	 * Access-list number: -1 or 1 through 9 when set through setGrp, 1 by default from the public
	 * constructor.
	 */
	private int grp;
	private String name;
	private String host;
	private String login; 
	private String fileNameSource;
	private String fileNameDestination;
	private String hostDestination;
	private String loginDestination;
	private boolean read;
	private boolean write;
	private boolean execute;
	private boolean delete;
	private boolean cancel;
	private boolean statistics;
	private boolean report;
	private boolean modifyAtRuntime;
	/**
	 * Set by each value setter and cleared only through setModified; equals and hashCode ignore
	 * it, so two rights that differ only in this flag compare equal.
	 */
	private boolean modified;
	private boolean defineSLA;

	/**
	 * Starts as a wildcard entry: type ALL, group 1, every text field empty, and by Java defaults
	 * every permission flag false and modified false.
	 */
	public UserRight() {
	    this.type = Type.ALL;
	    this.grp = 1;
	    this.name = "";
	    this.host = "";
	    this.login = "";
	    this.fileNameSource = "";
	    this.fileNameDestination = "";
	    this.hostDestination = "";
	    this.loginDestination = "";
	}
	
	protected UserRight(XMLDocument document, Element element) {

		// Under the DOM getAttribute contract a missing attribute reads as an empty string, so an
		// absent F1 becomes ALL and absent F2 to F8 leave empty strings.
		String typeStr = element.getAttribute("F1");

		// "*" and an empty value both mean the wildcard; anything else must match a constant name
		// exactly, case included, or valueOf throws.
		if (typeStr.equals("*") || typeStr.length() == 0) {
			type = Type.ALL;
		} else {
			this.type = Type.valueOf(typeStr);
		}

		Scanner scanner = new Scanner(element.getAttribute("AL"));
		scanner.useDelimiter("|");
		// Scanner.next throws NoSuchElementException when AL yields no token, for example when the
		// attribute is missing or empty.
		String alStr = scanner.next();
		scanner.close();

		// "N" is stored as -1; any other token goes through Integer.parseInt, which throws
		// NumberFormatException on non-numeric text, and the result is not range-checked here as
		// it is in setGrp.
		if (alStr.equals("N")) {
			this.grp = -1;
		} else {
			this.grp = Integer.parseInt(alStr);
		}

		this.name = element.getAttribute("F2");
		this.host = element.getAttribute("F3");
		this.hostDestination = element.getAttribute("F4");
		this.login = element.getAttribute("F5");
		this.loginDestination = element.getAttribute("F6");
		this.fileNameSource = element.getAttribute("F7");
		this.fileNameDestination = element.getAttribute("F8");

		// Each flag is decoded by the document helper, B1 to B9 in the order given in the key
		// above the fields.
		this.read = document.getBooleanAttributeValue(element, "B1");
		this.write = document.getBooleanAttributeValue(element, "B2");
		this.execute = document.getBooleanAttributeValue(element, "B3");
		this.delete = document.getBooleanAttributeValue(element, "B4");
		this.cancel = document.getBooleanAttributeValue(element, "B5");
		this.statistics = document.getBooleanAttributeValue(element, "B6");
		this.report = document.getBooleanAttributeValue(element, "B7");
		this.modifyAtRuntime = document.getBooleanAttributeValue(element, "B8");
		this.defineSLA = document.getBooleanAttributeValue(element, "B9");
	}

	/**
	 * Writes all 18 attributes every time, empty strings included, with each flag as "1" or "0".
	 */
	protected void save(Element element) {
		// -1 is written as "NOT"; any other value is written in decimal, e.g. 3 gives "3".
		element.setAttribute("AL", this.grp == -1 ? "NOT" : Integer.toString(this.grp));
		element.setAttribute("F1", this.type.toString());
		element.setAttribute("F2", this.name);
		element.setAttribute("F3", this.host);
		element.setAttribute("F4", this.hostDestination);
		element.setAttribute("F5", this.login);
		element.setAttribute("F6", this.loginDestination);
		element.setAttribute("F7", this.fileNameSource);
		element.setAttribute("F8", this.fileNameDestination);

		element.setAttribute("B1", this.read ? "1" : "0");
		element.setAttribute("B2", this.write ? "1" : "0");
		element.setAttribute("B3", this.execute ? "1" : "0");
		element.setAttribute("B4", this.delete ? "1" : "0");
		element.setAttribute("B5", this.cancel ? "1" : "0");
		element.setAttribute("B6", this.statistics ? "1" : "0");
		element.setAttribute("B7", this.report ? "1" : "0");
		element.setAttribute("B8", this.modifyAtRuntime ? "1" : "0");
		element.setAttribute("B9", this.defineSLA ? "1" : "0");
	}

	public Type getType() {
		return type;
	}

	/**
	 * 
	 * @param type cannot be null
	 */
	public void setType(Type type) {
		// Checked up front because save and toString call type.toString; the constructors set type
		// only from ALL or valueOf, which never returns null, so type stays non-null.
		if (type == null) {
			throw new IllegalArgumentException("Type cannot be null");
		}
		
		this.type = type;
		this.modified = true;
	}
	
	public int getGrp() {
		return grp;
	}

	public void setGrp(int grp) {
		// Accepts -1 and 1 through 9; for example 0, -2 and 10 are rejected and the field is left
		// unchanged.
		if ((grp < -1) || (grp == 0) || (grp > 9)) {
			throw new IllegalArgumentException("Group out of range (-1,1-9):" + grp);
		}
		
		this.grp = grp;
		this.modified = true;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The limit is 200 characters; a null argument fails with NullPointerException at length()
		// before any field changes, and the same holds for the other string setters.
		if (name.length() > 200) {
			throw new IllegalArgumentException("Name too long (200):" + name.length());
		}
		
		this.name = name;
		this.modified = true;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		if (host.length() > 200) {
			throw new IllegalArgumentException("Host out of range (200):" + host.length());
		}
		
		this.host = host;
		this.modified = true;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		if (login.length() > 200) {
			throw new IllegalArgumentException("Login too long (200):" + login.length());
		}
		
		this.login = login;
		this.modified = true;
	}

	public String getFileNameSource() {
		return fileNameSource;
	}

	public void setFileNameSource(String fileNameSource) {
		// File names allow up to 255 characters, against 200 for the name, host and login fields.
		if (fileNameSource.length() > 255) {
			throw new IllegalArgumentException("File name too long (255):" + fileNameSource);
		}
		
		this.fileNameSource = fileNameSource;
		this.modified = true;
	}

	public String getFileNameDestination() {
		return fileNameDestination;
	}

	public void setFileNameDestination(String fileNameDestination) {
		if (fileNameDestination.length() > 255) {
			throw new IllegalArgumentException("File name too long (255):" + fileNameDestination.length());
		}
		
		this.fileNameDestination = fileNameDestination;
		this.modified = true;
	}

	public String getHostDestination() {
		return hostDestination;
	}

	public void setHostDestination(String hostDestination) {
		if (hostDestination.length() > 200) {
			throw new IllegalArgumentException("Host destination too long (200):" + hostDestination.length());
		}
		
		this.hostDestination = hostDestination;
		this.modified = true;
	}

	public String getLoginDestination() {
		return loginDestination;
	}

	public void setLoginDestination(String loginDestination) {
		if (loginDestination.length() > 200) {
			throw new IllegalArgumentException("Login destination too long (200):" + loginDestination.length());
		}
		
		this.loginDestination = loginDestination;
		this.modified = true;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
		this.modified = true;
	}

	public boolean isWrite() {
		return write;
	}

	public void setWrite(boolean write) {
		this.write = write;
		this.modified = true;
	}

	public boolean isExecute() {
		return execute;
	}

	public void setExecute(boolean execute) {
		this.execute = execute;
		this.modified = true;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
		this.modified = true;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
		this.modified = true;
	}

	public boolean isStatistics() {
		return statistics;
	}

	public void setStatistics(boolean statistics) {
		this.statistics = statistics;
		this.modified = true;
	}

	public boolean isReport() {
		return report;
	}

	public void setReport(boolean report) {
		this.report = report;
		this.modified = true;
	}

	public boolean isModifyAtRuntime() {
		return modifyAtRuntime;
	}

	public void setModifyAtRuntime(boolean modifyAtRuntime) {
		this.modifyAtRuntime = modifyAtRuntime;
		this.modified = true;
	}

	public boolean isDefineSLA() {
		return defineSLA;
	}

	public void setDefineSLA(boolean defineSLA) {
		this.defineSLA = defineSLA;
		this.modified = true;
	}

	/**
	 * Reports whether any setter has run since the flag was last cleared through setModified.
	 */
	protected boolean isModified() {
		return modified;
	}

	protected void setModified(boolean modified) {
		this.modified = modified;
	}

	/**
	 * Combines every field except modified using the multiply-by-31 scheme; booleans add 1231 or
	 * 1237, as Boolean.hashCode does, and null strings add 0.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (cancel ? 1231 : 1237);
		result = prime * result + (defineSLA ? 1231 : 1237);
		result = prime * result + (delete ? 1231 : 1237);
		result = prime * result + (execute ? 1231 : 1237);
		result = prime * result
				+ ((fileNameDestination == null) ? 0 : fileNameDestination.hashCode());
		result = prime * result + ((fileNameSource == null) ? 0 : fileNameSource.hashCode());
		result = prime * result + grp;
		result = prime * result + ((host == null) ? 0 : host.hashCode());
		result = prime * result
				+ ((hostDestination == null) ? 0 : hostDestination.hashCode());
		result = prime * result + ((login == null) ? 0 : login.hashCode());
		result = prime * result
				+ ((loginDestination == null) ? 0 : loginDestination.hashCode());
		result = prime * result + (modifyAtRuntime ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + (read ? 1231 : 1237);
		result = prime * result + (report ? 1231 : 1237);
		result = prime * result + (statistics ? 1231 : 1237);
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + (write ? 1231 : 1237);
		return result;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a plain
	 * UserRight. It then compares the same fields that hashCode uses, which keeps equal rights at
	 * equal hash codes.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserRight other = (UserRight) obj;
		if (cancel != other.cancel)
			return false;
		if (defineSLA != other.defineSLA)
			return false;
		if (delete != other.delete)
			return false;
		if (execute != other.execute)
			return false;
		if (fileNameDestination == null) {
			if (other.fileNameDestination != null)
				return false;
		} else if (!fileNameDestination.equals(other.fileNameDestination))
			return false;
		if (fileNameSource == null) {
			if (other.fileNameSource != null)
				return false;
		} else if (!fileNameSource.equals(other.fileNameSource))
			return false;
		if (grp != other.grp)
			return false;
		if (host == null) {
			if (other.host != null)
				return false;
		} else if (!host.equals(other.host))
			return false;
		if (hostDestination == null) {
			if (other.hostDestination != null)
				return false;
		} else if (!hostDestination.equals(other.hostDestination))
			return false;
		if (login == null) {
			if (other.login != null)
				return false;
		} else if (!login.equals(other.login))
			return false;
		if (loginDestination == null) {
			if (other.loginDestination != null)
				return false;
		} else if (!loginDestination.equals(other.loginDestination))
			return false;
		if (modifyAtRuntime != other.modifyAtRuntime)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (read != other.read)
			return false;
		if (report != other.report)
			return false;
		if (statistics != other.statistics)
			return false;
		if (type != other.type)
			return false;
		if (write != other.write)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints every field except modified, and type goes through its own toString, so ALL shows
		// as *.
		return "UserRight [type=" + type + ", grp=" + grp + ", name=" + name
				+ ", host=" + host + ", login=" + login + ", fileNameSource="
				+ fileNameSource + ", fileNameDestination="
				+ fileNameDestination + ", hostDestination=" + hostDestination
				+ ", loginDestination=" + loginDestination + ", read=" + read
				+ ", write=" + write + ", execute=" + execute + ", delete="
				+ delete + ", cancel=" + cancel + ", statistics=" + statistics
				+ ", report=" + report + ", modifyAtRuntime=" + modifyAtRuntime
				+ ", defineSLA=" + defineSLA + "]";
	}
}
