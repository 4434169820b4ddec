package com.uc4.ex.messages;

import com.uc4.util.StringTokenizer;

/**
 * Server_data : data sent by the remote server<BR>
 * cSrvName - Name of Executortype<BR>
 * cSysName - Name of UC4 System<BR>
 * cSrvVers - Version of Executor<BR>
 * cSrvTyp - Executor type<BR>
 * cConCnt - Agreed quantity of connections<BR>
 */
public final class Server_data {
	private final int cConCnt;
	private final String cSrvName;
	private final String cSysName;
	private final String cSrvVers;
	private final String cSrvTyp;
	private final String[] knownCPs;

	/**
	 * Reads the server data from the buffer; any remaining bytes are a ';' separated list of known CPs.
	 * 
	 * @param buf
	 */
	public Server_data(MessageBuffer buf) {

		// Fixed part of 76 bytes: 32 name, 32 system, 5 version, 3 type, 4 connection count.
		cSrvName = buf.getString(32);
		cSysName = buf.getString(32).trim();
		cSrvVers = buf.getString(5);
		cSrvTyp = buf.getString(3);

		String cConCnt_str = buf.getString(4);
		// A non-numeric count throws NumberFormatException.
		cConCnt = Integer.parseInt(new String(cConCnt_str));

		if (buf.hasRemaining()) {
			// Takes everything up to the limit, and decodes with the platform default
			// charset rather than the configured encoding.
			byte[] restOfStringFromBuffer = new byte[buf.remaining()];
			buf.get(restOfStringFromBuffer);
			String restOfString = new String(restOfStringFromBuffer);
			StringTokenizer st = new StringTokenizer(restOfString, ";");
			knownCPs = new String[st.countTokens()];
			for (int i = 0; st.hasMoreTokens(); ++i) {
				knownCPs[i] = st.nextToken();
			}
		} else {
			// null, not an empty array, when no bytes follow the fixed part.
			knownCPs = null;
		}
	}

	/** get the agreed connection count */
	public int getCount() {
		return cConCnt;
	}

	/** get the remote's system name */
	public String getSystemName() {
		return cSysName;
	}

	/** get the remote's server name */
	public String getServerName() {
		return cSrvName.trim();
	}

	public String getVersion() {
		return cSrvVers;
	}

	public String getServerType() {
		return cSrvTyp;
	}

	public String[] getKnownCPs() {
		return knownCPs;
	}

}
