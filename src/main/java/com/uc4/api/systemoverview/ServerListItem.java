package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;

import org.w3c.dom.Element;

/**
 * Single server entry of {@link ServerList}
 */
public class ServerListItem {
	
	private String name;
	private char type;
	private String version;
	private String ipAddress;
	private int port;
	private String hostName;
	private int b01;
	private int b10;
	private int b60;
	private String processId;
	private DateTime serverTime;
	private int numberOfConnections;
	private boolean active;
	private String timeDifference;
	private String role;
	private boolean isLinked;
	private String netArea;
	
	/**
	 * Reads one server row. v4, v6, v7, v8 and v14 must be decimal integers, or parseInt throws
	 * NumberFormatException.
	 */
	public ServerListItem(Element elem) {
		name=elem.getAttribute("v0");
		// Only the first character of v1 is kept as the type; an empty v1 throws
		// StringIndexOutOfBoundsException instead of yielding a default.
		type=elem.getAttribute("v1").charAt(0);
		// Version, address, host name, process id and time difference are trimmed; name, role and
		// net area keep padding as sent.
		version=elem.getAttribute("v2").trim();
		ipAddress=elem.getAttribute("v3").trim();
		port=Integer.parseInt(elem.getAttribute("v4"));
		hostName=elem.getAttribute("v5").trim();
		b01=Integer.parseInt(elem.getAttribute("v6"));
		b10=Integer.parseInt(elem.getAttribute("v7"));
		b60=Integer.parseInt(elem.getAttribute("v8"));
		processId=elem.getAttribute("v9").trim();
		timeDifference=elem.getAttribute("v10").trim();
		// Active only for the exact status "srv_act"; anything else, including an empty value, is
		// inactive.
		active=elem.getAttribute("v12").equals("srv_act");
		serverTime=new DateTime(elem.getAttribute("v13"));
		numberOfConnections=Integer.parseInt(elem.getAttribute("v14"));
		role=elem.getAttribute("v15");
		// Linked only when v16 is exactly "1".
		isLinked=elem.getAttribute("v16").equals("1");
		netArea=elem.getAttribute("v17");
	}
	
	/**
	 * Get the network area of the server.
	 * @return network area
	 */
	public String getNetArea() {
		return netArea;
	}
	
	/**
	 * Returns true, if this server is linked to another server.
	 * @return true, if this server is linked to another server.
	 */
	public boolean isLinked() {
		return isLinked;
	}

	/**
	 * Get the role of the server.
	 * @return role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * Returns the time difference between server and client.
	 * @return time difference
	 */
	public String getTimeDifference() {
		return timeDifference;
	}
	
	/**
	 * Returns the number of JCP clients that have connected to this JCP server 
	 * within the last 1 minutes. This value can only be >0 on the first connected 
	 * JCP server, since other JCP servers assume that the client is inactive. To 
	 * find the number of active clients connected to this JCP server use the 
	 * value returned by {@link #getConnections()}.
	 * @return number of clients
	 */
	public int getB01() {
		return b01;
	}

	/**
	 * Returns the number of JCP clients that have connected to this JCP server 
	 * within the last 10 minutes. This value can only be >0 on the first connected JCP server,
	 *  since other JCP servers assume that the client is inactive. To find the number of active 
	 *  clients connected to this JCP server use the value returned by {@link #getConnections()}.
	 * @return number of clients
	 */
	public int getB10() {
		return b10;
	}

	/**
	 * Returns the number of JCP clients that have connected to this JCP server 
	 * within the last 60 minutes. This value can only be >0 on the first connected JCP server,
	 *  since other JCP servers assume that the client is inactive. To find the number of active 
	 *  clients connected to this JCP server use the value returned by {@link #getConnections()}.
	 * @return number of clients
	 */
	public int getB60() {
		return b60;
	}

	/**
	 * Returns the host name of the server.
	 * @return host name
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Returns the IP address of the server.
	 * @return IP address
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Returns the name of the server. Possibly in combination with its server 
	 * number.
	 * @return server name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the number of <b>active</b> JCP clients that have connected to this JCP serv.
	 * <br>Used to balance clients over multiple servers.
	 * @return number of clients
	 */
	public int getConnections() {
		return numberOfConnections;
	}

	/**
	 * Returns the port number on which the server accepts requests.
	 * @return port number
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Returns the process ID of the server.
	 * @return process id
	 */
	public String getProcessId() {
		return processId;
	}

	/**
	 * Returns the local time of the server.
	 * @return local time
	 */
	public DateTime getServerTime() {
		return serverTime;
	}

	/**
	 * Returns the type of the server. It can be one of:
	 * <ul>
	 * <li>C - Common server</li>
	 * <li>P - Persistent server</li>
	 * <li>R - Remote server</li>
	 * <li>W - Web server</li>
	 * </ul>
	 * @return server type
	 */
	public char getType() {
		return type;
	}

	/**
	 * Returns the JCP version of the server.
	 * @return JCP version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Returns true, if this server is active.
	 * @return true, if this server is active.
	 */
	public boolean isActive() {
		return active;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Identity is the name alone. The name is not trimmed, so names differing only in padding
		// compare unequal.
		if(obj instanceof ServerListItem==false) {
			return false;
		}
		return ((ServerListItem) obj).getName().equals(name);
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	@Override
	public String toString() {
		return name;
	}

}
