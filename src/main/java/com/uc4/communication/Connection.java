package com.uc4.communication;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * The connection to the engine. So far it holds only what BackgroundThread calls; opening, the
 * login, sending requests and reading replies are not built yet (see README, "Not built yet").
 */
public class Connection {

	private final InetSocketAddress address;
	private final boolean tls;
	private final boolean printSoap;
	private BackgroundThread backgroundThread;
	/** The read failure that ended the background thread, or null. */
	private IOException backgroundException;

	Connection(InetSocketAddress address, boolean tls, boolean printSoap) throws IOException {
		this.address = address;
		this.tls = tls;
		this.printSoap = printSoap;
	}

	/**
	 * A connection to the given address; no other server is chosen yet.
	 */
	static Connection loadBalancing(InetSocketAddress address, boolean tls, boolean printSoap) throws IOException {
		return new Connection(address, tls, printSoap);
	}

	void init() {
	}

	void setBackgroundThread(BackgroundThread backgroundThread) {
		this.backgroundThread = backgroundThread;
	}

	/**
	 * Reads the next message; not built yet.
	 */
	void readMessage() throws IOException {
		throw new UnsupportedOperationException("Reading messages from " + address + " is not built yet");
	}

	void backgroundException(IOException e) {
		backgroundException = e;
	}

	public void close() throws IOException {
	}
}
