/*
 * Opens a TCP connection to a host and port within a connect timeout, writes the message bytes
 * using the platform default charset, and copies whatever the peer sends to standard output until
 * a stay-open window ends or the peer closes the stream. It returns 1 for an unknown host, 2 for a
 * timeout, 3 for a refused connection and 0 otherwise.
 */
package com.uc4.ara.feature.network;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 *         Sends a tcp request to the target host:port and returns and answer if 
 *         delivered will write anything received from the host:port to stdout
 *         
 */
public class TcpRequest extends AbstractFeature {

	@Override
	public int run(String[] args) throws Exception {
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		// Both timeout and stayopen are in milliseconds.
		int timeout = Integer.parseInt(args[2]);
		int stayopen = Integer.parseInt(args[3]);
		String msg = args[4];

		byte buf[] = new byte[1000];
		Socket sock = new Socket();
		
		try {
			sock.connect(new InetSocketAddress(host, port), timeout);
			sock.getOutputStream().write(msg.getBytes());

			long end = System.currentTimeMillis() + stayopen;

			while (System.currentTimeMillis() < end) {
				long remaining = end - System.currentTimeMillis();
				// This guard keeps the value passed to setSoTimeout above zero, because a timeout
				// of 0 would make read block with no limit.
				if (remaining <= 0) {
					break;
				}
				// The read timeout shrinks to the time left, so no single read outlasts the
				// window. If nothing arrives before the window ends, read throws
				// SocketTimeoutException and run returns 2.
				sock.setSoTimeout((int) remaining);
				int len = sock.getInputStream().read(buf);
				// A negative length means the peer closed the stream.
				if (len < 0) {
					return 0;
				}
				System.out.write(buf, 0, len);
			}

		} catch (ConnectException e) {
			FeatureUtil.logMsg(e);
			return 3;
		} catch (UnknownHostException e) {
			FeatureUtil.logMsg(e);
			return 1;
		} catch (SocketTimeoutException e) {
			FeatureUtil.logMsg(e);
			return 2;
		} catch (IOException e) {
			FeatureUtil.logMsg(e);
			return 0;
		} finally {
			// close the socket
			if (!sock.isClosed())
				sock.close();
		}
		return 0;
	}

	@Override
	public int getMinParams() {
		return 5;
	}

	@Override
	public int getMaxParams() {
		return 5;
	}

	@Override
	public void printUsage() {
		// nothing to print for this feature
	}

}
