/*
 * Receives a message's fields one by one as a name and a typed value, after startOfMessage names
 * the message and tells whether it was received.
 */
package com.uc4.ex.messages;

public interface MessageDumper {
	void startOfMessage(String clazz, String name, boolean inbound);
	void dump(String fieldName, SendableMessage fieldValue);
	void dump(String fieldName, String fieldValue);

	void dump(String fieldName, int fieldValue);

	void dump(String fieldName, int[] fieldValue);

	void dump(String fieldName, Byte fieldValue);
	void dump(String fieldName, byte[] fieldValue);
	void dump(String fieldName, SendableMessage[] fieldValue);
	void dump(String fieldName, long fieldValue);


}
