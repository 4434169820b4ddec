/*
 * Describes a message to send: its body, destination routine and CV address, optional head and
 * version overrides, and whether a reply is requested and with which executor ACV.
 * MessageBuffer.createForLogicalMessage reads these to lay out the buffer.
 */
package com.uc4.ex.messages;

public interface OutgoingMessage {
	public static final String SR_EXECUTOR_VARIABLE = "UCVAREXR";
    public static final String SR_MAIN_ROUTINE = "UCMAIN_R";
	public static final String SR_REPORT = "UCREPRTR";
    public static final String SR_EXECUTE_EH = "JPEXEC_R";
    /**
     * Same routine name that createForLogicalMessage writes as the reply routine in callback info.
     */
    public static final String ER_ALL_MESSAGES="UCEX_R";
    public static final String NEW_AKTIVATION = "JPAKTJ_R";
	public static final String DYNAMIC_VARIABLES = "UCDVAR_R";


	
	public SendableMessage getLogicalMessage() ;
	public boolean isExecutorWantResponse() ;
	public String getDestination();
	public int getCvAddress();
	public Integer getExecutorACV();
	public int getOverrideVersion();
	public Headm getHeadm();
	public void setHeadm(Headm head);
	public void executorWantResponse(Integer executorACV);
	public void setOverrideVersion(int overrideVersion);
	public void setDestinationRoutine(String routine);
	public void setDestinationACV(Integer overrideACV);
	public int getOriginalConnectID();

}
