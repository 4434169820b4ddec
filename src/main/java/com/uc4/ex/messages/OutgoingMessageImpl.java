/*
 * Holds an outgoing message, either as a reply to an incoming message or addressed to a named
 * routine. For a reply, the destination starts as the incoming callback routine. The head and CV
 * address fall back to the incoming message's values unless they are set here.
 */
package com.uc4.ex.messages;

public class OutgoingMessageImpl implements OutgoingMessage {
	private final SendableMessage logicalMessage;
	private final IncomingMessage in;
	private String routine;
	private Integer executorACV;
	private boolean executorWantResponse;
	private Headm head;
	private int overrideVersion;
	private Integer overrideACV;

	/**
	 * The destination is null when in had no callback field.
	 */
	public OutgoingMessageImpl(IncomingMessage in, SendableMessage message) {
		this.logicalMessage = message;
		this.in = in;
		routine = in.getCallBackRoutine();
	}

	public OutgoingMessageImpl(SendableMessage message, String routine) {
		this.logicalMessage = message;
		this.in=null;
		this.routine = routine;
	}

	@Override
	public int getOriginalConnectID() {
		// Zero stands for no originating socket when the message is not a reply.
		if (in==null) {
			return 0;
		}
		return in.getReceiveFromSocketID();
	}


	@Override
	public int getOverrideVersion() {
		return overrideVersion;
	}

	@Override
	public void setOverrideVersion(int overrideVersion) {
		this.overrideVersion=overrideVersion;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#getLogicalMessage()
	 */
	@Override
	public SendableMessage getLogicalMessage() {
		return logicalMessage;
	}

	
	@Override
	public void setDestinationRoutine(String routine) {
	    this.routine = routine;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#executorWantResponse(java.lang.Integer)
	 */
	@Override
	public void executorWantResponse(Integer executorACV) {
		// A null argument keeps any earlier executor ACV but still requests a response; callback
		// info is then written without a CV field.
		if (executorACV != null) {
			this.executorACV = executorACV;
		}
		executorWantResponse=true;
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#isExecutorWantResponse()
	 */
	@Override
	public boolean isExecutorWantResponse() {
		return executorWantResponse;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#getDestination()
	 */
	@Override
	public String getDestination() {
		return routine;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#getHeadm()
	 */
	@Override
	public Headm getHeadm() {
		// An explicitly set head wins; otherwise the incoming head is used, which is null when
		// that message had no user data.
		if (head != null) {
			return head;
		}
		if (in==null) {
			return null;
		}
		return in.getHead();
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#getCvAddress()
	 */
	@Override
	public int getCvAddress() {
		// The override comes first, then the incoming callback ACV. Zero means none, and
		// createForLogicalMessage then writes no CV field.
		if (overrideACV != null) {
			return overrideACV;
		}
		if (in != null) {
			return in.getCallBackACV();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#getExecutorACV()
	 */
	@Override
	public Integer getExecutorACV() {
		return executorACV;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#setHeadm(com.uc4.ex.messages.Headm)
	 */
	@Override
	public void setHeadm(Headm head) {
		this.head = head;
	}

	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.OutgoingMessage#setDestinationACV(java.lang.Integer)
	 */
	@Override
	public void setDestinationACV(Integer overrideACV) {
		// Null clears the override, so getCvAddress falls back to the incoming value again.
		this.overrideACV = overrideACV;
	}
}
