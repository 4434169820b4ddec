package com.uc4.ex.messages;

/**
 * Class for Quitt_msg2<br>
 */
public class Quitt_msg2  implements com.uc4.ex.messages.SendableMessage {
	/**
	 * Two ints nested in Quitt right after msg, 8 bytes on the wire.
	 */
	private int msg2_1_4;
	private int msg2_5_8;


	public Quitt_msg2() { 
	}
		
	/**
	 * method for filling this SendableMessage into MessageBuffer
	 * 
	 * @param protbuf MessageBuffer to be filled
	 */
	@Override public void fillMessage(MessageBuffer protbuf) {
		protbuf.putInt(msg2_1_4);
		protbuf.putInt(msg2_5_8);
	}
	
	public int getMsg2_1_4() {
		return msg2_1_4;
	}

	public int getMsg2_5_8() {
		return msg2_5_8;
	}

	public void setMsg2_1_4(int msg2_1_4) {
		 this.msg2_1_4 = msg2_1_4;
	}

	public void setMsg2_5_8(int msg2_5_8) {
		 this.msg2_5_8 = msg2_5_8;
	}

	/**
	 * Constructor for reading messages.
	 * To create a new Quitt_msg2 that contains data you have to create a new Quitt_msg2() using the default
	 * constructor and then use the different setters to set the data.
	 *
	 * @param protbuf
	 */
	public Quitt_msg2(MessageBuffer protbuf) {
		// Read order must match fillMessage.
		this.msg2_1_4 = protbuf.getInt();
		this.msg2_5_8 = protbuf.getInt();
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.SendableMessage#size()
	 */
	@Override
	public int size() {
		// Must stay equal to the two ints fillMessage writes; Quitt.size() adds it to its own
		// length, and the send buffer is sized from that.
		return 8;
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.SendableMessage#version()
	 */
	@Override
	public int version() {
		return 1;
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.SendableMessage#getMessageName()
	 */
	@Override
	public String getMessageName() {
		return "QUITT_MSG2";
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.SendableMessage#dump()
	 */
	@Override
	public void dump(MessageDumper dumper) {
		dumper.dump("msg2_1_4", msg2_1_4);
		dumper.dump("msg2_5_8", msg2_5_8);
	}

}
