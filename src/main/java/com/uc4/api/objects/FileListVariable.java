/*
 * Holds the file list settings of a variable: a target host, a login object, two flags that prefer
 * the user's host and login, and a directory. The constructor reads these from the first FILELIST
 * element of the document. store writes a new FILELIST element under the given parent in the order
 * directory, host, host flag, login, login flag.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class FileListVariable {
	private UC4HostName host;
	private UC4ObjectName login;
	private boolean applyUserHost;
	private boolean applyUserLogin;
	private String directory;
	
	protected FileListVariable(XMLDocument f) {
		Element variable=(Element)f.getElementsByTagName("FILELIST").item(0);

		this.host=new UC4HostName(f.getNodeValue(variable,"HostDst"));
		this.login=new UC4ObjectName(f.getNodeValue(variable,"Login"));
		this.applyUserHost=f.getBooleanValue(variable,"preferUserHost");
		this.applyUserLogin=f.getBooleanValue(variable,"preferUserLogin");
		this.directory=f.getNodeValue(variable,"directory");
	}
	
	protected void store(XMLDocument f,Element parent) {
		Element variable=f.createElement("FILELIST");
		parent.appendChild(variable);

		f.appendTextChild(variable,"directory",this.directory);

		f.appendTextChild(variable,"HostDst",this.host.getName());
		f.appendTextChild(variable,"preferUserHost",this.applyUserHost);
		
		f.appendTextChild(variable,"Login",this.login.getName());
		f.appendTextChild(variable,"preferUserLogin",this.applyUserLogin);
	}

	public UC4HostName getHost() {
		return host;
	}

	public void setHost(UC4HostName host) {
		// Null becomes an empty name because store calls getName on host and login.
		if(host==null)host=new UC4HostName("");
		this.host = host;
	}

	public UC4ObjectName getLogin() {
		return login;
	}

	public void setLogin(UC4ObjectName login) {
		if(login==null)login=new UC4ObjectName("");
		this.login = login;
	}

	public boolean isApplyUserHost() {
		return applyUserHost;
	}

	public void setApplyUserHost(boolean applyUserHost) {
		this.applyUserHost = applyUserHost;
	}

	public boolean isApplyUserLogin() {
		return applyUserLogin;
	}

	public void setApplyUserLogin(boolean applyUserLogin) {
		this.applyUserLogin = applyUserLogin;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		// Directories of up to 255 characters are accepted; a longer one throws and leaves the
		// previous value in place.
		if(directory.length()>255)throw new IllegalArgumentException("Directory name too long (255):"+directory);
		this.directory = directory;
	}
}
