/*
 * Wraps a ByteBuffer with the reads and writes used to build and parse wire messages: blank-padded
 * fixed-width strings, null-terminated strings, unsigned integers and tagged fields.
 * createForLogicalMessage sizes a buffer exactly, writes the text header and tagged fields, then
 * the head and the body through the message's fillMessage. It appends callback info when a
 * response is wanted. A start offset placed at the head is the base for relative reads and for
 * putDistance, which back-patches offsets. Strings are converted with the charset named by
 * Encoding.getName().
 */
package com.uc4.ex.messages;

import com.uc4.util.Encoding;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageBuffer {

	final static public String PROTOCOL_NAT = "NAT";
	public static final String PROTOCOL_GSS = "GSS";
	final static public byte KZ_SR_NAME = 0x01;
	final static public byte KZ_CV_ADDR = 0x02;
	final static public byte KZ_USR_DATA = -2;
	final static public byte KZ_USR_DATA_LONG = (byte) 255;
	final static public byte KZ_CBACK_INFO = -3;
	final static public byte KZ_SRV_NAME_VAR = 0x03;
	private static final byte NAME_LENGTH = 8;
	private final ByteBuffer buf;
	/**
	 * Base for offset-relative reads and for putDistance; it points at the head of the logical
	 * message.
	 */
	private int startOffset = 0;
	private boolean gssToken;
	/**
	 * Only one saved position is kept, so setPositionRelativeToStart calls cannot be nested.
	 */
	private int oldPosition;

	public MessageBuffer(ByteBuffer buf2) {
		this.buf = buf2;
	}

	public MessageBuffer(ByteBuffer buf2, boolean gssToken) {
		this.buf = buf2;
		this.gssToken = gssToken;
	}

	public boolean isGssToken() {
		return gssToken;
	}

	public static MessageBuffer createForLogicalMessage(OutgoingMessage message, String ourServer) {
		int bufferSpace = message.getLogicalMessage().size() + Headm.size();
		// Callback info takes 3 bytes for its tag and length, 2 plus the server length for the
		// server-name field, and 10 for the reply routine field.
		int routineForResponse = 9 + ourServer.length() + 6;
		if (!message.isExecutorWantResponse()) {
			routineForResponse = 0;
		}

		// Lengths up to Short.MAX_VALUE fit the signed two-byte field; larger ones use the tag-255
		// field with a four-byte length.
		boolean shortField = bufferSpace <= Short.MAX_VALUE;

		// fixed header, destination routine and user data length field
		int size = 61 + bufferSpace + routineForResponse;
		if (message.getCvAddress() != 0) {
			size += 6;
		}
		if (message.getExecutorACV() != null) {
			size += 6;
		}
		if (!shortField) {
			size += 2;
		}

		MessageBuffer buffer = createBufferWithHeader(size, PROTOCOL_NAT);
		buffer.putKzSRName(message.getDestination());
		if (message.getCvAddress() != 0) {
			buffer.putKzCVAddr(message.getCvAddress());
		}
		if (!shortField) {
			buffer.putkzUsrDataLong(bufferSpace);
		} else {
			buffer.putKzUsrData((short) bufferSpace);
		}
		// The start offset sits at the head, so offsets patched by putDistance are relative to it,
		// matching how IncomingMessage sets it on receipt.
		buffer.startOffset = buffer.position();
		short mandant = 0;
		int usrIdNr = 0;
		int version = message.getLogicalMessage().version();
		if (message.getHeadm() != null) {
			mandant = message.getHeadm().getI2Mandant();
			usrIdNr = message.getHeadm().getI4UsrIdNr();
			// The version override only takes effect when a head is present.
			if (message.getOverrideVersion() != 0) {
				version = message.getOverrideVersion();
			}
		}
		buffer.putHeadm(mandant, usrIdNr, message.getLogicalMessage().getMessageName(), version);
		message.getLogicalMessage().fillMessage(buffer);
		if (message.isExecutorWantResponse()) {
			buffer.putkzCBackInfo(ourServer, "UCEX_R", message.getExecutorACV());
		}
		return buffer;

	}

	/**
	 * Allocates exactly size bytes, little-endian, and writes the text header: size as eight
	 * zero-padded digits (394 becomes "00000394"), a fixed tag, the protocol and 24 blanks. With a
	 * three-letter protocol and one byte per character this is 48 bytes.
	 */
	public static MessageBuffer createBufferWithHeader(int size, String protocol) {
		ByteBuffer bufferStore = ByteBuffer.allocate(size);
		bufferStore.order(ByteOrder.LITTLE_ENDIAN);

		MessageBuffer buffer = new MessageBuffer(bufferStore);

		// Header
		String sizeString = Integer.toString(size);
		for (int i = 8 - sizeString.length(); i > 0; --i) {
			bufferStore.put((byte) '0');
		}
		bufferStore.put(toByteArray(sizeString, false));
		bufferStore.put(toByteArray("UC4:global001", false));
		bufferStore.put(toByteArray(protocol, false));
		bufferStore.put(toByteArray("                        ", false));
		return buffer;
	}

	/**
	 * Tag, length 8, and the name blank-padded or cut to 8 bytes: 10 bytes in all.
	 */
	public void putKzSRName(String to) {
		this.buf.put(KZ_SR_NAME);
		buf.put(NAME_LENGTH);
		put(to, NAME_LENGTH);
	}

	private void putKzUsrData(short short1) {
		buf.put(KZ_USR_DATA);
		buf.putShort(short1);
	}

	public void putInt(int version2) {
		this.buf.putInt((int) version2);
	}

	/**
	 * Writes the 16-byte head: the 8-byte name, the version as two characters (7 becomes "07"),
	 * the short mandant and the int usrIdNr.
	 */
	public void putHeadm(short mandant, int usrIdNr, String name, int version) {
		put(name, 8);
		String string = null;
		if (version < 10) {
			string = "0" + version;
		} else {
			string = Integer.toString(version);
		}
		put(string, 2);
		buf.putShort((short) mandant);
		buf.putInt((int) usrIdNr);

	}

	/**
	 * Writes from as exactly to bytes. Longer text is first cut to to-3 characters plus "..."
	 * ("ABCDEFGHIJ" in 8 becomes "ABCDE..."). Trailing characters are then dropped while the
	 * encoded bytes still exceed to, and the rest is blank-filled. A single character that still
	 * does not fit is written as blanks only.
	 */
	public void put(String from, int to) {
		if (from.length() > to) {
			from = from.substring(0, to - 3) + "...";
		}
		byte[] byteArray = toByteArray(from, false);
		while (byteArray.length > to) {
			if (from.length() == 1) {
				byteArray = new byte[0];
				break;
			}
			from = from.substring(0, from.length() - 1);
			byteArray = toByteArray(from, false);
		}
		this.buf.put(byteArray);
		int spaceDiff = to - byteArray.length;
		for (int i = 0; i < spaceDiff; ++i) {
			buf.put((byte) ' ');
		}
	}

	public void movePosition(int move) {
		buf.position(buf.position() + move);
	}

	/**
	 * Saves the current position for resetPosition, then moves to an offset measured from the
	 * start offset.
	 */
	public void setPositionRelativeToStart(int to) {
		oldPosition = buf.position();
		buf.position(startOffset + to);

	}

	public void resetPosition() {
		buf.position(oldPosition);

	}

	public void putLong(long calculated) {
		buf.putLong(calculated);

	}

	public void put(byte[] subsequences) {
		buf.put(subsequences);

	}

	/**
	 * The two-byte length counts only the contents: the server-name field (2 plus server length),
	 * the reply routine field (10) and, when executorACV is given, a CV field (6). For example, a
	 * six-character server with an ACV gives 12+6+6 = 24.
	 */
	void putkzCBackInfo(String server, String returnMessage, Integer executorACV) {
		int size = 12 + server.length();
		boolean wantenExecutorResponse = false;
		if (executorACV != null) {
			wantenExecutorResponse = true;
			size += 6;
		}

		buf.put(KZ_CBACK_INFO);
		buf.putShort((short) size);
		buf.put(KZ_SRV_NAME_VAR);
		buf.put((byte) server.length());
		put(server, server.length());
		putKzSRName(returnMessage);
		if (wantenExecutorResponse) {
			buf.put(KZ_CV_ADDR);
			buf.put((byte) 4);
			buf.putInt(executorACV);
		}
	}

	private void putKzCVAddr(int to) {
		buf.put(KZ_CV_ADDR);
		buf.put((byte) 4);
		buf.putInt(to);

	}

	public void put(byte code) {
		buf.put(code);

	}

	protected void putkzUsrDataLong(int size) {
		buf.put(KZ_USR_DATA_LONG);
		buf.putInt(size);

	}

	public void get(byte[] result) {
		buf.get(result);

	}

	public byte get() {
		return buf.get();

	}

	public int getUnsignedByte() {
		return buf.get() & 0xff;

	}

	public short getShort() {
		return buf.getShort();

	}

	/**
	 * Reads length bytes, then decodes and trims them. A negative or too-large length throws
	 * BufferUnderflowException before anything is consumed.
	 */
	public String getString(int length) {
		checkAvailable(length);
		byte[] bytes = new byte[length];
		buf.get(bytes);
		String string = toString(bytes);
		return string.trim();

	}

	private void checkAvailable(int length) {
		if (length < 0 || length > buf.remaining()) {
			throw new BufferUnderflowException();
		}
	}

	public int getInt() {
		return buf.getInt();
	}

	public boolean hasRemaining() {
		return buf.hasRemaining();
	}

	public int capacity() {
		return buf.capacity();
	}

	public int position() {

		return buf.position();

	}

	/**
	 * Reads the 16-byte head written by putHeadm, skipping the two version characters.
	 */
	public Headm extractHeadm() {

		byte[] bytes = new byte[8];
		buf.get(bytes);
		String messageName = toString(bytes).trim();
		buf.position(buf.position() + 2);
		short mandant = buf.getShort();
		int usrIdNr = buf.getInt();

		return new Headm(messageName, mandant, usrIdNr);

	}

	public ByteBuffer buffer() {

		return buf;

	}

	public void setPosition(int offset) {
		buf.position(offset);

	}

	public void putShort(short short1) {
		buf.putShort((short) short1);

	}

	/** Writes content padded to digits bytes; null is written as blanks. */
	public void putString(String content, int digits) {
		if (content == null) {
			put("", digits);
		} else {
			put(content, digits);
		}
	}

	public void putFiller(int size) {
		byte[] bytes = new byte[size];
		this.buf.put(bytes);

	}

	/**
	 * Null writes a zero byte.
	 */
	public void putByte(Byte count ) {
		if (count == null) {
			buf.put((byte) 0);
		} else {
			buf.put(count.byteValue());
		}

	}

	public void putBinary(byte[] msg_content) {
		this.buf.put(msg_content);

	}

	public Byte getByte() {
	 return (byte) buf.get();
	}

	public byte[] getBinary(int size) {
		checkAvailable(size);
		byte[] bytes = new byte[size];
		buf.get(bytes);
		return bytes;

	}

	/**
	 * Reads at an offset from the start offset and then restores the position. getBinary(int, int)
	 * instead leaves the position after the bytes.
	 */
	public String getString(int offset, int length) {
		int position = buf.position();
		buf.position(offset + startOffset);
		checkAvailable(length);
		byte[] bytes = new byte[length];
		buf.get(bytes);
		String string = toString(bytes).trim();
		buf.position(position);
		return string;

	}

	/**
	 * Writes the whole array whenever size is non-zero, since size does not limit the count. A
	 * zero size writes nothing and leaves the array untouched.
	 */
	public void putBinary(byte[] msg_content, int size) {
		if (size != 0) {
			this.buf.put(msg_content);
		}
	}

	public byte[] getBinary(int offset, int size) {
		buf.position(offset + startOffset);
		return getBinary(size);

	}

	public long getLong() {
		return buf.getLong();
	}

	/**
	 * Cuts content to digits characters and replaces zero bytes with '?' so the appended
	 * terminator is the only zero.
	 */
	public void putNTString(String content, int digits) {
		if (content.length() > digits) {
			content = content.substring(0, digits);

		}
		buf.put(toByteArray(content, true));
		buf.put((byte) 0);

	}

	public void setStartOffset(int position2) {
		this.startOffset = position2;

	}

	/**
	 * Reads up to the next zero byte, which is not included. With no zero left, ByteBuffer.get
	 * throws BufferUnderflowException.
	 */
	public String getNTString() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		for (;;) {
			byte localByte = get();
			if (localByte == 0)
				break;
			buffer.write(localByte);
		}
		return toString(buffer.toByteArray());

	}

	public int getUnsignedShort() {
		return ((int) buf.getShort()) & 0xffff;

	}

	public long getUnsignedInteger() {
		return ((long) buf.getInt()) & 0xffffffffL;

	}

	/**
	 * Keeps the low 16 bits, so -1 becomes 65535.
	 */
	public static int toLength(int shortValue) {
		return shortValue & 0xffff;

	}

	public void putString(String identifier, Byte digits) {
		putString(identifier, digits.intValue());

	}

	/**
	 * Keeps the low 8 bits, so a byte of -1 gives 255.
	 */
	public static int toLength(Byte msg_len) {
		return msg_len.intValue() & 0xff;

	}

	public String getString(Byte msg_len) {
		return getString(msg_len.intValue());

	}

	/**
	 * A missing charset is treated as fatal and raised as an Error.
	 */
	public static String toString(byte[] bytes) {
		byte[] localByte = bytes;
		try {
			return new String(localByte, com.uc4.util.Encoding.getName());
		} catch (UnsupportedEncodingException e) {
			throw new Error("Encoding " + Encoding.getName() + " is not supported", e);
		}

	}

	public static byte[] toByteArray(String name, boolean makePrintable) {
		byte[] bytes = null;
		try {
			bytes = name.getBytes(com.uc4.util.Encoding.getName());
			if (makePrintable) {
				for (int i = 0; i < bytes.length; i++) {
					if (bytes[i] == 0) {
						bytes[i] = '?';
					}

				}

			}

		} catch (UnsupportedEncodingException e) {
			throw new Error("Encoding " + Encoding.getName() + " is not supported", e);
		}

		return bytes;
	}

	/**
	 * Writes, at absolute position offset, the current position measured from the start offset,
	 * then restores the position. For example, start 61 and position 400 write 339. Quitt uses
	 * this to fill in its content offset.
	 */
	public void putDistance(int offset) {

		int position = position() - startOffset;
		int old = position();
		buffer().position(offset);
		putInt((int) position);
		buffer().position(old);

	}

	public int remaining() {
		return buf.remaining();
	}

	public void putInt(int[] intArray) {
		for (int i = 0; i < intArray.length; i++) {
			buf.putInt(intArray[i]);
		}
	}

	public int[] getIntArray(int size) {
		int[] ia = new int[size];
		for (int i = 0; i < size; i++) {
			ia[i] = getInt();
		}
		return ia;

	}

}
