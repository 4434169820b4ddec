package com.uc4.ara.feature.utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class QuotedPrintable {
	public static String encode(byte[] buffer)
	{
		StringBuilder st = new StringBuilder(buffer.length);
		int counter = 0;

		for (int i = 0; i < buffer.length; i++)
		{
			// Masking with 0xFF turns negative bytes into 0..255, so that 0xE9 becomes "=E9" and
			// not a negative hex string.
			int value = ((int) buffer[i]) & 0xFF;
			int nextValue = (i < (buffer.length - 1)) ?
					((int) buffer[i + 1]) : 0;
			int previousValue = (i > 0) ?
					((int) buffer[i - 1]) : 0;

			/* Process carriage returns */
			if ((value == '\r') && (nextValue == '\n') ||
					(value == '\n') && (previousValue == '\r'))
			{
				st.append((char) value);
				counter = 0;
			}
			/* Value safe from being escaped */
			else if (((value >= 33) && (value <= 60)) ||
					((value >= 62) && (value <= 126)))
			{
				/* Ensure that line length < max */
				if (counter >= 75)
				{
					st.append("=\r\n"); // soft line break
					counter = 0;
				}

				st.append((char) value);
				counter++;
			}
			/* Escaped value */
			else
			{
				/* Ensure that line length < (max - space for escaped item) */
				if (counter >= 73)
				{
					st.append("=\r\n"); // soft line break
					counter = 0;
				}

				st.append('=');
				String hex = Integer.toHexString(value).toUpperCase();

				// Pads single-digit hex, so that byte 9 becomes "=09".
				if (hex.length() < 2)
					st.append('0');

				st.append(hex);
				counter += 3;
			}
		}

		return (st.toString());
	}

	public static byte[] decode(String str)
	{
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);

			switch (c)
			{
			case '=':
				char next1 =
						(i < (str.length() - 1)) ? str.charAt(i + 1) : '?';
				char next2 =
						(i < (str.length() - 2)) ? str.charAt(i + 2) : '?';

				/* Soft line-breaks are removed and otherwise ignored */
				if ((next1 == '\r') && (next2 == '\n'))
				{
					i += 2; // process start from the next sequence
				}
				else
				{
					/* Check that the sequence is encoded correctly */
					try
					{
						// For example, "=3D" decodes to the byte 61.
						int value = Integer.parseInt(
								Character.toString(next1) + Character.toString(next2),
								16); // Base 16 (hex)
						bout.write(value);
					}
					/* Not a hex sequence, keep the characters as they are */
					catch (NumberFormatException nfe)
					{
						bout.write('=');
						if (i < (str.length() - 1))
							bout.write(next1);
						if (i < (str.length() - 2))
							bout.write(next2);
					}
					i += 2;
				}

				break;

			// Drops anything above 126 and control characters other than tab, CR and LF.
			default:
				/* Ensure that we do not copy nonprintable characters */
				if ((((int) c) <= 126) &&
						(!Character.isISOControl(c) || (c == '\t') || (c == '\r') || (c == '\n')))
				{
				    bout.write(c);
				}

				break;
			}
		}

		return bout.toByteArray();
	}

    public static String encodeWord(String text, String charset) {
        if (!needsEncoding(text)) {
            return text;
        }
        StringBuilder st = new StringBuilder();
        // Builds an RFC 2047 encoded word of the form "=?charset?Q?...?=".
        st.append("=?" + charset + "?Q?");
        try {
            String enc = encode(text.getBytes(charset)).replace("=\r\n", "")
                    .replace("?", "=3F").replace("_", "=5F");
            st.append(enc);
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        st.append("?=");
        return st.toString();
    }
    
    /**
     * True for any character outside printable ASCII 0x20..0x7E, so "abc" is returned unchanged.
     */
    private static boolean needsEncoding(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '\r' || c == '\n') {
                return true;
            }
        }
        return false;
    }
}
