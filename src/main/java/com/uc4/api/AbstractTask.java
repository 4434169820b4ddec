package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.StringTokenizer;

/**
 * Abstract class that is a superclass for most objects that represent
 * UC4-objects in runtime activities. Instances of this class will never be
 * created.
 * */

public abstract class AbstractTask {
	protected String	name, type;
	protected int		runID, parentRunID;
	protected DateTime	startTime;
	protected DateTime	activationTime;
	protected String	statusText;
	protected String	host;
	protected String	userId;
	protected String	archiveKey1, archiveKey2;
	protected String	state;
	protected String	platform;
	protected String	queue;
	protected String	typeIcon;
	protected String	stateIcon;
	private final Message	translator;
	protected boolean	rollback;
	private UC4UserName		userName;
	private String client;
	
	/**
	 * The client comes from the connection first. setUserInfo may replace it later with the client
	 * found in the user string.
	 */
	protected AbstractTask(ConnectionAttributes ca){
		translator = ca.getTranslator();
		client = ca.getClient();
	}

	/**
	 * Returns the queue in which this tasks runs.
	 * 
	 * @return	name of queue
	 */
	public final String getQueue() {
		return queue;
	}

	/**
	 * Returns the platform on which this task will run.
	 * @return A platform (UC4-codeword) like UNIX or WIN.
	 */
	public final String getPlatform() {
		return platform;
	}

	public boolean isRollback(){
		return rollback;
	}
	
	public final String getArchive1() {
		return archiveKey1;
	}

	public final String getArchive2() {
		return archiveKey2;
	}

	/**
	 * Returns first archive key
	 * @return	Key
	 */
	public String getArchiveKey1() {
		return archiveKey1;
	}

	/**
	 * Returns the second archive key
	 * @return	Key
	 */
	public String getArchiveKey2() {
		return archiveKey2;
	}

	public final String getHost() {
		return host;
	}

	public final String getName() {
		return name;
	}

	public final int getParentRunID() {
		return parentRunID;
	}

	public final int getRunID() {
		return runID;
	}

	public final DateTime getStart() {
		return startTime;
	}

	/**
	 * Returns the activation/start time of this object as a {@link com.uc4.api.DateTime}-instance.
	 * @return Starttime or activationtime
	 */
	public DateTime getStartTime() {
		return startTime;
	}

	public final String getUserId() {
		return userId;
	}

	/**
	 * Returns the current status of this object in human-readable for (status-text).
	 * @return status-text
	 */
	public final String getStatus() {
		// This returns the state field. getStatusText returns the separate statusText field, which
		// is also what getStatusCode reads.
		return state;
	}

	/**
	 * A more descriptive status-text
	 * @return status text
	 */
	public final String getStatusText() {
		return statusText;
	}

	public final String getType() {
		return type;
	}

	public final String getStateIcon() {
		return stateIcon;
	}

	public final String getTypeIcon() {
		return typeIcon;
	}

	/**
	 * Returns the username of the user that started this task.
	 * @return {@link UC4UserName}-instance
	 */
	public final UC4UserName getUserName() {
		return userName;
	}
	
	public final String getClient(){
		return client;
	}
	

	/**
	 * userInfo must not be null, or equals throws. The literal "<unknown/unknown>" yields an empty
	 * user name and leaves client as it was. A string with exactly three slash-separated tokens
	 * has its first token taken as the client. Whatever the tokenizer's rest() returns next
	 * becomes the user name.
	 */
	protected void setUserInfo(String userInfo){
		if(userInfo.equals("<unknown/unknown>")){
			userName = new UC4UserName("");
			return;
		}
		StringTokenizer tokenizer = new StringTokenizer(userInfo, "/");
		if(userInfo.split("/", -1).length==3){
			client = tokenizer.nextToken();
		}
		userName = new UC4UserName(tokenizer.rest());
	}
	
	/**
	 * Returns the status-code (integer) of this object. If you need status as a text
	 * please use 'getStatus'.
	 * @return status-code
	 */
	public final int getStatusCode() {
		// The code is derived from statusText, not state, through the connection's translator with
		// the bounds 1000 and 2000.
		return translator.reverse(getStatusText(), 1000, 2000);
	}

	@Override
	public String toString() {
		return "AbstractTask [name=" + name + ", type=" + type + ", runID=" + runID + "]";
	}

}
