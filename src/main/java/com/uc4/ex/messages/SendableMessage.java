/*
 * Contract for message bodies: write into a buffer, report size, name and version, and dump
 * fields.
 */
package com.uc4.ex.messages;

public interface SendableMessage {
	public void fillMessage(MessageBuffer protbuf) ;
	

	public int size();

	public String getMessageName();

	public int version();

	/**
	 * Method for dumping message data
	 * 
	 */
	public void dump(MessageDumper dumper);

}
