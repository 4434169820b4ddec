package com.uc4.ara.feature.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

/**
 * An input stream that detects the Unicode byte order mark at the start of the stream it wraps.
 * The mark stays in the stream until skipBOM is called.
 */
public class UnicodeBOMInputStream extends InputStream {

	/** The byte order marks; NONE when the stream starts with none. */
	public static final class BOM {
		public static final BOM NONE = new BOM(new byte[] {}, "NONE");
		public static final BOM UTF_8 = new BOM(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, "UTF-8");
		public static final BOM UTF_16_LE = new BOM(new byte[] { (byte) 0xFF, (byte) 0xFE }, "UTF-16 little-endian");
		public static final BOM UTF_16_BE = new BOM(new byte[] { (byte) 0xFE, (byte) 0xFF }, "UTF-16 big-endian");
		public static final BOM UTF_32_LE = new BOM(new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 }, "UTF-32 little-endian");
		public static final BOM UTF_32_BE = new BOM(new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF }, "UTF-32 big-endian");

		/** Longest first, so that UTF-32 LE is not taken for UTF-16 LE. */
		private static final BOM[] KNOWN = { UTF_32_LE, UTF_32_BE, UTF_8, UTF_16_LE, UTF_16_BE };

		private final byte[] bytes;
		private final String description;

		private BOM(byte[] bytes, String description) {
			this.bytes = bytes;
			this.description = description;
		}

		/** A copy of the mark's bytes. */
		public byte[] getBytes() {
			return bytes.clone();
		}

		@Override
		public String toString() {
			return description;
		}
	}

	private final PushbackInputStream in;
	private final BOM bom;
	private boolean skipped = false;

	public UnicodeBOMInputStream(InputStream inputStream) throws IOException {
		if (inputStream == null) {
			throw new NullPointerException("invalid input stream: null is not allowed");
		}
		in = new PushbackInputStream(inputStream, 4);
		byte[] head = new byte[4];
		int read = in.readNBytes(head, 0, head.length);
		BOM found = BOM.NONE;
		for (BOM candidate : BOM.KNOWN) {
			if (read >= candidate.bytes.length && Arrays.equals(head, 0, candidate.bytes.length, candidate.bytes, 0, candidate.bytes.length)) {
				found = candidate;
				break;
			}
		}
		bom = found;
		if (read > 0) {
			in.unread(head, 0, read);
		}
	}

	public final BOM getBOM() {
		return bom;
	}

	/** Skips the mark, if any; calling it again does nothing. */
	public final synchronized UnicodeBOMInputStream skipBOM() throws IOException {
		if (!skipped) {
			in.skipNBytes(bom.bytes.length);
			skipped = true;
		}
		return this;
	}

	@Override
	public int read() throws IOException {
		return in.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	@Override
	public int available() throws IOException {
		return in.available();
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
