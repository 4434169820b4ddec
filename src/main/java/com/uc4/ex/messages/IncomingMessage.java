/*
 * Parses a received buffer as a sequence of fields. Each field is a one-byte code followed by a
 * length, and readLengh picks how that length is encoded from the code's range. The constructor
 * walks the fields once and records the routine name, the CV address, the callback routine and
 * ACV, and the position and head of the user-data payload. It stops early at a shutdown, CP-list,
 * output-view or forms field. The buffer is shared: the constructor sets its start offset to the
 * payload, and logicalMessage() later moves it to the body for the caller to read.
 */
package com.uc4.ex.messages;

public class IncomingMessage {
	private static final String ROUTINE_FORMS = "FORMS";
	private static final String ROUTINE_OUTPUT_VIEW = "GETFILE";
	private static final byte KZ_SYS_SHUTDOWN = (byte) 0xF9;
	private static final byte KZ_CP_SRV_LIST = 0x44;

	private MessageBuffer message;
	private boolean isFormsRequest;
	private boolean isOutputViewRequest;
	private boolean isSystemShutdown;
	private boolean isCPListUpdate;
	private String routine;
	private int acv;
	/**
	 * -1 means no user-data field was seen; otherwise this is the absolute position of the
	 * payload, whose first 16 bytes are the head.
	 */
	private int logicalMessage = -1;
	private String callBackRoutine;
	private int callBackACV;
	private Headm head;
	private final String remoteName;
	private final int receiveFromSocketID;

	@SuppressWarnings("unused")
	public IncomingMessage(int receiveFromSocketID2, MessageBuffer message, String remoteName) throws InvalidMessageException {
      
		this.remoteName = remoteName;
		this.message = message;
		this.receiveFromSocketID = receiveFromSocketID2;
		x: while (message.hasRemaining()) {
			byte code = message.get();
			// The length is read before any code check, so even the fields that end the loop
			// consume their length, and the buffer is left at the start of that field's payload.
			int readLengh = readLengh(code);
			if (code == KZ_SYS_SHUTDOWN) {
				isSystemShutdown = true;
				break x;
			}
			 if (code==KZ_CP_SRV_LIST) {
		 	    isCPListUpdate=true;
		 	    break x; 
		   }

			if (code == MessageBuffer.KZ_SR_NAME) {
				routine = message.getString(readLengh);
				// GETFILE and FORMS stop parsing right after the name, so any later fields stay
				// unread.
				if (routine.equals(ROUTINE_OUTPUT_VIEW)) {
					isOutputViewRequest = true;
					break x;
				} else if (routine.equals(ROUTINE_FORMS)) {
					isFormsRequest = true;
					break x;
				}
			}
			if (code == MessageBuffer.KZ_CV_ADDR) {
				// Reads exactly four bytes and never moves by the length, so this field's payload
				// has to be four bytes long.
				acv = message.getInt();
			}
			if (code == MessageBuffer.KZ_USR_DATA_LONG || code == MessageBuffer.KZ_USR_DATA) {
				// Records the payload start as the base for relative offsets and reads the head.
				// It then rewinds and skips the whole payload, so parsing resumes at the next
				// field.
				logicalMessage = message.position();
				message.setStartOffset(logicalMessage);
				head = message.extractHeadm();
				message.buffer().position(logicalMessage);
				message.movePosition(readLengh);
			}

			// Callback fields are parsed as nested fields. Any code not handled above is skipped
			// by its length, while routine, CV and user-data fields have already consumed their
			// payloads.
			if (code == MessageBuffer.KZ_CBACK_INFO) {
				extractCallBack(readLengh);
			} else if (code != MessageBuffer.KZ_SR_NAME && code != MessageBuffer.KZ_CV_ADDR
					&& code != MessageBuffer.KZ_USR_DATA_LONG && code != MessageBuffer.KZ_USR_DATA) {
				message.movePosition(readLengh);
			}

		}
	}

	/**
	 * Parses the nested fields up to length bytes past the current position. Only routine name, CV
	 * address and server-name fields are accepted, and the server name is skipped.
	 */
	private void extractCallBack(int length) throws InvalidMessageException {
		final int end = message.position() + length;
		x: while (message.position() < end) {
			byte code = message.get();
			int readLengh = readLengh(code);
			if (code == MessageBuffer.KZ_SR_NAME) {
				callBackRoutine = message.getString(readLengh);
				continue x;
			}
			if (code == MessageBuffer.KZ_CV_ADDR) {
				callBackACV = message.getInt();
				continue x;
			}
			if (code == MessageBuffer.KZ_SRV_NAME_VAR) {
				message.movePosition(readLengh);
				continue x;
			}
			throw new InvalidMessageException("Unexpected call back code '" + code + "'");

		}

	}

	public String getRemoteName() {
		return remoteName;
	}

	public int getReceiveFromSocketID() {
		return receiveFromSocketID;
	}

	public int getCallBackACV() {
		return callBackACV;
	}

	public String getCallBackRoutine() {
		return callBackRoutine;
	}

	public String getRoutine() {
		return routine;
	}

	public MessageBuffer rawMessage() {
		return message;
	}

	public boolean hasLogicalMessage() {
		return logicalMessage != -1;
	}

	public boolean isFormsRequest() {
		return isFormsRequest;
	}

	public boolean isOutputViewRequest() {
		return isOutputViewRequest;
	}

	public boolean isShutdown() {
		return isSystemShutdown;
	}

	public boolean isCPListUpdate() {
		return isCPListUpdate;
	}

	public int getAcv() {
		return acv;
	}

	/**
	 * Null unless a user-data field was parsed.
	 */
	public Headm getHead() {
		return head;
	}

	public String getMessageName() {
		return head.getName();
	}

	/**
	 * Codes 1 to 64 use one unsigned byte, 65 to 90 a seven-character decimal string, 160 to 254
	 * an unsigned short, and 255 an unsigned int. For example, the user-data code 254 takes a
	 * two-byte length, while 0 and 91 to 159 are rejected.
	 */
	private int readLengh(byte code2) throws InvalidMessageException {
		int code = code2 & 0xff;
		if (code >= 1 && code <= 64) {
			return message.getUnsignedByte();
		}
		if (code >= 65 && code <= 0x5A) {
			String string = message.getString(7);
			try {
				return Integer.parseInt(string);
			} catch (NumberFormatException e) {
				throw new InvalidMessageException("Could not parse length '" + string + '\'');
			}
		}
		if (code >= 160 && code <= 0xFE) {
			return message.getUnsignedShort();
		}
		if (code == 0xff) {
			return (int) message.getUnsignedInteger();
		}
		throw new InvalidMessageException("Unknown message code '" + code + '\'');

	}

	/**
	 * Moves the shared buffer past the head to the body and returns that same buffer, so the
	 * caller's reads advance its position; this relies on hasLogicalMessage() being true.
	 */
	public MessageBuffer logicalMessage() {
		// skip the 16 byte message head
		message.buffer().position(logicalMessage + 16);
		return message;
	}

}
