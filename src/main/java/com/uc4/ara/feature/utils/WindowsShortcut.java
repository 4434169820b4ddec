/*
 * Parses a shell link file once, in the constructor, and keeps the resolved target path for
 * getRealFilename. The whole file is read into a little-endian buffer. The constructor checks the
 * header, skips the optional ID list, and reads the link info through the offsets it stores, so
 * every string position is relative to the start of the link info. Any read past the end becomes a
 * ParseException.
 */
package com.uc4.ara.feature.utils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.ParseException;

/**
 * Reads the target path of a Windows shortcut (.lnk, the shell link binary format): the local base
 * path or the network share name of its link info, followed by the common path suffix.
 */
public class WindowsShortcut {

	private static final int HEADER_SIZE = 0x4C;
	private static final int HAS_LINK_TARGET_ID_LIST = 0x01;
	private static final int HAS_LINK_INFO = 0x02;
	private static final int VOLUME_ID_AND_LOCAL_BASE_PATH = 0x01;
	private static final int COMMON_NETWORK_RELATIVE_LINK = 0x02;

	private final String realFilename;

	public WindowsShortcut(File file) throws IOException, ParseException {
		ByteBuffer link = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		try {
			if (link.getInt(0) != HEADER_SIZE) {
				throw new ParseException("Not a shortcut: " + file.getName(), 0);
			}
			int flags = link.getInt(0x14);
			int pos = HEADER_SIZE;
			if ((flags & HAS_LINK_TARGET_ID_LIST) != 0) {
				// The ID list starts with a 2-byte size that excludes those 2 bytes: a size of
				// 0x100 moves pos from 0x4C to 0x14E.
				pos += 2 + (link.getShort(pos) & 0xFFFF);
			}
			if ((flags & HAS_LINK_INFO) == 0) {
				throw new ParseException("The shortcut has no link info: " + file.getName(), pos);
			}
			int infoFlags = link.getInt(pos + 8);
			String suffix = string(link, pos + link.getInt(pos + 24));
			String base;
			if ((infoFlags & VOLUME_ID_AND_LOCAL_BASE_PATH) != 0) {
				base = string(link, pos + link.getInt(pos + 16));
			} else if ((infoFlags & COMMON_NETWORK_RELATIVE_LINK) != 0) {
				int network = pos + link.getInt(pos + 20);
				base = string(link, network + link.getInt(network + 8));
				// A backslash joins the share name and the suffix only when there is a suffix, so
				// a bare share keeps no trailing separator.
				if (suffix.length() > 0) {
					base = base + "\\";
				}
			} else {
				throw new ParseException("The shortcut has no target path: " + file.getName(), pos);
			}
			realFilename = base + suffix;
		} catch (IndexOutOfBoundsException e) {
			// The buffer's limit stands as the error offset, because the position of the failing
			// read is not kept.
			throw new ParseException("Truncated shortcut: " + file.getName(), link.limit());
		}
	}

	/** The zero-terminated string at the position, in the platform charset. */
	private static String string(ByteBuffer link, int pos) {
		int end = pos;
		while (link.get(end) != 0) {
			end++;
		}
		return new String(link.array(), pos, end - pos);
	}

	public String getRealFilename() {
		return realFilename;
	}
}
