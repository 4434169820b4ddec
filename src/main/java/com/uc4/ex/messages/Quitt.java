/*
 * Writes and reads the QUITT body in a fixed layout: a two-character quitt, 2 filler bytes, the
 * eight-character msg, the 8-byte msg2 and msgnr. These are followed by a 256-character insert,
 * then msg_dist and msg_len, then the content bytes. When writing, msg_dist is patched with the
 * content's offset from the head. When reading, that offset is used to fetch the content.
 */
package com.uc4.ex.messages;

/**
 * Class for Quitt<br>
 */
public class Quitt  implements com.uc4.ex.messages.SendableMessage {
	private java.lang.String quitt;
	private java.lang.String msg;
	private com.uc4.ex.messages.Quitt_msg2 msg2 = new com.uc4.ex.messages.Quitt_msg2();
	private int msgnr;
	private java.lang.String msg_insert;
	private int msg_dist;
	private int msg_len;
	private byte[] msg_content;


	public Quitt() { 
	}
		
	/**
	 * method for filling this SendableMessage into MessageBuffer
	 * 
	 * @param protbuf MessageBuffer to be filled
	 */
	@Override public void fillMessage(MessageBuffer protbuf) {
		protbuf.putString(quitt,2);
		protbuf.putFiller(2);
		protbuf.putString(msg,8);
		msg2.fillMessage(protbuf);
		protbuf.putInt(msgnr);
		protbuf.putString(msg_insert,256);
		// Remembers where msg_dist goes so putDistance can overwrite it after the length; the
		// msg_dist value set on this object is replaced in the buffer.
		int pos11 = protbuf.position();
		protbuf.putInt(msg_dist);
		protbuf.putInt(msg_len);
		// The current position is where the content starts, so its offset from the head becomes
		// msg_dist.
		protbuf.putDistance(pos11);
		// A zero msg_len writes no content, even when an array is set.
		protbuf.putBinary(msg_content,msg_len);
	}
	
	public java.lang.String getQuitt() {
		return quitt;
	}

	public java.lang.String getMsg() {
		return msg;
	}

	public com.uc4.ex.messages.Quitt_msg2 getMsg2() {
		return msg2;
	}

	public int getMsgnr() {
		return msgnr;
	}

	public java.lang.String getMsg_insert() {
		return msg_insert;
	}

	public int getMsg_dist() {
		return msg_dist;
	}

	public int getMsg_len() {
		return msg_len;
	}

	public byte[] getMsg_content() {
		return msg_content;
	}

	public void setQuitt(java.lang.String quitt) {
		 this.quitt = quitt;
	}

	public void setMsg(java.lang.String msg) {
		 this.msg = msg;
	}

	public void setMsg2(com.uc4.ex.messages.Quitt_msg2 msg2) {
		 this.msg2 = msg2;
	}

	public void setMsgnr(int msgnr) {
		 this.msgnr = msgnr;
	}

	public void setMsg_insert(java.lang.String msg_insert) {
		 this.msg_insert = msg_insert;
	}

	public void setMsg_dist(int msg_dist) {
		 this.msg_dist = msg_dist;
	}

	public void setMsg_len(int msg_len) {
		 this.msg_len = msg_len;
	}

	public void setMsg_content(byte[] msg_content) {
		 this.msg_content = msg_content;
	}

	/**
	 * Constructor for reading messages.
	 * To create a new Quitt that contains data you have to create a new Quitt() using the default
	 * constructor and then use the different setters to set the data.
	 *
	 * @param protbuf
	 */
	public Quitt(MessageBuffer protbuf) {
		this.quitt = protbuf.getString(2);
		protbuf.movePosition(2);
		this.msg = protbuf.getString(8);
		this.msg2 = new com.uc4.ex.messages.Quitt_msg2(protbuf);
		this.msgnr = protbuf.getInt();
		this.msg_insert = protbuf.getString(256);
		this.msg_dist = protbuf.getInt();
		this.msg_len = protbuf.getInt();
		// Content is read at msg_dist from the head, which leaves the buffer position after the
		// content.
		this.msg_content = protbuf.getBinary(msg_dist,msg_len);
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.SendableMessage#size()
	 */
	@Override
	public int size() {
		// The fixed fields total 2+2+8+4+256+4+4 = 280. Only the low 16 bits of msg_len count, so
		// msg_len 100 gives 280+8+100 = 388.
		return 280 + msg2.size()+ MessageBuffer.toLength(msg_len);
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
		return "QUITT";
	}
	
	/* (non-Javadoc)
	 * @see com.uc4.ex.messages.SendableMessage#dump()
	 */
	@Override
	public void dump(MessageDumper dumper) {
		dumper.dump("quitt", quitt);
		dumper.dump("msg", msg);
		dumper.dump("msg2", msg2);
		dumper.dump("msgnr", msgnr);
		dumper.dump("msg_insert", msg_insert);
		dumper.dump("msg_dist", msg_dist);
		dumper.dump("msg_len", msg_len);
		dumper.dump("msg_content", msg_content);
	}

}
